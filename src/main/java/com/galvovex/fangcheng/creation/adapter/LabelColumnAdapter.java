/*
 * Lists ClassTagBean tags as selectable chips in an AdapterView. setColumns marks tags whose id
 * appears in a selection map and stores the list. getView styles each chip as selected or not
 * using the app's text size, dark mode and dialog color, and a click toggles the tag's isSelect,
 * tells the listener and redraws. The adapter keeps and changes the caller's list in place, and
 * setColumns must run before the adapter is shown because getCount reads items.
 */
package com.galvovex.fangcheng.creation.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

public class LabelColumnAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public ArrayList<ClassTagBean> items;
	private String tag = "CustomUnderColumnAdapter";
	private OnItemClickListener itemClickListener;
	private Context context;
	public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
	private  boolean darkMode=false;

	/**
	 * getView needs inflater and context, which only the Context constructor sets.
	 */
	public  LabelColumnAdapter(){
	}
	public LabelColumnAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Dark mode is read once here, so a later theme change needs a new adapter.
		darkMode = ReaderApplication.getInstace().isDarkMode;
	}

	@Override
	public ClassTagBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClick) {
		this.itemClickListener=onItemClick;
	}

	public void setColumns(ArrayList<ClassTagBean> columns, HashMap<Integer,String> labelIDMap) {
		for(int i=0;i<columns.size();i++){
			ClassTagBean class_model=columns.get(i);
			String sel_ids=labelIDMap.get(class_model.id);
			// A tag is selected only when the map's value for its id is exactly that id as text:
			// id 7 with {7:"7"} is marked, while {7:"07"} or no entry is not. Flags that are
			// already true are never cleared.
			if((""+class_model.id).equals(sel_ids)){
				columns.get(i).isSelect=true;
			}
		}
		items = columns;
	}

	public void refresh() {
		notifyDataSetChanged(); // 刷新页面
	}

	/**
	 * Throws if setColumns has not run yet, since items starts null.
	 */
	public int getCount() {
		return items.size();
	}

	public View getView(final int position, View convertView, final ViewGroup arg2) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.channel_item, arg2,false);
			holder.titleView = (TextView) view.findViewById(R.id.text_item);
			holder.container = view.findViewById(R.id.lay_channel_item);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		ClassTagBean item = getItem(position);
		boolean olderVersion= ReaderApplication.getInstace().olderVersion;
		// Text is larger (16 vs 14 sp) when the app's olderVersion flag is set.
		holder.titleView.setTextSize(olderVersion?16:14);
		holder.titleView.setText(item.tagName);
		holder.container.setBackground(null);
		if (items.get(position).isSelect){
			// This background is replaced at once by the GradientDrawable below. It is filled
			// transparent in dark mode or with the light button color, rounded by the configured
			// news-list corner size in dp, and stroked 0.5 dp in the dialog color.
			holder.titleView.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
			GradientDrawable gradientDrawable=new GradientDrawable();
			gradientDrawable.setColor(darkMode?context.getResources().getColor(R.color.transparent):context.getResources().getColor(R.color.button_bg_color_light));
			gradientDrawable.setCornerRadius(DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size));
			gradientDrawable.setStroke(DensityUtils.dp2px(context,0.5f),ReaderApplication.getInstace().dialogColor);
			holder.titleView.setBackground( gradientDrawable);
			holder.titleView.setTextColor(ReaderApplication.getInstace().dialogColor);
		}else {
			holder.titleView.setTextColor(context.getResources().getColor(darkMode?R.color.title_text_color_dark:R.color.title_text_color_light));
			holder.titleView.setBackground(context.getResources().getDrawable(R.drawable.border_bg_textview_cornner));
		}
		// A new listener is set on every bind so that position matches the recycled view's current
		// item.
		holder.titleView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Without a listener the click does not toggle selection; notifyDataSetChanged
				// rebinds so the chip's style follows the new isSelect.
				if (itemClickListener!=null){
					boolean isSelect=items.get(position).isSelect;
					items.get(position).isSelect=!isSelect;
					itemClickListener.onItemClick(items.get(position),items.get(position).isSelect);
					notifyDataSetChanged();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return view;
	}

	private class ViewHolder {
		private TextView titleView;
        private RelativeLayout container;
	}

	public interface OnItemClickListener {
		void onItemClick(ClassTagBean classTagBean, boolean isSelect);
	}
	
}
