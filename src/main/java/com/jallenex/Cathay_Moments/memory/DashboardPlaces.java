/*
 * Shows a popup-sized activity that lists the places the customer has visited. The setup order
 * matches the flights popup: track the screen, drop the title, inflate the layout, then size the
 * window. The customer is rebuilt from JSON in shared preferences, its unique places array goes to
 * the list adapter, and its unique places count replaces the header's zero. A touch that begins
 * outside the window closes the activity, and ViewPump wraps the context used for inflation.
 */
package com.jallenex.Cathay_Moments.memory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.PlacesArrayAdapter;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class DashboardPlaces extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseHelper fireHelper = new FirebaseHelper(this);
        fireHelper.trackScreen(this.getClass().getSimpleName());

        // This must come before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupdashboard);
        TextView dashboardTitle = findViewById(R.id.dashboardTitle);
        TextView dashboardNum = findViewById(R.id.dashboardNum);
        dashboardTitle.setText("Place(s) visited");
        dashboardNum.setText("0");

        //for sizing the popup window
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // For example, a 720x1280 screen gives a 648x768 window, with fractional pixels dropped by
        // the int cast.
        getWindow().setLayout((int) (width*0.90), (int) (height*0.60));

        //obtain customer object and display the places
        SharedPreferences sharedpreferences = getApplication().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The JSON is stored under "customerString" in the preferences file named by
        // MainActivity.KEY.
        String json = sharedpreferences.getString("customerString", "null");
        Customer customer = gson.fromJson(json, Customer.class);

        String[] placeArr = customer.getUniquePlacesArr();
        ListView list = findViewById(R.id.listV);
        PlacesArrayAdapter adapter = new PlacesArrayAdapter(this, placeArr);
        list.setAdapter(adapter);
        // The header uses getUniquePlacesCount, which is computed separately from the array handed
        // to the adapter.
        dashboardNum.setText("" + customer.getUniquePlacesCount());
    }

    //Make popup window dismiss when touched outside of its layout
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getWindow().getDecorView();
            Rect dialogBounds = new Rect();
            v.getHitRect(dialogBounds);
            // The decor view's hit rectangle stands for the popup's area, and only ACTION_DOWN is
            // tested, so a drag that begins inside never closes the popup.
            if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
                finish();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here makes inflation in this activity pass through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
