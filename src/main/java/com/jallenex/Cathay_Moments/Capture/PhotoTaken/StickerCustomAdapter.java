package com.jallenex.Cathay_Moments.Capture.PhotoTaken;

import android.app.Activity;
import android.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallenex.Cathay_Moments.Capture.CaptureMainActivity;
import com.jallenex.Cathay_Moments.R;

/**
 * Shows sticker thumbnails and adds the matching sticker to the photo on click. mTemplateSet and
 * stkDrawable are indexed by the same position, so stkDrawable must be at least as long as
 * mTemplateSet.
 */
public class StickerCustomAdapter extends RecyclerView.Adapter<StickerCustomAdapter.ViewHolder>{

    private static final String TAG = "CustomAdapter";
    private int[] mTemplateSet;
    private int[] stkDrawable;
    private View targetView;
    private int stkIndex;
    private ImageView stkimg;

    private  CaptureMainActivity captureActivity;
    private StickerRecyclerViewFragment stickerFragment;
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.textView);
        }
        public ImageView getImageView() {

            return imageView;
        }

        /**
         * The click listener is set on every bind, so a recycled holder always adds the sticker
         * for its current position.
         */
        public void setupViewHolder(int position){
            imageView.setImageResource(mTemplateSet[position]);
            // Clicking a list item adds the matching sticker to the photo
            imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    // The position is captured at bind time. Adding a sticker goes through the
                    // activity, not through the list.
                    captureActivity.addStickerView(stkDrawable[position]);
                }
            });

        }
    }

    /**
     * Initialize the dataset of the Adapter.
     *
     * @param mTemplateSet drawable resources shown as list items
     * @param stkDrawable drawable resources added as stickers when an item is clicked
     */
    public StickerCustomAdapter(int[] mTemplateSet,int[] stkDrawable, Activity activity,View targetView, Fragment fragment) {
        this.mTemplateSet = mTemplateSet;
        this.stkDrawable = stkDrawable;
        this.captureActivity = (CaptureMainActivity)activity;
        this.targetView = targetView;
        // The fragment must be a StickerRecyclerViewFragment, or this cast throws. Its category
        // positions are read on every bind.
        stickerFragment = (StickerRecyclerViewFragment)fragment;
        Log.d(TAG,"Adapter: View " + this.targetView +" is pointed by targetview." );
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.text_row_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Log.d(TAG, "Element " + position + " set.");
        if(position == stickerFragment.festiveEnd || position == stickerFragment.airportEnd || position == stickerFragment.locationEnd || position == stickerFragment.taglineEnd){
        }
        viewHolder.setupViewHolder(position);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The item count comes from the thumbnail array only.
        return mTemplateSet.length;
    }

    public void onClick(View v) {
    }


}
