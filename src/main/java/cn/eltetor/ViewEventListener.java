package cn.eltetor;

import android.view.View;

/**
 * Page events of a one-item-per-screen list: the first item laid out, an item leaving the screen
 * (isNext: the list moved forward) and an item settling as the current page.
 */
public interface ViewEventListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position, View view);

    void onPageSelected(int position, boolean isBottom, View view);
}
