/*
 * Shows one flight's details in a title-less window, 95% of the display's width and 60% of its
 * height, and lets the user confirm them. onCreate reads ten string extras from the starting
 * intent and fills the views. Airport and cabin-class codes are turned into names through the
 * DataHashMap tables, and dates and four-digit times are reformatted. Pressing the confirm button
 * hands result code 1 back and closes. A touch-down outside the window closes it without calling
 * setResult, so the default result stands.
 */
package com.jallenex.Cathay_Moments.memory;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class PopupConfirm extends Activity {
    TextView textOriginPortCode;
    TextView textOriginAirport;
    TextView textDesPortCode;
    TextView textDesAirport;
    TextView textFlightNum;
    TextView textDepartureDate;
    TextView textArrivalDate;
    TextView textDepartureTime;
    TextView textArrivalTime;
    TextView textCabinClass;
    TextView textSeatNum;
    TextView textAircraftType;
    Button confirmBTN;
    /**
     * These empty defaults are overwritten in onCreate by whatever the matching intent extras
     * hold.
     */
    String originCode="";
    String destinationCode="";
    String stringDepartureDate="";
    String stringArrivalDate = "";
    String departureTime="";
    String arrivalTime="";
    String flightNumber="";
    String airCraftType="";
    String seatNumber="";
    String cabinClass = "";
    /**
     * Maps a port code to an airport name; a code absent from the table makes get return null.
     */
    private HashMap<String, String> airportList = DataHashMap.getAirport();
    private HashMap<String, String> classList = DataHashMap.getCabinClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseHelper helper = new FirebaseHelper(this);
        helper.trackScreen(this.getClass().getSimpleName());
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupconfirm);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // For example, a 1080 × 2340 display gives a 1026 × 1404 window. The casts truncate any
        // fraction.
        getWindow().setLayout((int) (width * .95), (int) (height * .6));


        textOriginPortCode = findViewById(R.id.departurePortCode);
        textOriginAirport = findViewById(R.id.departureAirport);
        textDesPortCode = findViewById(R.id.arrivalPortCode);
        textDesAirport = findViewById(R.id.arrivalAirport);
        textFlightNum = findViewById(R.id.flightNum);
        textDepartureDate = findViewById(R.id.departureDate);
        textArrivalDate= findViewById(R.id.arrivalDate);
        textDepartureTime = findViewById(R.id.departureTime);
        textArrivalTime = findViewById(R.id.arrivalTime);
        textCabinClass = findViewById(R.id.cabinClass);
        textSeatNum = findViewById(R.id.seatNum);
        textAircraftType = findViewById(R.id.aircraftType);
        confirmBTN = findViewById(R.id.confirmButton);


        // The keys read here must match the ones the launching code puts into the intent.
        Bundle extras = getIntent().getExtras();
        originCode = extras.getString("ORIGIN_CODE");
        destinationCode = extras.getString("DES_CODE");
        stringDepartureDate= extras.getString("D_DATE");
        stringArrivalDate = extras.getString("A_DATE");
        departureTime = extras.getString("D_TIME");
        arrivalTime = extras.getString("A_TIME");
        flightNumber = extras.getString("FLIGHT_NUM");
        airCraftType = extras.getString("AIRCRAFT_TYPE");
        cabinClass = extras.getString("CABIN_CLASS");
        seatNumber = extras.getString("SEAT_NUM");

        textOriginPortCode.setText(originCode);
        textOriginAirport.setText(airportList.get(originCode));
        textDesPortCode.setText(destinationCode);
        textDesAirport.setText(airportList.get(destinationCode));
        // Dates arrive as yyyy-MM-dd and are shown in the default locale, for example "2019-03-05"
        // becomes "05 Mar, 2019". If parsing fails, the stack trace is printed and the date view
        // keeps its layout text.
        SimpleDateFormat sdfRequest = new SimpleDateFormat("yyyy-MM-dd");
        try{
            Date departureDate = sdfRequest.parse(stringDepartureDate);
            textDepartureDate.setText(new SimpleDateFormat("dd MMM, yyyy").format(departureDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try{
            Date arrivalDate = sdfRequest.parse(stringArrivalDate);
            textArrivalDate.setText(new SimpleDateFormat("dd MMM, yyyy").format(arrivalDate));
        } catch (ParseException e){
            e.printStackTrace();
        }

        // Times are expected as HHmm with at least four characters, for example "0935" is shown as
        // "09:35". An empty string leaves the view unchanged.
        if(!departureTime.equals("")){
            textDepartureTime.setText(departureTime.substring(0,2)+":"+departureTime.substring(2,4));
        }
        if(!arrivalTime.equals("")){
            textArrivalTime.setText(arrivalTime.substring(0,2)+":"+arrivalTime.substring(2,4));
        }

        textFlightNum.setText(flightNumber);
        textAircraftType.setText(airCraftType);
        // The extra holds a cabin-class code, which is translated to its display name through
        // classList.
        textCabinClass.setText(classList.get(cabinClass));
        textSeatNum.setText(seatNumber);


        confirmBTN.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Result code 1 is what the starting activity receives as confirmation. Closing
                // any other way leaves the default result.
                setResult(1);
                finish();
            }
        });
    }

    // Close the popup when the user touches outside of it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares the touch point with the decor view's hit rectangle. Only ACTION_DOWN outside
        // it finishes, so moves or lifts that drift outside do not close the window. The event is
        // still passed to super either way.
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
        // Wrapping the base context routes this activity's layout inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
