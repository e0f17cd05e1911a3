package com.jallenex.Cathay_Moments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jallenex.Cathay_Moments.memory.FootprintMainActivity;
import com.jallenex.Cathay_Moments.memory.ScanActivity;
import com.jallenex.Cathay_Moments.memory.ScanInfo;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddFlightTest {
    static final String PASS = "M1DOE/JOHN            EABC123 HKGSYDCX 0101 032Y012A0001 100>5180";

    @Test
    public void explore() throws Exception {
        Flights.store(Flights.several());
        Flights.tutorialSeen();
        FootprintMainActivity tabs = AppHost.start(FootprintMainActivity.class, null);
        AppHost.pause();
        tabs.findViewById(R.id.add_flight_button).performClick();
        AppHost.idle();
        AlertDialog yearDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) yearDialog.findViewById(R.id.numberPicker)).setValue(2024);
        yearDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Intent toScan = shadowOf(tabs).getNextStartedActivityForResult().intent;
        ScanActivity scan = AppHost.start(ScanActivity.class, toScan);
        System.out.println("scan " + AppHost.texts(scan.getWindow().getDecorView()) + " barcodeView " + scan.findViewById(R.id.barcodeView).getVisibility());
        Field f = ScanActivity.class.getDeclaredField("callback");
        f.setAccessible(true);
        ((BarcodeCallback) f.get(scan)).barcodeResult(new BarcodeResult(new Result(PASS, null, null, BarcodeFormat.PDF_417), null));
        Intent scanned = shadowOf(scan).getResultIntent();
        System.out.println("scanned " + scanned.getExtras());
        shadowOf(tabs).receiveResult(toScan, Activity.RESULT_OK, scanned);
        AppHost.idle();
        Intent toInfo = shadowOf(tabs).getNextStartedActivityForResult().intent;
        ScanInfo info = AppHost.start(ScanInfo.class, toInfo);
        System.out.println("info " + AppHost.texts(info.getWindow().getDecorView()));
        AppHost.savePng(info.getWindow().getDecorView(), "scaninfo");
        AppHost.pause();
        info.findViewById(R.id.confirmAddButton).performClick();
        Intent added = shadowOf(info).getResultIntent();
        System.out.println("added " + added.getExtras() + " stored " + Flights.stored().getFlightRecords().size());
        shadowOf(tabs).receiveResult(toInfo, Activity.RESULT_OK, added);
        AppHost.idle();
        System.out.println("tabs " + AppHost.texts(tabs.getWindow().getDecorView()));
    }

    @Test
    public void exploreManual() throws Exception {
        Flights.store(Flights.several());
        Flights.tutorialSeen();
        FootprintMainActivity tabs = AppHost.start(FootprintMainActivity.class, null);
        AppHost.pause();
        tabs.findViewById(R.id.manual_input_button).performClick();
        Intent toManual = shadowOf(tabs).getNextStartedActivityForResult().intent;
        com.jallenex.Cathay_Moments.memory.ManualInput manual = AppHost.start(com.jallenex.Cathay_Moments.memory.ManualInput.class, toManual);
        android.widget.AutoCompleteTextView from = manual.findViewById(R.id.departurePortCode);
        from.requestFocus();
        from.setText("Hong Ko");
        Thread.sleep(300);
        AppHost.idle();
        Thread.sleep(300);
        AppHost.idle();
        System.out.println("popup " + from.isPopupShowing() + " count " + from.getAdapter().getCount() + " first " + from.getAdapter().getItem(0));
        android.widget.ListView suggestions = new android.widget.ListView(manual);
        suggestions.setAdapter(from.getAdapter());
        from.getOnItemClickListener().onItemClick(suggestions, from, 0, 0);
        AppHost.idle();
        System.out.println("from " + from.getText() + " / " + ((android.widget.TextView) manual.findViewById(R.id.departureAirport)).getText());
        android.widget.AutoCompleteTextView to = manual.findViewById(R.id.arrivalPortCode);
        to.setText("SYD");
        to.onEditorAction(6);
        android.widget.EditText num = manual.findViewById(R.id.flightNumber);
        num.setText("101");
        num.onEditorAction(6);
        ((android.widget.EditText) manual.findViewById(R.id.seatNum)).setText("12A");
        AppHost.idle();
        AppHost.savePng(manual.getWindow().getDecorView(), "manual");
        System.out.println("manual " + AppHost.texts(manual.getWindow().getDecorView()));
        manual.findViewById(R.id.confirmAddButton).performClick();
        Intent toConfirm = shadowOf(manual).getNextStartedActivityForResult().intent;
        com.jallenex.Cathay_Moments.memory.PopupConfirm confirm = AppHost.start(com.jallenex.Cathay_Moments.memory.PopupConfirm.class, toConfirm);
        System.out.println("confirm " + AppHost.texts(confirm.getWindow().getDecorView()));
        AppHost.savePng(confirm.getWindow().getDecorView(), "confirm");
        confirm.findViewById(R.id.confirmButton).performClick();
        shadowOf(manual).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
        System.out.println("result " + shadowOf(manual).getResultCode() + " " + shadowOf(manual).getResultIntent().getExtras() + " stored " + Flights.stored().getFlightRecords().size());
    }
}
