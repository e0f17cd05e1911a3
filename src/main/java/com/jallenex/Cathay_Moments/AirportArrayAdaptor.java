/*
 * Shows, for each airport code in the array, that airport's full name from the DataHashMap airport
 * table in a list_item row.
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

public class AirportArrayAdaptor extends ArrayAdapter<String>{
    private final Context context;
    private final String[] values;
    private DataHashMap countriesMap= new DataHashMap();
    private HashMap<String,String> airportNames = DataHashMap.getAirport();
    private HashMap<String,String> countryNames= DataHashMap.getCountries();
    private HashMap<String,String> countryCodes= DataHashMap.getCountriesShortCode();
    public AirportArrayAdaptor(Context context, String[] values) {
        super(context, 0, values);
        this.context= context;
        this.values=values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView= convertView;
        // A recycled row is reused as is; a new row is inflated only when none is offered.
        if (convertView==null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView= inflater.inflate(R.layout.list_item, parent,false);
        }
        TextView textView = rowView.findViewById(R.id.completeform);
        // values[position] serves only as the lookup key. The row shows the mapped airport name,
        // not the code.
        textView.setText(airportNames.get(values[position]));
        return rowView;
    }


}
