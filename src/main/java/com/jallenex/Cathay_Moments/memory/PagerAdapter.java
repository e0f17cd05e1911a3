/*
 * Supplies the Map and List fragments to the footprint pager and keeps public references to the
 * newest instances so the activity can reach the map fragment.
 */
package com.jallenex.Cathay_Moments.memory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;
    public Tap1MapView tap1MapView;
    public Tap2ListView tap2ListView;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    /**
     * Creates a new fragment on every call, replacing the stored reference. Positions past 1
     * return null, so the tab count must not exceed two.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                tap1MapView = new Tap1MapView();
                return tap1MapView;

            case 1:
                tap2ListView = new Tap2ListView();
                return tap2ListView;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

}
