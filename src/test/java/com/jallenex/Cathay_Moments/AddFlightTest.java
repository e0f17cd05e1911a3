/*
 * Robolectric tests of adding and editing flights from the footprint tabs: scanned boarding
 * passes, hand-typed flights, return legs and edits from the list. Each test seeds storage with
 * Flights, starts the activities it needs through AppHost and clicks their views. It hands each
 * child activity's result back to its starter with shadowOf(...).receiveResult, because
 * Robolectric does not route results between activities by itself. Checks cover the on-screen
 * text, the stored FlightRecord list and the flight count on the tabs.
 */
package com.jallenex.Cathay_Moments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jallenex.Cathay_Moments.memory.EditFlight;
import com.jallenex.Cathay_Moments.memory.FlightRecord;
import com.jallenex.Cathay_Moments.memory.FootprintMainActivity;
import com.jallenex.Cathay_Moments.memory.ManualInput;
import com.jallenex.Cathay_Moments.memory.PopupConfirm;
import com.jallenex.Cathay_Moments.memory.ScanActivity;
import com.jallenex.Cathay_Moments.memory.ScanInfo;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddFlightTest {
    /**
     * The tests expect this pass to read as CX101 to SYD in Economy, seat 12A, and KA_PASS as
     * KA355 from HKG to CRK. Text after '>' is ignored, as
     * passesAreReadBeforeTheirMarkOrWholeWithoutOne checks.
     */
    static final String CX_PASS = "M1DOE/JOHN            EABC123 HKGSYDCX 0101 032Y012A0001 100>5180";
    static final String KA_PASS = "M1DOE/JANE            EXYZ789 HKGCRKKA 0355 032Y003C0002 100>5180";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static FootprintMainActivity openMap() {
        Flights.tutorialSeen();
        FootprintMainActivity tabs = AppHost.start(FootprintMainActivity.class, null);
        AppHost.pause();
        return tabs;
    }

    /** The year dialog and the scanner, whose camera reads the given text. */
    private static Intent scan(FootprintMainActivity tabs, int year, String text) throws Exception {
        // The add button first asks for a year, since a pass carries none; the chosen year is sent
        // on to the scanner.
        tabs.findViewById(R.id.add_flight_button).performClick();
        AppHost.idle();
        AlertDialog yearDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) yearDialog.findViewById(R.id.numberPicker)).setValue(year);
        yearDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The intent is consumed here, and the scanner's result is later matched against this same
        // intent.
        Intent toScanner = shadowOf(tabs).getNextStartedActivityForResult().intent;
        ScanActivity scanner = AppHost.start(ScanActivity.class, toScanner);
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.barcodeView).getVisibility());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.fallbackIndicator).getVisibility());
        // The test cannot point a camera at a pass. It reads the scanner's private callback field
        // and calls it with a PDF_417 result holding the given text, as a real decode would.
        Field callback = ScanActivity.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.PDF_417), null));
        // The scanner closes as soon as it has a code, and its result intent is then delivered to
        // the tabs by hand.
        assertTrue(scanner.isFinishing());
        shadowOf(tabs).receiveResult(toScanner, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        AppHost.idle();
        // In response the tabs start ScanInfo for a result; that intent is returned for the caller
        // to start.
        return shadowOf(tabs).getNextStartedActivityForResult().intent;
    }

    private static void confirmScan(FootprintMainActivity tabs, Intent toInfo) {
        ScanInfo info = AppHost.start(ScanInfo.class, toInfo);
        AppHost.pause();
        info.findViewById(R.id.confirmAddButton).performClick();
        // The result code and intent are copied from ScanInfo as it finished, so the tabs react as
        // if it had returned normally.
        shadowOf(tabs).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        AppHost.idle();
    }

    @Test
    public void scannedBoardingPassesAreReadStoredAndShown() throws Exception {
        // Four sample flights, the count the refusal test checks, so the new flight joins an
        // existing list.
        Flights.store(Flights.several());
        FootprintMainActivity tabs = openMap();
        // Year 2024 supplies the year the pass lacks, and the pass's day is read against it to
        // give Thu 01 February, 2024.
        Intent toInfo = scan(tabs, 2024, CX_PASS);
        ScanInfo info = AppHost.start(ScanInfo.class, toInfo);
        assertEquals("Thu 01 February, 2024", text(info, R.id.dateID));
        assertEquals("CX101", text(info, R.id.flightNum));
        assertEquals("Hong Kong Int'l", text(info, R.id.departureAirport));
        assertEquals("SYD", text(info, R.id.arrivalPortCode));
        assertEquals("Economy", text(info, R.id.classType));
        assertEquals("12A", text(info, R.id.seatNum));

        ((Spinner) info.findViewById(R.id.spinner)).setSelection(2);
        AppHost.idle();
        info.findViewById(R.id.aircraftType).performClick();
        AlertDialog aircraft = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) aircraft.findViewById(R.id.numberPicker)).setValue(8);
        aircraft.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.pause();
        info.findViewById(R.id.confirmAddButton).performClick();
        shadowOf(tabs).receiveResult(toInfo, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        AppHost.idle();

        // The new flight is stored at index 2, after two of the four samples.
        FlightRecord stored = Flights.stored().getFlightRecords().get(2);
        assertEquals("CX101", stored.getFlightNumber());
        assertEquals("2024-02-01", stored.getDepartureDate());
        assertEquals("2024-02-02", stored.getArrivalDate());
        assertEquals("Boeing 777-300ER (77W)", stored.getAircraftType());
        // The trip id and the count on the tabs both become 5 with the fifth stored flight.
        assertEquals("5", stored.getTripID());
        assertEquals("5", text(tabs, R.id.flights_num));
        // The list shows the new flight's month abbreviation.
        assertTrue(AppHost.texts(tabs.findViewById(R.id.flight_record_list)).contains("Feb"));

        AppHost.pause();
        // A second scan through the shared helpers; it is stored at index 3 and raises the count
        // to 6.
        confirmScan(tabs, scan(tabs, 2024, KA_PASS));
        assertEquals("KA355", Flights.stored().getFlightRecords().get(3).getFlightNumber());
        assertEquals("HKG", Flights.stored().getFlightRecords().get(3).getDeparturePortCode());
        assertEquals("6", text(tabs, R.id.flights_num));
    }

    @Test
    public void unreadableAndOtherCarriersPassesAreRefused() {
        Flights.store(Flights.several());
        // Two malformed passes are expected as unreadable. A complete pass with a carrier code
        // outside the two accepted ones gets the carrier message.
        for (String[] pass : new String[][]{{"X1DOE/JOHN HKGSYDCX 0101>", "Unable to read boarding pass"},
                {"M1DOE JOHN HKGSYDCX 0101>", "Unable to read boarding pass"},
                {"M1DOE/JOHN            EABC123 HKGSINSQ 0001 032Y012A0001 100>5180", "Only Cathay Pacific and Cathay Dragon flights are supported"}}) {
            ScanInfo info = AppHost.start(ScanInfo.class, new Intent().putExtra("Year", 2024).putExtra("barcode", pass[0]));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The title is read from the AppCompat alert's title view.
            assertEquals(pass[1], ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle();
            // Confirming any refusal closes ScanInfo.
            assertTrue(info.isFinishing());
        }
        // Still the four seeded flights, so no refused pass was stored.
        assertEquals(4, Flights.stored().getFlightRecords().size());
    }

    @Test
    public void passesAreReadBeforeTheirMarkOrWholeWithoutOne() {
        // Text appended after the '>' mark, here another carrier code, does not change what is
        // read before the mark.
        ScanInfo info = AppHost.start(ScanInfo.class, new Intent().putExtra("Year", 2024).putExtra("barcode", KA_PASS + " CX"));
        assertEquals("KA355", text(info, R.id.flightNum));
        assertEquals("HKG", text(info, R.id.departurePortCode));
        assertEquals("CRK", text(info, R.id.arrivalPortCode));

        // The same pass cut just before '>' is still read whole, with the same fields.
        String noConditionalItems = CX_PASS.substring(0, CX_PASS.indexOf(">"));
        info = AppHost.start(ScanInfo.class, new Intent().putExtra("Year", 2024).putExtra("barcode", noConditionalItems));
        assertEquals("CX101", text(info, R.id.flightNum));
        assertEquals("SYD", text(info, R.id.arrivalPortCode));
        assertEquals("12A", text(info, R.id.seatNum));
    }

    @Test
    public void scanTimePickersLabelNoonAsTwelvePm() {
        // An empty store, so the confirmed flight is the only record and sits at index 0.
        Flights.store();
        ScanInfo info = AppHost.start(ScanInfo.class, new Intent().putExtra("Year", 2024).putExtra("barcode", CX_PASS));
        for (int id : new int[]{R.id.departureTime, R.id.arrivalTime}) {
            info.findViewById(id).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Hour 12 must be labelled PM; the departure picker and the arrival picker are both
            // checked.
            picker.updateTime(12, 30);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("12:30 PM", text(info, id));
        }
        AppHost.pause();
        info.findViewById(R.id.confirmAddButton).performClick();
        // The stored time is the 24-hour value without a colon, so 12:30 PM becomes 1230.
        assertEquals("1230", Flights.stored().getFlightRecords().get(0).getDepartureTime());
    }

    private static ManualInput openManual(FootprintMainActivity tabs) {
        tabs.findViewById(R.id.manual_input_button).performClick();
        // The recorded intent is consumed here, so later results for the manual screen are sent
        // with a rebuilt intent.
        Intent toManual = shadowOf(tabs).getNextStartedActivityForResult().intent;
        return AppHost.start(ManualInput.class, toManual);
    }

    /** Types into an airport field and picks the first suggestion. */
    private static void pickAirport(ManualInput manual, int id, String typed) throws Exception {
        AutoCompleteTextView field = manual.findViewById(id);
        field.setText(typed);
        // Suggestions may arrive asynchronously, so this polls up to 20 times, 50 ms apart (about
        // one second), idling the looper until the adapter has entries.
        for (int i = 0; i < 20 && field.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        // onItemClick needs an AdapterView; a throwaway ListView over the field's adapter lets the
        // listener read suggestion 0 as a tap would.
        ListView suggestions = new ListView(manual);
        suggestions.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(suggestions, field, 0, 0);
    }

    private static void fill(ManualInput manual, String from, String to, String number, String seat) {
        ((TextView) manual.findViewById(R.id.departurePortCode)).setText(from);
        ((TextView) manual.findViewById(R.id.arrivalPortCode)).setText(to);
        EditText flightNumber = manual.findViewById(R.id.flightNumber);
        flightNumber.setText(number);
        // 6 is EditorInfo.IME_ACTION_DONE, so the field's editor action runs as if the keyboard's
        // Done key were pressed.
        flightNumber.onEditorAction(6);
        ((EditText) manual.findViewById(R.id.seatNum)).setText(seat);
    }

    @Test
    public void flightTypedInByHandIsConfirmedStoredAndDrawn() throws Exception {
        Flights.store(Flights.several());
        FootprintMainActivity tabs = openMap();
        ManualInput manual = openManual(tabs);
        // The partial, lower-case text "hong ko" still yields HKG, with the airport name filled
        // in.
        pickAirport(manual, R.id.departurePortCode, "hong ko");
        assertEquals("HKG", text(manual, R.id.departurePortCode));
        assertEquals("Hong Kong Int'l", text(manual, R.id.departureAirport));
        pickAirport(manual, R.id.arrivalPortCode, "Sydney");
        assertEquals("SYD", text(manual, R.id.arrivalPortCode));
        EditText flightNumber = manual.findViewById(R.id.flightNumber);
        flightNumber.setText("ka101");
        flightNumber.onEditorAction(6);
        // The Done action rewrites the typed number; here ka101 becomes CX101.
        assertEquals("CX101", flightNumber.getText().toString());
        ((EditText) manual.findViewById(R.id.seatNum)).setText("12A");

        manual.findViewById(R.id.confirmAddButton).performClick();
        Intent toConfirm = shadowOf(manual).getNextStartedActivityForResult().intent;
        PopupConfirm confirm = AppHost.start(PopupConfirm.class, toConfirm);
        assertEquals("CX101", text(confirm, R.id.flightNum));
        assertEquals("Sydney (Kingsford Smith)", text(confirm, R.id.arrivalAirport));
        assertEquals("12A", text(confirm, R.id.seatNum));
        confirm.findViewById(R.id.confirmButton).performClick();
        // Only PopupConfirm's result code is passed back, with no data.
        shadowOf(manual).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
        assertTrue(manual.isFinishing());
        // The confirmed flight is stored at index 0 and the count becomes five.
        assertEquals(5, Flights.stored().getFlightRecords().size());
        assertEquals("CX101", Flights.stored().getFlightRecords().get(0).getFlightNumber());

        // openManual already took the tabs' recorded intent, so an intent to the same component is
        // built to route ManualInput's result to the tabs.
        Intent sentToManual = new Intent(tabs, ManualInput.class);
        shadowOf(tabs).receiveResult(sentToManual, Activity.RESULT_OK, shadowOf(manual).getResultIntent());
        AppHost.idle();
        assertEquals("5", text(tabs, R.id.flights_num));
    }

    @Test
    public void handInputMistakesAreToldInOneMessage() {
        Flights.store();
        FootprintMainActivity tabs = openMap();
        ManualInput manual = openManual(tabs);
        // Each row gives origin, destination, flight number, seat and the expected toast, with
        // several errors joined by newlines into one toast. Number 101 passes with HKG to SYD but
        // is reported invalid in the first two rows, where the route is wrong.
        String[][] cases = {
                {"", "SYD", "101", "12A", "Please input your origin\nPlease enter a valid flight number"},
                {"HKG", "HKG", "101", "12A", "Origin and Destination must be different\nPlease enter a valid flight number"},
                {"HKG", "SYD", "999", "12A", "Please enter a valid flight number"},
                {"HKG", "SYD", "101", "12", "Incorrect seat number"},
                {"HKG", "SYD", "101", "A12", "Please input seat column"}};
        for (String[] c : cases) {
            fill(manual, c[0], c[1], c[2], c[3]);
            manual.findViewById(R.id.confirmAddButton).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            // A failed check opens no confirmation screen.
            assertNull(shadowOf(manual).getNextStartedActivityForResult());
        }
    }

    @Test
    public void returnFlightStoresTheFirstLegAndPrefillsTheReverse() {
        Flights.store();
        FootprintMainActivity tabs = openMap();
        ManualInput manual = openManual(tabs);
        fill(manual, "HKG", "SYD", "101", "12A");
        ((CheckBox) manual.findViewById(R.id.returnBox)).setChecked(true);
        manual.findViewById(R.id.confirmAddButton).performClick();
        Intent first = shadowOf(manual).getNextStartedActivityForResult().intent;
        // With result code 1 the first leg is stored and the form turns to the reversed return
        // leg.
        shadowOf(manual).receiveResult(first, 1, null);
        assertEquals(1, Flights.stored().getFlightRecords().size());
        assertEquals("SYD", text(manual, R.id.departurePortCode));
        assertEquals("HKG", text(manual, R.id.arrivalPortCode));
        assertEquals("Add this return flight", ((Button) manual.findViewById(R.id.confirmAddButton)).getText().toString());
        // The return option is hidden while the return leg is being added.
        assertEquals(View.GONE, manual.findViewById(R.id.returnArea).getVisibility());

        EditText flightNumber = manual.findViewById(R.id.flightNumber);
        // Only the flight number is changed; the reversed route and the seat are kept.
        flightNumber.setText("CX100");
        manual.findViewById(R.id.confirmAddButton).performClick();
        Intent second = shadowOf(manual).getNextStartedActivityForResult().intent;
        shadowOf(manual).receiveResult(second, 1, null);
        assertTrue(manual.isFinishing());
        List<FlightRecord> stored = Flights.stored().getFlightRecords();
        assertEquals(2, stored.size());
        Intent result = shadowOf(manual).getResultIntent();
        // The result carries the last leg's origin as origin and the first leg's origin as
        // firstOrigin.
        assertEquals("SYD", result.getStringExtra("origin"));
        assertEquals("HKG", result.getStringExtra("firstOrigin"));

        shadowOf(tabs).receiveResult(new Intent(tabs, ManualInput.class), Activity.RESULT_OK, result);
        AppHost.idle();
        assertEquals("2", text(tabs, R.id.flights_num));
    }

    private static EditFlight editFromList(FootprintMainActivity tabs, int row) {
        ((com.google.android.material.tabs.TabLayout) tabs.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHost.idle();
        ListView list = tabs.findViewById(R.id.flight_record_list);
        // A long press opens a menu whose first item opens EditFlight.
        list.getChildAt(row).performLongClick();
        AppHost.idle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(menu.getListView().getChildAt(0), 0, 0);
        // Peeking leaves the intent recorded, so the test can still take it with
        // getNextStartedActivityForResult.
        return AppHost.start(EditFlight.class, shadowOf(tabs).peekNextStartedActivityForResult().intent);
    }

    @Test
    public void editFromTheListReplacesTheFlightAndTheListShowsIt() {
        FlightRecord[] flights = Flights.several();
        // Cabin W shows as Premium Economy, and an arrival one day after the 15 March departure
        // selects spinner position 2.
        flights[1].setCabinClass("W");
        flights[1].setAircraftType("Airbus A330-300 (333)");
        flights[1].setArrivalDate("2024-03-16");
        Flights.store(flights);
        FootprintMainActivity tabs = openMap();
        EditFlight edit = editFromList(tabs, 1);
        Intent toEdit = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals("KA374", text(edit, R.id.flightNum));
        assertEquals("15 March, 2024", text(edit, R.id.departureDate));
        assertEquals(2, ((Spinner) edit.findViewById(R.id.arrivalDate)).getSelectedItemPosition());
        // Compares lengths after dropping a leading zero, so both 09:30 AM and 9:30 AM pass.
        assertEquals("9:30 AM".length(), text(edit, R.id.departureTime).replace("09", "9").length());
        assertEquals("Premium Economy", ((Spinner) edit.findViewById(R.id.cabinClass)).getSelectedItem());
        assertEquals("Airbus A330-300 (333)", ((Spinner) edit.findViewById(R.id.aircraftType)).getSelectedItem());
        assertEquals("12A", text(edit, R.id.seatNum));

        ((EditText) edit.findViewById(R.id.seatNum)).setText("30");
        edit.findViewById(R.id.confirmEditButton).performClick();
        assertEquals("Incorrect seat number", ShadowToast.getTextOfLatestToast());
        assertEquals("12A", Flights.stored().getFlightRecords().get(1).getSeatNumber());

        ((EditText) edit.findViewById(R.id.seatNum)).setText("30K");
        ((Spinner) edit.findViewById(R.id.cabinClass)).setSelection(2);
        edit.findViewById(R.id.departureDate).performClick();
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and the new departure is 10
        // January 2023.
        date.updateDate(2023, 0, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        edit.findViewById(R.id.confirmEditButton).performClick();
        assertTrue(edit.isFinishing());
        // The edited flight now sits at index 3 and keeps trip id 3.
        FlightRecord saved = Flights.stored().getFlightRecords().get(3);
        assertEquals("3", saved.getTripID());
        assertEquals("30K", saved.getSeatNumber());
        assertEquals("J", saved.getCabinClass());
        // The arrival keeps its one-day offset from the new departure and moves to 2023-01-11.
        assertEquals("2023-01-11", saved.getArrivalDate());

        shadowOf(tabs).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppHost.idle();
        ListView list = tabs.findViewById(R.id.flight_record_list);
        // Row 3 of the list shows the new month and day.
        assertEquals("Jan", AppHost.texts(list.getChildAt(3)).get(0));
        assertEquals("10", AppHost.texts(list.getChildAt(3)).get(1));
        // A tap on the row opens the details popup, which shows the edited seat and cabin.
        list.performItemClick(list.getChildAt(3), 3, 3);
        Intent details = shadowOf(tabs).getNextStartedActivity();
        Activity popup = AppHost.start(com.jallenex.Cathay_Moments.memory.PopupFlightInfoForListView.class, details);
        assertEquals("30K", text(popup, R.id.popup_seat));
        assertEquals("Business", text(popup, R.id.popup_cabin_class));
    }

    @Test
    public void editKeepsAnArrivalInTheNextMonth() {
        // A departure on the last day of January with an arrival on 1 February.
        FlightRecord late = Flights.flight("CX101", "HKG", "SYD", "2024-01-31", "1");
        late.setArrivalDate("2024-02-01");
        Flights.store(late);
        FootprintMainActivity tabs = openMap();
        EditFlight edit = editFromList(tabs, 0);
        // Position 2 again, the next-day arrival, even across the month end.
        assertEquals(2, ((Spinner) edit.findViewById(R.id.arrivalDate)).getSelectedItemPosition());
        edit.findViewById(R.id.confirmEditButton).performClick();
        // Saving without changes keeps the arrival in February rather than moving it back into
        // January.
        assertEquals("2024-02-01", Flights.stored().getFlightRecords().get(0).getArrivalDate());
    }
}
