/*
 * Lets the user edit one saved flight record belonging to the customer, which is stored as Gson
 * JSON in SharedPreferences. onCreate reads the trip ID and list position from the launching
 * intent, takes that record, wires the date, time, spinner and confirm listeners, then calls
 * loadFlightDetail to fill the widgets. The pickers write into departureDate, departureTime and
 * arrivalTime. On confirm, validateFlightInfo turns the widgets back into the string fields, and
 * if the seat number passes, saveFlight replaces the record, re-sorts the list newest first,
 * writes it back and returns an OK result carrying the route and carrier.
 */
package com.jallenex.Cathay_Moments.memory;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.FlightRecordAdaptor;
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

/**
 * The widgets and the string fields below form the working copy of the record. validateFlightInfo
 * reads the widgets into the fields, and saveFlight builds the new record from the fields alone.
 */
public class EditFlight extends AppCompatActivity {
    /**
     * The origin, destination and flight number are only read from the record and written back. No
     * widget on this screen changes them.
     */
    String originCode = "", originName = "", airCraftType = "";
    /**
     * departureTime and arrivalTime hold four-digit 24-hour strings such as "1405", or an empty
     * string when no time is set. The labels show a 12-hour form instead.
     */
    String destinationCode = "", destinationName = "", departureTime = "", arrivalTime = "";
    String flightNumber = "", seatNumber = "", cabinClass = "", fullCabinClass = "", tripID = "";
    String newRemoved = "", airlineCode = "", julianDate = "", julianYear = "", fullJulianDate = "";
    String fullDate = "", stringDepartureDate = "", stringArrivalDate = "";
    String hour, minute;
    private DataHashMap dataHashMap = new DataHashMap();
    /**
     * Maps a port code to the airport name that loadFlightDetail shows beside each code.
     */
    private HashMap<String, String> airportList = DataHashMap.getAirport();
    private HashMap<String, String> countriesList = DataHashMap.getCountries();
    private HashMap<String, String> cityList = DataHashMap.getCity();
    private List<String> portList = DataHashMap.getPortList();
    /**
     * Seat letters accepted by the seat check. Once digits are removed, the input must equal
     * exactly one of these, so a lowercase letter or two letters fail.
     */
    List<String> checkSeat = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K");
    /**
     * loadFlightDetail sets departureDate and the date picker replaces it. validateFlightInfo
     * derives both saved date strings from it.
     */
    Date departureDate, arrivalDate;
    FlightRecordAdaptor adaptor;
    TextView textOriginPortCode, textOriginAirport, textDesPortCode;
    TextView textDesAirport, textFlightNum, textDepartureDate, textDepartureTime, textArrivalTime;
    Spinner spAircraftType, spCabinClass, spCheckArrivalDate;
    EditText textSeatNum;
    Button confirmBTN;
    FlightRecord flightRecord = new FlightRecord();
    /**
     * Index of the edited record in the customer's flight list, taken from the LIST_POS extra.
     * saveFlight removes the entry at this same index.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState){

        // Firebase Analytics
        FirebaseHelper fbHelper = new FirebaseHelper(this);
        // Track this screen under the current class name
        fbHelper.trackScreen(this.getClass().getSimpleName());


        // Has to run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_page);

        Toolbar toolbar = findViewById(R.id.edit_page_toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        // The launching intent must carry TRIP_ID and LIST_POS, since getExtras() is used without
        // a null check. TRIP_ID is only passed through into the rebuilt record.
        Bundle extras = getIntent().getExtras();
        tripID = extras.getString("TRIP_ID");
        position = extras.getInt("LIST_POS");
        SharedPreferences sharedPreferencesCustomer = getApplication().getSharedPreferences(MainActivity.KEY, MODE_PRIVATE);
        String customerString = sharedPreferencesCustomer.getString("customerString", "null");
        Gson gson = new Gson();
        // The customer is parsed from the JSON stored under customerString, and the record at
        // LIST_POS becomes the working copy.
        Customer customer = gson.fromJson(customerString, Customer.class);
        flightRecord = customer.getFlightRecords().get(position);

        textOriginPortCode = findViewById(R.id.departurePortCode);
        textOriginAirport = findViewById(R.id.departureAirport);
        textDesPortCode = findViewById(R.id.arrivalPortCode);
        textDesAirport = findViewById(R.id.arrivalAirport);
        textFlightNum = findViewById(R.id.flightNum);
        textDepartureDate = findViewById(R.id.departureDate);
        spCheckArrivalDate = findViewById(R.id.arrivalDate);
        textDepartureTime = findViewById(R.id.departureTime);
        textArrivalTime = findViewById(R.id.arrivalTime);
        spCabinClass = findViewById(R.id.cabinClass);
        textSeatNum = findViewById(R.id.seatNum);
        spAircraftType = findViewById(R.id.aircraftType);
        confirmBTN = findViewById(R.id.confirmEditButton);

        textDepartureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The dialog opens on today's date, not on the record's departure date.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(EditFlight.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // monthOfYear is zero-based, and setDateFormat shifts it to a
                                // calendar month before the string is parsed.
                                String departureCheck = setDateFormat(year, monthOfYear, dayOfMonth);

                                try {
                                    departureDate = new SimpleDateFormat("yyyy-MM-dd").parse(departureCheck);
                                    textDepartureDate.setText(new SimpleDateFormat("dd MMMM, yyyy").format(departureDate));
                                } catch (ParseException e) {
                                    // If parsing fails, the dialog's OK button closes the whole
                                    // activity and any unsaved edits are lost.
                                    new AlertDialog.Builder(EditFlight.this).setTitle("Invalid Date")
                                            .setMessage("Please try again")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    finish();
                                                }
                                            }).show();
                                }
                            }

                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        textDepartureTime.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View v){
                Calendar calendar = Calendar.getInstance();
                final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                final int minute = calendar.get(Calendar.MINUTE);
                // A 24-hour picker seeded with the current time. Its listener stores the choice as
                // HHmm and shows a 12-hour label.
                TimePickerDialog tPD = new TimePickerDialog(EditFlight.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String timeSet, amPm, factorHour, factorMin;

                        // Converts to a 12-hour clock hour: 1 to 11 keep their value, 12 stays 12,
                        // 13 to 23 drop by 12, and 0 becomes 12. For example, 14 gives 2 and 0
                        // gives 12.
                        if (hourOfDay >= 1 && hourOfDay <= 11.59) {
                            timeSet = String.valueOf(hourOfDay);
                        } else if (hourOfDay >= 12) {
                            timeSet = String.valueOf(hourOfDay == 12 ? 12 : hourOfDay - 12);
                        } else if (hourOfDay == 0) {
                            timeSet = "12";
                        } else {
                            timeSet = String.valueOf(hourOfDay);
                        }

                        if (hourOfDay < 12)
                            amPm = "AM";
                        else
                            amPm = "PM";

                        // Zero-padding keeps the stored value at four digits, which
                        // loadFlightDetail relies on when it slices characters 0–2 and 2–4.
                        if (hourOfDay < 10) {
                            factorHour = "0" + String.valueOf(hourOfDay);
                        } else {
                            factorHour = String.valueOf(hourOfDay);
                        }

                        if (minute < 10) {
                            factorMin = "0" + String.valueOf(minute);
                        } else {
                            factorMin = String.valueOf(minute);
                        }
                        // For example, 14:05 stores "1405" and shows "2:05 PM", while 0:30 stores
                        // "0030" and shows "12:30 AM".
                        departureTime = factorHour + factorMin;
                        textDepartureTime.setText(timeSet + ":" + factorMin + " " + amPm);

                    }
                }, hour, minute, true);
                tPD.setTitle("Select Departure Time");
                tPD.show();
            }
        });
        textArrivalTime.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick (View v){
                Calendar calendar = Calendar.getInstance();

                final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                final int minute = calendar.get(Calendar.MINUTE);
                // Uses the same conversion as the departure picker but writes arrivalTime. For
                // example, 9:07 stores "0907" and shows "9:07 AM".
                TimePickerDialog tPD = new TimePickerDialog(EditFlight.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String timeSet, amPm, factorHour, factorMin;

                        if (hourOfDay >= 1 && hourOfDay <= 11.59) {
                            timeSet = String.valueOf(hourOfDay);
                        } else if (hourOfDay >= 12) {
                            timeSet = String.valueOf(hourOfDay == 12 ? 12 : hourOfDay - 12);
                        } else if (hourOfDay == 0) {
                            timeSet = "12";
                        } else {
                            timeSet = String.valueOf(hourOfDay);
                        }

                        if (hourOfDay < 12)
                            amPm = "AM";
                        else
                            amPm = "PM";

                        if (hourOfDay < 10) {
                            factorHour = "0" + String.valueOf(hourOfDay);
                        } else {
                            factorHour = String.valueOf(hourOfDay);
                        }

                        if (minute < 10) {
                            factorMin = "0" + String.valueOf(minute);
                        } else {
                            factorMin = String.valueOf(minute);
                        }

                        arrivalTime = factorHour + factorMin;
                        textArrivalTime.setText(timeSet + ":" + factorMin + " " + amPm);

                    }
                }, hour, minute, true);
                tPD.setTitle("Select Arrival Time");
                tPD.show();
            }
        });

        // Spinner entries come from resource arrays. The code treats arrivalDay positions 0 to 3
        // as day offsets of -1, 0, +1 and +2, and CabinClass positions 1 to 4 as F, J, W and Y,
        // with 0 meaning none.
        ArrayAdapter<CharSequence> adapterDate = ArrayAdapter.createFromResource(EditFlight.this,
                R.array.arrivalDay, R.layout.spinner_style);
        adapterDate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCheckArrivalDate.setAdapter(adapterDate);

        ArrayAdapter<CharSequence> adapterClass = ArrayAdapter.createFromResource(EditFlight.this,
                R.array.CabinClass, R.layout.spinner_style);
        adapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCabinClass.setAdapter(adapterClass);

        ArrayAdapter<CharSequence> adapterAircraftType = ArrayAdapter.createFromResource(EditFlight.this,
                R.array.aircraftType, R.layout.spinner_style);
        adapterAircraftType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        EditFlight.this.getResources().getStringArray(R.array.aircraftType);
        spAircraftType.setAdapter(adapterAircraftType);

        // Saving happens only through validateFlightInfo, which calls saveFlight when no error
        // message was collected.
        confirmBTN.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFlightInfo();
            }
        });

        // Runs after the adapters are attached, because it selects spinner positions that must
        // already exist.
        loadFlightDetail();



    }

    /**
     * Copies the record into the fields and widgets. Route and flight number go to labels, airport
     * names are looked up in airportList by code, and the remaining values select spinner items or
     * fill the time and seat views.
     */
    private void loadFlightDetail(){
        originName = flightRecord.getDeparturePort();
        originCode = flightRecord.getDeparturePortCode();
        destinationName = flightRecord.getArrivalPort();
        destinationCode = flightRecord.getArrivalPortCode();
        flightNumber = flightRecord.getFlightNumber();
        stringDepartureDate = flightRecord.getDepartureDate();
        stringArrivalDate = flightRecord.getArrivalDate();


        textOriginAirport.setText(airportList.get(originCode));
        textOriginPortCode.setText(originCode);
        textDesAirport.setText(airportList.get(destinationCode));
        textDesPortCode.setText(destinationCode);
        textFlightNum.setText(flightNumber);
        // departureDate is seeded from the record's getDateforSorting value, so saving without
        // touching the date keeps that day.
        departureDate = flightRecord.getDateforSorting();
        textDepartureDate.setText(new SimpleDateFormat("dd MMMM, yyyy").format(departureDate));

        // Day offset between arrival and departure, taken from the two dates themselves
        int departureDay = (int) Math.round((flightRecord.getRealDateArrivalDate().getTime()
                - flightRecord.getDateforSorting().getTime()) / 86400000.0);

        // Reverses the mapping in validateFlightInfo: an offset of -1, 0, 1 or 2 selects position
        // 0, 1, 2 or 3. An arrival one day later gives 86400000 / 86400000.0 = 1, which selects
        // position 2. Because of rounding, a 23-hour gap also counts as 1. Any offset outside -1
        // to 2 falls back to the same day.
        switch (departureDay) {
            case 2:
                spCheckArrivalDate.setSelection(3);
                break;
            case 1:
                spCheckArrivalDate.setSelection(2);
                break;
            case 0:
                spCheckArrivalDate.setSelection(1);
                break;
            case -1:
                spCheckArrivalDate.setSelection(0);
                break;
            default:
                spCheckArrivalDate.setSelection(1);
        }

        departureTime = flightRecord.getDepartureTime();
        arrivalTime = flightRecord.getArrivalTime();
        airCraftType = flightRecord.getAircraftType();
        cabinClass = flightRecord.getCabinClass();


        seatNumber = flightRecord.getSeatNumber();

        // Stored times are HHmm: the first two characters are the hour and the next two are the
        // minutes.
        if(departureTime.equals("")){
            textDepartureTime.setText("");
        }else{

            String time = departureTime.substring(0,2);
            Integer checkTime = Integer.valueOf(time);
            String min = departureTime.substring(2,4);
            String amPm = "AM";
            // For example, "1405" gives 14, which is above 12, so it shows "2:05 PM", and "1200"
            // shows "12:00 PM". Hours below 12 keep their two-digit text, so "0930" shows "09:30
            // AM".
            if(checkTime > 12){
                time = String.valueOf(checkTime - 12);
                amPm = "PM";
            } else if (checkTime == 12) {
                amPm = "PM";
            }
            textDepartureTime.setText(time+":"+min+" "+amPm);
        }
        if(arrivalTime.equals("")){
            textArrivalTime.setText("");
        }else{
            // Decodes HHmm the same way as the departure time.
            String time = arrivalTime.substring(0,2);
            Integer checkTime = Integer.valueOf(time);
            String min = arrivalTime.substring(2,4);
            String amPm = "AM";
            if(checkTime > 12){
                time = String.valueOf(checkTime - 12);
                amPm = "PM";
            } else if (checkTime == 12) {
                amPm = "PM";
            }
            textArrivalTime.setText(time+":"+min+" "+amPm);
        }

        // A separate adapter over the same aircraftType array finds the spinner position of the
        // saved text, since both adapters hold the same items in the same order.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(EditFlight.this,
                R.array.aircraftType, R.layout.spinner_style);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


