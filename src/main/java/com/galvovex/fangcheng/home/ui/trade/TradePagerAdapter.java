/*
 * Backs a fragment pager with a page list and a parallel title list, which updateData swaps
 * together. Because getItemPosition always returns POSITION_NONE, each notifyDataSetChanged treats
 * every page as changed. destroyItem keeps fragments still in the current list from being removed.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TradePagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();

    /**
     * titleList needs one entry per fragment, since getPageTitle indexes it by the same position.
     */
    public TradePagerAdapter(FragmentManager fm, List<Fragment> fragmentPagerItemList,
                             ArrayList<String> titleList) {
        super(fm);
        this.fragmentManager = fm;

        this.fragmentList = fragmentPagerItemList;
        this.titleList = titleList;
    }
    /**
     * 替换页面和标题数据并刷新
     *
     **/
    public void updateData(ArrayList<Fragment> fragments, ArrayList<String> titles,ArrayList<String> iconImagesList) {
        // The currently held lists are cleared before the swap, so the caller's old lists are
        // emptied too. Lists that are passed back in as the new data are not cleared.
        if (fragmentList != null && fragmentList != fragments)
            fragmentList.clear();
        if (titleList != null && titleList != titles)
            titleList.clear();
        // Both references are replaced before notifyDataSetChanged, so the pager reads the new
        // count and items during the refresh.
        titleList = titles;
        fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }


    /**
     * 当前数据中的页面不被移除；updateData 替换掉的页面交由父类移除。
     *
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragmentList == null || !fragmentList.contains(object))
            super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a position past the end or when no list is held.
        return fragmentList!=null  && position<fragmentList.size() ? fragmentList.get(position) : null;
    }

    /**
     * ViewPager的栏目名称
     *
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }


    @Override
    public int getItemPosition(Object object) {
        // Marking every page as changed makes each refresh call getItem again for the current
        // positions.
        return POSITION_NONE;
    }
}
