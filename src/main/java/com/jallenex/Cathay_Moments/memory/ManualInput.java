/*
 * Lets a user enter one flight by hand, check it against bundled airport and route data, and store
 * it in the customer record kept as JSON in shared preferences. onCreate wires up the airport
 * search boxes, the carrier and flight-number fields, the date and time pickers and the spinners.
 * The confirm button runs validateFlightInfo, which reads the widgets into the string fields and
 * collects error lines; when there are none, it opens PopupConfirm with the values as extras.
 * onActivityResult saves the flight through saveFlight only when the popup answers with result
 * code 1. Request code 0 then ends the screen with route extras, while request code 1 keeps it
 * open for a return leg. The string fields are the state shared by validation, saving and the
 * result intent.
 */
package com.jallenex.Cathay_Moments.memory;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

// A class that allows users to manually input their flight details
public class ManualInput extends AppCompatActivity {

    /*IATA airport CODE */
    String originCode = "";
    /**
     * Origin, destination and flight number of the leg saved just before a return flight was
     * requested. They stay empty until onActivityResult handles request code 1, and they are sent
     * back as the first* extras only when all three are set.
     */
    String firstAddedOriginCode = "";
    String originName = "";
    String airCraftType = "";
    String destinationCode = "";
    String firstAddedDestinationCode= "";
    String destinationName = "";
    /**
     * Departure and arrival times as four-digit 24-hour strings such as "0905". Only the time
     * pickers write them, and validateFlightInfo clears them when the shown time label is empty.
     */
    String departureTime = "";
    String arrivalTime  = "";
    String flightNumber = "";
    String firstAddedFlightNumber = "";
    String seatNumber = "";
    String cabinClass = "";
    String fullCabinClass = "";
    String tripID =  "";
    String newRemoved = "";
    String airlineCode = "";
    String julianDate = "";
    String julianYear = "";
    String fullJulianDate = "";
    String fullDate ="";
    /**
     * Dates in yyyy-MM-dd form built in validateFlightInfo; the arrival date is derived from the
     * departure date and the arrival-day spinner.
     */
    String stringDepartureDate = "";
    String stringArrivalDate = "";
    /**
     * Departure date from the picker. It starts as today in onCreate, so validateFlightInfo can
     * format it without a null check.
     */
    Date departureDate;
    Date arrivalDate;
    String hour;
    String minute;

    //read in data
    private DataHashMap dataHashMap = new DataHashMap();
    /**
     * Lookup tables read from DataHashMap. airportList gives the airport name for a code, cityList
     * and countriesList give city and country, and airportIATAList gives one more searchable value
     * per key. portList holds the flight-number-plus-route strings that validation accepts.
     */
    private HashMap<String, String> airportList = dataHashMap.getAirport();
    private HashMap<String, String> countriesList = dataHashMap.getCountries();
    private HashMap<String, String> airportIATAList = dataHashMap.getAirportIATA();
    private HashMap<String, String> cityList = dataHashMap.getCity();
    private  List<String> portList = dataHashMap.getPortList();

    /**
     * Allowed seat column letters. Validation strips digits from the seat text and requires
     * exactly one of these letters to remain, so "32A" passes while "32AB" and "32L" do not.
     */
    List<String> checkSeat = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K");

    AutoCompleteTextView textOriginPortCode;
    TextView textOriginAirport;
    AutoCompleteTextView textDesPortCode;
    TextView textDesAirport;

    Spinner spCarrier;
    EditText textFlightNum;
    TextView textDepartureDate;
    TextView textDepartureTime, textArrivalTime;
    Spinner spCheckArrivalDate;

    Spinner spCabinClass;
    EditText textSeatNum;
    Spinner spAircraftType;

    Button confirmBTN;
    ImageButton infoBTN;
    CheckBox returnBox;

