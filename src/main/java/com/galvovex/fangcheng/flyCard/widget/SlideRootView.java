/*
 * Container that builds the card stack in code. It adds a SlideRecyclerview that fills it and
 * gives that view a SlideLayoutManager. setAdapter connects the adapter to a new
 * SlideItemTouchHelperCallback through an ItemTouchHelper. touchCallback is public, so callers can
 * register a SwipeListener on it.
 */
package com.galvovex.fangcheng.flyCard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.flyCard.adapter.DataListAdapter;
import com.galvovex.fangcheng.util.DensityUtils;

public class SlideRootView extends RelativeLayout {

    private SlideRecyclerview recyclerView;
    public SlideLayoutManager layoutManager;
    public SlideItemTouchHelperCallback<?> touchCallback;

    public SlideRootView(Context context) {
        super(context);
        initViews();
    }

    public SlideRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SlideRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {

        recyclerView = new SlideRecyclerview(getContext());

        this.addView(getSlideRecyclerview());
        RelativeLayout.LayoutParams lp;

        int r = DensityUtils.dp2px(getContext(), FlyCardPlayerHelper.defaultRadius); //  默认半径转成px
        int cardSize = FlyCardPlayerHelper.retryLimit - 1;
        // The cast holds because addView above gave the child RelativeLayout params.
        lp = (RelativeLayout.LayoutParams) getSlideRecyclerview().getLayoutParams();
        // Moves the list up by (retryLimit - 1) * r less one pixel, offsetting the downward
        // translation of the lower cards; e.g. retryLimit 3 and r 20 px turn a top margin of 0
        // into -39.
        lp.setMargins(lp.leftMargin, lp.topMargin - r * cardSize + 1, lp.rightMargin, lp.bottomMargin);   //左上右下
        lp.height = LayoutParams.MATCH_PARENT;
        lp.width = LayoutParams.MATCH_PARENT;
        getSlideRecyclerview().setLayoutParams(lp);
        layoutManager = new SlideLayoutManager();
        getSlideRecyclerview().setLayoutManager(layoutManager);
    }

    public SlideRecyclerview getSlideRecyclerview() {
        return recyclerView;
    }

    /**
     * Each call builds a new callback and ItemTouchHelper and replaces touchCallback; swiping
     * works only once this has been called.
     */
    public void setAdapter(DataListAdapter<?, ?> adapter) {
        getSlideRecyclerview().setAdapter(adapter);
        touchCallback = new SlideItemTouchHelperCallback<>(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
        helper.attachToRecyclerView(getSlideRecyclerview());
    }
}
