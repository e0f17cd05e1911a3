/*
 * Resolves the app's launcher intent, checks that it targets TermsConditions and starts that
 * activity. Then it prints each text on the screen, saves the screen as a PNG and prints the
 * file's path, and finally asserts that the agree-box string is among the texts.
 */
package com.jallenex.Cathay_Moments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The README's start command: starts the launcher activity of a fresh install, prints the texts on
 * its screen and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherShowsTheTerms() throws Exception {
        Intent launcher = AppHost.launcherIntent();
        assertEquals(TermsConditions.class.getName(), launcher.getComponent().getClassName());
        Activity activity = AppHost.start(TermsConditions.class, launcher);
        View screen = activity.getWindow().getDecorView();
        List<String> texts = AppHost.texts(screen);
        // Printing comes before the assertion, so the screen's texts and picture path still appear
        // in the output when the assertion fails.
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + AppHost.savePng(screen, "start").getAbsolutePath());
        assertTrue(texts.contains(activity.getString(R.string.terms_agree_box)));
    }
}
