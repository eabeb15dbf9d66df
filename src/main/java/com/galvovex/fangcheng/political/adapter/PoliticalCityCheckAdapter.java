/*
 * Drives a three-level region picker from one adapter: selectedIndex chooses whether regions,
 * cityChildren or countryChildren back the count, the items and the row text. Callers load the
 * lower levels with setCityChildren and setCountryChildren and switch level with setSelectedIndex;
 * each setter calls notifyDataSetChanged, so the list redraws right away. A level outside 0 to 2
 * shows an empty list.
 */
package com.galvovex.fangcheng.political.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import java.util.ArrayList;

public class PoliticalCityCheckAdapter extends BaseAdapter {
    /**
     * All three lists start empty so getCount works before any setter runs; the constructor then
     * swaps regions for the caller's list, and a null there would make getCount throw at level 0.
     */
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regions = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> cityChildren = new ArrayList<>();
    public ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> countryChildren = new ArrayList<>();
    private Context context;
    private ThemeData theme;
    /**
     * 0 selects regions, 1 cityChildren and 2 countryChildren; other values give zero rows.
     */
    private int selectedIndex=0;

    public PoliticalCityCheckAdapter(Context context, ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> data) {
        theme = (ThemeData) ReaderApplication.applicationContext;
        this.context = context;
        this.regions = data;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setCityChildren(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> data) {
        this.cityChildren = data;
        notifyDataSetChanged();
    }

    public void setCountryChildren(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> data) {
        this.countryChildren = data;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index){
        this.selectedIndex=index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, at level 1 with five cities loaded this returns 5, whatever the other two
        // lists hold.
        if (selectedIndex==0){
            return regions.size();
        }else if (selectedIndex==1){
            return cityChildren.size();
        }else if (selectedIndex==2){
            return countryChildren.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (selectedIndex==0){
            return regions.get(position);
        }else if (selectedIndex==1){
            return cityChildren.get(position);
        }else if (selectedIndex==2){
            return countryChildren.get(position);
        }
        // Returns an Integer for an unknown level; the ListView does not ask for it there, since
        // getCount is 0 at that level.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so no holder is tagged or
        // reused.
        View v = LayoutInflater.from(context).inflate(R.layout.political_city_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        if (selectedIndex==0){
            // The position indexes the list of the current level, so the row text and getItem
            // always read the same list.
            holder.item_tv.setText(regions.get(position).getName());
        }else if (selectedIndex==1){
            holder.item_tv.setText(cityChildren.get(position).getName());
        }else if (selectedIndex==2){
            holder.item_tv.setText(countryChildren.get(position).getName());
        }
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.item_tv)
        TypefaceTextView item_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
