/*
 * Supplies a view pager with fragments, tab titles and tab icon URLs from three parallel lists
 * indexed by page position, and serves the icons to NiceTabLayout through its IconTabProvider
 * methods. updateData swaps in new lists and calls notifyDataSetChanged. Because getItemPosition
 * answers POSITION_NONE for every page, the pager then rebuilds all pages from the new fragment
 * list. currentFragment is written by getItem and setPrimaryItem and read back by
 * getCurrentFragment.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.niceTabLayoutVp.NiceTabLayout;

import java.util.ArrayList;

public class IconTabFragmentPagerAdapter extends FragmentStatePagerAdapter implements NiceTabLayout.IconTabProvider {

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<String> iconUrlList = new ArrayList<>();
    /**
     * Null until the pager first calls getItem or setPrimaryItem.
     */
    private Fragment currentFragment;

    public IconTabFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> frglist, ArrayList<String> titlelist, ArrayList<String> iconImagesList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentList = frglist;
        this.titleList = titlelist;
        this.iconUrlList = iconImagesList;
        // iconImagesList must not be null, since its toString() is logged.
        Logger3.d("getPageIconResUrl:", iconImagesList.toString());
    }

    public Fragment getCurrentFragment() {
        if (currentFragment != null) {
            return currentFragment;
        } else {
            return null;
        }
    }

    public void updateData(ArrayList<Fragment> frglist, ArrayList<String> titlelist, ArrayList<String> iconImagesList) {
        // This empties the list object passed in earlier, unless that same list is passed again, so
        // a caller still holding an older list sees it emptied too.
        if (fragmentList != frglist) {
            fragmentList.clear();
        }
        this.fragmentList = frglist;
        this.titleList = titlelist;
        this.iconUrlList = iconImagesList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Only the fragment list sets the count, so the title and icon lists need at least as many
        // entries or lookups by position throw.
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // This keeps the fragment most recently created here. The pager also creates neighbouring
        // pages, so setPrimaryItem then sets the one on screen.
        currentFragment = fragmentList.get(position);
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @Override
    public String getPageIconUrl(int index) {
        Logger3.d("getPageIconResUrl: ", iconUrlList.get(index));
        // A null entry becomes a fixed default URL, so a list like [url, null] still gives tab 1
        // an icon.
        return iconUrlList.get(index) == null ? "http://img.media-cloud.example/pic/tab-icon.png" : iconUrlList.get(index);
    }

    @Override
    public int getPageIconResId(int index) {
        // Every index gets the same drawable.
        return R.drawable.bottom_digitalnews_press;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes notifyDataSetChanged recreate every page rather than keep fragments at their old
        // positions.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
