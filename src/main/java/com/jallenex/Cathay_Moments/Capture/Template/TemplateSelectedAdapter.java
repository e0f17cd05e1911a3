package com.jallenex.Cathay_Moments.Capture.Template;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.R;

/**
 * Shows each template as an image and, on tap, hands the matching full-HD template to the capture
 * screen.
 */
public class TemplateSelectedAdapter extends RecyclerView.Adapter<TemplateSelectedAdapter.ViewHolder> {

    private static final String TAG = "CustomAdapter";

    private int[] mTemplateSet;
    CaptureMainActivity mcaptureMainActivity;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public ViewHolder(View view) {
            super(view);


            // The listener is attached once per holder and reads the position at click time, so a
            // recycled holder reports its current row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Indexes a different array than mTemplateSet, so both must keep the same
                    // order and this one must be at least as long.
                    int template = TemplateRecyclerViewFragment.mtemplatenamefullhd[getAdapterPosition()];
                    // Only the two-argument constructor sets mcaptureMainActivity; a tap on an
                    // adapter built with the other constructor fails here.
                    mcaptureMainActivity.imageviewupdate(template);
                    CaptureMainActivity.setSelectedtemplateId(template);
                }
            });


            imageView = view.findViewById(R.id.textView);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param templateData int[] containing the data to populate views to be used
     * by RecyclerView.
     */
    public TemplateSelectedAdapter(int[] templateData, Activity mActivity) {
        // The array is held, not copied; its entries are drawable resource IDs.
        mTemplateSet = templateData;
        // The activity must be a CaptureMainActivity, otherwise this cast throws.
        mcaptureMainActivity = (CaptureMainActivity) mActivity;
    }

    public TemplateSelectedAdapter(int[] templateData) {
        mTemplateSet = templateData;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.text_row_item, viewGroup, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        viewHolder.getImageView().setImageResource(mTemplateSet[position]);


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mTemplateSet.length;
    }



}
