/*
 * List adapter for political search results, holding the result beans and the last keyword.
 * setData swaps in a new list, while addData appends to the current one; both store the keyword
 * and refresh. getView reuses rows through a holder kept in the view tag and recolors the type
 * badge's background.
 */
package com.galvovex.fangcheng.political.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.political.model.PoliticalBean.PoliticalListchildBean;

import java.util.ArrayList;

public class SearchPoliticalAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list. clearData and addData
     * then change whichever list is current, and a caller holding that same list sees the changes.
     */
    public ArrayList<PoliticalListchildBean> data = new ArrayList<>();
    private String keyword;

    public SearchPoliticalAdapter(Context context, ArrayList<PoliticalListchildBean> mData) {
        this.context = context;
        this.data = mData;
        this.keyword = "";
    }

    public void clearData() {
        // No notifyDataSetChanged is called here, so the caller must refresh the view.
        data.clear();
    }

    public ArrayList<PoliticalListchildBean> getData() {
        return data;
    }

    public void setData(ArrayList<PoliticalListchildBean> mData, String mKeyWordsStr) {
        this.data = mData;
        this.keyword = mKeyWordsStr;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<PoliticalListchildBean> mData, String mKeyWordsStr) {
        this.data.addAll(mData);
        this.keyword = mKeyWordsStr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // 复用convertView
        ViewHolder holder = null;
        // A recycled view without a tag is inflated again, so only rows that carry a holder are
        // reused.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.search_listview_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PoliticalListchildBean bean = data.get(position);

        if (ReaderApplication.getInstace().isOneKeyGray) {
            // The badge background must be a GradientDrawable, or the cast throws. In gray mode
            // the stroke (1px) and fill are both one_key_grey, making a solid badge.
            GradientDrawable myGrad = (GradientDrawable) holder.tvArticleType.getBackground();
            myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            // Outside gray mode, the stroke and fill both take the application's dialogColor.
            GradientDrawable myGrad = (GradientDrawable) holder.tvArticleType.getBackground();
            myGrad.setStroke(1, ReaderApplication.getInstace().dialogColor);
            myGrad.setColor(ReaderApplication.getInstace().dialogColor);
        }

        return view;
    }

    /**
     * The fields are filled by the generated view binding that ButterKnife.bind runs.
     */
    static class ViewHolder {
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;
        @BindView(R.id.tv_article_type)
        TextView tvArticleType;
        @BindView(R.id.time)
        TextView time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
