/*
 * Shows the template icons in a horizontal RecyclerView through TemplateSelectedAdapter. It also
 * exposes two static arrays that must stay the same length and order, because index i of the icon
 * list matches index i of the full-size list. TemplateFragment reads the full-size array to pick
 * the default template. The layout manager type is saved in the instance state and restored, and
 * each branch here ends with a linear manager.
 */
package com.jallenex.Cathay_Moments.Capture.Template;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenex.Cathay_Moments.R;

public class TemplateRecyclerViewFragment extends Fragment {
    private static final String TAG = "RecyclerViewFragment";
    private static final String KEY_LAYOUT_MANAGER = "layoutManager";
    private static final int SPAN_COUNT = 2;

    //Template icons shown in the list
    public static final int[] mtemplatename = new int[] {

            R.drawable.template_xmas_01_xmas_icon, R.drawable.template_xmas_02_seasons_icon, R.drawable.template_xmas_03_newyear_icon,
            R.drawable.template_a_icon, R.drawable.template_b_icon, R.drawable.template_c_icon, R.drawable.template_d_icon, R.drawable.template_e_icon,
            R.drawable.template_f_icon, R.drawable.template_g_icon, R.drawable.template_h_icon, R.drawable.template_i_icon, R.drawable.template_j_icon

    };

    //Full size template images, in the same order as the icons
    public static final int[] mtemplatenamefullhd = new int[] {

            R.drawable.template_xmas_01_xmas, R.drawable.template_xmas_02_seasons, R.drawable.template_xmas_03_newyear,
            R.drawable.template_a, R.drawable.template_b, R.drawable.template_c, R.drawable.template_d, R.drawable.template_e,
            R.drawable.template_f, R.drawable.template_g, R.drawable.template_h, R.drawable.template_i, R.drawable.template_j

    };

    /**
     * Set in onCreateView; the manager is replaced by setRecyclerViewLayoutManager.
     */
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView mRecyclerView;
    protected TemplateSelectedAdapter mpAdapter;
    protected LayoutManagerType mCurrentLayoutManagerType;

    /**
     * Only LINEAR_LAYOUT_MANAGER is ever assigned in this class, so GRID_LAYOUT_MANAGER only leads
     * to the default branch.
     */
    private enum LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    public TemplateRecyclerViewFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.recycler_view_frag, container, false);
        rootView.setTag(TAG);

        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // This first manager is replaced straight away by setRecyclerViewLayoutManager, which
        // creates its own.
        mLayoutManager = new LinearLayoutManager(getActivity());

        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;

        // Without saved state the type stays LINEAR_LAYOUT_MANAGER.
        if (savedInstanceState != null) {
            // Restore saved layout manager type.
            mCurrentLayoutManagerType = (LayoutManagerType) savedInstanceState
                    .getSerializable(KEY_LAYOUT_MANAGER);
        }

        // The recycler view has no layout manager yet at this point, so the scroll position used
        // stays 0.
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType);

        //Initialise the adapter and set into the recycler view
        mpAdapter = new TemplateSelectedAdapter(mtemplatename, getActivity());
        mRecyclerView.setAdapter(mpAdapter);

        return rootView;
    }
    /**
     * Keeps the scroll position when the manager is swapped.
     * findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible. The cast
     * holds because every manager set here is a LinearLayoutManager.
     */
    public void setRecyclerViewLayoutManager(LayoutManagerType layoutManagerType) {
        int scrollPosition = 0;

        // If a layout manager has already been set, get current scroll position.
        if (mRecyclerView.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }


        switch (layoutManagerType) {
            case LINEAR_LAYOUT_MANAGER:
                // A horizontal strip, not reversed, with items laid out from the start.
                mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
                break;
            default:
                // Any other type gets a vertical list, and the recorded type is still
                // LINEAR_LAYOUT_MANAGER.
                mLayoutManager = new LinearLayoutManager(getActivity());
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER;
        }

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * The saved type is read back in onCreateView when the fragment is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save currently selected layout manager.
        savedInstanceState.putSerializable(KEY_LAYOUT_MANAGER, mCurrentLayoutManagerType);
        super.onSaveInstanceState(savedInstanceState);
    }
}
