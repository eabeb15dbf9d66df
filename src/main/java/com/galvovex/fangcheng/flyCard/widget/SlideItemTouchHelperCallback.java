/*
 * Turns the RecyclerView of stacked cards into a swipe-up deck driven by ItemTouchHelper. Swipes
 * go only upward, and only while more than one item remains. A completed swipe removes the item
 * from the adapter, then runs the adapter's refresh and load-more checks. On every drag frame,
 * onChildDraw rescales and shifts the cards below the top one so they rise toward the next level,
 * and fades the top card with its vertical offset. A SwipeListener, registered with a Context
 * through setDrawingListener, hears about each drawn frame and about the end of a swipe.
 */
package com.galvovex.fangcheng.flyCard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.flyCard.adapter.DataListAdapter;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.List;

public class SlideItemTouchHelperCallback<T extends DataListAdapter<?, ?>> extends ItemTouchHelper.Callback {

    /**
     * Set only by setDrawingListener; onChildDraw passes it to dp2px to turn defaultRadius into
     * pixels.
     */
    private Context context;

    /**
     * Stays null until setDrawingListener is called, and each callback checks it before use.
     */
    private SwipeListener drawingListener;
    /**
     * Public; onSwiped, getAdapterItems and isItemViewSwipeEnabled check it for null before use.
     */
    public T adapter;