        // "Unspecified" and an empty value both select the first entry.
        if(airCraftType.equals("Unspecified") || airCraftType.equals("")){
            spAircraftType.setSelection(0);
        }else {

            spAircraftType.setSelection(adapter.getPosition(airCraftType));
        }


        // Cabin letters map to positions 1 to 4. Anything else, including an empty value, selects
        // position 0, which validateFlightInfo turns back into an empty class.
        switch (cabinClass){
            case "F":
                spCabinClass.setSelection(1);
                break;
            case "J":
                spCabinClass.setSelection(2);
                break;
            case "W":
                spCabinClass.setSelection(3);
                break;
            case "Y":
                spCabinClass.setSelection(4);
                break;
            default:
                spCabinClass.setSelection(0);
                break;
        }

        if(seatNumber.equals("")){
            textSeatNum.setText("");
        }else{
            textSeatNum.setText(seatNumber);
        }


    }

    /**
     * Turns widget state back into the string fields, checks the seat number, and saves only if no
     * error was collected. The seat checks are the only ones that can add an error.
     */
    private void validateFlightInfo() {
        String errorMsg = "";
        // Formatting and re-parsing departureDate gives a Calendar at midnight of that day, to
        // which the arrival offset is then added.
        stringDepartureDate = new SimpleDateFormat("yyyy-MM-dd").format(departureDate);
        int checkArrivalDate = spCheckArrivalDate.getSelectedItemPosition();

        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            Date d = f.parse(stringDepartureDate);
            cal.setTime(d);

        } catch (ParseException e) {

            new AlertDialog.Builder(EditFlight.this).setTitle("Invalid Date")
                    .setMessage("Please try again")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).show();

        }

        // Position 3 adds two days, 2 adds one, 1 keeps the departure day and 0 subtracts one.
        // Calendar.add rolls over month and year ends, so +1 on the last day of a month yields the
        // first of the next month.
        switch (checkArrivalDate) {
            case 3:
                cal.add(Calendar.DATE, 2);
                stringArrivalDate = f.format(cal.getTime());
                break;
            case 2:
                cal.add(Calendar.DATE, 1);
                stringArrivalDate = f.format(cal.getTime());
                break;
            case 1:
                stringArrivalDate = stringDepartureDate;
                break;
            case 0:
                cal.add(Calendar.DATE, -1);
                stringArrivalDate = f.format(cal.getTime());
                break;
            default:
                stringArrivalDate = stringDepartureDate;
                break;
        }

        // An empty label means no time is set, so the field is cleared and an empty time is saved.
        if (textDepartureTime.getText().toString().isEmpty()) {
            departureTime = "";
        }
        if (textArrivalTime.getText().toString().isEmpty()) {
            arrivalTime = "";
        }

        // Reverses the cabin mapping used in loadFlightDetail.
        switch (spCabinClass.getSelectedItemPosition()) {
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
            default:
                cabinClass = "";
                break;
        }

        // The seat rules are checked in order, each only if the earlier ones pass. With digits
        // removed, exactly one letter from A to K must remain. Everything before the last
        // character must still contain a non-letter. The last character must not be a digit. "12A"
        // passes, "12a" fails the first rule, "A" fails the second and "A12" fails the third.
        if (textSeatNum.getText().toString().isEmpty()) {
            seatNumber = "";
        } else if (!checkSeat.contains(textSeatNum.getText().toString().replaceAll("[0-9]", ""))) {
            // After any seat error, seatNumber keeps its loaded value, but the non-empty errorMsg
            // stops the save.
            errorMsg += "Incorrect seat number" + "\n";
        } else if (textSeatNum.getText().toString().substring(0, textSeatNum.getText().toString().length() - 1).replaceAll("[A-Za-z]", "").isEmpty()) {
            errorMsg += "Incorrect seat number" + "\n";
        } else if (textSeatNum.getText().toString().substring(textSeatNum.getText().toString().length() - 1, textSeatNum.getText().toString().length()).replaceAll("[0-9]", "").isEmpty()) {
            errorMsg += "Please input seat column" + "\n";
        } else {
            seatNumber = textSeatNum.getText().toString();
        }

        // The selected label is saved with any em dash removed.
        airCraftType = spAircraftType.getSelectedItem().toString().replace("—","");

        String checkDetail = originName + originCode + destinationName + destinationCode +
                stringDepartureDate + departureTime + stringArrivalDate + arrivalTime +
                flightNumber + airCraftType + cabinClass + seatNumber;
        // Each error ends with a newline, and the trailing one is cut before the toast is shown.
        // Since the seat checks form one else-if chain, at most one message is collected.
        if (!errorMsg.isEmpty()) {
            Toast.makeText(this, errorMsg.substring(0, errorMsg.length() - 1), Toast.LENGTH_LONG).show();
        } else {
            saveFlight();
        }
    }

    /**
     * Reloads the customer from preferences rather than reusing the copy from onCreate, swaps the
     * record at position for one built from the fields, and stores the result.
     */
    private void saveFlight(){
        SharedPreferences sharedPreferencesCustomer = getApplication().getSharedPreferences(MainActivity.KEY, MODE_PRIVATE);

        String customerString = sharedPreferencesCustomer.getString("customerString", "null");
        Gson gson = new Gson();
        Customer customer = gson.fromJson(customerString, Customer.class);

        ArrayList<FlightRecord> records = customer.getFlightRecordsArrayList();
        // Removing and then adding puts the edited record at the end, and the sort below restores
        // date order. This relies on position still pointing at the same record that onCreate
        // loaded.
        records.remove(position);
        records.add(new FlightRecord(originName, originCode, destinationName, destinationCode, stringDepartureDate,
                departureTime, stringArrivalDate, arrivalTime, flightNumber,
                airCraftType, cabinClass, seatNumber, tripID));


        Collections.sort(records, new Comparator<FlightRecord>() {
            @Override
            public int compare(FlightRecord lhs, FlightRecord rhs) {
                // Comparing rhs to lhs sorts in descending order, so the latest date comes first.
                return  rhs.getDateforSorting().compareTo(lhs.getDateforSorting());

            }
        });
        customer.setFlightRecords(records);

        SharedPreferences.Editor editorCustomer = sharedPreferencesCustomer.edit();
        editorCustomer.putString("customerString", gson.toJson(customer));
        // commit writes synchronously, so the edit is stored before the result is returned and the
        // activity finishes.
        editorCustomer.commit();

        Intent returnIntent = new Intent();
        returnIntent.putExtra("destination",destinationCode);
        returnIntent.putExtra("origin",originCode);
        // The carrier is the first two characters of the flight number. The flight number needs at
        // least two characters, or substring throws.
        returnIntent.putExtra("carrier", flightNumber.substring(0,2));
        Toast.makeText(EditFlight.this, "Flight has been edited", Toast.LENGTH_LONG).show();
        setResult(Activity.RESULT_OK,returnIntent);

        finish();
    }

    /**
     * Builds a year-month-day string from the zero-based DatePicker month without zero-padding.
     * For example, month 0 and day 5 give "...-1-5", which the yyyy-MM-dd pattern still parses.
     */
    private String setDateFormat(int year, int month, int day) {
        return String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
    }

    /**
     * Starting date for the departure date picker, reset to today each time the picker opens.
     */
    private int mYear, mMonth, mDay;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors apply to the
        // views of this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


}
