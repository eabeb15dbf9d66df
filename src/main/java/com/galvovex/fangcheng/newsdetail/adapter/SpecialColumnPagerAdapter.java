/*
 * Serves a fixed list of column fragments to a ViewPager and takes each page title from a parallel
 * list by the same index. Returning POSITION_NONE from getItemPosition makes the pager drop and
 * rebuild every page whenever notifyDataSetChanged is called, so changing the lists and then
 * notifying shows the new columns.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.galvovex.fangcheng.newsdetail.fragments.SpecialColumnFragment;

import java.util.List;

/**
 * 专题页面 栏目viewpager的adapter
 */
public class SpecialColumnPagerAdapter extends FragmentStatePagerAdapter {
    List<SpecialColumnFragment> fragments;
    /**
     * Read by the same position as fragments, so it needs at least as many entries as fragments
     * has.
     */
    List<String> titles;

    public SpecialColumnPagerAdapter(@NonNull FragmentManager fm, List<SpecialColumnFragment> datas, List<String> titles) {
        super(fm);
        this.fragments = datas;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
   
    @Override
    public Fragment getItem(int position) {
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    @Nullable
   
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
