/*
 * Runs the landing screen. On the first launch it stores a placeholder customer with an empty
 * flight list as JSON in shared preferences, so the key exists from then on. It then sets a custom
 * font on the Capture and Footprint buttons and animates both button groups. The carousel starts
 * with one default banner. A banner fetch through AWSManager receives this activity, and the
 * public setUpCarouselView overload accepts a list of drawables to replace the default page. Three
 * click handlers open the capture, footprint and settings screens.
 */
package com.jallenex.Cathay_Moments.memory;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallenex.Cathay_Moments.AWSManager;
import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private CarouselView carouselView;


    /**
     * Name of the shared preferences file that holds the customer JSON under the key
     * customerString.
     */
    public static final String KEY = "shareCustomerString";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FirebaseHelper firebase = new FirebaseHelper(this);
        firebase.trackScreen(this.getClass().getSimpleName());


        SharedPreferences preferences = getApplication().getSharedPreferences(KEY, MODE_PRIVATE);

        // Seeding runs only when the key is absent, so an existing customer and its flights are
        // never overwritten.
        if (!preferences.contains("customerString")) {
            Customer customer = new Customer();
            customer.setFirstName("Pacific");
            customer.setLastName("Cathay");
            customer.setTitle("");

            ArrayList<FlightRecord> flights = new ArrayList<>();
            customer.setFlightRecords(flights);
            String toShare = new Gson().toJson(customer);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("customerString", toShare);
            // commit writes synchronously, so the string is stored before any other screen is
            // opened.
            editor.commit();
        }

        String fontPath = "fonts/CathaySans_Lt.ttf";
        setContentView(R.layout.activity_main);

        View toolbar = findViewById(R.id.mytoolbal);
        toolbar.bringToFront();

        TextView capture = findViewById(R.id.capture_bold);
        Typeface buttonTypeface = Typeface.createFromAsset(this.getAssets(), fontPath);
        capture.setTypeface(buttonTypeface);

        TextView footPrint = findViewById(R.id.footprint_bold);
        footPrint.setTypeface(buttonTypeface);


        View captureBt = findViewById(R.id.captureButtonGp);
        View footPrintBt = findViewById(R.id.footprintButtonGp);
        ObjectAnimator captureTranslation = ObjectAnimator.ofFloat(captureBt, "translationY", 100, 0);
        ObjectAnimator captureFade = ObjectAnimator.ofFloat(captureBt, "alpha", 0f, 1.0f);

        ObjectAnimator footprintTranslation = ObjectAnimator.ofFloat(footPrintBt, "translationY", 100, 0);
        // The repeated 0 keeps the footprint group transparent for the first half of its 1000 ms,
        // that is 500 ms, and it then fades in as the 500 ms capture animation ends, so the two
        // buttons appear one after the other.
        ObjectAnimator footprintFade = ObjectAnimator.ofFloat(footPrintBt, "alpha", 0f, 0f, 1f);

        AnimatorSet captureAnimation = new AnimatorSet();
        AnimatorSet footprintAnimation = new AnimatorSet();
        captureAnimation.playTogether(captureTranslation, captureFade);
        footprintAnimation.playTogether(footprintTranslation, footprintFade);
        captureAnimation.setDuration(500);
        footprintAnimation.setDuration(1000);
        captureAnimation.start();
        footprintAnimation.start();



        carouselView = findViewById(R.id.carouselView);
        setUpCarouselView();
        AWSManager.getInstance(getApplicationContext()).fetchBanners(this).execute();

    }

    private void setUpCarouselView() {
        // One page showing the bundled default banner until real banners are supplied.
        carouselView.setPageCount(1);

        carouselView.setImageListener((position, imageView) -> imageView.setImageResource(R.drawable.index_banner_default));
    }
    /**
     * Replaces the listener and the page count with one page per drawable. Positions run from 0 to
     * size-1, matching the list indices, and an empty list leaves no pages.
     */
    public void setUpCarouselView(List<Drawable> urls) {
        carouselView.setImageListener((position, imageView) -> imageView.setImageDrawable(urls.get(position)));
        carouselView.setPageCount(urls.size());
    }

    /**
     * Each navigation method takes a View so it can be bound as an XML onClick handler.
     */
    public void goCapture(View v) {
        Intent intent = new Intent(this, CaptureMainActivity.class);
        startActivity(intent);
    }

    public void goFootprint(View v) {
        Intent intent = new Intent(this, FootprintMainActivity.class);
        startActivity(intent);
    }

    public void goSettings(View v) {
        Intent intent = new Intent (this, SettingsActivity.class);
        startActivity(intent);
    }


}
