/*
 * Feeds a view pager with fragments and titles from two lists given at construction. It tolerates
 * a null fragment list, never tears pages down or saves their state, and marks every page
 * POSITION_NONE so a data change refreshes them all.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    public TitledFragmentPagerAdapter(FragmentManager fm, List<Fragment> frglist, ArrayList<String> titlelist) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentList = frglist;
        this.titleList = titlelist;
    }

    @Override
    public int getCount() {
        if (null == fragmentList) {
            return 0;
        }
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the list size yield null instead of throwing.
        if (fragmentList != null && position < fragmentList.size()) {
            return fragmentList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList is not null-checked, so it must hold a title for every fragment position.
        return titleList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are intentionally not destroyed.
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as removed so notifyDataSetChanged re-queries all pages.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved for the pages.
        return null;

    }

}
