/*
 * Pages a list of fragments in a ViewPager through FragmentStatePagerAdapter. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt after setFragments calls
 * notifyDataSetChanged.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> frglist) {
        super(fm);
        fragmentManager =fm;
        fragments = frglist;
    }

    /**
     * The superclass is not called, so pages leaving the window are not removed or saved by the
     * pager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, nothing is destroyed here
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // The old list is cleared before the new one is stored. Passing the list already held
        // therefore leaves the adapter empty.
        if (this.fragments != null){
                this.fragments.clear();
        }
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null? 0:fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if(fragments != null && position < fragments.size()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

}
