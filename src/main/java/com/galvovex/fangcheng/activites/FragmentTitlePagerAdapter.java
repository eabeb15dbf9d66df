/*
 * Supplies a ViewPager with fragments and tab titles from two lists read by the same index, on the
 * state-saving pager base, so off-screen pages are destroyed while their saved state is kept.
 * updateData swaps in new lists and notifies the pager. Because getItemPosition always returns
 * POSITION_NONE, every existing page is then treated as gone and rebuilt from the new lists.
 */
package com.galvovex.fangcheng.activites;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public FragmentTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Empties the current lists before adopting the given ones, then notifies so the pager asks
     * for every page again.
     */
    public void updateData(ArrayList<Fragment> fragments, ArrayList<String> titles, ArrayList<String> iconImagesList) {
        if (this.fragments != null) {
            this.fragments.clear();
        }
        if (this.titles != null) {
            this.titles.clear();
        }
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public Fragment getItem(int position) {
        // A position past the end yields null instead of throwing.
        if (this.fragments != null && position < this.fragments.size()) {
            return this.fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as fragments, so titles needs an entry for every page
        // position.
        return titles.get(position);
    }

    /**
     * Pages leaving the window are removed from the FragmentManager and their state is saved.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
