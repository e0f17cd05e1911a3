/*
 * Wraps Firebase Analytics for one activity. trackScreen sets the current screen and also logs an
 * event named after that screen; logEvent logs a named event. Both send an empty parameter bundle.
 */
package com.jallenex.Cathay_Moments;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseHelper {

    private FirebaseAnalytics mFirebaseAnalytics;
    private Activity mActivity;

    public FirebaseHelper(Activity activity) {
        mActivity = activity;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void trackScreen (String screenName) {
        // Passing null as the class override leaves the screen class for Firebase to fill in from
        // the activity.
        mFirebaseAnalytics.setCurrentScreen(mActivity, screenName, null);

        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(screenName, bundle);
    }

    public void logEvent(String eventName) {
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }
}
