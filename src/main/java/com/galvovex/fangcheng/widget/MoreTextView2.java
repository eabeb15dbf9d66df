/*
 * A vertical LinearLayout holds a text view above an arrow, and folds long text down to a line
 * limit with an arrow to expand or collapse it. initAttrs creates both children, reading the arrow
 * drawables from styled attributes and falling back to built-in icons. setCollapsibleText sets the
 * text, then waits for the next global layout to count lines and report them through LineCallback.
 * If the text is too long, it cuts it at the end of the limit line with "..." and wires the arrow
 * toggle; otherwise it shows the full text and hides the arrow. The expanded flag is shared by
 * that pass and the arrow's click listener.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MoreTextView2 extends LinearLayout {
    private TextView contentView;
    private ImageView arrowView;
    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    /**
     * False means collapsed. Each measuring pass resets it, and each arrow click flips it.
     */
    private boolean expanded;
    /**
     * The listeners read this field through MoreTextView2.this, so they see the most recent text
     * set.
     */
    private String fullText="";
    LineCallback callback;

    public MoreTextView2(Context context) {
        this(context, null);
    }

    private void initAttrs(AttributeSet attrs) {
        // Index 3 fills the expand drawable and index 2 the collapse drawable; a missing entry
        // falls back to a bundled icon.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        expandDrawable = typedArray.getDrawable(3);
        collapseDrawable = typedArray.getDrawable(2);

        if (expandDrawable == null) {
            expandDrawable = getContext().getDrawable(R.drawable.ic_expand_more_black);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getResources().getDrawable(R.drawable.ic_expand_less_black);
        }
        // Recycled only after both drawables are read.
        typedArray.recycle();

        setOrientation(VERTICAL);

        if (contentView == null) {
            contentView = new TypefaceTextView(getContext());
            contentView.setTextSize(16);
            contentView.setTextColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : getResources().getColor(R.color.title_text_color_light));
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
        addView(contentView, 0);

        arrowView = new ImageView(getContext());

        // 手动设置箭头宽高
        int arrowWidth = collapseDrawable.getIntrinsicWidth() + DensityUtils.dp2px(getContext(), 10);
        int arrowHeight = collapseDrawable.getIntrinsicHeight()+ DensityUtils.dp2px(getContext(), 10);
        LayoutParams lp = new LayoutParams(arrowWidth, arrowHeight);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        arrowView.setLayoutParams(lp);

        arrowView.setImageDrawable(expandDrawable);
        int padding = DensityUtils.dp2px(getContext(), 4);
        arrowView.setPadding(padding, padding, padding, padding);
        addView(arrowView, 1);
    }

    /**
     * Returns "" while no content view exists.
     */
    @Nullable
    public CharSequence getText() {
        if (contentView == null) {
            return "";
        }
        return contentView.getText();
    }

    /**
     * The listener removes itself on its first callback, so each call measures once; showMore sets
     * the arrow right away, and the measuring pass may hide it later.
     */
    public void setCollapsibleText(boolean showMore,final int lineCount, final String fullText, final LineCallback callback) {
        this.fullText = fullText;

        if (contentView != null) {
            contentView.setMaxLines(lineCount);
            arrowView.setImageDrawable(expandDrawable);
            StringUtils.setText(this.getContext(),contentView,this.fullText);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Layout layout = contentView.getLayout();
                    if (null != layout) {
                        int lines = layout.getLineCount();
                        int pos = layout.getLineEnd(lines - 1);
                        if (lines > lineCount) {
                            pos = layout.getLineEnd(lineCount - 1);
                        }

                        // The callback gets the limit and the measured count before any truncation
                        // is applied.
                        if (callback != null) {
                            callback.onLinesCalculated(lineCount, lines);
                        }

                        if (lines > lineCount) {
                            expanded = false;
                            contentView.setLines(lineCount);
                            contentView.setEllipsize(TextUtils.TruncateAt.END);
                            String showCollapseText = MoreTextView2.this.fullText;
                            // The check keeps substring inside fullText, since pos comes from the
                            // text as laid out.
                            if(pos <= MoreTextView2.this.fullText.length()){
                                showCollapseText = MoreTextView2.this.fullText.substring(0,pos-1)+"...";
                            }

                            StringUtils.setText(MoreTextView2.this.getContext(), contentView,showCollapseText);
                            final int finalPos = pos;
                            arrowView.setOnClickListener(new OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    String showText = MoreTextView2.this.fullText;
                                    // When expanded, this restores the cut text, the line limit
                                    // and the expand icon. When collapsed, it shows the full text
                                    // at the measured line count with the collapse icon.
                                    if(expanded){
                                        if(finalPos <= MoreTextView2.this.fullText.length()){
                                            showText = MoreTextView2.this.fullText.substring(0,finalPos-1)+"...";
                                        }
                                        contentView.setLines(lineCount);
                                        arrowView.setImageDrawable(expandDrawable);
                                    }else {
                                        contentView.setLines(lines);
                                        arrowView.setImageDrawable(collapseDrawable);
                                    }
                                    expanded = !expanded;
                                    StringUtils.setText(MoreTextView2.this.getContext(),contentView,showText);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        } else {
                            // The text fits, so it is shown in full and the arrow is hidden.
                            expanded = false;
                            contentView.setLines(lines);
                            setDownImgVisiable(false);
                            StringUtils.setText(MoreTextView2.this.getContext(), contentView,MoreTextView2.this.fullText);
                        }
                    }
                }
            });
        }
        if(arrowView != null){
            arrowView.setVisibility(showMore ?  VISIBLE : GONE);
        }
    }

    public void setDownImgVisiable(boolean visiable){
        if(arrowView != null){
            arrowView.setVisibility(visiable ?  VISIBLE : GONE);
        }
    }

    public MoreTextView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public MoreTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public MoreTextView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(attrs);
    }

    /**
     * Receives the line limit and the line count measured after layout.
     */
    public interface LineCallback {
        void onLinesCalculated(int maxLineCount, int realLineCount);
    }
}
