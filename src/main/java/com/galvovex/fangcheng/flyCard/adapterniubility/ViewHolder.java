/*
 * Wraps one item view and caches its child views by id in a sparse array, so repeated lookups skip
 * findViewById. Each setter resolves its target through findView, casts it to the widget type it
 * needs, applies one change and returns this holder as a caller-chosen subtype for chaining. The
 * two getters read text back trimmed.
 */
package com.galvovex.fangcheng.flyCard.adapterniubility;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ViewHolder implements Holder {
    protected SparseArray<View> views;
    public View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public <T extends View> T findView(int viewId) {
        // A null result is stored too, so an id missing from itemView is searched again on each
        // call; a found view stays cached for the holder's lifetime.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    //如果为空,返回 空字符串
    public String toStringOrEmpty(Object object) {
        if (object == null) {
            return "";
        } else {
            return object.toString();
        }
    }

    public <T extends ViewHolder> T setBackgroundRes(int v_id, int resid) {
        findView(v_id).setBackgroundResource(resid);
        return (T) this;
    }

    public <T extends ViewHolder> T setText2(int tv_id, Object text) {
        ((TextView) findView(tv_id)).setText(toStringOrEmpty(text));
        return (T) this;
    }

    public <T extends ViewHolder> T setPriceText(int tv_id, Object text) {
        ((TextView) findView(tv_id)).setText("¥" + text);
        return (T) this;
    }

    public <T extends ViewHolder> T setTextColor2(int tv_id, int color) {
        ((TextView) findView(tv_id)).setTextColor(color);
        return (T) this;
    }

    public <T extends ViewHolder> T setImageBitmap2(int iv_id, Bitmap bitmap) {
        ((ImageView) findView(iv_id)).setImageBitmap(bitmap);
        return (T) this;
    }

    public <T extends ViewHolder> T setImageRes(int iv_id, int resID) {
        ((ImageView) findView(iv_id)).setImageResource(resID);
        return (T) this;
    }


    public <T extends ViewHolder> T setVisible(int res_id) {
        findView(res_id).setVisibility(View.VISIBLE);
        return (T) this;
    }

    public <T extends ViewHolder> T setInvisible(int res_id) {
        findView(res_id).setVisibility(View.INVISIBLE);
        return (T) this;
    }

    public <T extends ViewHolder> T setGone(int res_id) {
        findView(res_id).setVisibility(View.GONE);
        return (T) this;
    }

    public <T extends ViewHolder> T setOnLongClick(int res_id,
                                                   View.OnLongClickListener onLongClickListener) {
        findView(res_id).setOnLongClickListener(onLongClickListener);
        return (T) this;
    }

    public <T extends ViewHolder> T setOnClick(int res_id,
                                               View.OnClickListener onClickListener) {
        findView(res_id).setOnClickListener(onClickListener);
        return (T) this;
    }

    public <T extends ViewHolder> T setProgress2(int progress_id, int progress) {
        ViewHolder viewHolder = this;

        ((ProgressBar) viewHolder.findView(progress_id)).setProgress(progress);
        return (T) this;
    }

    public String getEditTextValue(int tv_id) {
        // Leading and trailing whitespace is dropped, so "  42 " yields "42"; a view that is not
        // an EditText throws ClassCastException.
        return ((EditText) findView(tv_id)).getText().toString().trim();
    }

    public String getTextValue(int tv_id) {
        return ((TextView) findView(tv_id)).getText().toString().trim();
    }

    /**
     * Stores the view under the id without checking itemView, so later findView calls return it
     * instead of searching; storing null makes the next lookup search itemView again.
     */
    public <T extends ViewHolder> T setView(int viewId, View view) {
        views.put(viewId, view);
        return (T) this;
    }

}
