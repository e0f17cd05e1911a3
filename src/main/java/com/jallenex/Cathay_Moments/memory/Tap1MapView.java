/*
 * Shows the customer's flight history on a Google map with four summary counters, and lets the
 * user add flights or share a screenshot of the map. onCreateView parses the customer JSON from
 * shared preferences, fills the counters, wires the menu buttons and starts loading the map;
 * onMapReady parses the same JSON again and draws one marker and one geodesic line for each flight
 * record. New flights come back through onActivityResult, either scan then scan-info or manual
 * input, which refreshes the counters, draws the new route, moves the camera and reloads the list
 * tab. gMap is set only in onMapReady, so every marker, line and snapshot call depends on it
 * having run.
 */
package com.jallenex.Cathay_Moments.memory;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jallenex.Cathay_Moments.Capture.ScanImageFile;
import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Serves as both the map-ready callback and the marker-click listener for its own MapView.
 */
public class Tap1MapView extends Fragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    MapView gMapView;
    GoogleMap gMap;
    /**
     * Coordinate lookups keyed by port code; every code drawn must be in both maps, because a
     * missing key returns null and unboxing it into the double parameters of createMarker or
     * createPolyline throws.
     */
    HashMap<String, Double> airportLatitudes = DataHashMap.getAirportLati();
    HashMap<String, Double> airportLongitudes = DataHashMap.getAirportLong();
    Customer customer;
    ImageButton places;
    ImageButton airports;
    ImageButton flights;
    ImageButton distance;
    ImageButton addFlight;
    ImageButton manualInput;
    TextView placesCount;
    TextView airportsCount;
    TextView flightsCount;
    TextView distanceCount;
    FloatingActionMenu fab;
    /**
     * Request codes let onActivityResult route results; a REQUEST_SCAN result starts the scan-info
     * screen, whose result arrives as REQUEST_SCAN_INFO.
     */
    public static final int REQUEST_SCAN = 100;
    public static final int REQUEST_SCAN_INFO = 200;
    public static final int REQUEST_SAVE_FLIGHT = 300;
    public static final int PERMISSION_REQUEST = 200;
    private static final int REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE_PERMISSIONS = 1;
    public static final int REQUEST_SHARE = 111;
    SharedPreferences prefs;
    private static final String TAG = "ImageCapture";
    /**
     * Abbreviation thresholds for format; floorEntry picks the largest threshold not above the
     * value, e.g. 2,500,000 maps to 1,000,000 and "M".
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Shared by the add-flight and manual-input buttons, so an accepted click on either ignores
     * clicks on both for one second.
     */
    private long mLastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FirebaseHelper firebaseHelper = new FirebaseHelper(this.getActivity());
        firebaseHelper.trackScreen(getClass().getSimpleName());
        final View v = inflater.inflate(R.layout.tab1_mapview, container, false);
        places = v.findViewById(R.id.places_button);
        airports = v.findViewById(R.id.airport_button);
        flights = v.findViewById(R.id.flights_button);
        distance = v.findViewById(R.id.distance_button);
        placesCount = v.findViewById(R.id.places_num);
        airportsCount = v.findViewById(R.id.airport_num);
        flightsCount = v.findViewById(R.id.flights_num);
        distanceCount = v.findViewById(R.id.distance_num);
        addFlight = v.findViewById(R.id.add_flight_button);
        manualInput = v.findViewById(R.id.manual_input_button);
        fab = v.findViewById(R.id.menu);
        fab.setFocusable(true);
        fab.setClosedOnTouchOutside(true);

        // The customer is rebuilt from the JSON stored under customerString; onMapReady and
        // onActivityResult parse the same key again, so each sees whatever was last saved there.
        prefs = getActivity().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        String customerStr = prefs.getString("customerString", "null");
        Gson gson = new Gson();
        customer = gson.fromJson(customerStr, Customer.class);

        // Counters are written only when at least one record exists; otherwise the layout's
        // default text stays.
        if (customer.getFlightRecords().size() != 0) {
            placesCount.setText(String.valueOf(customer.getUniquePlacesCount()));
            airportsCount.setText(String.valueOf(customer.getUniqueAirportsCount()));
            flightsCount.setText(String.valueOf(customer.getUniqueFlightCount()));
            // Miles are rounded to a whole number and abbreviated, e.g. 1,499.7 rounds to 1500 and
            // shows as "1.5K".
            distanceCount.setText(format(Math.round(customer.getMilesTravelled())));

        }


        addFlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(true);

                // The permission request is asynchronous; this click goes on to show the year
                // dialog without waiting for the user's answer.
                int permission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA);

                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            PERMISSION_REQUEST);

                }

                // Clicks within 1000 ms of the last accepted one are ignored, and only accepted
                // clicks update the timestamp, so a rapid burst opens one dialog.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                onShow();
            }
        });

        manualInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(true);

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // The saved flight comes back to onActivityResult under REQUEST_SAVE_FLIGHT.
                Intent i = new Intent(getActivity(), ManualInput.class);
                startActivityForResult(i, REQUEST_SAVE_FLIGHT);
            }
        });

        // The share button belongs to the host activity's layout, not this fragment's, so it must
        // already be inflated when this view is created.
        TextView shareButton = getActivity().findViewById(R.id.footprint_landing_page_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(true);
                // captureScreen runs at once, but it writes a file only if the permission is
                // already granted, so a tap that triggers the permission prompt shares nothing.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]
                                    {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_ASK_WRITE_EXTERNAL_STORAGE_PERMISSIONS);
                }
                captureScreen();
            }
        });

        // Each dashboard button closes the menu first, then opens its screen without expecting a
        // result.
        places.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(true);
                Intent placesIntent = new Intent(v.getContext(), DashboardPlaces.class);
                startActivity(placesIntent);
            }
        });

        airports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(true);
                Intent airportsIntent = new Intent(v.getContext(), DashboardAirports.class);
                startActivity(airportsIntent);
            }
        });

        flights.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(true);
                Intent flightsIntent = new Intent(v.getContext(), DashboardFlights.class);
                startActivity(flightsIntent);
            }
        });

        distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fab.close(true);
                Intent distanceIntent = new Intent(v.getContext(), DashboardDistance.class);
                startActivity(distanceIntent);

            }
        });

        // Passing null means no saved map state is restored; getMapAsync calls onMapReady once the
        // map is available.
        gMapView = v.findViewById(R.id.soleViewMap);
        gMapView.onCreate(null);
        gMapView.getMapAsync(this);
        return v;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;
        gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        gMap.setOnMarkerClickListener(this);

        // The camera starts centred on this fixed point, at the default zoom.
        LatLng hongKong = new LatLng(22.25, 114.1667);
        gMap.moveCamera(CameraUpdateFactory.newLatLng(hongKong));

        SharedPreferences prefs = getActivity().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        String customerStr = prefs.getString("customerString", "null");
        Gson gson = new Gson();
        customer = gson.fromJson(customerStr, Customer.class);

        if (customer.getFlightRecords().size() != 0) {
            List<FlightRecord> flightRecords = customer.getFlightRecords();
            if (flightRecords.size() != 0) {
                // Each record adds a marker at its arrival airport, titled with the port code that
                // onMarkerClick later reads; the carrier is the first two characters of the flight
                // number, so flight numbers shorter than two characters throw. Repeated arrivals
                // stack markers carrying the same count.
                for (int i = 0; i < flightRecords.size(); i++) {
                    createMarker(airportLatitudes.get(flightRecords.get(i).getArrivalPortCode()), airportLongitudes.get(flightRecords.get(i).getArrivalPortCode())
                            , flightRecords.get(i).getArrivalPortCode(), flightRecords.get(i).getFlightNumber().substring(0, 2), String.valueOf(
                                    customer.getDestinationTravelled(flightRecords.get(i).getArrivalPortCode())));
                }

                // Lines are added in a second pass, one per record, from departure to arrival,
                // coloured by the same two-character carrier code.
                for (int i = 0; i < flightRecords.size(); i++) {
                    createPolyline(airportLatitudes.get(flightRecords.get(i).getDeparturePortCode()), airportLongitudes.get(flightRecords.get(i).getDeparturePortCode()), airportLatitudes.get(flightRecords.get(i).getArrivalPortCode()), airportLongitudes.get(flightRecords.get(i).getArrivalPortCode()), flightRecords.get(i).getFlightNumber().substring(0, 2));
                }
            }
        }
        // The map cannot zoom past level 10, and the marker toolbar is hidden.
        gMap.setMaxZoomPreference(10);
        gMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the fragment's lifecycle forwarded to it to start, pause and release its
        // rendering.
        gMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        gMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The map is torn down before the fragment's own destroy.
        gMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Abbreviates a count to at most one decimal with a unit suffix, e.g. 999 gives "999", 1,000
     * gives "1K", 1,500 gives "1.5K" and 123,456 gives "123K".
     */
    public static String format(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        // Negatives are formatted as their absolute value with a minus sign; Long.MIN_VALUE is
        // first nudged up by one because negating it overflows.
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // The value is expressed in tenths of the chosen unit, e.g. 1,500 / (1000 / 10) = 15,
        // meaning 1.5K.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is kept only below ten units and only when the tenths digit is non-zero: 15
        // gives "1.5K", 20 gives "2K", and 150 gives "15K" with the decimal dropped.
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Any carrier other than "CX" gets the alternate frame; the flight-count badge image is the
     * same for all carriers.
     */
    public Bitmap setMarkerDrawable(String portCode, String carrier, String count) {
        int bgRes;

        if (!carrier.equals("CX")) {
            bgRes = R.drawable.mk_bottomframe_ka;
        } else {
            bgRes = R.drawable.mk_bottomframe;
        }

        return drawTextToBitmap(bgRes, R.drawable.flight_count, portCode, count);
    }


    /**
     * Builds a marker icon by drawing the port code on the frame bitmap and the count on the badge
     * bitmap, then stacking the badge above the frame in one ARGB_8888 image as wide as the frame.
     */
    public Bitmap drawTextToBitmap(int bg, int bg2, String gText, String count) {
        Resources resources = getResources();
        // Text size is 10 density-independent pixels converted to pixels, e.g. 20 px at density
        // 2.0; the fixed offsets below (+35, -5) are raw pixels and do not scale.
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, bg);
        Bitmap bitmap2 = BitmapFactory.decodeResource(resources, bg2);


        Bitmap.Config bitmapConfig = bitmap.getConfig();
        Bitmap.Config bitmapConfig2 = bitmap2.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        if (bitmapConfig2 == null) {
            bitmapConfig2 = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);
        bitmap2 = bitmap2.copy(bitmapConfig2, true);

        Canvas canvas = new Canvas(bitmap);
        Canvas canvas2 = new Canvas(bitmap2);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - white
        paint.setColor(Color.rgb(255, 255, 255));
        paint2.setColor(Color.rgb(255, 255, 255));
        paint2.setTextAlign(Paint.Align.RIGHT);
        // text size in pixels
        int sizePixel = (int) (10 * scale);
        paint.setTextSize(sizePixel);
        paint2.setTextSize(sizePixel);
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);
        paint2.setShadowLayer(0f, 0f, 0f, Color.BLACK);
        // draw text to the Canvas center
        Rect bounds = new Rect();
        Rect bounds2 = new Rect();

        // The badge text position is measured from "100", not from the count, so it is fixed
        // whatever the count's length; with right alignment, x is where the text ends.
        paint2.getTextBounds("100", 0, 3, bounds2);
        canvas2.drawText(count, bitmap2.getWidth() - bounds2.width() + 35, (bitmap2.getHeight() + bounds2.height()) / 2 , paint2);

        // The port code is centred horizontally, with its baseline at the vertical centre plus
        // half the text height, lifted 5 px.
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        canvas.drawText(gText, (bitmap.getWidth() - bounds.width()) / 2, (bitmap.getHeight() + bounds.height()) / 2 - 5, paint);


        // Height is the sum of the two images; the badge is shifted right by the width difference
        // so it lines up with the frame's right edge, and the frame is drawn below it.
        Bitmap mergedBitmap = Bitmap.createBitmap(bitmap.getWidth(), (bitmap.getHeight() + bitmap2.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mergedBitmap);
        mCanvas.drawBitmap(bitmap2, (bitmap.getWidth() - bitmap2.getWidth()), 0, null);
        mCanvas.drawBitmap(bitmap, 0, bitmap2.getHeight(), null);

        return mergedBitmap;
    }

    /**
     * Requires gMap from onMapReady; the marker title is the port code, which onMarkerClick passes
     * on.
     */
    protected Marker createMarker(double latitude, double longitude, String title, String carrierCode, String count) {
        return gMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(setMarkerDrawable(title, carrierCode, count)))
        );
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        String name = marker.getTitle();

        Intent i = new Intent(getActivity(), PopupFlightInfo.class);
        i.putExtra("destinationName", name);
        startActivity(i);

        return true;
    }

    protected Polyline createPolyline(double latitude1, double longtitude1, double latitude2, double longtitude2, String carrierCode) {
        // The colour starts as the "CX" colour, so only "KA" changes it and any other code keeps
        // the default.
        int polylineColor = ContextCompat.getColor(getActivity(), R.color.cxColor);
        if (carrierCode.equals("CX")) {
            polylineColor = ContextCompat.getColor(getActivity(), R.color.cxColor);
        } else if (carrierCode.equals("KA")) {
            polylineColor = ContextCompat.getColor(getActivity(), R.color.kaColor);
        }

        Polyline polyline = gMap.addPolyline(new PolylineOptions()
                .add(new LatLng(latitude1, longtitude1), new LatLng(latitude2, longtitude2))
                .width(5)
                .color(polylineColor));
        // Geodesic lines follow the great circle between the two airports rather than a straight
        // screen line.
        polyline.setGeodesic(true);
        return polyline;
    }

    /**
     * Asks for the travel year before scanning: the picker runs from 1946 to the current year,
     * starts on the current year and does not wrap around.
     */
    public void onShow() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.year_dialog, null);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        final NumberPicker yearPicker = dialogView.findViewById(R.id.numberPicker);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setMinValue(1946);
        yearPicker.setValue(currentYear);
        yearPicker.setWrapSelectorWheel(false);

        // Blocking descendant focus keeps the picker's text field from taking focus, so the value
        // can only be scrolled, not typed.
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        TextView customTitle = new TextView(getActivity());
        customTitle.setText("Please select the year of your travel");
        customTitle.setLineSpacing(5, 1);
        customTitle.setTextSize(18);
        customTitle.setPadding(50, 50, 50, 50);

        // CONTINUE sends the chosen year to the scan screen under "Year"; its result returns as
        // REQUEST_SCAN.
        dialogBuilder.setCustomTitle(customTitle).setPositiveButton("CONTINUE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                int yearNumber = yearPicker.getValue();
                Intent i = new Intent(getActivity(), ScanActivity.class);
                i.putExtra("Year", yearNumber);
                startActivityForResult(i, REQUEST_SCAN);
            }
        })
                .setNegativeButton("CANCEL", null)
                .create();

        AlertDialog yearDialog = dialogBuilder.show();

        // Touches outside do not dismiss the dialog, though the builder leaves it cancelable, so
        // back still closes it.
        yearDialog.setCanceledOnTouchOutside(false);
        yearDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scan result is read under "year" and "barcode", and the year is passed on
                // under "Year".
                int yearNumber = data.getIntExtra("year", 0);
                String barCode = data.getStringExtra("barcode");

                Intent i = new Intent(getActivity(), ScanInfo.class);
                i.putExtra("Year", yearNumber);
                i.putExtra("barcode", barCode);

                startActivityForResult(i, REQUEST_SCAN_INFO);
            }
        } else if (requestCode == REQUEST_SCAN_INFO && resultCode == Activity.RESULT_OK || requestCode == REQUEST_SAVE_FLIGHT && resultCode == Activity.RESULT_OK) {
            String departurePortCode = data.getStringExtra("origin");
            String arrivalPortCode = data.getStringExtra("destination");
            String carrier = data.getStringExtra("carrier");

            // The called screen is expected to have saved the new flight to preferences already;
            // counters and counts come from this fresh local copy, and the customer field is not
            // updated.
            SharedPreferences prefs = getActivity().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
            String customerStr = prefs.getString("customerString", "null");
            Gson gson = new Gson();
            Customer customer = gson.fromJson(customerStr, Customer.class);


            if (customer.getFlightRecords().size() != 0) {
                placesCount.setText(String.valueOf(customer.getUniquePlacesCount()));
                airportsCount.setText(String.valueOf(customer.getUniqueAirportsCount()));
                flightsCount.setText(String.valueOf(customer.getUniqueFlightCount()));
                distanceCount.setText(format(Math.round(customer.getMilesTravelled())));
            }

            createPolyline(airportLatitudes.get(departurePortCode), airportLongitudes.get(departurePortCode),
                    airportLatitudes.get(arrivalPortCode), airportLongitudes.get(arrivalPortCode), carrier);


            // The count is read after the save, so it includes the flight just added.
            String count = String.valueOf(customer.getDestinationTravelled(arrivalPortCode));

            createMarker(airportLatitudes.get(arrivalPortCode), airportLongitudes.get(arrivalPortCode), arrivalPortCode, carrier, count);

            // An optional second leg arrives under the "first…" keys and is drawn the same way.
            if (data.hasExtra("firstOrigin")) {
                String departurePortCode2 = data.getStringExtra("firstOrigin");
                String arrivalPortCode2 = data.getStringExtra("firstDestination");
                String carrier2 = data.getStringExtra("firstCarrier");

                createPolyline(airportLatitudes.get(departurePortCode2), airportLongitudes.get(departurePortCode2),
                        airportLatitudes.get(arrivalPortCode2), airportLongitudes.get(arrivalPortCode2), carrier2);

                String count2 = String.valueOf(customer.getDestinationTravelled(arrivalPortCode2));
                createMarker(airportLatitudes.get(arrivalPortCode2), airportLongitudes.get(arrivalPortCode2), arrivalPortCode2, carrier2, count2);
            }

            // The camera fits only the main origin and destination, with 100 px padding, animated
            // over 1000 ms; the callbacks do nothing.
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            LatLng origin = new LatLng(airportLatitudes.get(departurePortCode), airportLongitudes.get(departurePortCode));
            LatLng destination = new LatLng(airportLatitudes.get(arrivalPortCode), airportLongitudes.get(arrivalPortCode));

            bounds.include(origin);
            bounds.include(destination);
            int padding = 100;

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), padding);

            gMap.animateCamera(cu, 1000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Camera animation complete
                }

                @Override
                public void onCancel() {
                    // Camera animation cancelled
                }
            });

            // The host must be FootprintMainActivity, or the cast throws; the list tab is reloaded
            // so the new flight appears there.
            FootprintMainActivity footprintActivity = (FootprintMainActivity) getActivity();
            footprintActivity.getAdaptor().tap2ListView.reloadTheListFragment();


        }
    }

    /**
     * Takes a map snapshot asynchronously, then stacks toolbar, map and dashboard button bar into
     * one image, saves it as a JPEG and opens a share chooser.
     */
    public void captureScreen() {
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(final Bitmap mapOnly) {

                final View dashboardButtonGroup = getActivity().findViewById(R.id.dashboardButtonGroup);
                dashboardButtonGroup.setDrawingCacheEnabled(true);

                Bitmap buttonBarImage = dashboardButtonGroup.getDrawingCache();

                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                // The toolbar is inflated off-screen, measured unconstrained and laid out to the
                // snapshot's width so its drawing cache has a real size.
                View inflatedLayout = inflater.inflate(R.layout.main_toolbar, null);
                View toolbar = inflatedLayout.findViewById(R.id.landing_toolbar);
                toolbar.setDrawingCacheEnabled(true);
                toolbar.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
                inflatedLayout.layout(0, 0, mapOnly.getWidth(), inflatedLayout.getMeasuredHeight());

                toolbar.buildDrawingCache();
                Bitmap toolbarImage = toolbar.getDrawingCache();


                // The width comes from the button bar, and the height is the sum of the three
                // parts; the map sits below the toolbar's height and the button bar below the map.
                Bitmap image = Bitmap.createBitmap(buttonBarImage.getWidth(), mapOnly.getHeight() + buttonBarImage.getHeight() + toolbarImage.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas c = new Canvas(image);
                c.drawBitmap(mapOnly, 0, toolbarImage.getHeight(), null);
                c.drawBitmap(buttonBarImage, 0, mapOnly.getHeight() + toolbarImage.getHeight(), null);
                c.drawBitmap(toolbarImage, 0, 0, null);

                // Only with write permission already granted is anything saved or shared;
                // otherwise the composed image is discarded.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    // A failed mkdirs is only logged; the write below then fails and the
                    // cache-directory fallback is tried.
                    File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Cathay Moments");
                    if (path.exists()) {
                        Log.d(TAG, "Share: path exists " + path.getAbsolutePath());
                    } else {
                        if (path.mkdirs()) {
                            Log.d(TAG, "Share: path created " + path.getAbsolutePath());
                        } else {
                            Log.d(TAG, "Share: path create failed " + path.getAbsolutePath());
                        }
                    }
                    // Names are unique only to the second, so two shares in the same second reuse
                    // one file name.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    String currentDateandTime = sdf.format(new Date());
                    String fName = "ImageName_" + currentDateandTime + ".jpg";

                    File f = new File(path, fName); // the File to save to
                    if (writeScreenshotFile(f, image)) {
                        Log.d(TAG, "Share: file created " + f.getAbsolutePath());

                        openShareImageDialog(f);
                    } else {
                        Log.d(TAG, "Share: file create failed " + f.getAbsolutePath());

                        //try to save inside Android/data/package/cache
                        Context context = getContext();
                        // The fallback writes into the app's external cache directory under the
                        // same name.
                        File file = new File(context.getExternalCacheDir(), fName);
                        if (writeScreenshotFile(file, image)) {
                            Log.d(TAG, "Share: file created " + file.getAbsolutePath());

                            openShareImageDialog(file);
                        } else {
                            Log.d(TAG, "Share: file create failed " + file.getAbsolutePath());
                            Toast.makeText(context, "Cannot create file to share, please try again.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        };
        gMap.snapshot(callback);
    }

    /**
     * Returns false on any exception, so callers fall back or warn instead of crashing.
     */
    private boolean writeScreenshotFile(File sharefile, Bitmap image) {
        new ScanImageFile(getActivity(), sharefile);

        try {

            // Try-with-resources closes the stream even when compress or flush fails; JPEG quality
            // is 85.
            try (FileOutputStream outputStream = new FileOutputStream(sharefile)) {
                image.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                outputStream.flush();
            }
            return true;

        } catch (FileNotFoundException e) {
            Log.d(TAG, "FileNotFoundException " + e.getMessage());
            return false;
        } catch (IOException e) {
            Log.d(TAG, "IOException " + e.getMessage());
            return false;
        } catch (Exception e) {
            Log.d(TAG, "Exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Sends the image to a chooser: on API 24 and above as a FileProvider content URI with read
     * permission granted, below that as a plain file URI.
     */
    public void openShareImageDialog(File sharefile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must match the provider declared in the app manifest, or
            // getUriForFile throws.
            Uri outputFileUri = FileProvider.getUriForFile(getContext(), "com.jallenex.momentum_android.fileprovider", sharefile);
            intent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
        } else {
            Uri uri = Uri.fromFile(sharefile);

            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        try {
            FirebaseHelper firebaseHelper = new FirebaseHelper(this.getActivity());
            firebaseHelper.logEvent("footprint_share");

            // No branch of onActivityResult matches REQUEST_SHARE, so the chooser's result is
            // ignored; if no app can take the intent, the share silently does nothing.
            startActivityForResult(Intent.createChooser(intent, "Share Screenshot"), REQUEST_SHARE);
        } catch (ActivityNotFoundException e) {
            // No activity available for handling the intent.
        }
    }

    /**
     * Detaching and re-attaching rebuilds the view, which runs onCreateView and onMapReady again
     * with fresh preference data.
     */
    public void reloadTheMapFragment() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Turning optimisation off keeps the detach and attach as separate steps instead of
        // letting the pair cancel out; commitAllowingStateLoss lets this run even after state has
        // been saved.
        ft.setAllowOptimization(false);
        ft.detach(this).attach(this).commitAllowingStateLoss();
    }

    public void closeFAB() {
        // Closes the menu without animation.
        fab.close(false);
    }
}
