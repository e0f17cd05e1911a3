package com.jallenex.Cathay_Moments.memory;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Screen that parses one scanned boarding-pass barcode, lets the user fill in times, arrival day
 * and aircraft, then appends the flight to the customer stored in shared preferences and returns
 * RESULT_OK with route and carrier extras.
 */
public class ScanInfo extends AppCompatActivity {

    //Determine the year of flight departure date
    int year;

    //Variable keep track of when was the button pressed
    private long mLastClickTime = 0;

    //Instance of calendar
    Calendar calendar;

    //Initialize barcode and other extracted info from it as empty string
    String barcode = "";
    String originCode = "";
    String originName = "";
    String airCraftType = "";
    String destinationCode = "";
    String destinationName = "";
    String departureTime = "";
    String arrivalTime = "";
    String flightNumber = "";
    String seatNumber = "";
    String cabinClass = "";
    String fullCabinClass = "";
    String tripID = "";
    String newRemoved = "";
    String airlineCode = "";
    String julianDate = "";
    String julianYear = "";
    String fullJulianDate = "";
    String fullDate = "";
    String stringDepartureDate = "";
    String stringArrivalDate = "";

    //Initialize Textviews
    TextView textTitleDate, textDepartureDate, textTFlightNum, textOriginPortCode, textOriginAirport,
    textDesPortCode, textDesAirport, textCabinCLS, textSeatNum, textAircraft, textDepartureTime, textArrivalTime;
    Date departureDate, arrivalDate;
    Spinner spinnerCheckArrivalDate;

    // Initialize Button
    Button confirmBTN;

    // Initialize hour and minutes in string
    String hour, minute;

    //Initialize DataHashMap
    private DataHashMap dataHashMap = new DataHashMap();

    //Initialize HashMap reference
    private HashMap<String, String> airportList = DataHashMap.getAirport();
    private HashMap<String, String > cabinList = DataHashMap.getCabinClass();
    private HashMap<String, String> cityList = DataHashMap.getCity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Firebase Analytics
        FirebaseHelper firebaseHelper = new FirebaseHelper(this);
        firebaseHelper.trackScreen(this.getClass().getSimpleName());

        // Get rid of the topbar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_info_page);

        Toolbar toolbar = findViewById(R.id.scan_info_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false); //Change the back button symbol
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        //Retrieve information from the intent extras
        Bundle bundle = getIntent().getExtras();

        //Get the year of the flight
        year = bundle.getInt("Year");
        julianYear = String.valueOf(year);

        //Get the scanned barcode
        barcode = bundle.getString("barcode");

        //The following is for dealing with barcode string

