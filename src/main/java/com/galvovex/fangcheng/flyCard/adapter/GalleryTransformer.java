/*
 * Scales each gallery item down and fades it by how far it sits from the centre. The alpha is
 * chosen by the item's position relative to the layout manager's current item.
 */
package com.galvovex.fangcheng.flyCard.adapter;

import android.view.View;

public class GalleryTransformer implements GalleryLayoutManager.ItemTransformer {

    public int cycleLength = 3;//循环周期

    @Override
    public void transform(GalleryLayoutManager layoutManager, View item, float fraction) {
        // The cast needs an Integer tag, such as the adapter position that ColumnGalleryAdapter
        // stores.
        int position = (int) item.getTag();
        int realPosition = position % cycleLength;
        int itemWidth = item.getWidth();
        int itemHeight = item.getHeight();
        // A centre pivot makes the item shrink in place instead of toward a corner.
        item.setPivotX(itemWidth / 2.0f);
        item.setPivotY(itemHeight / 2.0f);

        // A fraction of 0 gives 1.0, 0.5 gives 0.9 and 1 gives 0.8.
        float finalScale = 1.0f - 0.2f * Math.abs(fraction);
        item.setScaleX(finalScale);
        item.setScaleY(finalScale);

        //设置透明度
        int currentItem = layoutManager.getCurrentPosition();
        //当前的item
        if (finalScale >= 0.90) {
            // Items within half a slot of the centre stay opaque; others get 0.5, 0.2 or 0 alpha
            // for one, two or more positions away.
            item.setAlpha(1f);
        } else if (position == currentItem - 1) {//当前item左边的第一个item
            item.setAlpha(0.5f);
        } else if (position == currentItem - 2) {//当前item左边的第二个item
            item.setAlpha(0.2f);
        } else if (position == currentItem + 1) {//当前item右边的第一个item
            item.setAlpha(0.5f);
        } else if (position == currentItem + 2) {//当前item右边的第二个item
            item.setAlpha(0.2f);
        } else {//其余所有position的调整
            item.setAlpha(0);
        }
    }

    @Override
    public void onCenterItemChanged(GalleryLayoutManager layoutManager, View centerViewItem, int centerPosition) {
    }
}
