/*
 * Shows a popup with the stored customer's total miles flown and a chart splitting miles between
 * flights whose numbers begin "CX" and "KA". It rebuilds the Customer from the JSON in shared
 * preferences, then calls getMilesTravelled, and getCarriersMilesTravelled once for each prefix.
 * Text figures are rounded to whole miles with digit grouping, while the chart uses the unrounded
 * CX and KA values. A touch that starts outside the window closes the popup.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

public class DashboardDistance extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new FirebaseHelper(this).trackScreen(getClass().getSimpleName());
        // Must run before setContentView, since Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupdashboard_distance);

        // Select widgets
        ImageView button = findViewById(R.id.dashboardImage);
        TextView milesTitle = findViewById(R.id.dashboardTitle);
        TextView milesNumb = findViewById(R.id.dashboardNum);

        TextView cxMilesText = findViewById(R.id.cxMiles);
        TextView kaMilesText = findViewById(R.id.KAmiles);

        // Insert value
        button.setImageResource(R.drawable.distance_button);
        milesTitle.setText("Distance travelled");

        // Display popup window
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes the popup to 90% of the screen width and 60% of its height.
        getWindow().setLayout((int)(width*0.9), (int)(height*0.6));

        // Get instance
        SharedPreferences sharedPreferences = getApplication().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("customerString", "null");
        Gson gson = new Gson();
        // Expects customer JSON already stored under "customerString", since every figure below is
        // computed from it.
        Customer customer = gson.fromJson(json, Customer.class);

        // Prints whole numbers with grouping separators from the default locale; 12345.6 is
        // rounded to 12346 and shown as "12,346".
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###");
        String miles = decimalFormat.format(Math.round(customer.getMilesTravelled()));
        milesNumb.setText(miles);

        double cxMiles = customer.getCarriersMilesTravelled("CX");
        double kaMiles = customer.getCarriersMilesTravelled("KA");

        cxMilesText.setText(decimalFormat.format(Math.round(cxMiles)) + " miles travelled");

        // Subtracts the rounded CX miles from the rounded total, so this text covers every flight
        // not prefixed "CX", not only "KA". A total of 10,000.4 and CX miles of 6,000.6 give
        // 10,000 − 6,001 = 3,999.
        double nonCxMiles = Math.round(customer.getMilesTravelled()) - Math.round(cxMiles);

        kaMilesText.setText(decimalFormat.format(nonCxMiles) + " miles travelled");

        // Define variables
        float cxChartValue = (float) cxMiles;
        float kaChartValue = (float) kaMiles;

        Collection<FitChartValue> values = new ArrayList<>();
        values.add(new FitChartValue(cxChartValue, ContextCompat.getColor(this, R.color.cxColor)));
        values.add(new FitChartValue(kaChartValue, ContextCompat.getColor(this, R.color.kaColor)));

        FitChart fitChart = findViewById(R.id.fitChart);
        fitChart.setMinValue(0f);
        // The chart's range is CX miles plus KA miles, so the two segments fill it between them
        // and flights with other prefixes are left out.
        fitChart.setMaxValue(cxChartValue + kaChartValue);
        fitChart.setValues(values);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect outRect = new Rect();
        getWindow().getDecorView().getHitRect(outRect);
        // A press that begins outside the decor view's hit rectangle closes the popup. Every event
        // still reaches the superclass.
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
