/*
 * Shows a horizontal scrolling list of stickers built from two parallel arrays of drawable
 * resources: small preview images and matching full-size images. The arrays are split into four
 * consecutive category ranges, and the end bound of each range is a public field. onCreateView
 * inflates the layout, reports a screen view through FirebaseHelper and installs the layout
 * manager. It then hands both arrays, the activity, the root view and the fragment itself to
 * StickerCustomAdapter. The layout manager type is saved to the instance-state bundle and read
 * back the next time the view is created, before the manager is installed.
 */
package com.jallenex.Cathay_Moments.Capture.PhotoTaken;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenex.Cathay_Moments.FirebaseHelper;
import com.jallenex.Cathay_Moments.R;

public class StickerRecyclerViewFragment extends Fragment {
    // End indices of each sticker category within the sticker arrays.
    public int festiveEnd = 9;
    /**
     * Each bound is the previous one plus the size of its group. With 9 festive entries,
     * festiveEnd is 9, one past the last festive index 8. airportEnd then becomes 29, locationEnd
     * 41 and taglineEnd 49, which equals the length of both sticker arrays. Adding or removing a
     * sticker in either array means shifting this bound and every later one.
     */
    public int airportEnd = festiveEnd + 20;
    public int locationEnd = airportEnd + 12;
    public int taglineEnd = locationEnd + 8;

    /**
     * Preview images shown in the list. Entry i must show the same sticker as stkDrawable[i], so
     * both arrays need the same order and the same length (49 each).
     */
    private static final int[] mtemplatename = {
            R.drawable.sticker_new_christmas_ball_preview,
            R.drawable.sticker_new_christmas_ball_green_preview,
            R.drawable.sticker_new_christmas_bell_preview,
            R.drawable.sticker_new_christmas_hat_preview,
            R.drawable.sticker_new_christmas_stockings_preview,
            R.drawable.sticker_new_snow_preview,
            R.drawable.sticker_new_rudolph_preview,
            R.drawable.sticker_new_boarding_pass_present_preview,
            R.drawable.sticker_new_christmas_tree_preview,
            R.drawable.sticker_fly_geotaggreen_preview,
            R.drawable.sticker_fly_luggagetagj_preview,
            R.drawable.sticker_fly_luggagetagy_preview,
            R.drawable.sticker_fly_luggagetagf_preview,
            R.drawable.sticker_fly_luggagetagpey_preview,
            R.drawable.sticker_fly_luggagetagmpo_preview,
            R.drawable.sticker_fly_plane_preview,
            R.drawable.sticker_fly_chasiurice_preview,
            R.drawable.sticker_fly_cornfishrice_preview,
            R.drawable.sticker_fly_porkchoprice_preview,
            R.drawable.sticker_fly_portugesechickenrice_preview,
            R.drawable.sticker_fly_betsybeer_preview,
            R.drawable.sticker_fly_bp_preview,
            R.drawable.sticker_fly_boardinggate_preview,
            R.drawable.sticker_fly_airportsign_preview,
            R.drawable.sticker_fly_imflyingto_preview,
            R.drawable.sticker_fly_camera_preview,
            R.drawable.sticker_fly_backpack_preview,
            R.drawable.sticker_fly_duffleorange_preview,
            R.drawable.sticker_fly_suitcasegreen_preview,
            R.drawable.sticker_culture_redpacketwithbp_preview,
            R.drawable.sticker_culture_hkeggtart_preview,
            R.drawable.sticker_culture_hkstarferry_preview,
            R.drawable.sticker_culture_uk_preview,
            R.drawable.sticker_culture_us_preview,
            R.drawable.sticker_culture_kr_preview,
            R.drawable.sticker_culture_fuji_preview,
            R.drawable.sticker_culture_netherlands_preview,
            R.drawable.sticker_culture_sh_preview,
            R.drawable.sticker_culture_aus_preview,
            R.drawable.sticker_culture_tpe_preview,
            R.drawable.sticker_culture_tyo_preview,
            R.drawable.sticker_new_endlesstravelchigrey_preview,
            R.drawable.sticker_lwt_thousandmilesgrey_preview,
            R.drawable.sticker_lwt_travelmomentgrey_preview,
            R.drawable.sticker_lwt_citylimitsgrey_preview,
            R.drawable.sticker_lwt_travellingwellgrey_preview,
            R.drawable.sticker_lwt_flysomewherenewgrey_preview,
            R.drawable.sticker_lwt_journeytellsastorygrey_preview,
            R.drawable.sticker_lwt_travellingwelllivingwellgrey_preview

    };

