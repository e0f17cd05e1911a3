/*
 * Builds flight records, then writes and reads back a whole Customer as Gson JSON under the key
 * "customerString" in the "shareCustomerString" preferences of the Robolectric application. Tests
 * call store() before they start an activity and call stored() afterwards to see what the app
 * wrote back.
 */
package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jallenex.Cathay_Moments.memory.Customer;
import com.jallenex.Cathay_Moments.memory.FlightRecord;
import com.jallenex.Cathay_Moments.memory.FootprintMainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Stored customers for the tests, in the JSON form that the app itself saves. */
public final class Flights {
    private Flights() {
    }

    public static FlightRecord flight(String number, String from, String to, String date, String tripId) {
        // Every record gets the same fixed "0930" and "1345" times, uses the one date for both the
        // departure and arrival date fields, and takes the class "Y" and seat "12A"; only the
        // number, airports, date and trip id vary.
        return new FlightRecord("", from, "", to, date, "0930", date, "1345", number, "Unspecified", "Y", "12A", tripId);
    }

    /** CX101 HKG-SYD, KA374 CRK-HKG, CX857 SEA-HKG and a repeat of CX101, over 2023 and 2024. */
    public static FlightRecord[] several() {
        return new FlightRecord[]{
                flight("CX101", "HKG", "SYD", "2024-05-02", "4"),
                flight("KA374", "CRK", "HKG", "2024-03-15", "3"),
                flight("CX857", "SEA", "HKG", "2023-11-20", "2"),
                flight("CX101", "HKG", "SYD", "2023-06-01", "1")};
    }

    public static void store(FlightRecord... flights) {
        // The names are fixed, so each call replaces the whole stored customer; store() with no
        // arguments saves a customer whose flight list is empty.
        Customer customer = new Customer("Pacific", "Cathay", "", new ArrayList<>(Arrays.asList(flights)));
        // commit() writes synchronously, unlike apply(), so an activity started right after this
        // call already reads the new customer.
        prefs().edit().putString("customerString", new Gson().toJson(customer)).commit();
    }

    public static Customer stored() {
        // When nothing is stored, the default "null" makes Gson return a null Customer, not an
        // empty one.
        return new Gson().fromJson(prefs().getString("customerString", "null"), Customer.class);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("shareCustomerString", Context.MODE_PRIVATE);
    }

    /** Marks the footprint tutorial as seen, as its tap does. */
    public static void tutorialSeen() {
        // Mode 0 is MODE_PRIVATE; writing false here lets openTabs in the tests skip the tutorial
        // dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences(FootprintMainActivity.TUTORIAL_PREFS_NAME, 0)
                .edit().putBoolean(FootprintMainActivity.TUTORIAL_FIRST_RUN, false).commit();
    }
}
