/*
 * Builds the settings screen with a toolbar whose up arrow closes the activity, and makes the
 * links in the terms text tappable.
 */
package com.jallenex.Cathay_Moments.memory;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Settings screen: shows the terms and conditions the user accepted; the back arrow closes it.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FirebaseHelper(this).trackScreen(getClass().getSimpleName());
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        setSupportActionBar(toolbar);
        // The up arrow is shown with a custom back icon and no title or home icon; pressing it
        // calls onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);

        TextView terms = findViewById(R.id.settings_terms);
        // Without LinkMovementMethod, links in the terms TextView would be drawn but would not
        // respond to taps.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes directly instead of going through onBackPressed.
        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so inflated views pass through its interceptors, as in
        // CaptureMainActivity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
