package com.jallenex.Cathay_Moments;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jallenex.Cathay_Moments.memory.FootprintMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FootprintTest {

    @Test
    public void explore() throws Exception {
        Flights.store(Flights.several());
        FootprintMainActivity first = AppHost.start(FootprintMainActivity.class, null);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.footprint_first_launch).performClick();
        FootprintMainActivity tabs = AppHost.follow(first, FootprintMainActivity.class);
        AppHost.idle();
        View screen = tabs.getWindow().getDecorView();
        System.out.println(AppHost.texts(screen));
        AppHost.savePng(screen, "footprint");
        TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
        tabLayout.getTabAt(1).select();
        AppHost.idle();
        System.out.println(AppHost.texts(screen));
        AppHost.savePng(screen, "list");
    }

    @Test
    public void explore2() throws Exception {
        Flights.store(Flights.several());
        Flights.tutorialSeen();
        AppHost.deviceStorage();
        FootprintMainActivity tabs = AppHost.start(FootprintMainActivity.class, null);
        com.google.android.gms.maps.MapView map = tabs.findViewById(R.id.soleViewMap);
        int w = map.getWidth(), h = map.getHeight();
        // SYD marker: bottom centre at its position, world span 360 around HK
        float x = (float) (w / 2.0 + (151.177222 - 114.1667) / (360.0 / w));
        float y = (float) (h / 2.0 - (-33.946111 - 22.25) / (360.0 / w)) - 10;
        long t = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        android.content.Intent popupIntent = org.robolectric.Shadows.shadowOf(tabs).getNextStartedActivity();
        System.out.println("popup " + popupIntent);
        com.jallenex.Cathay_Moments.memory.PopupFlightInfo popup = AppHost.start(com.jallenex.Cathay_Moments.memory.PopupFlightInfo.class, popupIntent);
        System.out.println(AppHost.texts(popup.getWindow().getDecorView()));
        AppHost.savePng(popup.getWindow().getDecorView(), "popup");
        popup.findViewById(R.id.popup_next).performClick();
        System.out.println(AppHost.texts(popup.getWindow().getDecorView()));
        for (int id : new int[]{R.id.places_button, R.id.airport_button, R.id.flights_button, R.id.distance_button}) {
            tabs.findViewById(id).performClick();
            android.content.Intent d = org.robolectric.Shadows.shadowOf(tabs).getNextStartedActivity();
            android.app.Activity dash = AppHost.start((Class<android.app.Activity>) Class.forName(d.getComponent().getClassName()), d);
            System.out.println(AppHost.texts(dash.getWindow().getDecorView()));
            AppHost.savePng(dash.getWindow().getDecorView(), "dash" + id);
        }
        System.out.println("ext " + android.os.Environment.getExternalStorageDirectory() + " pub " + android.os.Environment.getExternalStoragePublicDirectory("DCIM") + " cache " + tabs.getExternalCacheDir());
        tabs.findViewById(R.id.footprint_landing_page_button).performClick();
        AppHost.idle();
        android.content.Intent share = org.robolectric.Shadows.shadowOf(tabs).getNextStartedActivity();
        System.out.println("share " + share + " " + (share == null ? "" : share.getExtras()));
        android.content.Intent inner = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        System.out.println("inner " + inner.getExtras() + " scanned " + org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths());
        android.net.Uri uri = inner.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        try (java.io.InputStream in = tabs.getContentResolver().openInputStream(uri)) {
            android.graphics.Bitmap shot = android.graphics.BitmapFactory.decodeStream(in);
            System.out.println("shot " + shot.getWidth() + "x" + shot.getHeight());
            try (java.io.FileOutputStream o = new java.io.FileOutputStream("target/screens/share.png")) { shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
        }
        com.google.android.material.tabs.TabLayout tl = tabs.findViewById(R.id.tab_layout);
        tl.getTabAt(1).select();
        AppHost.idle();
        android.widget.ListView list = tabs.findViewById(R.id.flight_record_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        android.content.Intent det = org.robolectric.Shadows.shadowOf(tabs).getNextStartedActivity();
        android.app.Activity detail = AppHost.start(com.jallenex.Cathay_Moments.memory.PopupFlightInfoForListView.class, det);
        System.out.println("detail " + AppHost.texts(detail.getWindow().getDecorView()));
        list.getChildAt(2).performLongClick();
        AppHost.idle();
        androidx.appcompat.app.AlertDialog menu = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(menu.getListView().getChildAt(1), 1, 1);
        AppHost.idle();
        System.out.println("after delete " + Flights.stored().getFlightRecords().size() + " " + AppHost.texts(tabs.getWindow().getDecorView()));
    }
}
