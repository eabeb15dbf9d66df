/*
 * A ListView adapter for search results stored as string maps. Each row shows the title with
 * keyword matches wrapped in theme-coloured font tags, the formatted publish time and an article
 * type label. updateData replaces both the list and the keyword, then refreshes every row. getView
 * reuses row views through a tagged ViewHolder. The label background follows the inherited
 * isOneKeyGray and dialogColor values.
 */
package com.galvovex.fangcheng.search.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchNewsAdapter extends BaseThemeAdapter {

    private Context context;
    /**
     * Public; the constructor and updateData replace it with the caller's list rather than
     * copying.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    private String keyWords;

    private boolean hideArticleType;//是否隐藏ArticleType

    public SearchNewsAdapter(Context context, ArrayList<HashMap<String, String>> mData, boolean fromEaperSearch) {

        this.context = context;
        items = mData;
        keyWords = "";
        hideArticleType = false;
    }

    /**
     * List and keyword are swapped together, so the full refresh highlights the new results with
     * the new keyword.
     */
    public void updateData(ArrayList<HashMap<String, String>> mData,
                           String mKeyWordsStr) {
        items = mData;
        keyWords = mKeyWordsStr;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end is clamped to the last item.
        if (position >= items.size()) {
            position = items.size() - 1;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view with no ViewHolder tag is inflated anew instead of being cast.
        if (convertView == null || (convertView != null && convertView.getTag() == null)) {

            convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.search_listview_item_older : R.layout.search_listview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> map = items.get(position);
        String mTitleStr = MapUtils.getString(map, "title");
        String mPbTime = MapUtils.getString(map, "publishTime");
        // finalKeyWords holds the formatted publish time, which goes into the time view.
        String finalKeyWords = DateUtils.formatDate(mPbTime);
        int articleType = MapUtils.getInt(map, "articleType");

        if (keyWords != null) {
            // The application context is cast to ThemeData to read the highlight colour.
            String themeColor = (((ThemeData) ReaderApplication.applicationContext)).themeColor;

            String keyWordtemp = keyWords;
            // Only a single printable ASCII character that is not Chinese goes through
            // StringUtils.escapeRegex. Other keywords are quoted with Pattern.quote, so they
            // match literally.
            if (keyWordtemp.trim().length() == 1 && keyWordtemp.matches("[\\x20-\\x7E]*") && !StringUtils.isChinese(keyWordtemp)) {
                //如果只有一位输入，并且是英文字符串，则处理
                keyWordtemp = StringUtils.escapeRegex(keyWordtemp);
            } else {
                keyWordtemp = Pattern.quote(keyWordtemp);
            }

            // For example, the keyword "c++" is quoted, so "Learn c++ now" becomes "Learn <font
            // color='…'>c++</font> now". quoteReplacement stops "$" or "\" in the keyword from
            // being read as group references, and with Pattern.quote the match is case-sensitive.
            mTitleStr = mTitleStr.replaceAll(keyWordtemp, "<font color='"
                    + themeColor + "'>" + Matcher.quoteReplacement(keyWords) + "</font>");
        }

        // Html.fromHtml renders the inserted font tags, and any other markup in the title as well.
        holder.newsItemTitle.setText(Html.fromHtml(mTitleStr));
        holder.time.setText(finalKeyWords);

        // Known type codes map to fixed labels, and any unlisted code, such as 5, clears the
        // label.
        if(hideArticleType){
            holder.tvArticleType.setVisibility(View.GONE);
        }else if (articleType == 0) {
            holder.tvArticleType.setText("图文");
        } else if (articleType == 1) {
            holder.tvArticleType.setText("图集");
        } else if (articleType == 2) {
            holder.tvArticleType.setText("视频");
        } else if (articleType == 3) {
            holder.tvArticleType.setText("专题");
        } else if (articleType == 4) {
            holder.tvArticleType.setText("链接");
        } else if (articleType == 6) {
            holder.tvArticleType.setText("直播");
        } else if (articleType == 99) {
            holder.tvArticleType.setText("数字报");
        } else if (articleType == 20) {
            holder.tvArticleType.setText("活动");
        } else if (articleType == 21) {
            holder.tvArticleType.setText("小视频");
        } else if (articleType == 22) {
            holder.tvArticleType.setText("音频");
        } else {
            holder.tvArticleType.setText("");
        }
        // The label background is cast to GradientDrawable and recoloured in place on every bind,
        // with stroke and fill set to the same colour.
        if (isOneKeyGray) {
            GradientDrawable myGrad = (GradientDrawable) holder.tvArticleType.getBackground();
            myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            myGrad.setColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            GradientDrawable myGrad = (GradientDrawable) holder.tvArticleType.getBackground();
            myGrad.setStroke(1, dialogColor);
            myGrad.setColor(dialogColor);
        }
        return convertView;
    }

    /**
     * The generated SearchNewsAdapter$ViewHolder_ViewBinding fills these fields through
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.news_item_title)
        TextView newsItemTitle;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_article_type)
        TextView tvArticleType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
