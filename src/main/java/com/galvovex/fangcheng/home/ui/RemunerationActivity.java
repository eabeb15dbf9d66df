package com.galvovex.fangcheng.home.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * 稿酬 (contribution rewards): the reward page of the "web_url" extra, shown the way the account
 * pages are; the finish button on the right closes it.
 */
public class RemunerationActivity extends AccountCancelActivity {

    ImageView img_right_finish;

    @Override
    protected void initViews() {
        super.initViews();
        img_right_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
