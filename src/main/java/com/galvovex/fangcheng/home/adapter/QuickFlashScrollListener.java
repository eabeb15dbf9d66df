/*
 * Scroll-complete callback for one bound QuickFlashAdapter row. When that row's text finishes
 * scrolling, it logs the position and marks it finished in the adapter's completedMap. It then
 * posts a ResetScrollRunnable on the row's view, which runs 1000 ms later.
 */
package com.galvovex.fangcheng.home.adapter;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.widget.HorizontalScrollTextView;

class QuickFlashScrollListener implements HorizontalScrollTextView.OnScrollCompleteListener
{
  final QuickFlashAdapter adapter;
  final int position;
  final QuickFlashAdapter.QuickFlashViewHolder holder;
  final String title;

  QuickFlashScrollListener(final QuickFlashAdapter adapter, final int position, final QuickFlashAdapter.QuickFlashViewHolder holder, final String title)
  {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
    this.title = title;
  }

  @Override
  public void onScrollComplete()
  {
    AppLogger.d("QuickFlashAdapter", "轮播完成" + position + "");
    // Writes straight into the adapter's map, so the flag is shared with every other row's
    // listener until the next resetCompletion.
    adapter.completedMap.put(position, true);

    for (int j = 0; j < adapter.completedMap.size(); j++) {
      boolean completed = adapter.completedMap.get(j);
    }

    holder.itemView.postDelayed(new ResetScrollRunnable(this), 1000);
  }
}
