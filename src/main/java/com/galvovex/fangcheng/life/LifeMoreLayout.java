/*
 * Builds a vertical block holding a grid of columns and, for style 4, a tap target that toggles
 * the grid between collapsed and expanded. Everything is built once in the full constructor from
 * the given columns, row settings and theme. The grid's adapter owns the expanded state, and the
 * toggle updates its label and arrow icon from that state before notifying the optional
 * UnfoldListener. Tapping a cell opens that column through NavigationHelper.
 */
package com.galvovex.fangcheng.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

import java.util.ArrayList;

public class LifeMoreLayout extends LinearLayout {

    private Context context;
    private Activity activity;
    private ArrayList<NewColumn> columns;

    private int lifeColumnStyle;
    private boolean topHasBanner;
    private int showLine;
    private int showCount;//每行展示几栏
    private boolean showTitle;

    private ThemeData themeData ;
    private UnfoldListener unfoldListener;

    public LifeMoreLayout(Activity activity, Context context, boolean withBanner, ArrayList<NewColumn> columns, int showLine, int showCount, int lifeColumnStyle, boolean showTitle, ThemeData themeData) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.topHasBanner = withBanner;
        this.showLine = showLine;
        this.showCount = showCount;
        this.lifeColumnStyle = lifeColumnStyle;
        this.themeData = themeData;
        this.showTitle = showTitle;
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        MyGridView myGridView = new MyGridView(context);
        myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        int horizontalSpacing = DensityUtils.dp2px(context, 15);
        int verticalSpacing = DensityUtils.dp2px(context, 12);//默认12

        boolean aPower =  ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ;
        // Up to four per row, the grid gets 15 dp side padding. Its top padding is 15 dp when the
        // gallery header is on or the header margin is not positive, none when there is a banner
        // without a bottom line, and 12 dp otherwise. More than four per row gets no padding at
        // all.
        if(showCount <= 4) {
            float headMarginSize = DensityUtils.dip2pxFloat(context, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
            if (aPower || headMarginSize <= 0) {
                myGridView.setPadding(horizontalSpacing, horizontalSpacing, horizontalSpacing, 0);
            } else {
                //显示Banner但底部不显示2个栏目之间的线条
                if (topHasBanner && (topHasBanner && !ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show)) {
                    myGridView.setPadding(horizontalSpacing, 0, horizontalSpacing, 0);
                } else {//不显示Banner，或底部显示2个栏目之间的线条
                    myGridView.setPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, 0);
                }
            }
        }else {
            myGridView.setPadding(0,0,0,0);
        }

        ColumnAdapter adapter= new ColumnAdapter(columns, context,showLine,showCount,showTitle,themeData);
        myGridView.setAdapter(adapter);
        myGridView.setNumColumns(showCount);
        myGridView.setHorizontalSpacing(horizontalSpacing);
        myGridView.setVerticalSpacing(verticalSpacing);
        // The collapsed count is set to showCount, so the collapsed grid shows at most one full
        // row, replacing the showLine passed to the adapter's constructor. Example: 10 columns at
        // 4 per row show 4 collapsed; with showLine 3, expansion shows 10, capped by size.
        adapter.setDefaultShowLine(showCount);
        adapter.setShowLine(showLine);
        // Style 5 starts expanded and gets no toggle, so all showLine rows appear at once.
        if(lifeColumnStyle == 5)
            adapter.setExpanded(true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index straight into columns because the adapter serves them in
                // list order from index 0.
                NavigationHelper.openNewColumn(activity, context, columns.get(position));
            }
        });
        addView(myGridView, params);

        //查看全部或收起按钮
        if(lifeColumnStyle == 4){
            LinearLayout l = new LinearLayout(context);
            // A toggle is shown only when the columns exceed one row and more than one row may be
            // expanded. Example: 5 columns at 4 per row give 1.25, so showMore holds unless
            // showLine is 1; 4 columns give exactly 1.0 and no toggle.
            boolean showMore = Float.valueOf(columns.size()) / Float.valueOf(showCount) > 1;
            if(showLine == 1 || !showMore)
                showMore = false;
            if(lifeColumnStyle == 4 && showMore){
                final TypefaceTextViewNoPadding moreView = new TypefaceTextViewNoPadding(context);
                RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                l.setVisibility(VISIBLE);
                moreView.setText("查看更多");
                moreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderApplication.getInstace().olderVersion ?
                        context.getResources().getDimension(R.dimen.life_item_textsize_older) :
                        context.getResources().getDimension(R.dimen.life_item_textsize));
                Drawable img = context.getResources().getDrawable(R.drawable.btn_down_icon);
                // The top bound is offset by an eighth of the icon width, so the drawn arrow
                // starts that far below its top.
                img.setBounds(0, img.getIntrinsicWidth()/8, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                moreView.setCompoundDrawables(img, null, null, null);
                int space = DensityUtils.dp2px(context,2.5f);
                moreView.setCompoundDrawablePadding(space);
                int padding = DensityUtils.dp2px(context, 4f);
                LayoutParams btnParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                btnParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
                moreView.setPadding(padding, padding*2, padding, 0);
                moreView.setLayoutParams(btnParams);
                moreView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                l.setOrientation(LinearLayout.VERTICAL);
                llParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                l.setLayoutParams(llParams);

                l.addView(moreView);
                // The click lands on the container, not the label. Each tap flips the adapter's
                // state, then reads the new state to pick the label and the arrow.
                l.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(adapter != null){
                            adapter.setExpanded(!adapter.isExpanded());
                            moreView.setText(adapter.isExpanded() ? "收起" : "查看更多");
                            Drawable img = context.getResources().getDrawable(adapter.isExpanded() ? R.drawable.btn_up_icon : R.drawable.btn_down_icon);
                            img.setBounds(0, img.getIntrinsicWidth()/8, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                            moreView.setCompoundDrawables(img, null, null, null);
                            int space = DensityUtils.dp2px(context,2.5f);
                            moreView.setCompoundDrawablePadding(space);

                            // Notified after setExpanded has already refreshed the grid.
                            if(unfoldListener != null) unfoldListener.onUnfoldChanged();
                        }
                    }
                });
            }else{
                // The hidden container is still added as the block's second child.
                l.setVisibility(GONE);
            }
            addView(l);
        }
    }

    /**
     * The listener is read at click time, so it can be set any time after construction.
     */
    public void setUnfoldInterface(UnfoldListener unfoldListener) {
        this.unfoldListener = unfoldListener;
    }

    /**
     * The inflation constructors skip initView, so a layout built this way has no grid or toggle.
     */
    public LifeMoreLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeMoreLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface UnfoldListener {
        void onUnfoldChanged();
    }
}
