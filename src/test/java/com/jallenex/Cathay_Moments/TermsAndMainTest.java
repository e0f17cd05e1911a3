/*
 * Robolectric tests of the terms gate, the main screen and settings, with each activity started
 * and followed through AppHost. The banner tests serve a bucket folder over HTTP on port 9753 with
 * s3.S3Replacement and stop the server in finally, so the port is free for the next test. One more
 * banner test starts no server, to check the default banner, and another builds a bucket in a
 * temporary folder to check a missing image.
 */
package com.jallenex.Cathay_Moments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.memory.FootprintMainActivity;
import com.jallenex.Cathay_Moments.memory.MainActivity;
import com.jallenex.Cathay_Moments.memory.SettingsActivity;
import com.sun.net.httpserver.HttpServer;
import com.synnapps.carouselview.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

    @Test
    public void mainScreenSeedsThePlaceholderCustomerOnlyOnce() {
        AppHost.start(MainActivity.class, null);
        assertEquals("Pacific", Flights.stored().getFirstName());
        assertTrue(Flights.stored().getFlightRecords().isEmpty());

        Flights.store(Flights.several());
        AppHost.start(MainActivity.class, null);
        assertEquals(4, Flights.stored().getFlightRecords().size());
    }

    @Test
    public void bannersComeFromTheBucketSortedByTheirOrder() throws Exception {
        HttpServer server = s3.S3Replacement.start(9753, Paths.get("stubs/s3/data"));
        try {
            MainActivity main = AppHost.start(MainActivity.class, null);
            ViewPager pager = (ViewPager) ((CarouselView) main.findViewById(R.id.carouselView)).getChildAt(0);
            // Banners arrive from a background fetch, so the loop polls for up to 30 seconds and
            // idles each time round, letting the posted results reach the carousel.
            long until = System.currentTimeMillis() + 30000;
            while (pager.getAdapter().getCount() < 3 && System.currentTimeMillis() < until) {
                Thread.sleep(100);
                AppHost.idle();
            }
            assertEquals(3, pager.getAdapter().getCount());
            // Orders 1, 2, 3 are the footprint, stickers and templates banners.
            assertEquals(Color.rgb(0x0F, 0x74, 0x8F), pageColour(pager, 0));
            assertEquals(Color.rgb(0xA5, 0x1E, 0x36), pageColour(pager, 1));
            assertEquals(Color.rgb(0xC1, 0xB4, 0x94), pageColour(pager, 2));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void withoutTheBucketTheDefaultBannerStays() throws Exception {
        MainActivity main = AppHost.start(MainActivity.class, null);
        List<Drawable> banners = AWSManager.getInstance(RuntimeEnvironment.getApplication())
                .fetchBanners(main).execute().get(60, TimeUnit.SECONDS);
        AppHost.idle();
        assertTrue(banners.isEmpty());
        ViewPager pager = (ViewPager) ((CarouselView) main.findViewById(R.id.carouselView)).getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals(R.drawable.index_banner_default, shadowOf(page.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMissingBannerImageKeepsTheBannersBeforeIt() throws Exception {
        Path bucket = Files.createTempDirectory("s3").resolve("cathaymoments");
        Files.createDirectories(bucket.resolve("p0"));
        Files.createDirectories(bucket.resolve("t0/assets"));
        Files.copy(Paths.get("stubs/s3/data/cathaymoments/t0/assets/banner_footprint.png"),
                bucket.resolve("t0/assets/banner_footprint.png"));
        Files.write(bucket.resolve("p0/android_banners.json"), ("[{\"order\": 2, \"title\": \"Gone\", \"imageUrl\": \"gone.png\"},"
                + " {\"order\": 1, \"title\": \"Footprint\", \"imageUrl\": \"banner_footprint.png\"}]").getBytes());
        // The temporary folder, not the bucket, is the server root, so "cathaymoments" becomes the
        // first part of each request path.
        HttpServer server = s3.S3Replacement.start(9753, bucket.getParent());
        try {
            MainActivity main = AppHost.start(MainActivity.class, null);
            List<Drawable> banners = AWSManager.getInstance(RuntimeEnvironment.getApplication())
                    .fetchBanners(main).execute().get(60, TimeUnit.SECONDS);
            assertEquals(1, banners.size());
        } finally {
            server.stop(0);
        }
    }

    private static int pageColour(ViewPager pager, int position) {
        ImageView page = (ImageView) pager.getAdapter().instantiateItem(pager, position);
        Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // The alpha is forced to 0xff so that the value compares equal to Color.rgb, which is
        // always opaque, even where the pixel is translucent.
        return bitmap.getPixel(2, 2) | 0xff000000;
    }

    @Test
    public void mainScreenButtonsOpenCaptureFootprintAndSettings() {
        MainActivity main = AppHost.start(MainActivity.class, null);
        main.findViewById(R.id.captureButtonGp).performClick();
        AppHost.follow(main, CaptureMainActivity.class);
        main.findViewById(R.id.footprintButtonGp).performClick();
        AppHost.follow(main, FootprintMainActivity.class);
        main.findViewById(R.id.settings_button).performClick();
        SettingsActivity settings = AppHost.follow(main, SettingsActivity.class);

        String terms = ((TextView) settings.findViewById(R.id.settings_terms)).getText().toString();
        assertEquals(settings.getText(R.string.terms_text).toString(), terms);
        AppHost.pressUp(settings.findViewById(R.id.settings_toolbar));
        assertTrue(settings.isFinishing());
    }
}
