package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallenex.Cathay_Moments.memory.Customer;
import com.jallenex.Cathay_Moments.memory.FlightRecord;
import com.jallenex.Cathay_Moments.memory.MainActivity;
import com.jallenex.Cathay_Moments.memory.SettingsActivity;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TermsAndMainTest {

    @Test
    public void termsGateOpensTheMainScreenOnlyWhenTickedAndRemembersIt() {
        TermsConditions terms = AppHost.start(TermsConditions.class, AppHost.launcherIntent());
        terms.findViewById(R.id.terms_agree).performClick();
        assertNull(shadowOf(terms).getNextStartedActivity());
        assertFalse(terms.isFinishing());

        ((CheckBox) terms.findViewById(R.id.checkbox01)).setChecked(true);
        terms.findViewById(R.id.terms_agree).performClick();
        assertTrue(terms.isFinishing());
        MainActivity main = AppHost.follow(terms, MainActivity.class);
        assertEquals("Capture", ((TextView) main.findViewById(R.id.capture_bold)).getText().toString());

        TermsConditions again = AppHost.start(TermsConditions.class, AppHost.launcherIntent());
        assertTrue(again.isFinishing());
        AppHost.follow(again, MainActivity.class);
    }

    private static Customer storedCustomer() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        return new Gson().fromJson(prefs.getString("customerString", "null"), Customer.class);
    }

    @Test
    public void mainScreenSeedsThePlaceholderCustomerOnceAndShowsBannersInOrder() throws Exception {
        HttpServer server = s3.S3Replacement.start(9753, Paths.get("stubs/s3/data"));
        try {
            MainActivity main = AppHost.start(MainActivity.class, null);
            Customer seeded = storedCustomer();
            assertEquals("Pacific", seeded.getFirstName());
            assertTrue(seeded.getFlightRecords().isEmpty());

            CarouselView carousel = main.findViewById(R.id.carouselView);
            long until = System.currentTimeMillis() + 20000;
            while (pages(carousel) < 3 && System.currentTimeMillis() < until) {
                Thread.sleep(100);
                AppHost.idle();
            }
            assertEquals(3, pages(carousel));
            AppHost.savePng(main.getWindow().getDecorView(), "main");
        } finally {
            server.stop(0);
        }
    }

    private static int pages(CarouselView carousel) {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) carousel.getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }
}
