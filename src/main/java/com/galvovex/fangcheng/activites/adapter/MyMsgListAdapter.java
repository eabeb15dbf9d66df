package com.galvovex.fangcheng.activites.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.widget.HtmlStripper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

/**
 * Message row: title, time, plain-text preview and an unread dot.
 */
public class MyMsgListAdapter extends RecyclerView.Adapter<MyMsgListAdapter.MyViewHolder> {

    private ArrayList<MsgListBean> dataList;
    private Context context;
    private MyMsgListItemClickListener itemClickListener = null;
    private Bitmap bitmap;

    public MyMsgListAdapter(ArrayList<MsgListBean> dataList, Context mContext) {
        this.dataList = dataList;
        this.context = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_msg_list_item_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MsgListBean bean = dataList.get(position);
        if (bean != null) {

            final String title = bean.getTitle();
            holder.title.setText(title);

            // Only titles over 15 characters wait for layout to check for ellipsis. Shorter ones
            // reset weight to 0, so a recycled row drops a weight set for a long title.
            if (title.length() > 15) {
                ViewTreeObserver observer = holder.title.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on first layout, so it runs once per bind
                        // and does not pile up on a reused view.
                        holder.title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // 最后一行被省略时让标题占满剩余宽度
                        Layout layout = holder.title.getLayout();
                        int title = holder.title.getLineCount();
                        if (title > 0) {
                            if (layout.getEllipsisCount(title - 1) > 0) {
                                // This cast requires the title's parent to be a LinearLayout; any
                                // other parent throws ClassCastException.
                                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
                                titleParams.weight = 1;
                                holder.title.setLayoutParams(titleParams);
                            }
                        }
                    }
                });
            } else {
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) holder.title.getLayoutParams();
                titleParams.weight = 0;
                holder.title.setLayoutParams(titleParams);
            }

            String dateStr = bean.getTime();
            holder.time.setText(dateStr);

            String contentStr = bean.getContent();
            // For type "10", everything from the first "发布时间" on is cut and "。" is added: "A发布时间B"
            // becomes "A。". Content without the marker is kept whole.
            if ("10".equals(bean.getMsgType())){
                String temp[] = contentStr.split("发布时间");
                if (temp == null || temp.length <= 1) {
                } else {
                    contentStr = temp[0] + "。";
                }
            }

            String parseContent = HtmlStripper.stripHtml(contentStr);

            // Types "8" and "9" skip the stripped text. Spaces and the exact form <br/> become
            // &nbsp; first, so fromHtml keeps them as spaces and the preview stays on one line.
            if ("8".equals(bean.getMsgType()) || "9".equals(bean.getMsgType())) {
                String txt = contentStr.replaceAll(" ", "&nbsp;");
                txt = txt.replaceAll("<br/>", "&nbsp;");
                parseContent = android.text.Html.fromHtml(txt).toString();
            }

            holder.content.setText(parseContent);
            // Tapping the preview forwards to the row, so it gives the same item callback as
            // tapping anywhere else.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    holder.itemView.performClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Status "3", in any case, shows the red dot; any other value, null included, hides
            // it.
            if ("3".equalsIgnoreCase(bean.getMsgStatus())) {
                holder.red_dot.setVisibility(View.VISIBLE);
                holder.red_dot.setColorFilter(Color.RED);
            } else {
                holder.red_dot.setVisibility(View.GONE);
            }

            holder.matter_flag.setVisibility(View.GONE);
            // 调整top_layout的上边距
            ViewGroup.LayoutParams textLayoutParams = holder.top_layout.getLayoutParams();
            // The 4 dp top margin is applied only when the parent is a RelativeLayout; otherwise
            // the params are left alone.
            if (textLayoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) textLayoutParams).topMargin = DensityUtils.dp2px(context, 4);
                holder.top_layout.setLayoutParams(textLayoutParams);
            }

            // The listener is replaced on every bind and reports the position this row was bound
            // at.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Gray mode runs after the row is filled, so it acts on the final icon and dot.
            if (ReaderApplication.getInstace().isOneKeyGray) {//一键置灰
                GrayscaleUtils.setGray(holder.system_left_icon);
                GrayscaleUtils.setGray(holder.red_dot);
                holder.matter_flag.setTextColor(ReaderApplication.getInstace().dialogColor);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return null == dataList ? 0 : dataList.size();
    }

    /**
     * Fields are filled by ButterKnife from my_msg_list_item_layout; top_layout must be a
     * LinearLayout there.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.red_dot)
        ImageView red_dot;
        @BindView(R.id.system_left_icon)
        ImageView system_left_icon;
        @BindView(R.id.matter_flag)
        TextView matter_flag;
        @BindView(R.id.top_layout)
        LinearLayout top_layout;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void setRichText(String html, final TextView textView) {
        String contentStr = html;
        if (contentStr.contains("<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>")) {
            contentStr = contentStr.replace("<style>\n" +
                    "    * {max-width:100%;}\n" +
                    "</style>", "");
        }
        if (contentStr.contains("<font")) {
            contentStr = contentStr.replaceAll("<font", "<myfont");
            contentStr = contentStr.replaceAll("/font>", "/myfont>");
        }

        if (contentStr.contains("<span")) {
            contentStr = contentStr.replaceAll("<span", "<myspan");
            contentStr = contentStr.replaceAll("/span>", "/myspan>");
        }

        RichText.from(contentStr).autoFix(true).clickable(true).scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(textView, context);

        final String finalContentStr = contentStr;
        // 绘制前根据行数限制为最多两行
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (finalContentStr.contains("rgb"))
                    return true;
                if (!finalContentStr.contains("<p")) {
                    return true;
                }
                int lineCount = textView.getLineCount();
                int lineHeight = textView.getLineHeight();
                int height = textView.getHeight();
                if (lineCount > 1) {
                    textView.setMaxLines(2);
                }
                return true;
            }
        });
    }

    public interface MyMsgListItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnItemClickListener(MyMsgListItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
