/*
 * Lets the user pick interest tags for one column. All tags load into a five-column grid, and each
 * toggle is mirrored into selectedTags, which feeds a second drag grid of chosen tags. The
 * Next/Save button sends the chosen ids and then closes the screen. pageType switches between
 * splash mode (skip/next, which also calls clearSplashTagPage) and column mode (cancel/save, which
 * posts a refresh event). After a successful save the selection is cached per column id and login
 * state, and that cache seeds the grid the next time the screen opens.
 */
package com.galvovex.fangcheng.classTag.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.RequestCallback;
import cn.eltetor.ClassTagAdapter;
import cn.eltetor.ColumnTagManager;
import cn.eltetor.LoginState;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.MyNestedScrollView;
import com.galvovex.fangcheng.widget.classifView.DragGridView2;
import com.galvovex.fangcheng.widget.classifView.SelectedTagAdapter;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassTagSelectActivity extends BaseActivity {

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.top_center_title)
    TextView top_center_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.delete_tv)
    TextView delete_tv;
    @BindView(R.id.next_tv)
    TextView next_tv;
    @BindView(R.id.nestedScrollView)
    MyNestedScrollView nestedScrollView;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.mClassifyView)
    DragGridView2 mClassifyView;
    @BindView(R.id.selected_tv)
    TextView selected_tv;

    /**
     * Shown as the page title when non-empty; otherwise a default title is used.
     */
    private String title;
    //0闪屏页面 ,1=专栏页面
    private int pageType = 0;

    /**
     * Null until setSelectedList first runs, so the callers check it before use.
     */
    public SelectedTagAdapter selectedAdapter;
    private int columnId;
    private ClassTagAdapter adapter;

    /**
     * Ordered list of chosen tags shared by the grid listener, the delete and save handlers, and
     * selectedAdapter, which receives this same list object.
     */
    private ArrayList<ClassTagBean> selectedTags = new ArrayList<>();
    /**
     * Filled in onSuccess from the per-column, per-login cache and passed to the grid adapter to
     * pre-check items.
     */
    private ArrayList<ClassTagBean> cachedSelectedTags; // 用于保存之前缓存的选中状态
    @Override
    protected String getPageTitle2() {
        return !StringUtils.isEmpty(title) ? title : "设置感兴趣的内容";
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // Without extras, pageType and columnId both keep 0, so the screen runs in splash mode.
        if (extras != null) {
            title = extras.getString("title");
            pageType = extras.getInt("pageType", 0);
            columnId = extras.getInt("columnID", 0);
        }
    }

    /**
     * Lazily restores an empty list if the field is null, so callers never get null.
     */
    public ArrayList<ClassTagBean> getColumnCacheTagListSelected() {
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        return selectedTags;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.class_tag_select_activity_layout;
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        setSwipeBackEnable(false);
        // In older mode the title and the toolbar action text are enlarged.
        if (ReaderApplication.getInstace().olderVersion) {
            tv_title.setTextSize(22f);
            baoliao_save.setTextSize(18f);
        }

        baoliao_save.setVisibility(View.VISIBLE);
        // Splash mode labels the buttons skip/next; every other pageType uses cancel/save.
        if (pageType == 0) {
            baoliao_save.setText("跳过");
            next_tv.setText("下一步");
        } else {
            baoliao_save.setText("取消");
            next_tv.setText("保存");
        }

        // On a plain white toolbar, the action text copies the title colour (or falls back to
        // black) so it stays readable. Other backgrounds keep their styled colour.
        Drawable bg = mToolbar.getBackground();
        if (bg instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) bg;
            if (colorDrawable.getColor() == Color.WHITE) {
                if (tv_title != null) {
                    int textColor = tv_title.getCurrentTextColor();
                    baoliao_save.setTextColor(textColor);
                } else {
                    baoliao_save.setTextColor(Color.BLACK);
                }
            }
        }

        //嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {

        // Fetches every tag for columnId. The grid, the selection listener and the pre-filled
        // chosen list are all built only inside onSuccess.
        ColumnTagManager.getInstance().requestAllColumnTags(columnId, new RequestCallback<ArrayList<ClassTagBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final ArrayList<ClassTagBean> datas) {

                // A null or empty result shows the error layout and leaves adapter null;
                // updateNextButton then does nothing, and Next just finishes.
                if (datas == null || datas.size() == 0) {
                    layout_error.setVisibility(View.VISIBLE);
                    return;
                }

                // The login state is part of the cache key, so logged-in and guest selections are
                // kept apart.
                boolean isLogin = LoginState.isLogin;
                // 读取缓存的选中状态
                cachedSelectedTags = ColumnTagManager.getInstance().loadCachedTags(columnId, isLogin);

                GridLayoutManager mManager = new GridLayoutManager(ClassTagSelectActivity.this.context, 5);
                recyclerView.setLayoutManager(mManager);

                // 传递缓存的选中状态给 Adapter
                adapter = new ClassTagAdapter(datas, cachedSelectedTags, ClassTagSelectActivity.this.context);

                recyclerView.setAdapter(adapter);

                // Each toggle refreshes the button style and creates the chosen-tag grid on first
                // use. It then appends or removes the tag in selectedTags and redraws that grid.
                adapter.setOnItemSelectListener(new ClassTagAdapter.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(View view, int position, ClassTagBean tagData, boolean isSelected) {
                        updateNextButton();

                        if (selectedAdapter == null) {
                            setSelectedList();
                        }
                        if (!isSelected) {

                            for (int i = 0; i < selectedTags.size(); i++) {

                                // A grid tag matches an entry by either labelID or id, because
                                // entries converted from myTags or from the cache may carry the id
                                // in either field. A tag with id 0 never matches, and only the
                                // first match is removed.
                                if ((selectedTags.get(i).labelID == tagData.id || (selectedTags.get(i).id == tagData.id)) && tagData.id != 0) {
                                    selectedTags.remove(i);
                                    break;
                                }
                            }
                            selectedAdapter.updateData(selectedTags);
                        } else {
                            selectedTags.add(tagData);
                            selectedAdapter.updateData(selectedTags);
                        }
                        selectedAdapter.notifyDataSetChanged();
                        updateSelectedVisibility();
                    }
                });

                // For unfold-style columns, the chosen list is pre-filled before any tap. The
                // server's myTags take priority over the cached selection, and the chosen grid is
                // built immediately.
                if (ColumnTagManager.getInstance().column != null && //
                        ColumnTagManager.getInstance().column.isColumnUnfoldStyle()) {

                    ArrayList<NewColumn.myTagsBean> tags = ColumnTagManager.getInstance().getMyTags();

                    if (tags != null && tags.size() > 0) {
                        for (int i = 0; i < tags.size(); i++) {
                            selectedTags.add(ColumnTagManager.toClassTagBean(tags.get(i)));
                        }
                    } else {
                        if (cachedSelectedTags != null && cachedSelectedTags.size() > 0) {
                            for (int i = 0; i < cachedSelectedTags.size(); i++) {
                                selectedTags.add(cachedSelectedTags.get(i));
                            }
                        }
                    }
                    setSelectedList();
                }

                // Styles the button from any checks the cache already applied.
                updateNextButton();
            }

            @Override
            public void onFail(ArrayList<ClassTagBean> datas) {

                // On failure the screen closes only when readApp.isExistsHome is false.
                if (!ClassTagSelectActivity.this.readApp.isExistsHome) {
                    finish();
                }
            }
        }, false);
    }

    /**
     * Active style if any grid item is checked, inactive otherwise. Indexes 0 to size−1 are read
     * as keys, so the map must hold an entry for every position.
     */
    private void updateNextButton() {

        if (adapter != null) {
            HashMap<Integer, Boolean> map = adapter.getCheckedMap();
            boolean hasSelected = false;

            for (int i = 0; i < map.size(); i++) {
                if (map.get(i)) {
                    hasSelected = true;
                    setNextButtonStyle(true);
                    break;
                }
            }

            if (!hasSelected) {
                setNextButtonStyle(false);
            }
        }
    }

    private void setNextButtonStyle(boolean active) {
        String color = themeData.themeColor;
        if (!active) {
            // Inserts an alpha byte after '#', e.g. "#FF3B30" becomes "#60FF3B30" (0x60 = 96/255,
            // about 38% opacity). themeColor must therefore be in #RRGGBB form.
            color = color.replace("#", "#60");

            if (readApp.isOneKeyGray) {
                color = "#60999999";
            }
        }
        // When active, the button uses dialogColor in gray mode and the theme colour otherwise.
        // When inactive, it uses the translucent colour built above.
        int btnColor = active ? (readApp.isOneKeyGray?this.dialogColor:Color.parseColor(color)) : Color.parseColor(color);
        GradientDrawable nextBgActive = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 6), btnColor, true, 0);

        // Column mode always paints dialogColor, whatever the active flag.
        if (pageType == 1) {
            nextBgActive = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 6), dialogColor, true, 0);
        }
        next_tv.setBackground(nextBgActive);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @OnClick({R.id.baoliao_save, R.id.delete_tv, R.id.next_tv})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Skip/cancel: in splash mode, clearSplashTagPage runs before leaving, so pressing
            // skip still ends the splash tag step.
            case R.id.baoliao_save:
                if (pageType == 0) {
                    ColumnTagManager.getInstance().clearSplashTagPage(LoginState.isLogin);
                }
                finish();
                break;
            // Clears the grid checks and the chosen list together, so the two never disagree. It
            // then hides the chosen area and greys the button.
            case R.id.delete_tv:
                if (adapter != null) {
                    adapter.clearSelection(true);
                }
                selectedTags.clear();
                if (selectedAdapter != null) {
                    selectedAdapter.updateData(selectedTags);
                    selectedAdapter.notifyDataSetChanged();
                }
                updateSelectedVisibility();
                setNextButtonStyle(false);
                break;
            case R.id.next_tv:
                if (pageType == 0) {
                    //闪屏页激活页面
                    ColumnTagManager.getInstance().clearSplashTagPage(LoginState.isLogin);
                }

                // Marks every checked grid item as followed before the request is sent.
                if (adapter != null) {
                    HashMap<Integer, Boolean> map = adapter.getCheckedMap();
                    for (int i = 0; i < map.size(); i++) {
                        if (map.get(i)) {
                            adapter.dataList.get(i).isFollow = true;
                        }
                    }

                    // Builds a comma list that prefers id and falls back to labelID, skipping
                    // entries where neither is positive. E.g. id 3, then id 0 with labelID 9,
                    // gives ",3,9", which becomes "3,9" after the leading comma is stripped.
                    String tagStr = "";
                    for (int i = 0; i < selectedTags.size(); i++) {
                        if (selectedTags.get(i).id > 0) {
                            tagStr += "," + selectedTags.get(i).id;
                        } else if (selectedTags.get(i).labelID > 0) {
                            tagStr += "," + selectedTags.get(i).labelID;
                        }
                    }
                    // In splash mode with nothing chosen, no request is sent and the screen stays
                    // open. Column mode sends even an empty string.
                    if (selectedTags.size() > 0 || pageType == 1) {
                        if (!StringUtils.isEmpty(tagStr) && tagStr.startsWith(",")) {
                            tagStr = tagStr.substring(1, tagStr.length());
                        }
                        ColumnTagManager.getInstance().setMyColumnTag(columnId, tagStr, new RequestCallback<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String obj) {
                                // Success caches the selection and finishes; failure finishes
                                // without caching.
                                finishWithResult(obj, selectedTags);
                            }

                            @Override
                            public void onFail(String obj) {
                                finish();
                            }
                        });
                    }
                } else {
                    finish();
                }


                break;
        }
        // Reports the click to analytics after every branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void finishWithResult(String obj, List<ClassTagBean> selectedTags) {

        // The cached JSON is what loadCachedTags reads back on the next visit to this column in
        // the same login state.
        String body = JSON.toJSONString(selectedTags);
        // 保存缓存，使用 columnId 和登录状态区分
        ColumnTagManager.getInstance().saveCachedTags(columnId, LoginState.isLogin, body);
        ToastUtils.show("" + obj);

        // Only column mode notifies other screens. Unfold-style columns also update myTags and
        // sync the column cache before posting "refresh_1"; other columns post "refresh_0".
        if (pageType == 1) {
            if (ColumnTagManager.getInstance().column != null && //
                    ColumnTagManager.getInstance().column.isColumnUnfoldStyle()) {
                ColumnTagManager.getInstance().updateMyTags((ArrayList<ClassTagBean>) selectedTags);
                // to sync the cache
                ColumnTagManager.getInstance().syncColumnCache();
                EventBus.getDefault().post(new EventMessages.SwitchEvent("refresh_1"));
            } else {
                EventBus.getDefault().post(new EventMessages.SwitchEvent("refresh_0"));
            }
        }

        finish();
    }

    // 更新选中状态可见性
    private void updateSelectedVisibility() {
        // The chosen-tags label and its grid appear and disappear together, based only on whether
        // selectedTags is empty.
        if (selectedTags.size() == 0) {
            selected_tv.setVisibility(View.GONE);
            mClassifyView.setVisibility(View.GONE);
        } else {
            selected_tv.setVisibility(View.VISIBLE);
            mClassifyView.setVisibility(View.VISIBLE);
        }
    }

    // 1.刷新下面标签
    // 2.点击后
    public void setSelectedList() {
        // The first call binds a new adapter to the live selectedTags list and attaches it to the
        // drag grid; later calls only refresh it.
        if (selectedAdapter == null) {
            selectedAdapter = new SelectedTagAdapter(selectedTags);

            mClassifyView.setNestedScrollView(nestedScrollView);
            mClassifyView.setAdapter(selectedAdapter);

            // A one-shot listener that removes itself on the first layout pass. If the measured
            // height is positive, fixedHeight becomes that height plus 65 dp (older mode) or 46
            // dp, plus the status bar height. E.g. 300 px + 46 dp at density 3 (138 px) + 72 px
            // gives 510.
            mClassifyView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mClassifyView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = mClassifyView.getMeasuredHeight();
                    if (height > 0) {
                        mClassifyView.fixedHeight = height
                                + DensityUtils.dp2px(ClassTagSelectActivity.this.context,
                                ReaderApplication.getInstace().olderVersion ? 30 + 35: 46)
                                + ReaderApplication.getInstace().staBarHeight;
                    }
                }
            });
        } else {
            selectedAdapter.updateData(selectedTags);
            selectedAdapter.notifyDataSetChanged();
        }
        updateSelectedVisibility();
    }
}
