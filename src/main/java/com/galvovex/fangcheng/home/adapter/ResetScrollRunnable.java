/*
 * Clears every completion flag in the adapter, then sets the title captured at bind time back onto
 * that row's scrolling text.
 */
package com.galvovex.fangcheng.home.adapter;

class ResetScrollRunnable implements Runnable
{
   final QuickFlashScrollListener listener;

  ResetScrollRunnable(final QuickFlashScrollListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    listener.adapter.resetCompletion();
    listener.holder.scrollText.setText(listener.title);
  }
}
