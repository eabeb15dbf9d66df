/*
 * Binds search-result articles, each a string-to-string map, into rows that show a highlighted
 * title, a formatted publish time and a colored type badge. The list and the keyword start from
 * the constructor, with an empty keyword, and updateData swaps both and then rebinds every row.
 * Highlight and badge colors come from the application-wide dialogColor, or from a fixed grey
 * resource when the one-key gray flag is set. Row taps go to the listener set through
 * setOnItemClickListener, if there is one, and are then reported to the analytics click tracker.
 */
package com.galvovex.fangcheng.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnItemClickListener onItemClickListener;
    private Context context;
    /**
     * Public and assigned by reference, so the list passed in is the one the adapter reads;
     * changes made to it elsewhere show only after a notify call.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private String keyWords;
    /**
     * When true, the type badge is hidden on every row and the articleType code is not shown.
     */
    private boolean hideArticleType;

    public SearchArticleAdapter(Context context, ArrayList<HashMap<String, String>> mData, boolean hideArticleType) {
        this.context = context;
        this.dataList = mData;
        this.keyWords = "";
        this.hideArticleType = hideArticleType;
    }


    /**
     * Replaces the list and the keyword together; a null keyword turns highlighting off, because
     * onBindViewHolder checks for null.
     */
    public void updateData(ArrayList<HashMap<String, String>> mData, String mKeyWordsStr) {
        this.dataList = mData;
        this.keyWords = mKeyWordsStr;
        notifyDataSetChanged();
    }


    //当Item被我们点击的时候回调该接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HashMap<String, String> item = dataList.get(position);
        String title = MapUtils.getString(item, "title");
        String time = DateUtils.formatTime(MapUtils.getString(item, "publishTime"));
        // Each literal occurrence of the keyword is wrapped in a font tag: with keyword "ab", the
        // title "xaby" becomes "x<font color='C'>ab</font>y", where C is dialogColor as a decimal
        // string. quoteReplacement keeps a '$' or '\' in the keyword from being read as a group
        // reference.
        if (keyWords != null) {

            String tempcolor = "" + ReaderApplication.getInstace().dialogColor;
            // 关键词按字面匹配，避免正则特殊字符出错
            title = title.replaceAll(Pattern.quote(keyWords),
                    "<font color='" + tempcolor + "'>" + Matcher.quoteReplacement(keyWords) + "</font>");
        }
        ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
        // Html.fromHtml turns the font tags built above into colored spans.
        holder.titleView.setText(Html.fromHtml(title));//设置搜索关键词高亮
        holder.timeView.setText(time);
        int articleType = MapUtils.getInt(item, "articleType");
        if (hideArticleType) {
            holder.typeView.setVisibility(View.GONE);
        } else {
            // Maps the articleType code to its label. Codes not listed here clear the label.
            if (articleType == 0) {
                holder.typeView.setText("图文");
            } else if (articleType == 1) {
                holder.typeView.setText("图集");
            } else if (articleType == 2) {
                holder.typeView.setText("视频");
            } else if (articleType == 3) {
                holder.typeView.setText("专题");
            } else if (articleType == 4) {
                holder.typeView.setText("链接");
            } else if (articleType == 6) {
                holder.typeView.setText("直播");
            } else if (articleType == 99) {
                holder.typeView.setText("数字报");
            } else if (articleType == 20) {
                holder.typeView.setText("活动");
            }
            else if (articleType == 21) {
                holder.typeView.setText("小视频");
            } else if (articleType == 22) {
                holder.typeView.setText("音频");
            } else {
                holder.typeView.setText("");
            }
        }


        // 灰色
        if (ReaderApplication.getInstace().isOneKeyGray) {
            // The badge background must be a GradientDrawable, or the cast throws; stroke and fill
            // get the same color, so the badge is filled solid.
            GradientDrawable myGrad = (GradientDrawable) holder.typeView.getBackground();
            myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            GradientDrawable myGrad = (GradientDrawable) holder.typeView.getBackground();
            myGrad.setStroke(1, ReaderApplication.getInstace().dialogColor);
            myGrad.setColor(ReaderApplication.getInstace().dialogColor);
        }

        // The listener gets the position captured when this row was bound. The field is read at
        // tap time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.search_listview_item, parent, false);
        return new ArticleViewHolder(itemView);//实例化一个新的holder将新的布局返回给系统。
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView typeView;


        public ArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout must contain all three ids; a missing id leaves its field null, and
            // binding then throws.
            this.titleView = itemView.findViewById(R.id.news_item_title);
            this.timeView = itemView.findViewById(R.id.time);
            this.typeView = itemView.findViewById(R.id.tv_article_type);

        }
    }

}
