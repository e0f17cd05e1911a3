/*
 * Lists FlightItem routes, one row each: the origin and destination codes are shown as city names
 * looked up in the DataHashMap city table, and beside them the item's flight count.
 */
package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jallenex.Cathay_Moments.memory.DataHashMap;
import com.jallenex.Cathay_Moments.memory.FlightItem;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightArrayAdaptor extends ArrayAdapter<FlightItem>{

    private ArrayList<FlightItem> objects;
    private Context context;
    DataHashMap cityMap = new DataHashMap();
    HashMap<String,String> cityNames = DataHashMap.getCity();

    public FlightArrayAdaptor(Context context, ArrayList<FlightItem> objects) {
        super(context, 0, objects);
        this.objects = objects;
        this.context= context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (null == view) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_flight, null);
        }

        // Reads from the list passed to the constructor, the same list the superclass was given.
        FlightItem flightItem = objects.get(position);
        // A null entry leaves the row's text views as they were, including any text from a
        // recycled row.
        if (flightItem != null) {
            TextView origin = view.findViewById(R.id.origin);
            TextView destination = view.findViewById(R.id.destination);
            TextView numberOfFlight = view.findViewById(R.id.numberOfFlight);
            origin.setText(cityNames.get(flightItem.getOrigin()));
            destination.setText(cityNames.get(flightItem.getDestination()));
            // The count is turned into a String so that setText shows it as text; an int argument
            // would be taken as a resource id.
            numberOfFlight.setText(String.valueOf(flightItem.count()));
        }
        return view;
    }

}
