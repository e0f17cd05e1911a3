/*
 * Pages through every stored flight that arrives at the port code passed in the "destinationName"
 * extra. onCreate rebuilds the Customer from JSON saved in SharedPreferences using Gson and keeps
 * the matching flight records, in their stored order, in uniDestinationList. showInfo(page) then
 * fills the shared flight_info layout from the record at that index. The next and back arrows move
 * page and toggle their own visibility, so back is hidden on the first record and next on the
 * last. The window is 90% of the display width, wraps its content height and is centred; a
 * touch-down outside it closes the activity.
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

public class PopupFlightInfo extends Activity {
    TextView flightNum, departureCode, departureApt, arrivalCode, arrivalApt,
            departureDate, departureTime, arrivalDate, arrivalTime,
            cabinClass, seatNum, aircraftType, miles;
    ImageView flightBtn, back, next;
    HashMap<String, String> dataCabinClass = DataHashMap.getCabinClass();
    HashMap<String, String> dataAirport = DataHashMap.getAirport();
    /**
     * Index into uniDestinationList of the record on screen. After the initial display it is
     * changed only by the arrow listeners.
     */
    int page;
    /**
     * Holds the customer's flight records whose arrival port code equals destinationCode, in their
     * original order.
     */
    ArrayList<FlightRecord> uniDestinationList = new ArrayList<>();
    String destinationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseHelper helper = new FirebaseHelper(this);
        helper.trackScreen(this.getClass().getSimpleName());

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.flight_info);
        Bundle bundle = getIntent().getExtras();
        // Despite the extra's name, this value is compared against each record's arrival port
        // code.
        destinationCode = bundle.getString("destinationName");
        SharedPreferences sharedPreference= getApplication().getSharedPreferences(MainActivity.KEY, MODE_PRIVATE);
        // If nothing is stored under this key, the default "null" is parsed by Gson as JSON null.
        String customerJson = sharedPreference.getString("customerString", "null");
        Gson gson = new Gson();
        Customer customer = gson.fromJson(customerJson,Customer.class);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Collect all flights arriving at the selected destination
        for (int i = 0; i < customer.getFlightRecords().size(); i++) {
            if (customer.getFlightRecords().get(i).getArrivalPortCode().equals(destinationCode)) {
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

        // Both arrows start hidden. With a single match they stay hidden; otherwise only next is
        // shown, since the first record has nothing before it.
        back.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        if(uniDestinationList.size()==1){
            showInfo(0);
        } else {
            showInfo(0);
            page = 0;
            next.setVisibility(View.VISIBLE);
        }

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For example, with 3 matches, going from page 0 to 1 shows both arrows, and going
                // from 1 to 2 reaches size − 1 and hides next.
                page++;
                if (page==uniDestinationList.size()-1){
                    next.setVisibility(View.GONE);
                    back.setVisibility(View.VISIBLE);
                    showInfo(page);
                }
                else {
                    showInfo(page);
                    back.setVisibility(View.VISIBLE);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the next listener: reaching page 0 hides back, and any other page leaves
                // both arrows visible.
                page--;
                if (page==0){
                    back.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                    showInfo(page);
                }
                else {
                    showInfo(page);
                    next.setVisibility(View.VISIBLE);
                }
            }
        });

        // Applied after setContentView so it overrides the layout's size; for example, a
        // 1080-pixel-wide display gives a 972-pixel-wide window.
        int width = dm.widthPixels;
        getWindow().setLayout((int)(width * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }


    /**
     * Fills every view from the record at index i, which must be within uniDestinationList. A
     * flight number starting with "CX" selects the cxColor text colour and the flyto_cx image; any
     * other prefix selects the KA resources. The flight number must have at least two characters
     * for substring to succeed.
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
        // Formats in the default locale, for example 5 March 2019 becomes "Tue 05 Mar, 2019".
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf
                = new SimpleDateFormat("E dd MMM, yyyy");
        // The departure date comes from the record's parsed sorting date, not from a raw string.
        String strDate = sdf.format(uniDestinationList.get(i).getDateforSorting());
        departureDate.setText(strDate);

        // The parsed arrival date is formatted only when the raw arrival string is non-empty;
        // otherwise a dash placeholder is shown.
        if (!uniDestinationList.get(i).getArrivalDate().equals("")) {
            String strArrivalDate = sdf.format(uniDestinationList.get(i).getRealDateArrivalDate());
            arrivalDate.setText(strArrivalDate);
        } else {
            arrivalDate.setText("----");
        }

        // An HHmm string such as "1405" becomes "14:05", and an empty one becomes "--:--". Any
        // non-empty value needs at least four characters.
        if (!uniDestinationList.get(i).getDepartureTime().equals("")) {
            departureTime.setText(uniDestinationList.get(i).getDepartureTime().substring(0, 2) + ":" + uniDestinationList.get(i).getDepartureTime().substring(2, 4));
        } else {
            departureTime.setText("--:--");
        }

        if (!uniDestinationList.get(i).getArrivalTime().equals("")) {
            arrivalTime.setText(uniDestinationList.get(i).getArrivalTime().substring(0, 2) + ":" + uniDestinationList.get(i).getArrivalTime().substring(2, 4));
        } else {
            arrivalTime.setText("--:--");
        }

        // Each empty optional field shows "Unspecified". A non-empty cabin code missing from
        // dataCabinClass yields null from the lookup.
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
        // Math.round rounds halves up and the long is narrowed to int, for example 1234.5 becomes
        // "1235 miles".
        int m = (int) Math.round(uniDestinationList.get(i).getSingleFlightMiles());
        String strMiles = String.valueOf(m) + " miles";
        miles.setText(strMiles);
    }

    // Close the popup when the user touches outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only an ACTION_DOWN outside the decor view's hit rectangle closes the popup; every event
        // still reaches super.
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
