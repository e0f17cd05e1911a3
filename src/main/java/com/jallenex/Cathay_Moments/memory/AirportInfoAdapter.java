/*
 * Backs an autocomplete dropdown of airports. Its filter scans the lookup pairs for codes that
 * contain the typed text and stores the matching second values in resultCode, which getCount,
 * getItem and getView then read. Each row shows the display map's text for a stored key, so any
 * value that can reach resultCode should be a key of display. The list handed to ArrayAdapter
 * stays empty, and all row data comes from resultCode.
 */
package com.jallenex.Cathay_Moments.memory;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AirportInfoAdapter extends ArrayAdapter<String> implements Filterable {

    private static final int resource = android.R.layout.simple_dropdown_item_1line;
    private static final int viewTextID = android.R.id.text1;
    private HashMap<String, String> display;
    private List<Pair<String, String>> lookup;
    /**
     * Keys into display for the current matches. It starts empty, so the dropdown shows nothing
     * until a filter pass publishes results.
     */
    private List<String> resultCode;


    public AirportInfoAdapter(Context context, HashMap<String, String> display, List<Pair<String, String>> lookup) {
        super(context, resource);
        this.display = display;
        this.lookup = lookup;
        resultCode = new ArrayList<String>();

    }

    @Override
    public int getCount() {
        return resultCode.size();
    }

    @Override
    public String getItem(int i) {
        return resultCode.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resource, parent, false);
        }

        TextView textView = convertView.findViewById(viewTextID);
        if (textView != null) {
            // A key missing from display yields null text for the row.
            String text = display.get(resultCode.get(position));
            textView.setText(text);
        }

        return convertView;
    }

    Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Matches are rebuilt from scratch on every filter pass, off the UI thread, and
                // take the place of resultCode only in publishResults.
                List<String> matches = new ArrayList<>();
                ArrayList<String> filteredList = new ArrayList<>();


                for (Pair<String, String> pair : lookup) {
                    String code = pair.first;
                    String fullName = pair.second;

                    // Case-insensitive substring test on the code only; typing "hk" matches a code
                    // "HKG". A second value that was already matched is skipped, so several codes
                    // that share one name add it once.
                    if (code.toUpperCase().contains(constraint.toString().toUpperCase()) && !matches.contains(fullName))
                    {
                        matches.add(fullName);
                        filteredList.add(display.get(fullName));
                    }

                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                // filteredList grows in step with matches, so count equals the number of matches.
                filterResults.count = filteredList.size();
                return filterResults;
            }
            else {
                // A null constraint yields empty results with null values, so publishResults keeps
                // the previous resultCode and invalidates the list.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<String> filteredList = (List<String>) results.values;
            if (filteredList != null) {
                resultCode = filteredList;
            }
            // Any match refreshes the rows. Zero matches calls notifyDataSetInvalidated, although
            // resultCode has still been replaced by the empty match list.
            if (results != null && results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }

}
