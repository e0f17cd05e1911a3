/*
 * Robolectric tests of the footprint screens: each test first stores customer flights through
 * Flights, then starts FootprintMainActivity through AppHost and follows the activities it opens.
 * They cover the first-run tutorial, the map counts and its drawing on the test map view, marker
 * taps, the four dashboards, sharing the map picture, the list tab with deletion, the empty case
 * and the compact number format. Most tests use Flights.several(), so the expected numbers below
 * come from those four flights.
 */
package com.jallenex.Cathay_Moments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.jallenex.Cathay_Moments.memory.DashboardAirports;
import com.jallenex.Cathay_Moments.memory.DashboardDistance;
import com.jallenex.Cathay_Moments.memory.DashboardFlights;
import com.jallenex.Cathay_Moments.memory.DashboardPlaces;
import com.jallenex.Cathay_Moments.memory.FootprintMainActivity;
import com.jallenex.Cathay_Moments.memory.PopupFlightInfo;
import com.jallenex.Cathay_Moments.memory.PopupFlightInfoForListView;
import com.jallenex.Cathay_Moments.memory.Tap1MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    /**
     * Marks the tutorial as seen before starting, so the activity opens straight on the tabs and
     * no dialog is left on top.
     */
    private static FootprintMainActivity openTabs() {
        Flights.tutorialSeen();
        return AppHost.start(FootprintMainActivity.class, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * After the tab is selected, AppHost.idle() is called so that the work posted by the selection
     * runs before the caller asserts anything.
     */
    private static void selectTab(FootprintMainActivity tabs, int position) {
        ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(position).select();
        AppHost.idle();
    }

    @Test
    public void firstVisitShowsTheTutorialThenTheTabsWhereShareShowsOnTheMapOnly() {
        Flights.store(Flights.several());
        FootprintMainActivity first = AppHost.start(FootprintMainActivity.class, null);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.footprint_first_launch).performClick();
        // Dismissing the tutorial finishes the first activity and starts a new
        // FootprintMainActivity, and the rest of the test checks that new one.
        FootprintMainActivity tabs = AppHost.follow(first, FootprintMainActivity.class);
        assertTrue(first.isFinishing());

        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        assertEquals("Map", tabLayout.getTabAt(0).getText());
        assertEquals("List", tabLayout.getTabAt(1).getText());
        View share = tabs.findViewById(R.id.footprint_landing_page_button);
        selectTab(tabs, 1);
        assertEquals(View.GONE, share.getVisibility());
        selectTab(tabs, 0);
        assertEquals(View.VISIBLE, share.getVisibility());

        // The last dialog is cleared, so a null result after the second start shows that no
        // tutorial opened, proving the dismissal was stored.
        ShadowDialog.reset();
        AppHost.start(FootprintMainActivity.class, null);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTutorialClosedWithBackOrATapBesideItCountsAsSeen() {
        Flights.store(Flights.several());
        FootprintMainActivity first = AppHost.start(FootprintMainActivity.class, null);
        // cancel() acts as back or a tap outside the dialog; the tutorial must still lead on to
        // the tabs with the stored flights.
        ShadowDialog.getLatestDialog().cancel();
        AppHost.idle();
        FootprintMainActivity tabs = AppHost.follow(first, FootprintMainActivity.class);
        assertEquals("4", text(tabs, R.id.flights_num));
    }

    @Test
    public void mapCountsAndDrawsTheStoredFlights() {
        Flights.store(Flights.several());
        FootprintMainActivity tabs = openTabs();
        // With several(), the places are Hong Kong, Australia, Philippines and the United States,
        // and the airports are HKG, SYD, CRK and SEA, so both counts are 4, as is the flight
        // count.
        assertEquals("4", text(tabs, R.id.places_num));
        assertEquals("4", text(tabs, R.id.airport_num));
        assertEquals("4", text(tabs, R.id.flights_num));
        // The total of 16,316 miles is 2 × 4581 (CX101 twice) + 6499 (SEA-HKG) + 655 (CRK-HKG); it
        // is at least 10,000, so the compact format drops the decimal and gives "16K".
        assertEquals("16K", text(tabs, R.id.distance_num));

    }

    @Test
    public void mapDrawsAMarkerPerArrivalAndARoutePerFlightInTheCarriersColour() {
        Flights.store(Flights.flight("CX857", "SEA", "HKG", "2023-11-20", "1"));
        FootprintMainActivity tabs = openTabs();
        MapView map = tabs.findViewById(R.id.soleViewMap);
        // With only a CX flight stored, the red 0xFFA51E36 appears nowhere in the drawing.
        assertFalse(holdsColour(AppHost.draw(map), 0xFFA51E36));
        // The CX route from Seattle and the frame of the Hong Kong marker.
        assertTrue(holdsColour(AppHost.draw(map), 0xFF006564));

        // A KA flight is added, so the second carrier's red must now show up on the map.
        Flights.store(Flights.flight("CX857", "SEA", "HKG", "2023-11-20", "1"), Flights.flight("KA355", "HKG", "CRK", "2024-01-02", "2"));
        tabs = openTabs();
        map = tabs.findViewById(R.id.soleViewMap);
        assertTrue(holdsColour(AppHost.draw(map), 0xFFA51E36));
    }

    /**
     * Needs an exact ARGB match, alpha included; it returns at the first matching pixel and gives
     * false for a bitmap with no match.
     */
    private static boolean holdsColour(Bitmap bitmap, int colour) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the map where the marker of an airport stands (the map starts on the whole world around Hong Kong). */
    private static void tapMarker(MapView map, double latitude, double longitude) {
        // Inverts the test map's equirectangular projection with a span of 360 degrees; for a
        // 1080-pixel width that is 1/3 degree per pixel, so Sydney's longitude 151.18 gives x =
        // 540 + 37.01 × 3 ≈ 651.
        double degreesPerPixel = 360.0 / map.getWidth();
        float x = (float) (map.getWidth() / 2.0 + (longitude - 114.1667) / degreesPerPixel);
        // The same degrees per pixel holds vertically; the 10-pixel move upward is needed because
        // a marker's icon stands with its bottom centre on the position, so the exact point would
        // sit on the icon's lower edge.
        float y = (float) (map.getHeight() / 2.0 - (latitude - 22.25) / degreesPerPixel) - 10;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point 50 ms apart make a tap, which the map
        // turns into a marker click.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void markerTapPagesThroughTheFlightsToThatAirport() {
        Flights.store(Flights.several());
        FootprintMainActivity tabs = openTabs();
        tapMarker(tabs.findViewById(R.id.soleViewMap), -33.946111, 151.177222);
        PopupFlightInfo popup = AppHost.follow(tabs, PopupFlightInfo.class);
        assertEquals("SYD", popup.getIntent().getStringExtra("destinationName"));
        View next = popup.findViewById(R.id.popup_next);
        View back = popup.findViewById(R.id.popup_prev);
        assertEquals("Thu 02 May, 2024", text(popup, R.id.popup_dpt_date));
        assertEquals(View.GONE, back.getVisibility());

        next.performClick();
        assertEquals("Thu 01 Jun, 2023", text(popup, R.id.popup_dpt_date));
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertEquals("Thu 02 May, 2024", text(popup, R.id.popup_dpt_date));
        assertEquals("CX101", text(popup, R.id.popup_flight_num));
        assertEquals("4581 miles", text(popup, R.id.popup_distance));
    }

    @Test
    public void dashboardsShowPlacesAirportsRoutesAndDistance() {
        Flights.store(Flights.several());
        FootprintMainActivity tabs = openTabs();
        tabs.findViewById(R.id.places_button).performClick();
        DashboardPlaces places = AppHost.follow(tabs, DashboardPlaces.class);
        // The places and airports dashboards list their entries alphabetically after the title and
        // the count.
        assertEquals(Arrays.asList("Place(s) visited", "4", "Australia", "Hong Kong SAR", "Philippines", "United States"),
                AppHost.texts(places.getWindow().getDecorView()));

        tabs.findViewById(R.id.airport_button).performClick();
        DashboardAirports airports = AppHost.follow(tabs, DashboardAirports.class);
        assertEquals(Arrays.asList("Airport(s) visited", "4", "Clark Int'l", "Hong Kong Int'l", "Seattle-Tacoma Int'l", "Sydney (Kingsford Smith)"),
                AppHost.texts(airports.getWindow().getDecorView()));

        tabs.findViewById(R.id.flights_button).performClick();
        DashboardFlights flights = AppHost.follow(tabs, DashboardFlights.class);
        List<String> routes = AppHost.texts(flights.getWindow().getDecorView());
        // Only the last nine texts are checked, three per route (origin, destination, count);
        // HKG-SYD counts 2 because CX101 appears twice.
        assertEquals(Arrays.asList("Manila", "Hong Kong", "1", "Hong Kong", "Sydney", "2", "Seattle", "Hong Kong", "1"),
                routes.subList(routes.size() - 9, routes.size()));

        tabs.findViewById(R.id.distance_button).performClick();
        DashboardDistance distance = AppHost.follow(tabs, DashboardDistance.class);
        // 16,316 is the sum of 15,661 CX miles (4581 + 4581 + 6499) and 655 KA miles; the chart
        // must draw both carriers' colours.
        assertEquals("16,316", text(distance, R.id.dashboardNum));
        assertEquals("15,661 miles travelled", text(distance, R.id.cxMiles));
        assertEquals("655 miles travelled", text(distance, R.id.KAmiles));
        Bitmap chart = AppHost.draw(distance.findViewById(R.id.fitChart));
        assertTrue(holdsColour(chart, 0xFFA51E36));
        assertTrue(holdsColour(chart, 0xFF006564));
    }

    @Test
    public void shareSavesTheMapPictureAndOffersItThroughTheFileProvider() throws Exception {
        Flights.store(Flights.several());
        // Device storage is set up before the tap, because the share button saves the picture to a
        // file first.
        AppHost.deviceStorage();
        FootprintMainActivity tabs = openTabs();
        tabs.findViewById(R.id.footprint_landing_page_button).performClick();
        AppHost.idle();

        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jallenex.momentum_android.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().startsWith("/dcim/Cathay Moments/ImageName_"));
        String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        // The file handed to the media scanner must be the one the content URI names, so the last
        // URI segment must match the end of the saved path.
        assertTrue(saved.endsWith(uri.getLastPathSegment()));

        Bitmap picture;
        try (InputStream in = tabs.getContentResolver().openInputStream(uri)) {
            picture = BitmapFactory.decodeStream(in);
        }
        View map = tabs.findViewById(R.id.soleViewMap);
        View bar = tabs.findViewById(R.id.dashboardButtonGroup);
        assertEquals(map.getWidth(), picture.getWidth());
        // The picture is as wide as the map but taller than the map and the button bar together,
        // so it contains more than the map alone.
        assertTrue(picture.getHeight() > map.getHeight() + bar.getHeight());
        // The toolbar on top is in the CX colour (JPEG shifts it a little).
        int top = picture.getPixel(picture.getWidth() - 5, 5);
        // Bits 8 to 15 are green and 16 to 23 are red; the CX colour 0xFF006564 has green 0x65 and
        // red 0, and the loose bounds leave room for JPEG error.
        assertTrue((top >> 8 & 0xff) > 0x50 && (top >> 16 & 0xff) < 0x20);
    }

    @Test
    public void listShowsFlightsNewestFirstByYearWithDetailsAndDeletes() {
        Flights.store(Flights.several());
        FootprintMainActivity tabs = openTabs();
        selectTab(tabs, 1);
        ListView list = tabs.findViewById(R.id.flight_record_list);
        assertEquals(4, list.getChildCount());
        assertEquals("2024", AppHost.texts(list.getChildAt(0)).get(0));
        assertEquals("May", AppHost.texts(list.getChildAt(0)).get(1));
        assertEquals("Mar", AppHost.texts(list.getChildAt(1)).get(0));
        assertEquals("2023", AppHost.texts(list.getChildAt(2)).get(0));
        assertEquals("Jun", AppHost.texts(list.getChildAt(3)).get(0));

        // Row 1 is KA374; its details show the fixed "0930" time from Flights.flight in the form
        // "09 : 30".
        list.performItemClick(list.getChildAt(1), 1, 1);
        PopupFlightInfoForListView details = AppHost.follow(tabs, PopupFlightInfoForListView.class);
        assertEquals("KA374", text(details, R.id.popup_flight_num));
        assertEquals("09 : 30", text(details, R.id.popup_dpt_time));

        // Row 2 is CX857; the long press opens a menu whose item 1 deletes it from storage, from
        // the list and from the map's flight count.
        list.getChildAt(2).performLongClick();
        AppHost.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(menu.getListView().getChildAt(1), 1, 1);
        AppHost.idle();
        assertEquals(3, Flights.stored().getFlightRecords().size());
        assertFalse(AppHost.texts(list).contains("CX857"));
        assertEquals("3", text(tabs, R.id.flights_num));
    }

    @Test
    public void withNoFlightsTheMapAndListOpenEmpty() {
        // store() with no flights saves a customer with an empty list, so the map counts 0 and the
        // list has no rows.
        Flights.store();
        FootprintMainActivity tabs = openTabs();
        assertEquals("0", text(tabs, R.id.flights_num));
        selectTab(tabs, 1);
        assertEquals(0, ((ListView) tabs.findViewById(R.id.flight_record_list)).getChildCount());
    }

    @Test
    public void compactFormatKeepsOneDecimalBelowTen() {
        // Values below 1000 stay as they are; above that, one decimal is kept only below ten units
        // (1,234,567 gives "1.2M", 123,456 gives "123K"), a trailing ".0" is dropped (1000 gives
        // "1K") and the sign is kept (-1500 gives "-1.5K").
        assertEquals("999", Tap1MapView.format(999));
        assertEquals("1K", Tap1MapView.format(1000));
        assertEquals("1.2M", Tap1MapView.format(1_234_567));
        assertEquals("123K", Tap1MapView.format(123_456));
        assertEquals("-1.5K", Tap1MapView.format(-1500));
    }
}
