/*
 * Shows a popup-sized activity that lists the customer's unique flights. onCreate logs the screen,
 * removes the title bar and shrinks the window relative to the display. It then parses the
 * customer stored as JSON in shared preferences, gives its flight list to the adapter and shows
 * its count in the header. A touch that starts outside the window closes the activity, and
 * ViewPump wraps the base context so that view inflation passes through its interceptors.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.FlightArrayAdaptor;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class DashboardFlights extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseHelper fireHelper = new FirebaseHelper(this);
        fireHelper.trackScreen(this.getClass().getSimpleName());

        // The title feature has to be requested before setContentView, otherwise Android throws;
        // here it is also requested before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupdashboard_flight);
        ImageView imageLogo = findViewById(R.id.dashboardImage);
        TextView dashboardTitle = findViewById(R.id.dashboardTitle);
        TextView dashboardNum = findViewById(R.id.dashboardNum);
        imageLogo.setImageResource(R.drawable.flight_button);
        dashboardTitle.setText("Flight(s) taken");
        // This placeholder stays until the customer's real count overwrites it at the end of
        // onCreate.
        dashboardNum.setText("0");

        //for sizing the popup window
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The window takes 90% of the display width and 60% of its height, truncated to whole
        // pixels; a 1080x1920 display gives 972x1152.
        getWindow().setLayout((int) (width*0.90), (int) (height*0.60));

        //obtain customer object and display the flights
        SharedPreferences sharedpreferences = getApplication().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The customer comes back from the preferences file named by MainActivity.KEY, under
        // "customerString", as JSON that Gson maps onto Customer.
        String json = sharedpreferences.getString("customerString", "null");
        Customer customer = gson.fromJson(json, Customer.class);

        ArrayList<FlightItem> flightArrList = customer.getUniqueFlightArrList();
        ListView list = findViewById(R.id.listV);
        FlightArrayAdaptor adapter = new FlightArrayAdaptor(this, flightArrList);
        list.setAdapter(adapter);
        // The count comes from getUniqueFlightCount, not from the list's size.
        dashboardNum.setText("" + customer.getUniqueFlightCount());
    }

    //Make popup window dismiss when touched outside of its layout
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getWindow().getDecorView();
            Rect dialogBounds = new Rect();
            v.getHitRect(dialogBounds);
            // Only the initial press is tested; a press outside the decor view's hit rectangle
            // finishes the popup, but the event is still passed on below.
            if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
                finish();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
