/*
 * Holds two views of one list item, bound by ButterKnife on construction.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;

public class ViewHolderSubColumnClass {
    public static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
        public LinearLayout layoutGallery;
        @BindView(R.id.splite_line)
        public View splite_line;

        /**
         * Both fields are non-null after this; a missing id throws.
         */
        public ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