    /**
     * Set to today's date on every click of the departure date field, so the picker always opens
     * on the current day rather than on the last picked one.
     */
    private int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports this screen to the helper under the class's simple name before the layout is
        // built.
        FirebaseHelper firebaseHelper = new FirebaseHelper(this);
        firebaseHelper.trackScreen(getClass().getSimpleName());
        //requestWindowFeature必须放在setContentView前面，要不就不显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manual_inport_page);
        Toolbar toolbar = findViewById(R.id.manual_input_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        Bundle bundle = getIntent().getExtras();

        textOriginPortCode = findViewById(R.id.departurePortCode);
        textOriginAirport = findViewById(R.id.departureAirport);
        textDesPortCode = findViewById(R.id.arrivalPortCode);
        textDesAirport = findViewById(R.id.arrivalAirport);
        
        spCarrier= findViewById(R.id.airline);
        textFlightNum = findViewById(R.id.flightNumber);
        textDepartureDate = findViewById(R.id.departureDate);
        spCheckArrivalDate = findViewById(R.id.arrivalDate);
        textDepartureTime = findViewById(R.id.departureTime);
        textArrivalTime = findViewById(R.id.arrivalTime);

        spCabinClass = findViewById(R.id.cabinClass);
        textSeatNum = findViewById(R.id.seatNum);
        spAircraftType = findViewById(R.id.aircraftType);

        confirmBTN = findViewById(R.id.confirmAddButton);
        infoBTN = findViewById(R.id.manualImportInfoBtn);
        returnBox = findViewById(R.id.returnBox);

        //info ButtonListener
        infoBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(ManualInput.this, "Please ensure your flight code or city pairs is correctly entered. Some flights before year 2010 may not be able to be recorded.", Toast.LENGTH_LONG).show();
            }
        });
        //set date as today
        departureDate = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat =  new SimpleDateFormat("dd MMMM, yyyy");
        textDepartureDate.setText(dateFormat.format(departureDate));

        //split key, values for combine similar hashmap

        List<Pair<String, String>> searchPairs = new ArrayList<>();
        HashMap<String, String> dropdownLabels = new HashMap<>();

        for (String key : airportList.keySet()) searchPairs.add(new Pair<String, String>(key, key));
        for (String key : airportList.keySet()) {
            dropdownLabels.put(key, cityList.get(key) + ", " + airportList.get(key) + " (" + key + ")  " + countriesList.get(key));
        }

        for (String key : airportList.keySet()) searchPairs.add(new Pair<String, String>(airportList.get(key), key));
        for (String key : cityList.keySet()) searchPairs.add(new Pair<String, String>(cityList.get(key), key));
        for (String key : countriesList.keySet()) searchPairs.add(new Pair<String, String>(countriesList.get(key), key));
        for (String key : airportIATAList.keySet()) searchPairs.add(new Pair<String, String>(airportIATAList.get(key), key));

        // Each search box gets its own adapter instance over the same lists, so the two boxes
        // filter independently.
        AirportInfoAdapter adapterA = new AirportInfoAdapter(this,
                dropdownLabels,searchPairs);// Output in dropdown menu
        textOriginPortCode.setAdapter(adapterA);

        // when pressing the enter key, display the airport name of the entered code
        textOriginPortCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers text typed without choosing a suggestion. An unknown code looks up null,
                // which leaves the name label empty. Returning false lets the default editor
                // action still run.
                textOriginAirport.setText(airportList.get(textOriginPortCode.getText().toString()));
                return false;
            }
        });

        textOriginPortCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box clears both the code and the name, so a new search starts from
                // empty text instead of filtering on the old code.
                textOriginPortCode.setText("");
                textOriginAirport.setText("");
            }
        });

        // when clicking the matched airport result, it will chosen this result.
        textOriginPortCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard once a suggestion is picked, then takes the item's string as
                // the airport code and looks up its name.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

                String code = parent.getItemAtPosition(position).toString();
                textOriginPortCode.setText(code);
                textOriginAirport.setText(airportList.get(code));
            }
        });

        AirportInfoAdapter adapterB = new AirportInfoAdapter(this, dropdownLabels, searchPairs);// Output in dropdown menu
        textDesPortCode.setAdapter(adapterB);

        // when pressing the enter key, display the airport name of the entered code
        textDesPortCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same lookup as the origin box, filling the destination name label instead.
                textDesAirport.setText(airportList.get(textDesPortCode.getText().toString()));
                return false;
            }
        });

        textDesPortCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDesPortCode.setText("");
                textDesAirport.setText("");
            }
        });

        // when clicking the matched airport result, it will chosen this result
        textDesPortCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);

                String code = parent.getItemAtPosition(position).toString();
                textDesPortCode.setText(code);
                textDesAirport.setText(airportList.get(code));
            }
        });

        //Listener, when pressing done, prefix the flight number with the selected carrier code
        textFlightNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {

                // The carrier prefix is applied only when the user finishes with the Done key;
                // other editor actions leave the text alone.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String carrierCode = "";
                    // Spinner position 0 gives "CX" and position 1 gives "KA"; any other position
                    // leaves the prefix empty. All letters are stripped from the typed text and
                    // the prefix goes in front, so "cx901" with position 1 becomes "KA901".
                    int carrierPosition = spCarrier.getSelectedItemPosition();
                    switch (carrierPosition) {
                        case 0:
                            carrierCode = "CX";
                            break;
                        case 1:
                            carrierCode = "KA";
                            break;
                    }
                    String typedNumber = textFlightNum.getText().toString();
                    String digits = typedNumber.replaceAll("[A-Za-z]", "");
                    textFlightNum.setText(carrierCode + digits);
                }
                return false;
            }
        });

        // for calender
        textDepartureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Calendar calendar = Calendar.getInstance();
                mYear = calendar.get(Calendar.YEAR);
                mMonth = calendar.get(Calendar.MONTH);
                mDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dialog = new DatePickerDialog(ManualInput.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, so setDateFormat adds 1. Parsing with
                        // yyyy-MM-dd accepts the unpadded numbers: month index 2 and day 7 give
                        // "year-3-7", which parses to a Date in the third month.
                        String pickedDate = setDateFormat(year, month, dayOfMonth);

                        try {
                            departureDate = new SimpleDateFormat("yyyy-MM-dd").parse(pickedDate);
                            SimpleDateFormat dateFormat =  new SimpleDateFormat("dd MMMM, yyyy");
                            textDepartureDate.setText(dateFormat.format(departureDate));

                        } catch (ParseException e) {
                            new AlertDialog.Builder(ManualInput.this)
                                    .setTitle("Invalid Date")
                                    .setMessage("Please try again")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On a parse failure, the alert's OK button closes the
                                            // whole screen and drops any input.
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                    }
                }, mYear, mMonth, mDay);
                dialog.show();

            }

        });

        textDepartureTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the current time in 24-hour mode.
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ManualInput.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        String hourDisplay;
                        // Display hour for a 12-hour clock: 0 becomes 12, hours 1 to 11 stay as
                        // they are, 12 stays 12, and 13 to 23 lose 12, so 13 shows "1".
                        if(selectedHour >= 1 && selectedHour <= 11.59){
                            hourDisplay = String.valueOf(selectedHour);
                        }else if (selectedHour >= 12){
                            hourDisplay = selectedHour == 12 ? "12" : String.valueOf(selectedHour -12);
                        }else if (selectedHour == 0){
                            hourDisplay = "12";
                        }else{
                            hourDisplay = String.valueOf(selectedHour);
                        }

                        String ampm = "";
                        if(selectedHour < 12){
                            ampm = "AM";
                        }else{
                            ampm = "PM";
                        }

                        String hourDate;
                        // The stored hour and minute are zero-padded to two digits each. 9:05 is
                        // saved as "0905" and shown as "9:05 AM"; 21:30 is saved as "2130" and
                        // shown as "9:30 PM".
                        if(selectedHour < 10){
                            hourDate = "0" + String.valueOf(selectedHour);
                        }else{
                            hourDate = String.valueOf(selectedHour);
                        }

                        String minuteDate;
                        if(selectedMinute <10){
                            minuteDate = "0" + String.valueOf(selectedMinute);
                        }else{
                            minuteDate = String.valueOf(selectedMinute);
                        }

                        departureTime = hourDate + minuteDate;
                        textDepartureTime.setText(hourDisplay + ":" + minuteDate + " " + ampm);

                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Departure Time");
                mTimePicker.show();
            }
        });


        textArrivalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(ManualInput.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Same conversion as the departure picker, writing arrivalTime and the
                        // arrival label instead.
                        String hourDisplay;
                        if(selectedHour >= 1 && selectedHour <= 11.59){
                            hourDisplay = String.valueOf(selectedHour);
                        }else if (selectedHour >= 12){
                            hourDisplay = selectedHour == 12 ? "12" : String.valueOf(selectedHour -12);
                        }else if (selectedHour == 0){
                            hourDisplay = "12";
                        }else{
                            hourDisplay = String.valueOf(selectedHour);
                        }

                        String ampm = "";
                        if(selectedHour < 12){
                            ampm = "AM";
                        }else{
                            ampm = "PM";
                        }

                        String hourDate;
                        if(selectedHour < 10){
                            hourDate = "0" + String.valueOf(selectedHour);
                        }else{
                            hourDate = String.valueOf(selectedHour);
                        }

                        String minuteDate;
                        if(selectedMinute <10){
                            minuteDate = "0" + String.valueOf(selectedMinute);
                        }else{
                            minuteDate = String.valueOf(selectedMinute);
                        }

                        arrivalTime = hourDate + minuteDate;
                        textArrivalTime.setText(hourDisplay + ":" + minuteDate + " " + ampm);

                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Arrival Time");
                mTimePicker.show();
            }
        });

        //Spinner for carrier
        ArrayAdapter<CharSequence> carrierAdapter = ArrayAdapter.createFromResource(this, R.array.Carrier, R.layout.spinner_style);
        carrierAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCarrier.setAdapter(carrierAdapter);

        spCarrier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Re-applies the carrier prefix whenever a carrier is selected, replacing any
                // letters already in the flight number. Switching from position 0 to position 1
                // turns "CX901" into "KA901"; other positions change nothing.
                String carrierCode = "";
                int carrierPosition = spCarrier.getSelectedItemPosition();
                switch (carrierPosition) {
                    case 0:
                        carrierCode = "CX";
                        String typedNumber = textFlightNum.getText().toString();
                        String digits = typedNumber.replaceAll("[A-Za-z]", "");
                        textFlightNum.setText(carrierCode + digits);
                        break;
                    case 1:
                        carrierCode = "KA";
                        String typedKaNumber = textFlightNum.getText().toString();
                        String kaDigits = typedKaNumber.replaceAll("[A-Za-z]", "");
                        textFlightNum.setText(carrierCode + kaDigits);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Spinner for arrival day relative to departure
        ArrayAdapter<CharSequence> arrivalDayAdapter = ArrayAdapter.createFromResource(this, R.array.arrivalDay, R.layout.spinner_style);
        arrivalDayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCheckArrivalDate.setAdapter(arrivalDayAdapter);
        // Position 1 is the default. validateFlightInfo reads positions 0 to 3 as arrival one day
        // before, on the same day, one day after and two days after departure.
        spCheckArrivalDate.setSelection(1);

        // Spinner for cabin class
        ArrayAdapter<CharSequence> cabinClassAdapter = ArrayAdapter.createFromResource(this, R.array.CabinClass, R.layout.spinner_style);
        cabinClassAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCabinClass.setAdapter(cabinClassAdapter);

        // Position 0 stands for no cabin class and is stored as an empty string.
        spCabinClass.setSelection(0);

        //Spinner for aircraft type
        String[] objects = getResources().getStringArray(R.array.aircraftType);
        ArrayAdapter<CharSequence> adapterAircraftType = new ArrayAdapter<CharSequence>(this, R.layout.spinner_style, objects) {

             @Override
             public View getDropDownView(int position, View convertView, ViewGroup parent) {
             // Only the dropdown row for position 0 is relabelled "Select one"; the closed spinner
             // still shows that item's own text. Other rows are built with a null convertView, so
             // a new row is inflated instead of reusing one passed in.
             if (position == 0) {
                 View rowView = super.getDropDownView(position, convertView, parent);
                 TextView label = rowView.findViewById(R.id.spnStyle);
                 label.setText("Select one");
                 return rowView;
             } else {
                 return super.getDropDownView(position, null, parent);
             }
            }
            };
        adapterAircraftType.setDropDownViewResource(R.layout.spinner_style);

        spAircraftType.setAdapter(adapterAircraftType);
        spAircraftType.setSelection(0);

        //button for check and confirm the flight information, to be the added one.
        confirmBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFlightInfo();
            }
         });

    }


    /**
     * Reads every widget and appends one line per problem to flightInfoValidity. It opens the
     * confirmation popup only when no line was added; otherwise it shows all the lines in one
     * toast. A field is assigned only when its input passes, so a failed input leaves the field at
     * its earlier value.
     */
    private void validateFlightInfo(){
        String flightInfoValidity = "";


        //check if origin and destination empty , if not then assign them to originName/Code

        if (textOriginPortCode.getText().toString().isEmpty()){
            flightInfoValidity += "Please input your origin\n";
        }else if (textDesPortCode.getText().toString().isEmpty()){
            flightInfoValidity += "Please input your destination\n";
        }else if(textOriginPortCode.getText().toString().equals(textDesPortCode.getText().toString())){
            flightInfoValidity += "Origin and Destination must be different\n";
        }else {
            originName = textOriginAirport.getText().toString();
            originCode = textOriginPortCode.getText().toString();
            destinationName = textDesAirport.getText().toString();
            destinationCode = textDesPortCode.getText().toString();
        }
        // carrier, if failed leave as empty
        int carrierPosition = spCarrier.getSelectedItemPosition();
        switch (carrierPosition) {
            case 0:
                airlineCode = "CX";
                break;
            case 1:
                airlineCode = "KA";
                break;
        }

        // check flight number, if failed leave as empty
        String checkFN = textFlightNum.getText().toString() + originCode + destinationCode;
        String removeCarrierFN = textFlightNum.getText().toString();
        removeCarrierFN = removeCarrierFN.replace("CX","");
        removeCarrierFN = removeCarrierFN.replace("KA","");
        if (removeCarrierFN.isEmpty()){
            flightInfoValidity += "Please input your flight number\n";
        }else if(!portList.contains(checkFN)){
            flightInfoValidity += "Please enter a valid flight number\n";
        }else{
            flightNumber = textFlightNum.getText().toString();
        }

        // The departure date is formatted and then parsed back so the calendar starts on that day;
        // the arrival date is moved from it.
        stringDepartureDate = new SimpleDateFormat("yyyy-MM-dd").format(departureDate);
         // Date
        int arrivalDayPosition = spCheckArrivalDate.getSelectedItemPosition();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(stringDepartureDate));
        } catch (ParseException e) {
            new AlertDialog.Builder(this)
                    .setTitle("Invalid Date")
                    .setMessage("Please try again")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }

        // Calendar.add rolls over month and year ends, so a departure on the last day of a month
        // with position 2 gives the first day of the next month.
        switch (arrivalDayPosition){
            case 0:
                calendar.add(Calendar.DATE, -1);

                stringArrivalDate = sdf.format(calendar.getTime());
                break;

            case 1 : stringArrivalDate= stringDepartureDate;
                break;

            case  2 : calendar.add(Calendar.DATE, +1);
                stringArrivalDate = sdf.format(calendar.getTime());
                break;

            case 3 :  calendar.add(Calendar.DATE,+2);
                stringArrivalDate = sdf.format(calendar.getTime());
                break;

        }

        // departure time, if failed leave as empty
        if (textDepartureTime.getText().toString().isEmpty()){
            departureTime = "";
        }


        // arrival time, if failed leave as empty
        if (textArrivalTime.getText().toString().isEmpty()){
            arrivalTime = "";
        }

        // cabin class, if failed leave as empty
        int cabinClassPosition = spCabinClass.getSelectedItemPosition();
        switch (cabinClassPosition) {
            case 0:
                cabinClass = "";
                break;
            case 1:
                cabinClass = "F";
                break;
            case 2:
                cabinClass = "J";
                break;
            case 3:
                cabinClass = "W";
                break;
            case 4:
                cabinClass = "Y";
                break;
        }

        // seat number, if failed leave as empty
        if (textSeatNum.getText().toString().isEmpty()){
            seatNumber = "";
        }else if(!checkSeat.contains(textSeatNum.getText().toString().replaceAll("[0-9]", ""))){
            flightInfoValidity +=  "Incorrect seat number\n";
        }else if(textSeatNum.getText().toString().substring(0,textSeatNum.getText().toString().length()-1).replaceAll("[A-Za-z]","").isEmpty()){
            flightInfoValidity +=  "Incorrect seat number\n";
        }else if(textSeatNum.getText().toString().substring(textSeatNum.getText().toString().length()-1,textSeatNum.getText().toString().length()).replaceAll("[0-9]","").isEmpty()){
            flightInfoValidity +=  "Please input seat column\n";
        }
        else{
            seatNumber = textSeatNum.getText().toString();
        }

        // aircraft type
        airCraftType = spAircraftType.getSelectedItem().toString();
        airCraftType = airCraftType.replace("\u2014", "");

        if(  flightInfoValidity.isEmpty()){
            // The extras carry the values just validated; the popup's result decides whether
            // saveFlight runs.
            Intent popupFlightDetails =  new Intent(ManualInput.this, PopupConfirm.class);
            popupFlightDetails.putExtra("ORIGIN_CODE", originCode);
            popupFlightDetails.putExtra("DES_CODE", destinationCode);
            popupFlightDetails.putExtra("D_DATE", stringDepartureDate);
            popupFlightDetails.putExtra("A_DATE", stringArrivalDate);
            popupFlightDetails.putExtra("D_TIME", departureTime);
            popupFlightDetails.putExtra("A_TIME", arrivalTime);
            popupFlightDetails.putExtra("FLIGHT_NUM", flightNumber);
            popupFlightDetails.putExtra("AIRCRAFT_TYPE", airCraftType);
            popupFlightDetails.putExtra("CABIN_CLASS", cabinClass);
            popupFlightDetails.putExtra("SEAT_NUM", seatNumber);

            // request code 1 marks that a return flight will follow
            if (returnBox.isChecked()){
                startActivityForResult(popupFlightDetails,1);
            }else{
                startActivityForResult(popupFlightDetails,0);
            }


        }else if(!flightInfoValidity.isEmpty()){
            // The last character is dropped to remove the newline after the final error line.
            Toast.makeText(ManualInput.this, flightInfoValidity.substring(0,flightInfoValidity.length()-1), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Loads the customer from the JSON stored under "customerString", appends a FlightRecord built
     * from the current fields, sorts the list and writes the JSON back. A stored customer must
     * exist. The first flight in an empty list gets trip ID "1"; later ones take getNewID().
     */
    private void saveFlight(){

        SharedPreferences sharedPref = getApplication().getSharedPreferences(MainActivity.KEY,Context.MODE_PRIVATE);
        String currentCustomerString = sharedPref.getString("customerString","null");

        //Get customer object from file
        Gson customerGson = new Gson();
        Customer currentCustomerObject = customerGson.fromJson(currentCustomerString, Customer.class);

        // The customer's list is added to and sorted, then set back on the customer before
        // serialising.
        List <FlightRecord> flightList = currentCustomerObject.getFlightRecords();

        if (currentCustomerObject.getFlightRecords().size() == 0) {
            tripID = "1";
        }else {
            tripID  = currentCustomerObject.getNewID();
        }
        flightList.add(new FlightRecord(originName, originCode, destinationName, destinationCode, stringDepartureDate, departureTime, stringArrivalDate, arrivalTime, flightNumber, airCraftType , cabinClass,seatNumber , tripID));

        // Sorted on getDateforSorting in reverse order, so the record with the largest sort key
        // comes first.
        Collections.sort(flightList, new Comparator<FlightRecord>() {
            @Override
            public int compare(FlightRecord o1, FlightRecord o2) {
                return o2.getDateforSorting().compareTo(o1.getDateforSorting());
            }
        });
        currentCustomerObject.setFlightRecords(flightList);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("customerString",customerGson.toJson(currentCustomerObject));
        // commit writes synchronously, so the record is stored before the result is returned and
        // the screen closes.
        editor.commit();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the popup saves. Any other result leaves the form as it was, so
        // the user can edit and confirm again.
        if (requestCode == 0) {
            if (resultCode == 1) {
                saveFlight();
                Intent resultIntent = new Intent();
                //Assign destination and airline
                resultIntent.putExtra("destination", destinationCode);
                resultIntent.putExtra("origin" , originCode);
                // The carrier extra is the first two characters of the flight number, which
                // validation keeps only when it matches portList; that is the prefix, such as
                // "CX".
                resultIntent.putExtra("carrier" , flightNumber.substring(0,2));
                // The first* extras are set only after a return leg was requested, so the caller
                // gets both the outbound and the return routes.
                if (!firstAddedOriginCode.isEmpty() && !firstAddedDestinationCode.isEmpty() && !firstAddedFlightNumber.isEmpty()){
                    resultIntent.putExtra("firstDestination", firstAddedDestinationCode);
                    resultIntent.putExtra("firstOrigin" , firstAddedOriginCode);
                    resultIntent.putExtra("firstCarrier" , firstAddedFlightNumber.substring(0,2));
                }
                Toast.makeText(this, "Flight has been added", Toast.LENGTH_LONG).show();
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
        // return flight requested: save this one and prefill the form with the reversed route
        else if (requestCode == 1){
            if (resultCode == 1){
                saveFlight();

                // After the outbound leg is saved, the return option is hidden and the button
                // relabelled, so the next confirm uses request code 0 and ends the screen.
                returnBox.setChecked(false);
                findViewById(R.id.returnArea).setVisibility(View.GONE);
                confirmBTN.setText("Add this return flight");


                Intent resultIntent = new Intent();

                //Assign destination and airline
                resultIntent.putExtra("destination", destinationCode);
                resultIntent.putExtra("origin" , originCode);
                resultIntent.putExtra("carrier" , flightNumber.substring(0,2));

                // The result is set now, so the outbound route is still reported if the user
                // leaves without adding the return flight.
                setResult(RESULT_OK, resultIntent);

                // The saved leg is kept before the form is refilled, because the next validation
                // overwrites originCode, destinationCode and flightNumber.
                firstAddedOriginCode = originCode;
                firstAddedDestinationCode = destinationCode;
                firstAddedFlightNumber = flightNumber;

                // The remaining inputs go back to their start values. Clearing the time labels
                // makes the next validation empty departureTime and arrivalTime.
                textOriginAirport.setText(airportList.get(firstAddedDestinationCode));
                textOriginPortCode.setText(destinationCode);
                textDesAirport.setText(airportList.get(firstAddedOriginCode));
                textDesPortCode.setText(originCode);
                spCarrier.setSelection(0);
                // The flight number is reset to the "CX" prefix to match carrier position 0.
                textFlightNum.setText("CX");
                departureDate = Calendar.getInstance().getTime();
                textDepartureDate.setText(new SimpleDateFormat("dd MMMM, yyyy").format(departureDate));
                spCheckArrivalDate.setSelection(1);
                textDepartureTime.setText("");
                textArrivalTime.setText("");
                spCabinClass.setSelection(0);
                textSeatNum.setText("");
                spAircraftType.setSelection(0);

            }

        }
    }

    // Date picker format
    private String setDateFormat(int year, int month, int dayOfMonth) {
        // Builds year-month-day with the month shifted from 0-based and no zero padding, so month
        // index 0 and day 5 give "year-1-5".
        return String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(dayOfMonth);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to the views
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
