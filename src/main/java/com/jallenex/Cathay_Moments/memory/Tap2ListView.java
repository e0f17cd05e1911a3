/*
 * Shows the customer's flight records, read as JSON from shared preferences, in a list. A long
 * press offers edit or delete. Delete removes the record, saves the customer back and reloads the
 * map tab. Edit starts EditFlight through the map tab fragment, so that fragment receives the
 * result. A plain tap opens a popup for that flight. The pressed row index is kept in a field that
 * the dialog callbacks read later, and reloadTheListFragment rebuilds the view by detaching and
 * re-attaching.
 */
package com.jallenex.Cathay_Moments.memory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.FlightRecordAdaptor;
import com.jallenex.Cathay_Moments.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Tap2ListView extends Fragment {

    View view;
    Customer customer;
    ArrayList<FlightRecord> flightRecordList;
    FlightRecordAdaptor adaptor;
    Gson gson = new Gson();
    /**
     * Index of the last row pressed or tapped. It is stored before the option dialog opens because
     * the dialog's click listener runs later and reads it from here.
     */
    int position;
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Firebase Analytics
        FirebaseHelper firebaseHelper = new FirebaseHelper(getActivity());
        firebaseHelper.trackScreen(this.getClass().getSimpleName());

        prefs = getActivity().getSharedPreferences(MainActivity.KEY, Context.MODE_PRIVATE);
        view = inflater.inflate(R.layout.tab2_listview, container, false);

        // Resume the customer from local storage
        String customerString = prefs.getString("customerString", "null");
        customer = gson.fromJson(customerString, Customer.class);

        ListView flightListView = view.findViewById(R.id.flight_record_list);

        // With no records the list gets no adapter and flightRecordList and adaptor stay unset, so
        // there are no rows to click and the listeners below are not reached.
        if(customer.getFlightRecords().size() != 0){

            flightRecordList = customer.getFlightRecordsArrayList();

            adaptor = new FlightRecordAdaptor(getActivity(), flightRecordList);

            flightListView.setAdapter(adaptor);

        }

        flightListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {

                position = pos;
                final CharSequence[] items = {"Edit flight", "Delete flight"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Select an option")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index into items, so 1 is "Delete flight" and 0 is
                                // "Edit flight".
                                if (which == 1) {
                                    flightRecordList.remove(position);
                                    adaptor.notifyDataSetChanged();
                                    // The shortened list is put back into the customer and
                                    // rewritten under "customerString", the same key onCreateView
                                    // reads, so the deletion survives a reload of this list.
                                    customer.setFlightRecords(flightRecordList);

                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("customerString", gson.toJson(customer));
                                    // commit() writes synchronously, so storage is already updated
                                    // when the map tab is reloaded on the next line.
                                    editor.commit();

                                    ((FootprintMainActivity) getActivity()).getAdaptor().tap1MapView.reloadTheMapFragment();
                                }
                                if (which == 0) {
                                    // Both the list position and the record's trip ID go to the
                                    // edit screen.
                                    String tripId = flightRecordList.get(position).getTripID();
                                    Intent editIntent = new Intent(getActivity(), EditFlight.class);
                                    editIntent.putExtra("LIST_POS", position);
                                    editIntent.putExtra("TRIP_ID", tripId);
                                    // The edit's result goes to the map tab, which updates the
                                    // counters and the map and reloads this list once it is saved.
                                    ((FootprintMainActivity) getActivity()).getAdaptor().tap1MapView
                                            .startActivityForResult(editIntent, Tap1MapView.REQUEST_SAVE_FLIGHT);
                                }
                            }
                        });
                builder.show();


                // Returning true consumes the long press, so the item click listener below does
                // not also fire for it.
                return true;
            }
        });

        flightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                position = pos;
                // A tap opens the popup with the row's trip ID under the "id" extra.
                String tripId = flightRecordList.get(position).getTripID();
                Intent intent = new Intent(getContext(), PopupFlightInfoForListView.class);
                intent.putExtra("id", tripId);
                getContext().startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void reloadTheListFragment(){
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // With optimization off, the detach and attach are not merged into a no-op, so the view
        // really is destroyed and onCreateView runs again with fresh data.
        ft.setAllowOptimization(false);
        // Detach and re-attach to rebuild this fragment's view
        ft.detach(this).attach(this).commitAllowingStateLoss();
    }

}
