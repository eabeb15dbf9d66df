/*
 * Header bar for a list: it inflates its layout into itself, takes its title from the app's config
 * when that is non-empty, sets fixed margins on the inner bar, and can hide its home section or
 * the whole bar.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.StringUtils;

public class LocationBar extends LinearLayout{
	
	private LinearLayout locationBarLayout ;
	
	private LinearLayout homeLayout ;

	private Scroller scroller;
	private int barWidth;
	private int screenWidth;

	public LocationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LocationBar(Context context) {
		super(context);
		initView();
	}
	
	public void initView(){
		scroller = new Scroller(getContext(), new DecelerateInterpolator());
		new DisplayMetrics();
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;

		// Inflating with this as root attaches the layout, so view is this bar itself.
		View view =  inflate(getContext(), R.layout.view_header_locationbar, this);
		locationBarLayout = (LinearLayout) view.findViewById(R.id.location_bar_lay);
		TextView tvName = (TextView) view.findViewById(R.id.top_title_name);
		// The config name replaces the layout's text only when non-empty; null or empty keeps the
		// default.
		String nameStr = ReaderApplication.getInstace().configBean.ListFunctionSetting.LocalLocationButtonName;
		if(!StringUtils.isEmpty(nameStr)){
			tvName.setText(nameStr);
		}
		
		homeLayout = (LinearLayout) view.findViewById(R.id.location_bar_home_lay);
		
		// AbsListView params so the bar can be added as a list header.
		view.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		barWidth = locationBarLayout.getMeasuredWidth();
		try {
			LayoutParams params = (LayoutParams) locationBarLayout.getLayoutParams();
			// Margins are raw pixels, not dp; if the inner bar's params are not LinearLayout
			// params the cast throws and the error is only printed.
			params.setMargins(16, 11, 16, 11);
			locationBarLayout.setLayoutParams(params);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	
	}
	
	
	/**
	 * Collapses the bar out of a list header once the list scrolls past it.
	 */
	public void setCollapsed(boolean collapsed) {
		setVisibility(collapsed ? GONE : VISIBLE);
	}

	/**
	 * GONE removes the home section from layout rather than just hiding it.
	 */
	public void setHomeVisible(boolean visiable){
		if(visiable){
			homeLayout.setVisibility(View.VISIBLE);
		}else{
			homeLayout.setVisibility(View.GONE);
		}
	}
	
	
}
