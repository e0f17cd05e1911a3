/*
 * Shows each string of the array unchanged in a list_item row.
 */
package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jallenex.Cathay_Moments.memory.DataHashMap;

import java.util.HashMap;

public class PlacesArrayAdapter extends ArrayAdapter<String>{
    private final Context context;
    private final String[] values;
    DataHashMap countriesMap= new DataHashMap();
    HashMap<String,String> countryCodes= DataHashMap.getCountriesShortCode();
    public PlacesArrayAdapter(Context context, String[] values) {
        super(context, 0, values);

        this.context= context;
        this.values=values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row; convertView is not reused.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView= inflater.inflate(R.layout.list_item, parent,false);
        TextView textView = rowView.findViewById(R.id.completeform);

        // The array string is shown as is, with no map lookup.
        textView.setText(values[position]);

        return rowView;
    }


}
