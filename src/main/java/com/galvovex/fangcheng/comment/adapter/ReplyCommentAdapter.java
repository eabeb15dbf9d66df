/*
 * Feeds a list view of reply comments. Each row shows the masked user name, the content followed
 * by a relative creation time, and the same time again in its own field. The list passed to a
 * constructor is held by reference, and appendComments adds to that same list and refreshes the
 * view. getView reuses row holders stored as view tags. Creation times are shown as relative text,
 * and switch to a month-day and hour-minute form once they are more than seven days old.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.CommentPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.bean.Comment;
import com.galvovex.fangcheng.comment.ui.SlideDialog;
import com.galvovex.fangcheng.provider.NewsCommentHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReplyCommentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Comment> comments = new ArrayList<>();

    private ArrayList<Comment> replies = new ArrayList<>();
    private CommentPresenter adapterCallback;

    private boolean isLoading = false;

    private ForegroundColorSpan accentSpan;

    private ForegroundColorSpan darkTextSpan;

    private ForegroundColorSpan timeSpan;

    private RelativeSizeSpan smallSizeSpan;



    private int maxLines;
    /**
     * 是否显示时间
     */
    private boolean showTime = true;
    private NewsCommentHelper commentHelper;
    private String userId;
    private SlideDialog.SlideDialogBuilder listener;


    /**
     * Returns an empty string if the date cannot be parsed. If only reading the day count fails,
     * the relative text from DateUtils is kept.
     */
    private String formatCreatedTime(String str) {
        String time="";
        try {
            SimpleDateFormat simpledate0 = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date date = simpledate0.parse(str);
            //时间
            time = DateUtils.formatTimeAgo((new Date()).getTime(),date.getTime());
            //处理超过一周的评论
            if (time!=null&&time.contains("天前")){
                // Example: for a relative text of 10 days, the number before the day marker is 10,
                // which is over 7, so the absolute month-day form is used. A count of exactly 7
                // stays relative.
                int indexOf = time.indexOf("天");
                int str1 = Integer.parseInt(String.valueOf(time.substring(0,indexOf)).trim());
                if (str1>7){
                    SimpleDateFormat simpledate = new SimpleDateFormat("MM-dd HH:mm");
                    time = simpledate.format(date);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 初始化文字样式
     */
    private void initSpans() {
        // Builds the colour and size span objects once per adapter, and each constructor calls
        // this.
        int color = Color.rgb(19, 175, 253);

        // 高亮样式
        accentSpan = new ForegroundColorSpan(color);

        // 较深的文本样式
        int darkTextColor = Color.rgb(51, 51, 51);
        darkTextSpan = new ForegroundColorSpan(darkTextColor);

        // 日期样式
        int date_color = Color.rgb(153, 153, 153);
        timeSpan = new ForegroundColorSpan(date_color);

        smallSizeSpan = new RelativeSizeSpan(0.9f);
    }


    /**
     * Adds to the list the adapter was built with, so the caller's list grows too. A null argument
     * makes addAll throw.
     */
    public void appendComments(ArrayList<Comment> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }


    public ReplyCommentAdapter(Context context, ArrayList<Comment> data, String userId) {
        this.context = context;
        this.comments = data;
        this.commentHelper = new NewsCommentHelper(context);
        this.userId = userId;
        initSpans();
    }

    public ReplyCommentAdapter(Context context, ArrayList<Comment> data) {
        this.context = context;
        this.comments = data;
        this.commentHelper = new NewsCommentHelper(context);
        this.userId = this.userId;
        initSpans();
    }


    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id is not tied to the comment itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row without a holder tag is not reused; a fresh row is inflated and tagged
        // instead.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_replycomment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Every field is set on each call, so a reused row never keeps text from the comment it
        // showed before.
        Comment comment = comments.get(position);
        // 回复的内容
        holder.textNewcommentAuthor.setText(AppUtils.maskMobile(comment.getUserName())+":");
        holder.textNewcommentContent.setText(comment.getContent()+"     " +formatCreatedTime(comment.getCreated()));
        holder.textNewcommentTime.setText(formatCreatedTime(comment.getCreated()));

        return convertView;
    }



    /**
     * Holds the row's three text views, which the binding class fills through the bind call in the
     * constructor.
     */
    static class ViewHolder  {
        @BindView(R.id.text_newcomment_author)
        TypefaceTextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextView textNewcommentContent;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextView textNewcommentTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
