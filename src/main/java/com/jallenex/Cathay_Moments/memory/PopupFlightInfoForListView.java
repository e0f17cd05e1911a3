/*
 * Shows a flight from the trip whose ID arrives in the "id" extra, using the same flight_info
 * layout as the destination popup. onCreate rebuilds the Customer from Gson JSON stored in
 * SharedPreferences and collects the records whose trip ID matches. It displays only the first
 * one, and the paging arrows stay hidden. Unlike the destination popup, the date pattern has no
 * space after the comma and times put spaces around the colon. The window is 90% of the display
 * width and centred, and a touch-down outside it closes the activity.
 */
package com.jallenex.Cathay_Moments.memory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class PopupFlightInfoForListView extends Activity {
    TextView flightNum, departureCode, departureApt, arrivalCode, arrivalApt,
            departureDate, departureTime, arrivalDate, arrivalTime,
            cabinClass, seatNum, aircraftType, miles;
    ImageView flightBtn, back, next;
    HashMap<String, String> dataCabinClass = DataHashMap.getCabinClass();
    HashMap<String, String> dataAirport = DataHashMap.getAirport();
    /**
     * Never assigned or read after declaration; only index 0 is ever shown.
     */
    int page;
    ArrayList<FlightRecord> uniDestinationList = new ArrayList<>();
    /**
     * Trip ID compared with each flight record's getTripID.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseHelper helper = new FirebaseHelper(this);
        helper.trackScreen(this.getClass().getSimpleName());

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flight_info);
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        SharedPreferences sharedPreference = getApplication().getSharedPreferences(MainActivity.KEY, MODE_PRIVATE);
        // With no stored string, the default "null" deserializes to a null Customer under Gson.
        String customerJson = sharedPreference.getString("customerString", "null");
        Gson gson = new Gson();
        Customer customer = gson.fromJson(customerJson, Customer.class);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Collect all flights belonging to the selected trip
        for (int i = 0; i < customer.getFlightRecords().size(); i++) {
            if (customer.getFlightRecords().get(i).getTripID().equals(id)) {
                uniDestinationList.add(customer.getFlightRecords().get(i));
            }
        }

        flightNum = findViewById(R.id.popup_flight_num);
        departureCode = findViewById(R.id.popup_dpt_apt);
        departureApt = findViewById(R.id.popup_dpt_aptname);
        arrivalCode = findViewById(R.id.popup_arv_apt);
        arrivalApt = findViewById(R.id.popup_arv_aptname);
        flightBtn = findViewById(R.id.flyto_button);
        departureDate = findViewById(R.id.popup_dpt_date);
        departureTime = findViewById(R.id.popup_dpt_time);
        arrivalDate = findViewById(R.id.popup_arv_date);
        arrivalTime = findViewById(R.id.popup_arv_time);
        cabinClass = findViewById(R.id.popup_cabin_class);
        seatNum = findViewById(R.id.popup_seat);
        aircraftType = findViewById(R.id.popup_aircraftType);
        miles = findViewById(R.id.popup_distance);
        back = findViewById(R.id.popup_prev);
        next = findViewById(R.id.popup_next);

        // Neither arrow gets a click listener, so records after the first stay unreachable.
        back.setVisibility(View.GONE);
        next.setVisibility(View.GONE);

        // Requires at least one record with this trip ID, because showInfo reads index 0.
        showInfo(0);

        // For example, a 1080-pixel-wide display gives a 972-pixel-wide window; its height follows
        // the content.
        int width = dm.widthPixels;
        getWindow().setLayout((int) (width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Fills the views from record i. A "CX" flight-number prefix picks the CX colour and image,
     * and any other prefix picks the KA ones. The flight number needs at least two characters.
     */
    private void showInfo(int i) {

        if (uniDestinationList.get(i).getFlightNumber().substring(0, 2).equals("CX"))
            flightNum.setTextColor(ContextCompat.getColor(this, R.color.cxColor));
        else
            flightNum.setTextColor(ContextCompat.getColor(this, R.color.kaColor));
        flightNum.setText(uniDestinationList.get(i).getFlightNumber());

        if (uniDestinationList.get(i).getFlightNumber().substring(0, 2).equals("CX")) {
            flightBtn.setImageResource(R.drawable.flyto_cx);
        } else {
            flightBtn.setImageResource(R.drawable.flyto_ka);
        }

        arrivalCode.setText(uniDestinationList.get(i).getArrivalPortCode());
        arrivalApt.setText(dataAirport.get(uniDestinationList.get(i).getArrivalPortCode()));
        departureCode.setText(uniDestinationList.get(i).getDeparturePortCode());
        departureApt.setText(dataAirport.get(uniDestinationList.get(i).getDeparturePortCode()));
        // Produces text such as "Tue 05 Mar,2019" in the default locale.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf
                = new SimpleDateFormat("E dd MMM,yyyy");
        String strDate = sdf.format(uniDestinationList.get(i).getDateforSorting());
        departureDate.setText(strDate);

        // The arrival date is taken from the parsed date only when the raw string is non-empty;
        // otherwise "----" is shown.
        if (!uniDestinationList.get(i).getArrivalDate().equals("")) {
            String strArrivalDate = sdf.format(uniDestinationList.get(i).getRealDateArrivalDate());
            arrivalDate.setText(strArrivalDate);
        } else {
            arrivalDate.setText("----");
        }

        // "1405" is shown as "14 : 05", and an empty time shows "--:--". Non-empty values need at
        // least four characters.
        if (!uniDestinationList.get(i).getDepartureTime().equals("")) {
            departureTime.setText(uniDestinationList.get(i).getDepartureTime().substring(0, 2) + " : " + uniDestinationList.get(i).getDepartureTime().substring(2, 4));
        } else {
            departureTime.setText("--:--");
        }

        if (!uniDestinationList.get(i).getArrivalTime().equals("")) {
            arrivalTime.setText(uniDestinationList.get(i).getArrivalTime().substring(0, 2) + " : " + uniDestinationList.get(i).getArrivalTime().substring(2, 4));
        } else {
            arrivalTime.setText("--:--");
        }

        // Empty cabin, aircraft and seat values fall back to "Unspecified"; unknown cabin codes
        // give null from the table.
        if (!uniDestinationList.get(i).getCabinClass().equals("")) {
            cabinClass.setText(dataCabinClass.get(uniDestinationList.get(i).getCabinClass()));
        } else {
            cabinClass.setText("Unspecified");
        }
        if (!uniDestinationList.get(i).getAircraftType().equals("")) {
            aircraftType.setText(uniDestinationList.get(i).getAircraftType());
        } else {
            aircraftType.setText("Unspecified");
        }
        if (!uniDestinationList.get(i).getSeatNumber().equals("")) {
            seatNum.setText(uniDestinationList.get(i).getSeatNumber());
        } else {
            seatNum.setText("Unspecified");
        }
        // Rounds halves up, for example 987.5 becomes "988 miles".
        int m = (int) Math.round(uniDestinationList.get(i).getSingleFlightMiles());
        String strMiles = String.valueOf(m) + " miles";
        miles.setText(strMiles);
    }

    // Close the popup when the user touches outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Closes only on ACTION_DOWN outside the decor view's hit rectangle; the event still goes
        // to super.
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);
        if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                finish();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes layout inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
