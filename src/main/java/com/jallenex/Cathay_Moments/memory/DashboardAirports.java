/*
 * Shows a popup activity that lists the airports the stored customer has visited, with the count
 * of distinct airports. It reads the customer JSON from shared preferences and turns it into a
 * Customer with Gson. The list comes from getUniqueAirportsArr and the number from
 * getUniqueAirportsCount. The popup closes when a touch starts outside its window.
 */
package com.jallenex.Cathay_Moments.memory;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallenex.Cathay_Moments.AirportArrayAdaptor;
import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class DashboardAirports extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new FirebaseHelper(this).trackScreen(getClass().getSimpleName());
        // Must run before setContentView, since Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupdashboard);

        // Select widgets
        ImageView button = findViewById(R.id.dashboardImage);
        TextView uniqueTitle = findViewById(R.id.dashboardTitle);
        TextView uniqueNumb = findViewById(R.id.dashboardNum);

        // Insert value
        button.setImageResource(R.drawable.airport_button);
        uniqueTitle.setText("Airport(s) visited");
        // A placeholder that the real count replaces at the end of onCreate.
        uniqueNumb.setText("0");

        // Display popup window
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes the popup to 90% of the screen width and 60% of its height; a 1080×1920 px display
        // gives 972×1152.
        getWindow().setLayout((int)(width*0.9), (int)(height*0.6));

        // Get instance
        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("customerString", "null");
        Gson gson = new Gson();
        // Expects customer JSON already stored under "customerString". Every later step reads from
        // this object.
        Customer customer = gson.fromJson(json, Customer.class);

        // Define variables
        String[] airportList = customer.getUniqueAirportsArr();

        ListView listView = findViewById(R.id.listV);
        AirportArrayAdaptor arrayAdapter = new AirportArrayAdaptor(this, airportList);
        listView.setAdapter(arrayAdapter);

        uniqueNumb.setText(String.valueOf(customer.getUniqueAirportsCount()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect outRect = new Rect();
        getWindow().getDecorView().getHitRect(outRect);
        // A press that begins outside the decor view's hit rectangle closes the popup. Every event
        // is still passed to the superclass either way.
        if (!outRect.contains((int)event.getX(), (int)event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                finish();
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes view inflation through ViewPump, so its interceptors apply to this activity's
        // layouts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
