/*
 * Adds status-bar offset and empty-state handling on top of the base newspaper fragment. Both act
 * on contentView, which must be assigned before showEmptyView has any effect.
 */
package com.galvovex.fangcheng.digital;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.ScreenUtils;

public class EpaperListFragment extends EpaperBaseFragment{

    public ViewGroup contentView;
    /** 部分无数据时提示视图 */
    public LinearLayout emptyLayout;
    public TextView emptyText;

    /**
     * 获取状态栏偏移值
     */
    public int getStatusBarOffset(){
        // Returns the measured status-bar height only while app.staBarHeight is 0, and returns 0
        // once it is set. app must already exist, so call this after onCreate.
        int staBarOffset = 0;
        if(app.staBarHeight == 0){
            staBarOffset = ScreenUtils.getStatusBarHeight(getContext());
        }
        return staBarOffset;
    }

    public void hideEmptyView(){
        if(null != emptyLayout){
            emptyLayout.setVisibility(View.GONE);
        }
    }
    /** 显示空提示视图 */
    public void showEmptyView(){
        // Looks the views up again on every call. With no contentView, or with the fragment
        // detached or not added, it does nothing.
        if(null == contentView || isDetached() || !isAdded()){
            return;
        }
        emptyLayout = (LinearLayout) contentView.findViewById(R.id.emptyLayout);//列表无数据请点击重试
        emptyText = (TextView) contentView.findViewById(R.id.emptyText);
        if(null != emptyLayout){
            emptyLayout.setVisibility(View.VISIBLE);
            if(app.configBean.EpaperSetting.epaper_style!=1){
                emptyLayout.setBackgroundDrawable(getResources().getDrawable(R.color.paper_layout_bg));
            }
            if(null != emptyText){
                emptyText.setText("暂无数据，请点击重试");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != contentView){
            // Clearing contentView makes later showEmptyView calls return early.
            contentView.removeAllViews();
            contentView = null;
        }
    }

}
