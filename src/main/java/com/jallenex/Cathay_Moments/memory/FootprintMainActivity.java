/*
 * Hosts the footprint screen, which takes one of two forms depending on a flag in private shared
 * preferences. While the flag is missing or true, only a tutorial dialog is shown. Tapping or
 * cancelling the dialog stores false and restarts the activity with its own intent, and that
 * second pass builds the real layout. The real layout has a toolbar, Map and List tabs, and a
 * pager with swiping disabled, so tab selection is the only way to move between the two fragments
 * that PagerAdapter creates. Switching to List hides the share button and calls closeFAB on the
 * map fragment the adapter kept.
 */
package com.jallenex.Cathay_Moments.memory;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FootprintMainActivity extends AppCompatActivity {
    SharedPreferences tutorialPreferences;
    /**
     * Preference file and key for the tutorial flag. The lookup defaults to true, so renaming
     * either one makes the tutorial appear again for every user.
     */
    public static final String TUTORIAL_PREFS_NAME = "MyPrefsFile2";
    public static final String TUTORIAL_FIRST_RUN = "FirstRun2";
    /**
     * Looked up only when the List tab is selected; the Map branch reuses the reference found
     * then.
     */
    TextView shareBtn;

    /**
     * Created only in the non-tutorial branch of onCreate, so it stays null while the tutorial is
     * showing.
     */
    PagerAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FirebaseHelper firebase = new FirebaseHelper(this);
        firebase.trackScreen(this.getClass().getSimpleName());
        // Built on every launch but shown only on the tutorial path. No content view is set on
        // that path, so the activity behind the dialog is empty.
        final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.footprint_tutorial_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        System.out.println("Checked");
        // The flag defaults to true, so the tutorial appears until it is first tapped.
        tutorialPreferences = getSharedPreferences(TUTORIAL_PREFS_NAME, MODE_PRIVATE);
        if (tutorialPreferences.getBoolean(TUTORIAL_FIRST_RUN, true)) {
            final RelativeLayout tutorialLayout = dialog.findViewById(R.id.footprint_first_launch);
            tutorialLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SharedPreferences.Editor editor = getSharedPreferences(TUTORIAL_PREFS_NAME, MODE_PRIVATE).edit();
                    // commit writes synchronously, so the flag is stored before the restarted
                    // activity reads it.
                    editor.putBoolean(TUTORIAL_FIRST_RUN, false).commit();
                    // Finishing and restarting with the same intent runs onCreate again, and this
                    // time it takes the else branch.
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);

                }
            });
            // Closing the tutorial with back or a tap beside it counts as the same tap.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    tutorialLayout.performClick();
                }
            });
            dialog.show();
        } else {
            setContentView(R.layout.footprint_main);

            Toolbar toolbar = findViewById(R.id.footprint_toolbar);
            setSupportActionBar(toolbar);

            //  remove icon
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_button);
            //  for navigations of fragments
            final TabLayout tabLayout = findViewById(R.id.tab_layout);
            tabLayout.addTab(tabLayout.newTab().setText("Map"));
            tabLayout.addTab(tabLayout.newTab().setText("List"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            //   customized view pager
            final CustomViewPager viewPager = findViewById(R.id.pager);
            adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

            // With paging off, pages change only when onTabSelected runs. The page listener added
            // next keeps the tab indicator in step with the pager.
            viewPager.setPagingEnabled(false); //disable swipe
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tab.getPosition() == 1) {
                        shareBtn = findViewById(R.id.footprint_landing_page_button);
                        shareBtn.setVisibility(View.GONE);

                        // tap1MapView is set when the adapter creates position 0, the pager's
                        // first page, so it exists before List can be chosen.
                        adapter.tap1MapView.closeFAB();
                    } else {
                        shareBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    /**
     * Copies the stream into memory 1 KB at a time until read returns -1, then closes both
     * streams. An IOException is swallowed, so whatever text was read so far is returned; bytes
     * are decoded with the platform default charset.
     */
    private String readJsonFile(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {

        }
        return outputStream.toString();
    }

    /**
     * Gives callers the pager adapter and, through it, the fragments it created; this is null on
     * the tutorial pass.
     */
    public PagerAdapter getAdaptor() {
        return adapter;
    }


}