    public SlideItemTouchHelperCallback(T mAdapter) {
        this.adapter = mAdapter;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        // A card counts as swiped once it moves a fifth of its size in the swipe direction; with
        // only UP allowed that is 20% of its height, e.g. 200 px on a 1000 px card.
        return 0.2F;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        //滑动事件
        AppLogger.d("SlideItemTouchHelperCallback", "onMove---------------------------------------");
        // The drag flags are 0, so no move gesture starts, and returning false means the list is
        // never reordered.
        return false;
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        //滑动后的停止事件
        AppLogger.d("SlideItemTouchHelperCallback", "onMoved---------------------------------------");
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        AppLogger.d("SlideItemTouchHelperCallback", "onSelectedChanged---------------------------------------");
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {

        AppLogger.d("SlideItemTouchHelperCallback", "onSwiped---------------------------------------");
        if (adapter != null) {
            // The layout position is read first, because the removal and notifyDataSetChanged
            // below shift positions.
            int positions = viewHolder.getLayoutPosition();
            adapter.removeItem(positions);
            adapter.notifyDataSetChanged();
            // Passes the position just below the removed card, clamped so that removing position 0
            // passes 0 rather than -1.
            adapter.checkLoadMore(Math.max(0, positions - 1));
            adapter.notifyPreviousSelected(positions);
        }
        // By the time the listener is told, the adapter has already changed.
        if (drawingListener != null) {
            drawingListener.onSwipeFinished();
        }
    }

    /**
     * Returns the adapter's list as is, or null when no adapter is set.
     */
    public List<?> getAdapterItems() {
        if (adapter != null) {
            return adapter.getItems();
        }
        return null;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        AppLogger.d("SlideItemTouchHelperCallback", "getMovementFlags---------------------------------------");
        int dragFlag = 0;
        // Swipe up is the only gesture: there are no drag flags and no other swipe direction.
        int slideFlag = ItemTouchHelper.UP;
        return makeMovementFlags(dragFlag, slideFlag);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // isFalse holds the superclass default, which is true, and is returned unless exactly one
        // item is left; a null adapter or an empty list falls through to that default.
        boolean isFalse = super.isItemViewSwipeEnabled();
        if (adapter != null) {
            int cardSize = adapter.getItems().size();
            // The last remaining card cannot be swiped away.
            if (cardSize == 1) {
                return false;
            }
        }
        AppLogger.d("SlideItemTouchHelperCallback", "isItemViewSwipeEnabled---------------------------------------");
        return isFalse;
    }

    /**
     * This override and the others below that only log return the superclass result unchanged.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        AppLogger.d("SlideItemTouchHelperCallback", "isLongPressDragEnabled---------------------------------------");
        return super.isLongPressDragEnabled();
    }

    @Override
    public int getBoundingBoxMargin() {
        AppLogger.d("SlideItemTouchHelperCallback", "getBoundingBoxMargin---------------------------------------");
        return super.getBoundingBoxMargin();
    }

    @Override
    public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        AppLogger.d("SlideItemTouchHelperCallback", "getMoveThreshold---------------------------------------");
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        AppLogger.d("SlideItemTouchHelperCallback", "getSwipeEscapeVelocity---------------------------------------");
        return super.getSwipeEscapeVelocity(defaultValue);
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        AppLogger.d("SlideItemTouchHelperCallback", "getSwipeVelocityThreshold---------------------------------------");
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        AppLogger.d("SlideItemTouchHelperCallback", "getAnimationDuration---------------------------------------");
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int interpolateOutOfBoundsScroll(@NonNull RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        AppLogger.d("SlideItemTouchHelperCallback", "interpolateOutOfBoundsScroll---------------------------------------");
        return super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
        AppLogger.d("SlideItemTouchHelperCallback", "canDropOver---------------------------------------");
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected, @NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        AppLogger.d("SlideItemTouchHelperCallback", "chooseDropTarget---------------------------------------");
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        try {
            AppLogger.d("SlideItemTouchHelperCallback", "onChildDraw---------------------------------------");
            if (drawingListener != null) {
                drawingListener.onChildDraw();
            }
            // Drag distance as a fraction of half the list width, capped at 1. Example: width
            // 1080, dX 0, dY -270 gives 270/540 = 0.5; dY -800 gives 1.48, clamped to 1.
            float percentage = (float) Math.hypot(dX, dY) / (recyclerView.getWidth() / 2.0F);
            if (percentage > 1) {
                percentage = 1;
            }


            // The same count that SlideLayoutManager stacks when there are more items than it.
            int cardSize = FlyCardPlayerHelper.retryLimit;
            int childCount = recyclerView.getChildCount();
            int r = DensityUtils.dp2px(context, FlyCardPlayerHelper.defaultRadius);
            int size = adapter.getItems().size();
            for (int indexView = 0; indexView < childCount; indexView++) {

                float scaleX = 0;
                float target = 0;
                View itemView;

                // The last child is the top card, since SlideLayoutManager adds views in position
                // order. Every other child moves one level forward in proportion to percentage.
                if (indexView != childCount - 1) {
                    if (size > cardSize) {
                        // depth = cardSize - indexView - 1 counts the levels below the top card.
                        // scaleX starts at the layout value 1 - depth*shadowRatio and grows by
                        // shadowRatio*percentage, while the offset starts at depth*r and drops by
                        // r*percentage. Example: cardSize 3, indexView 0, percentage 0.5 gives
                        // scaleX 1 - 1.5*shadowRatio and offset 1.5r. At percentage 1 each card
                        // reaches the next level's layout values.
                        scaleX = 1 - (cardSize - indexView - 1) * FlyCardPlayerHelper.shadowRatio + FlyCardPlayerHelper.shadowRatio * percentage;
                        float scale_distance = (cardSize - indexView - 1);

                        target = (scale_distance) * r - (r * percentage);
                    } else {
                        // When there are no more items than cardSize, every item is laid out, so
                        // depth counts from childCount, matching the second branch of
                        // SlideLayoutManager.
                        scaleX = 1 - (childCount - indexView - 1) * FlyCardPlayerHelper.shadowRatio + FlyCardPlayerHelper.shadowRatio * percentage;
                        float scale_distance = (childCount - indexView - 1);
                        target = (scale_distance) * r - (r * percentage);
                    }
                    itemView = recyclerView.getChildAt(indexView);
                    itemView.setScaleX(scaleX);
                    itemView.setTranslationY(target);

                    AppLogger.d("helperCallBack", "   indexView:" + indexView + "    scalex:" + scaleX + "  y:" + target);
                    // A card that was faded out earlier may be reused here, so it is made fully
                    // visible again.
                    if (itemView.getAlpha() <= 0) {
                        itemView.setAlpha(1);
                    }
                } else {
                    itemView = recyclerView.getChildAt(indexView);
                    if (itemView != null) {
                        int height = recyclerView.getMeasuredHeight();
                        if(height>0){
                            // The top card fades with its vertical offset only: alpha = 1 -
                            // |dY|/height, floored at 0. Example: height 1000 and dY -250 give
                            // 0.75; dY -1200 gives 0.
                            float alphas = 1-Math.abs(dY)/height;
                            if(alphas<0)
                                alphas = 0;
                            itemView.setAlpha(alphas);
                        }
                    }
                }

            }
        } catch (Exception e) {
        }
        // This runs even if the scaling above throws, so the dragged card is still translated by
        // dX and dY.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        AppLogger.d("SlideItemTouchHelperCallback", "onChildDrawOver---------------------------------------");
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        AppLogger.d("SlideItemTouchHelperCallback", "clearView---------------------------------------");
        // clearView also runs when a swipe is released below the threshold and the card returns,
        // so the listener hears that the gesture ended in that case as well.
        if (drawingListener != null) {
            drawingListener.onSwipeFinished();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        AppLogger.d("SlideItemTouchHelperCallback", "convertToAbsoluteDirection-----------" + "flags:" + flags + "    layoutDirection:" + layoutDirection);
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * The context stored here is the one onChildDraw uses for dp2px.
     */
    public void setDrawingListener(Context mContext, SwipeListener listener) {
        this.context = mContext;
        this.drawingListener = listener;
    }


    /**
     * onChildDraw fires at the start of each onChildDraw frame, and onSwipeFinished fires from
     * both onSwiped and clearView.
     */
    public interface SwipeListener {
        void onChildDraw();

        void onSwipeFinished();
    }
}
