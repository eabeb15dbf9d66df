/*
 * Cuts the recommended column's title to four lines with a trailing "..." once the title view has
 * been laid out.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.ViewTreeObserver;

import com.galvovex.fangcheng.subscribe.holder.ViewHolderOneSubRecClass;

class TitleEllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final boolean[] isSetLines;
    final ViewHolderOneSubRecClass.ViewHolderOneSubRec holder;
    final String title;

    TitleEllipsizeLayoutListener(final SubAdapter adapter1, final boolean[] titleSetLines,
                                 final ViewHolderOneSubRecClass.ViewHolderOneSubRec holder2,final String title) {
        this.adapter = adapter1;
        this.isSetLines = titleSetLines;
        this.holder = holder2;
        this.title = title;
    }

    @Override
    public void onGlobalLayout() {
        // The one-element array is a flag shared with the caller, so the trim happens once even if
        // layout fires again.
        if (!this.isSetLines[0]) {
            holder.tvNewsItemTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if (holder.tvNewsItemTitle.getLineCount() > 4) {
                // getLineEnd(3) is the end of the fourth line; example: an end of 120 keeps the
                // first 116 characters of title, then adds "...".
                int offset = holder.tvNewsItemTitle.getLayout().getLineEnd(3);
                String text = "" + (title.subSequence(0, offset - 4)) + "...";
                holder.tvNewsItemTitle.setText(text);
            }
            this.isSetLines[0] = true;
        }
    }
}
