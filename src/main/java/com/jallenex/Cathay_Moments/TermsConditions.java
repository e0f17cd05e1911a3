/*
 * Shows a terms screen on first launch. onCreate reads the FirstRun flag from private shared
 * preferences; while it is true (the default when never stored), the terms layout is shown with
 * clickable links. Otherwise the activity opens MainActivity and finishes at once. goMain moves on
 * only when the checkbox is ticked, and stores false so later launches skip the terms.
 * attachBaseContext wraps the context with ViewPump.
 */
package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallenex.Cathay_Moments.memory.MainActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

// this is Terms & Conditions activity

public class TermsConditions extends AppCompatActivity {
    public static final String PREFS_NAME = "MyPrefsFile";
    public static final String FIRST_RUN = "FirstRun";
    SharedPreferences sharedPreferences;
    CheckBox checkBox;
    //used to avoid showing the terms and conditions once agreed
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("Checked");
        sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Log.d("sharedPreferencesStatus",String.valueOf(sharedPreferences));

        // With no stored value, such as on a fresh install, the default true makes the terms
        // screen show.
        boolean isFirstRun = sharedPreferences.getBoolean(FIRST_RUN, true);
        if (isFirstRun) {
            setContentView(R.layout.terms_conditions);
            TextView termsText=findViewById(R.id.textView8);
            // LinkMovementMethod makes links inside the terms text clickable.
            termsText.setMovementMethod(LinkMovementMethod.getInstance());

        }else{
            Intent intent = new Intent(TermsConditions.this,MainActivity.class);
            startActivity(intent);
            // finish removes this activity, so Back from MainActivity does not return to the
            // terms.
            finish();
        }
        // goMain reads this checkbox when the terms are accepted.
        checkBox=findViewById(R.id.checkbox01);

    }

    public void goMain(View view){
        // While the box is unchecked, the call does nothing and the user stays on the terms.
        if (checkBox.isChecked()){
            Intent intent = new Intent(TermsConditions.this,MainActivity.class);
            startActivity(intent);
            // Storing false sends every later onCreate down the skip branch. apply writes the
            // change asynchronously.
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(FIRST_RUN, false).apply();
            Log.d("sharedPreferencesStatus",String.valueOf(sharedPreferences));
            finish();
        }

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
