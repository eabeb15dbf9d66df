/*
 * Hosts one of two political-section fragments in a single FrameLayout container, chosen by flags
 * read from the launch bundle. parseArguments fills the column, title, mode flags and two integer
 * options, and initData then reads the account uid and calls showFragment. In question mode the
 * activity shows a submit action in the toolbar that forwards to the question fragment; otherwise
 * it passes the column data on to the parent list fragment. initViews also sets up the status bar
 * and builds two striped layer drawables.
 */
package com.galvovex.fangcheng.political.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;

public class MyPoliticalListActivity extends BaseActivity implements IBridgePictureBehavior {

    /**
     * Container that showFragment swaps the chosen fragment into; bound by the companion
     * ViewBinding class.
     */
    @BindView(R.id.my_political_list)
    FrameLayout my_political_list;

    private NewColumn column;

    private String columnName;
    private boolean isMyPolitical;
    private boolean isAskQuestion;
    /**
     * Passed unchanged to AskQuestionFragment; both are 0 when the bundle lacks the keys, because
     * getInt defaults to 0.
     */
    private int anonymous,agreement;
    private AskPoliticalParentFragment parentFragment;
    private AskQuestionFragment questionFragment;
    /**
     * Stays "-1" when getAccountInfo returns null, meaning no signed-in account.
     */
    private String userId = "-1";
    /**
     * Cast at construction time, so the application context must be a ThemeData instance or
     * creating the activity throws ClassCastException.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private LayerDrawable dialogLayerDrawable;
    private LayerDrawable grayLayerDrawable;

    /**
     * Toolbar action view that question mode turns into the submit button.
     */
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;

    @Override
    protected void parseArguments(Bundle bundle) {
        // Any exception here, for example a null bundle, is only logged; fields keep their
        // defaults (null strings, false flags, 0 ints), so showFragment then takes the list branch
        // with a null column.
        try {
            columnName = bundle.getString("columnName");
            column = (NewColumn) bundle.getSerializable("column");
            isMyPolitical = bundle.getBoolean("isMyPolitical", false);
            // The bundle key is "isAskQuesPolitical", which differs from the field name; callers
            // must use that exact key to reach question mode.
            isAskQuestion = bundle.getBoolean("isAskQuesPolitical", false);
            anonymous = bundle.getInt("anonymous");
            agreement = bundle.getInt("agreement");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            // Drop the translucent status flag and let the window draw the system bar backgrounds
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Called after the window flags above are changed.
        applyStatusBarStyle();

        // Bottom layer of the dialog drawable, filled with dialogColor.
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(dialogColor);

        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable shapeDrawable3 = new ShapeDrawable();
        shapeDrawable3.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable3.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] dialogLayerDrawables = {shapeDrawable, shapeDrawable3};
        Drawable[] grayLayerDrawables = {shapeDrawable2, shapeDrawable3};

        dialogLayerDrawable = new LayerDrawable(dialogLayerDrawables);
        dialogLayerDrawable.setLayerInset(0, 0, 0, 0, 0);
        // Insetting the white top layer by 2 on the bottom only leaves a 2-pixel strip of the
        // lower layer showing along the bottom edge, for example a white tile with a dialogColor
        // underline.
        dialogLayerDrawable.setLayerInset(1, 0, 0, 0, 2);

        grayLayerDrawable = new LayerDrawable(grayLayerDrawables);
        dialogLayerDrawable.setLayerInset(0, 0, 0, 0, 0);
        // Gives the gray drawable the same 2-pixel bottom strip, here in text_color_ddd.
        grayLayerDrawable.setLayerInset(1, 0, 0, 0, 2);
    }

    @Override
    protected void initData() {
        // The uid is concatenated with an empty string to make it a String, e.g. uid 42 becomes
        // "42".
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }
        // Runs after parseArguments has set isAskQuestion, which decides the branch.
        showFragment();
    }

    private void showFragment() {
        // Question mode: the toolbar submit action calls questionFragment.submit(), so
        // questionFragment must stay set while the button is visible.
        if (isAskQuestion) {
            questionFragment = new AskQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("anonymous",anonymous);
            bundle.putInt("agreement",agreement);
            questionFragment.setArguments(bundle);
            // replace removes whatever fragment is already in the container, so calling
            // showFragment again swaps the content instead of stacking it.
            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list, questionFragment).commit();
            img_right_galley.setVisibility(View.VISIBLE);
            img_right_galley.setText(getResources().getString(R.string.submit));
            img_right_galley.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    questionFragment.submit();
                }
            });
        } else {
            // List mode forwards the column, title and isMyPolitical flag under the same keys the
            // activity read them from.
            parentFragment = new AskPoliticalParentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", columnName);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            parentFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list, parentFragment).commit();
        }

    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult selectorResult) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_political;
    }

    @Override
    protected int getOlderLayoutId() {
        // Returns 0 as the alternate layout id for this activity.
        return 0;
    }

    /**
     * 网络连接时的操作
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * 网络关闭时的操作
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getPageTitle2() {
        // Used as the page title; null if the launch bundle had no "columnName".
        return columnName;
    }
}