        //if the barcode doesn't start with M and contain "/", then we should throw
        // an alert to inform users of the error
        if (!(barcode.substring(0, 1).contains("M") && barcode.contains("/"))){
            new AlertDialog.Builder(this)
                    .setTitle("Unable to read boarding pass")
                    .setMessage("Please try again")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){
                            finish();
                        }
                    }).show();
            // Returning here leaves the views unbound; the dialog's OK button closes the screen.
            return;
        } else {
            //Only Cathay Pacific and Cathay Dragon flights are supported
            if(!barcode.contains("CX") && !(barcode.contains("KA") && barcode.contains(">"))){
                new AlertDialog.Builder(this)
                        .setTitle("Only Cathay Pacific and Cathay Dragon flights are supported")
                        .setMessage("Please try again")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                            public void onClick(DialogInterface dialog, int which){
                                finish();
                            }
                        }).show();
                return;
            } else {
                    /*
                        Strings are extracted one by one from barcode and then store them in global variables
                    */
                    //Extract necessary info from the barcode before >, or the whole barcode without one
                    String validator = barcode.contains(">") ? barcode.substring(0, barcode.indexOf(">")) : barcode;

                    if(validator.contains("CX")){
                        // The slice starts 7 characters before the carrier code, so the carrier
                        // must sit at index 7 or later in the text before the first ">"; a smaller
                        // index makes substring throw.
                        newRemoved = validator.substring((validator.indexOf("CX")-7));
                    }
                    else if(validator.contains("KA")){
                        newRemoved = validator.substring((validator.indexOf("KA")-7));
                    }
                    // Drops the first of those 7 characters, leaving the 3-letter origin, 3-letter
                    // destination and carrier field in that order.
                    newRemoved = newRemoved.substring(1);

                    //Find departure airport
                    originCode = newRemoved.substring(0, 3);
                    newRemoved = newRemoved.substring(3);

                    //Find arrival airport
                    destinationCode = newRemoved.substring(0, 3);
                    newRemoved = newRemoved.substring(3);

                    //Find airline code (first two digits used in flight number)
                    airlineCode = newRemoved.substring(0, 3);
                    newRemoved = newRemoved.substring(3);
                    // The carrier branch above is chosen on the text before ">" only, the part
                    // it slices.
                    airlineCode = airlineCode.substring(0, 2);

                    //Find flight number
                    flightNumber = newRemoved.substring(0, 4);
                    newRemoved = newRemoved.substring(4);
                    // Skips one more character between the 4-character flight number and the
                    // Julian day.
                    newRemoved = newRemoved.substring(1);

                    //Find Julian date (day of the year)
                    julianDate = newRemoved.substring(0, 3);
                    newRemoved = newRemoved.substring(3);

                    //Find cabin class
                    cabinClass = newRemoved.substring(0, 1);
                    newRemoved = newRemoved.substring(1);

                    //Find seat number, dropping leading zeros
                    seatNumber = newRemoved.substring(0, 4);
                    String temp=String.valueOf(seatNumber.charAt(0));
                    // Strips leading zeros but keeps at least one character, so "012A" becomes
                    // "12A" and "0000" becomes "0".
                    while(temp.equals("0")&&seatNumber.length()>1){
                        seatNumber = seatNumber.substring(1);
                        temp=String.valueOf(seatNumber.charAt(0));
                    }
                    //Trim flight number
                    String tempStr = flightNumber.substring(1);
                    flightNumber = airlineCode + tempStr;

                    //Process date properly

                    //You can determine the date of your flight by adding the three-digit Julian date to the four-digit year.
                    fullJulianDate = julianYear + julianDate;

                    //Convert either the four-digit year plus three-digit Julian date to the standard date
                    try {
                        // Pattern "yyyyD" reads the digits after the year as day of year, so
                        // "2024032" parses to 1 February 2024.
                        departureDate = new SimpleDateFormat("yyyyD").parse(fullJulianDate);
                        stringDepartureDate = new SimpleDateFormat("yyyy-MM-dd").format(departureDate);
                    } catch (ParseException e) {
                        new AlertDialog.Builder(this)
                                .setTitle("Invalid Date")
                                .setMessage("Please try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int which){
                                        finish();
                                    }
                                }).show();
                        return;
                    }

            }
        }

        /*
            All the info is stored in global variables
         */

        //Set Text from string to the textview

        //Set title date text
        textTitleDate = findViewById(R.id.dateID);
        // Only reached after departureDate was parsed, since every failure path above returns.
        textTitleDate.setText(new SimpleDateFormat("E dd MMMM, yyyy").format(departureDate));

        //Set departure date without the day of the week
        textDepartureDate = findViewById(R.id.dateWithoutDay);
        textDepartureDate.setText(new SimpleDateFormat("dd MMMM, yyyy").format(departureDate));

        //Set flight number
        textTFlightNum = findViewById(R.id.flightNum);
        textTFlightNum.setText(flightNumber);

        //Set origin airport code
        textOriginPortCode = findViewById(R.id.departurePortCode);
        textOriginPortCode.setText(originCode);

        //Set origin airport
        textOriginAirport = findViewById(R.id.departureAirport);
        // An airport code missing from the map gives null, which shows as an empty field.
        textOriginAirport.setText(airportList.get(originCode));

        //Set destination airport code
        textDesPortCode = findViewById(R.id.arrivalPortCode);
        textDesPortCode.setText(destinationCode);

        //Set destination airport
        textDesAirport = findViewById(R.id.arrivalAirport);
        textDesAirport.setText(airportList.get(destinationCode));

        //Set cabin class
        textCabinCLS = findViewById(R.id.classType);
        textCabinCLS.setText(cabinList.get(cabinClass));

        //Set seat number
        textSeatNum = findViewById(R.id.seatNum);
        textSeatNum.setText(seatNumber);

        // Drop down menu to select Arrival Compared to Departure
        spinnerCheckArrivalDate = findViewById(R.id.spinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.arrivalDay, R.layout.spinner_style2);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerCheckArrivalDate.setAdapter(adapter);
        //By default, select the second option of the drop down menu
        spinnerCheckArrivalDate.setSelection(1);

        //This listener updates the arrival date from the selected option
        spinnerCheckArrivalDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                String selected = spinnerCheckArrivalDate.getSelectedItem().toString();

                // A fresh Calendar is needed each time, because ConvertDate writes into this field
                // before the day offset is added.
                calendar = Calendar.getInstance();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                // The label text is matched exactly against the arrivalDay array entries; a label
                // that matches none leaves kase at -1, so no case runs and the arrival date keeps
                // its old value.
                int kase = -1;

                switch (selected) {
                    case "Same day arrival":
                        kase = 0;
                        break;

                    case "Next day arrival (+1)":
                        kase = 2;
                        break;

                    case "Next 2 days arrival (+2)":
                        kase = 3;
                        break;

                    case "Previous day arrival (-1)":
                        kase = 1;
                        break;
                }

                switch (kase) {
                    case 0:
                        stringArrivalDate = stringDepartureDate;

                        break;
                    case 1:
                        ConvertDate();
                        calendar.add(Calendar.DATE, -1);
                        stringArrivalDate = sdf.format(calendar.getTime());

                        break;

                    case 2:
                        ConvertDate();
                        calendar.add(Calendar.DATE, 1);
                        stringArrivalDate = sdf.format(calendar.getTime());

                        break;
                    case 3:
                        ConvertDate();
                        calendar.add(Calendar.DATE, 2);
                        stringArrivalDate = sdf.format(calendar.getTime());

                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Feature of selecting arrival time (opens up a pop up time selector)
        textArrivalTime = findViewById(R.id.arrivalTime); //initialize and assign variable

        textArrivalTime.setOnClickListener(new View.OnClickListener() { //Set on click listener

            @Override
            public void onClick(View v) {

                //Initalize time Picker Dialog

                Calendar mcurrentTime = Calendar.getInstance();

                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);

                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(ScanInfo.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {

                        String time;

                        String actualhour;

                        // hour is an int from 0 to 23, so comparing it with 11.59 works the same
                        // as comparing with 11.
                        if((hour>=1 && hour<=11.59)){

                            actualhour = String.valueOf(hour);// hour is between 1 and 11

                        } else if(hour>=12){

                            // Hour 12 stays "12", so noon shows as "12:xx PM".
                            actualhour = hour == 12 ? "12" : String.valueOf(hour-12);// hour is between 12 and 23

                        }

                        else if(hour == 0){

                            actualhour = "12";// midnight hour

                        }else

                            actualhour = String.valueOf(hour);

                        time = hour < 12 ? "AM" : "PM";;

                        String minutestring;

                        String hourstring;

                        if(hour < 10)

                            hourstring = '0' + String.valueOf(hour);

                        else

                            hourstring = String.valueOf(hour);

                        if(minute < 10)

                            minutestring = '0' + String.valueOf(minute);

                        else

                            minutestring = String.valueOf(minute);

                        // Stored as 24-hour "HHmm"; 9:05 gives "0905", while only the label uses
                        // the 12-hour form.
                        arrivalTime = hourstring + minutestring;

                        //Set selected time on text view

                        textArrivalTime.setText(actualhour + ":" + minutestring + " " + time);

                    }

                }, hour, minute, true);

                //Displays the dialog box

                timePickerDialog.setTitle("Select Arrival Time"); //Sets title for the dialog box

                timePickerDialog.show(); //Shows the dialog box

            }

        });

        // Feature of selecting departure time (opens up a pop up time selector)
        textDepartureTime = findViewById(R.id.departureTime); //initialize and assign variable

        textDepartureTime.setOnClickListener(new View.OnClickListener() { //Set on click listener

            @Override
            public void onClick(View v) {

                //Initalize time Picker Dialog

                Calendar mcurrentTime = Calendar.getInstance();

                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);

                int minute = mcurrentTime.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(ScanInfo.this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {

                        String time;

                        String actualhour;

                        if((hour>=1 && hour<=11.59)){

                            actualhour = String.valueOf(hour);// hour is between 1 and 11

                        } else if(hour>=12){

                            actualhour = hour == 12 ? "12" : String.valueOf(hour-12);// hour is between 12 and 23

                        }

                        else if(hour == 0){

                            actualhour = "12";// midnight hour

                        }else

                            actualhour = String.valueOf(hour);

                        time = hour < 12 ? "AM" : "PM";;

                        String minutestring;

                        String hourstring;

                        if(hour < 10)

                            hourstring = '0' + String.valueOf(hour);

                        else

                            hourstring = String.valueOf(hour);

                        if(minute < 10)

                            minutestring = '0' + String.valueOf(minute);

                        else

                            minutestring = String.valueOf(minute);

                        // Stored as 24-hour "HHmm"; 21:30 gives "2130".
                        departureTime = hourstring + minutestring;

                        //Set selected time on text view

                        textDepartureTime.setText(actualhour + ":" + minutestring + " " + time);

                    }

                }, hour, minute, true);

                //Displays the dialog box

                timePickerDialog.setTitle("Select Departure Time"); //Sets title for the dialog box

                timePickerDialog.show(); //Shows the dialog box

            }

        });

        // Feature of selecting aircraft type (opens up a pop up selector)
        textAircraft = findViewById(R.id.aircraftType); //initialize and assign variable

        textAircraft.setOnClickListener(new View.OnClickListener() { //Set on click listener

            @Override
            public void onClick(View v) {

                onShow();

            }

        });

        //Add the flight to list and database when confirm is pressed
        confirmBTN = findViewById(R.id.confirmAddButton);
        confirmBTN.setOnClickListener(new View.OnClickListener(){

            @Override
            //When CONFIRM is pressed
            public void onClick(View v) {

                // mis-clicking prevention, using threshold of 1000ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                /* Store the flightRecord into customer */

                // Grab the customer string from shared preference
                SharedPreferences sharedPref =
                        getApplication().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
                // With no saved customer, Gson reads the JSON literal "null" and returns null, and
                // the next call fails.
                String customerString = sharedPref.getString("customerString", "null");
                Gson gson = new Gson();
                Customer customer = gson.fromJson(customerString, Customer.class);

                // Grab the flight record ArrayList from the customer
                List<FlightRecord> tempList = customer.getFlightRecords();

                // Retrieve information from HashMaps
                originName = cityList.get(originCode);
                destinationName = cityList.get(destinationCode);
                fullCabinClass = cabinList.get(cabinClass);

                // Store the new object (new flight info) into the current ArrayList. Sort list after that
                if(customer.getFlightRecords().size() == 0){
                    tripID = "1";
                }else{
                    tripID = customer.getNewID();
                }

                // Departure and arrival times stay empty strings, and the aircraft field stays
                // empty, unless the user picked them.
                tempList.add(new FlightRecord(originName, originCode, destinationName, destinationCode, stringDepartureDate, departureTime, stringArrivalDate, arrivalTime, flightNumber, airCraftType, cabinClass, seatNumber, tripID));


                //Sort by start date, descending order
                Collections.sort(tempList, new Comparator<FlightRecord>() {
                    @Override
                    public int compare(FlightRecord o1, FlightRecord o2) {
                        return o2.getDateforSorting().compareTo(o1.getDateforSorting());
                    }
                });

                // Put the modified flight record ArrayList back to the customer
                customer.setFlightRecords(tempList);

                // Save the modified customer into shared preference
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("customerString", gson.toJson(customer));
                // commit writes synchronously, so the saved list is in place before the calling
                // screen reloads it.
                editor.commit();

                Intent goToLanguage = new Intent();

                goToLanguage.putExtra("destination", destinationCode);
                goToLanguage.putExtra("origin", originCode);
                // The first two characters of flightNumber are the carrier code.
                goToLanguage.putExtra("carrier",flightNumber.substring(0,2));
                Toast toast = Toast.makeText(ScanInfo.this, "Flight has been added", Toast.LENGTH_LONG);
                toast.show();
                setResult(Activity.RESULT_OK, goToLanguage);
                finish();

            }
        });

    }

    /**
     * Shows a wheel of fixed aircraft names and copies the chosen label into airCraftType and the
     * aircraft field.
     */
    public void onShow()

    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //Creates the aircraft selector

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(R.layout.year_dialog, null);

        builder.setView(rootView);

        final NumberPicker airCraftPicker = rootView.findViewById(R.id.numberPicker);

        final String[] airCraftArray = new String[] {
                "Airbus A320-200 (320)",
                "Airbus A321-200 (321)",
                "Airbus A330-300 (333)",
                "Airbus A340-300 (343)",
                "Airbus A350-900 (359)",
                "Boeing 747-400 (744)",
                "Boeing 777-200 (772)",
                "Boeing 777-300 (773)",
                "Boeing 777-300ER (77W)"
        };

        airCraftPicker.setMaxValue(airCraftArray.length - 1);

        airCraftPicker.setMinValue(0);

        airCraftPicker.setDisplayedValues(airCraftArray);

        airCraftPicker.setWrapSelectorWheel(false);

        // Stops the wheel's text field from taking focus, so the keyboard cannot open and edit the
        // labels.
        airCraftPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        builder.setTitle("Select an aircraft")

                .setPositiveButton("Continue", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {

                        int selectedAirCraftPosition = airCraftPicker.getValue();

                        airCraftType = airCraftArray[selectedAirCraftPosition];

                        textAircraft.setText(airCraftType);

                    }

                })

                .setNegativeButton(android.R.string.cancel, null)

                .create();

        // builder.show() already displays the dialog; the later show() acts on the same instance.
        AlertDialog dialog = builder.show();

        dialog.setCanceledOnTouchOutside(false);

        dialog.show();

    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the context so the ViewPump setup applies to this screen's inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    protected void convertTime() {

    }

    /**
     * Loads stringDepartureDate into the shared calendar, which must be set first; on a parse
     * error it shows a dialog and the calendar keeps today's date.
     */
    protected void ConvertDate() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(sdf.parse(stringDepartureDate));
        } catch (ParseException e) {
            new AlertDialog.Builder(this)
                    .setTitle("Invalid Date")
                    .setMessage("Please try again")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener(){
                        public void onClick(DialogInterface dialog, int which){
                            finish();
                        }
                    }).show();
        }
    }
}