    /**
     * Full-size drawables, indexed the same way as mtemplatename and split by the category end
     * bounds above.
     */
    private static final int[] stkDrawable = {
            R.drawable.sticker_new_christmas_ball_1x1,
            R.drawable.sticker_new_christmas_ball_green_1x1,
            R.drawable.sticker_new_christmas_bell_1x1,
            R.drawable.sticker_new_christmas_hat_1x1,
            R.drawable.sticker_new_christmas_stockings_1x1,
            R.drawable.sticker_new_snow_1x1,
            R.drawable.sticker_new_rudolph_1x1,
            R.drawable.sticker_new_boarding_pass_present_1x1,
            R.drawable.sticker_new_christmas_tree_1x1,
            R.drawable.sticker_fly_geotaggreen_1x1,
            R.drawable.sticker_fly_luggagetagj_1x1,
            R.drawable.sticker_fly_luggagetagy_1x1,
            R.drawable.sticker_fly_luggagetagf_1x1,
            R.drawable.sticker_fly_luggagetagpey_1x1,
            R.drawable.sticker_fly_luggagetagmpo_1x1,
            R.drawable.sticker_fly_plane_1x1,
            R.drawable.sticker_fly_chasiurice_1x1,
            R.drawable.sticker_fly_cornfishrice_1x1,
            R.drawable.sticker_fly_porkchoprice_1x1,
            R.drawable.sticker_fly_portugesechickenrice_1x1,
            R.drawable.sticker_fly_betsybeer_1x1,
            R.drawable.sticker_fly_bp_1x1,
            R.drawable.sticker_fly_boardinggate_1x1,
            R.drawable.sticker_fly_airportsign_1x1,
            R.drawable.sticker_fly_imflyingto_1x1,
            R.drawable.sticker_fly_camera_1x1,
            R.drawable.sticker_fly_backpack_1x1,
            R.drawable.sticker_fly_duffleorange_1x1,
            R.drawable.sticker_fly_suitcasegreen_1x1,
            R.drawable.sticker_culture_redpacketwithbp_1x1,
            R.drawable.sticker_culture_hkeggtart_1x1,
            R.drawable.sticker_culture_hkstarferry_1x1,
            R.drawable.sticker_culture_uk_1x1,
            R.drawable.sticker_culture_us_1x1,
            R.drawable.sticker_culture_kr_1x1,
            R.drawable.sticker_culture_fuji_1x1,
            R.drawable.sticker_culture_netherlands_1x1,
            R.drawable.sticker_culture_sh_1x1,
            R.drawable.sticker_culture_aus_1x1,
            R.drawable.sticker_culture_tpe_1x1,
            R.drawable.sticker_culture_tyo_1x1,
            R.drawable.sticker_new_endlesstravelchiwhite_1x1,
            R.drawable.sticker_lwt_thousandmileswhite_1x1,
            R.drawable.sticker_lwt_travelmomentwhite_1x1,
            R.drawable.sticker_lwt_citylimitswhite_1x1,
            R.drawable.sticker_lwt_travellingwellwhite_1x1,
            R.drawable.sticker_lwt_flysomewherenewwhite_1x1,
            R.drawable.sticker_lwt_journeytellsastorywhite_1x1,
            R.drawable.sticker_lwt_travellingwelllivingwellwhite_1x1

    };

    /**
     * Bundle key under which the layout manager type is saved and restored.
     */
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    /**
     * Used both as the log tag and as the tag set on the inflated root view.
     */
    private static final String TAG = "RecyclerViewFragment";

    protected StickerCustomAdapter mpAdapter;
    public RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * The enum has a single constant, so any type saved or restored here is LINEAR_LAYOUT_MANAGER.
     */
    private enum LayoutManagerType {
        LINEAR_LAYOUT_MANAGER
    }

    protected LayoutManagerType mCurrentLayoutManagerType;

    CharSequence text = "Long press items to delete";
    int duration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports a screen view named after this class's simple name each time the view is built,
        // which can happen several times for one fragment instance.
        new FirebaseHelper(getActivity()).trackScreen(getClass().getSimpleName());
        View rootView = inflater.inflate(
                R.layout.recycler_view_frag, container, false);
        rootView.setTag(TAG);

        SetToast();

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // This vertical manager is replaced by setRecyclerViewLayoutManager below, which installs
        // a horizontal one before the adapter is attached.
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

        // On a fresh start the bundle is null and the default type set just above stays in place.
        // After recreation, the value written by onSaveInstanceState takes its place.
        if (savedInstanceState != null) {
            // Restore saved layout manager type.
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState
                    .getSerializable(KEY_LAYOUT_MANAGER);
        }
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);
        Log.d(TAG,"View " + rootView + " is pointed by targetview.");
        // The adapter gets the preview and full-size arrays in matching index order, plus the
        // activity, the root view and this fragment.
        mpAdapter = new StickerCustomAdapter(mtemplatename, stkDrawable, getActivity(),rootView,this);

        mRecyclerView.setAdapter(mpAdapter);

        return rootView;
    }

    /**
     * Installs a new layout manager while keeping the list near the item it showed before. When
     * called from onCreateView, the RecyclerView has no manager yet, so the position stays 0 and
     * the list starts at the first sticker.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerView.getLayoutManager() != null) {
            // The cast holds because every branch below installs a LinearLayoutManager. If no item
            // is fully visible, this call returns RecyclerView.NO_POSITION (-1).
            scrollPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        // A non-null value can only match LINEAR_LAYOUT_MANAGER, which gives a horizontal,
        // non-reversed list. The default branch would build a vertical list.
        switch (layoutManagerType) {

            case LINEAR_LAYOUT_MANAGER:
                mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
        // This runs after setLayoutManager because the scroll request is carried out by whichever
        // layout manager is attached at that moment.
        mRecyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Stores the current type so that onCreateView can pass it to setRecyclerViewLayoutManager
     * after recreation. Java enums are Serializable, so putSerializable accepts the value
     * directly.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save currently selected layout manager.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void SetToast(){
    }

}
