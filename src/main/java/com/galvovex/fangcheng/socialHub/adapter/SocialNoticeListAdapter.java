/*
 * Binds each infoBean in dataList to a row of the notice item layout, showing its title and
 * creation time. Each row gets a click listener that starts SocialNoticeDetailActivity with that
 * bean's title and noticeID. Because the list is shared, changes the fragment makes to it appear
 * here only after the adapter is notified.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.socialHub.SocialNoticeDetailActivity;
import com.galvovex.fangcheng.socialHub.SocialNoticeListFragment;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.socialHub.presenter.NoticeListPresenter;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

/**
 * Notice rows of one circle: title and publish time. A tap opens the notice detail by noticeID.
 * dataList is the fragment's own list, kept by reference.
 */
public class SocialNoticeListAdapter extends RecyclerView.Adapter<SocialNoticeListAdapter.MyViewHolder> {
    ArrayList<SocialDetailBean.infoBean> dataList;
    SocialNoticeListFragment fragment;
    NoticeListPresenter presenter;
    Context context;
    private String pageType;
    private String articleId;
    private String type;
    private int themeColor;

    public SocialNoticeListAdapter(SocialNoticeListFragment fragment, String pageType, String articleId, String type,
                                   ArrayList<SocialDetailBean.infoBean> dataList, int themeColor, Context context,
                                   NoticeListPresenter presenter) {
        this.fragment = fragment;
        this.pageType = pageType;
        this.articleId = articleId;
        this.type = type;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent's layout
        // params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.social_notice_list_item_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // bean is final so the click listener captures this row's item, and a rebind of a recycled
        // holder replaces the listener with one for the new item.
        final SocialDetailBean.infoBean bean = dataList.get(position);
        holder.title.setText(bean.title);
        // The time is set on every bind, so a recycled row never keeps an earlier item's time. An
        // empty creatTime shows as a blank string.
        holder.time.setText(StringUtils.isEmpty(bean.creatTime) ? "" : bean.creatTime);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SocialNoticeDetailActivity.class);
                intent.putExtra("title", bean.title);
                intent.putExtra("noticeID", bean.noticeID);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called with it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the two text views once per inflated row so binds do not search the view tree
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
        }
    }
}
