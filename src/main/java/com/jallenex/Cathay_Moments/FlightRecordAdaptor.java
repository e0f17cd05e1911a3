/*
 * Renders each flight record as a dated row: day, month and a year header, the departure and
 * arrival codes with airport names from the DataHashMap airport table, and the flight number. The
 * image and colours are chosen from the flight number's first two letters. The year header appears
 * on the first row and wherever a row's year differs from the row above, so it depends on the
 * adapter's item order.
 */
package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jallenex.Cathay_Moments.memory.DataHashMap;
import com.jallenex.Cathay_Moments.memory.FlightRecord;

import java.util.ArrayList;
import java.util.HashMap;

public class FlightRecordAdaptor extends ArrayAdapter<FlightRecord> {
    HashMap<String,String> dataAirport = DataHashMap.getAirport();
    public FlightRecordAdaptor(Context context, ArrayList<FlightRecord> flightRecords) {
        super(context, 0, flightRecords);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        FlightRecord flightRecord = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // Inflated against the parent for layout params but not attached; ListView attaches
            // the returned view.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.footprint_listview_item, parent, false);
        }
        // Lookup view for data population

        convertView.setTag(position);

        TextView tvMonth = convertView.findViewById(R.id.flightlist_month);
        TextView tvNum = convertView.findViewById(R.id.popup_flight_num);
        TextView tvDate = convertView.findViewById(R.id.flightlist_day);
        TextView tvYear= convertView.findViewById(R.id.flightList_year);
        TextView tvCodeDpt = convertView.findViewById(R.id.popup_dpt_apt);
        TextView tvAptDpt = convertView.findViewById(R.id.popup_dpt_aptname);
        TextView tvCodeArv = convertView.findViewById(R.id.popup_arv_apt);
        TextView tvAptArv = convertView.findViewById(R.id.popup_arv_aptname);
        ImageView flightType = convertView.findViewById(R.id.flyto_button);
        ImageView calIconLeft = convertView.findViewById(R.id.flightlist_cal_1);
        ImageView calIconRight = convertView.findViewById(R.id.flightlist_cal_2);
        // Hidden on every bind because a recycled row may still have it visible; the checks below
        // show it again only where the year changes.
        tvYear.setVisibility(View.GONE);
        // Populate the data into the template view using the data object
        tvDate.setText(DateFormat.format("dd", flightRecord.getDateforSorting()));
        tvYear.setText(DateFormat.format("yyyy",flightRecord.getDateforSorting()));
        tvMonth.setText(DateFormat.format("MMM", flightRecord.getDateforSorting()));
        tvCodeDpt.setText(flightRecord.getDeparturePortCode());
        tvAptDpt.setText(dataAirport.get(flightRecord.getDeparturePortCode()));
        tvCodeArv.setText(flightRecord.getArrivalPortCode());
        tvAptArv.setText(dataAirport.get(flightRecord.getArrivalPortCode()));
        tvNum.setText(flightRecord.getFlightNumber());
        // The first two characters pick the style: "CX123" takes this branch, and any other
        // prefix, such as "KA456", takes the else branch. calIconRight is not styled in either
        // branch.
        if(flightRecord.getFlightNumber().substring(0,2).equals("CX")){
            flightType.setImageResource(R.drawable.flyto_cx);
            tvNum.setTextColor(ContextCompat.getColor(getContext(),R.color.cxColor));
            calIconLeft.setBackgroundColor(Color.parseColor("#006564"));
            tvDate.setTextColor(ContextCompat.getColor(getContext(),R.color.cxColor));
        }else{
            flightType.setImageResource(R.drawable.flyto_ka);
            tvNum.setTextColor(ContextCompat.getColor(getContext(),R.color.kaColor));
            calIconLeft.setBackgroundColor(Color.parseColor("#A51E36"));
            tvDate.setTextColor(ContextCompat.getColor(getContext(),R.color.kaColor));
        }

        // Show the year header on the first item and wherever the year changes
        if(position==0){
            tvYear.setVisibility(View.VISIBLE);
        }else{
            // Both years are formatted to text and parsed to ints, e.g. 2019 above and 2020 here
            // differ, so the header shows. Equal years leave it hidden from the reset above.
            int previousYear = Integer.valueOf((String) DateFormat.format("yyyy",getItem(position-1).getDateforSorting()));
            int currentYear = Integer.valueOf((String) DateFormat.format("yyyy",flightRecord.getDateforSorting()));

            if(previousYear!=currentYear){
                tvYear.setVisibility(View.VISIBLE);
            }
        }


        //date has to be sorted first

        // Return the completed view to render on screen
        return convertView;
    }



}
