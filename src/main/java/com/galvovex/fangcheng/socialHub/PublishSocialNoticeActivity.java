/*
 * Builds a notice from a title field and HTML content, restores or saves a draft through mCache,
 * and publishes it through SocialConfigPresenterIml. Content reaches htmlContent only through
 * getArticalContent, an EventBus subscriber that initViews also calls once for a saved draft. That
 * method strips width attributes, rewrites img and video tags, checks the length limit and reloads
 * the editor. Taps on the editor or the content area open ArticalPublishContentActivity2 with the
 * current htmlContent. Leaving with a nonblank title or content opens a dialog that either saves
 * the draft or overwrites it with saveFlag false, so initViews restores a draft only after an
 * explicit save.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.socialHub.bean.SocialNoticeBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.hjq.toast.ToastUtils;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import richeditor.RichEditor3;

public class PublishSocialNoticeActivity extends BaseActivity implements RichEditor3.OnStateChangeListener {
    @BindView(R.id.editor)
    RichEditor3 editor;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.title)
    EditText edit_title;
    @BindView(R.id.title_right_count)
    TextView title_right_count;


    AlertDialog cancelDialog = null;

    /**
     * Cache key shared by initViews, which reads the draft, and by both dialog buttons, which
     * overwrite it.
     */
    private String draftCacheKey = "save_notice_data";

    /**
     * Upper bound for the counted content length in getArticalContent; longer content is rejected
     * and the previous content is kept.
     */
    private int maxContentLength = 1000;
    /**
     * Holds htmlContent from before the latest event so getArticalContent can roll back when the
     * new content is too long.
     */
    private String previousContent = "";
    protected String subtitle;
    /**
     * Current cleaned HTML, which is what gets validated, published, saved as a draft and handed
     * to the editor page; null until the first content arrives.
     */
    private String htmlContent;

    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    private String title;
    private String noticeId;
    @BindView(R.id.content_layout)
    LinearLayout content_layout;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    /**
     * Time of the last ACTION_DOWN on the editor, compared on ACTION_UP to tell a quick tap from a
     * long press.
     */
    private long lastTouchDownTime;

    private static final int MAX_CLICK_DELAY_MS = 200; // 最大点击延迟时间（毫秒）
    private boolean hasChanges = false;

    /**
     * Shows the editor only when there is content; initViews calls this last, after a restored
     * draft may already have filled htmlContent.
     */
    private void initEditor() {
        if (StringUtils.isEmpty(htmlContent)) {
            editor.setVisibility(View.GONE);
        } else {
            editor.setHtml(htmlContent);
            editor.setVisibility(View.VISIBLE);
        }
        // A press counts as a tap when up follows down within MAX_CLICK_DELAY_MS: down at 1000 ms
        // and up at 1150 ms gives 150, which opens the editor page, while 250 does nothing.
        // Movement is not checked, so a quick drag also counts.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下的时间
                        lastTouchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 计算按下到抬起的时间
                        long touchDuration = System.currentTimeMillis() - lastTouchDownTime;
                        if (touchDuration < MAX_CLICK_DELAY_MS) {
                            // 在最大点击延迟时间内抬起，触发点击事件
                            openEditorPage();
                        }
                        break;
                }
                // Returning true consumes every event, so the editor view's own touch handling
                // never runs.
                return true;
            }
        });
    }

    /**
     * Same hand-off as the content_layout click, plus a toast; the editor page receives the
     * current htmlContent under "articalPublishContent".
     */
    private void openEditorPage() {
        ToastUtils.show("打开编辑器页面");
        Intent intent = new Intent(context, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", htmlContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.publish_social_notice_activity_layout;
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
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (null != bundle) {
            title = bundle.getString("title", "发布公告");
            noticeId = bundle.getString("aid", "");
        }
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        // Registered before the draft is restored; the subscriber is also called directly below,
        // so the restore works without a posted event.
        EventBus.getDefault().register(this);
        SocialNoticeBean data = (SocialNoticeBean) mCache.getObject(draftCacheKey);
        // Only a draft stored by the dialog's save button has saveFlag set. Routing the content
        // through getArticalContent gives it the same cleanup and length check as content sent by
        // EventBus.
        if (data != null && data.saveFlag) {
            String previousEditTitle = data.title;
            edit_title.setText(previousEditTitle);
            String previousArticleContent = data.content;
            getArticalContent(new EventMessages.PublishContentEvent("", previousArticleContent));
        }
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有保存，显示弹窗
                if (checkUseSave()) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        });
        baoliao_save.setVisibility(View.VISIBLE);
        int textColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
        // Contrasts with the toolbar color: a toolbar of "#FFFFFF" gives black text, and any other
        // color gives white.
        baoliao_save.setTextColor(textColor == Color.WHITE ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("发布");
        int horizontalPadding = DensityUtils.dp2px(context, 8f);
        int verticalPadding = DensityUtils.dp2px(context, 4f);
        baoliao_save.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        if (!readApp.isOneKeyGray) {
            int radiusDp = DensityUtils.dp2px(context, 2f);
            // 主题色带透明度
            int backgroundColor = Color.parseColor(themeData.themeColor.replace("#", "#40"));
            GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(radiusDp, backgroundColor, true, 0);
            baoliao_save.setBackground(drawable);
        }
        // The margin is applied only when the parent supplies RelativeLayout or LinearLayout
        // params; any other params type keeps its margin.
        ViewGroup.LayoutParams params = baoliao_save.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) params;
            relLp.rightMargin = DensityUtils.dp2px(context, 6f);
            baoliao_save.setLayoutParams(relLp);
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linLp = (LinearLayout.LayoutParams) params;
            linLp.rightMargin = DensityUtils.dp2px(context, 6f);
            baoliao_save.setLayoutParams(linLp);
        }
        baoliao_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String noticeTitle = edit_title.getText().toString();
                // The title is checked before the content, so with both empty only the title toast
                // shows. The content checked is the cleaned htmlContent, not the editor's live
                // text.
                if (StringUtils.isBlank(noticeTitle)) {
                    ToastUtils.show("请输入公告标题");
                    return;
                }
                String noticeContent = htmlContent;
                if (StringUtils.isBlank(noticeContent)) {
                    ToastUtils.show("请输入公告内容");
                    return;
                }
                SocialConfigPresenterIml presenterIml = new SocialConfigPresenterIml(context);
                // Only success is handled, with a toast and finish. onFail and onStart are empty,
                // so after a failure the page stays open with no message from this code.
                presenterIml.publishSocialNotice(noticeId, "add", "", edit_title.getText().toString(), htmlContent, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        ToastUtils.show("发布成功");
                        finish();
                    }

                    @Override
                    public void onFail(String error) {

                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });

        edit_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw length against 50, so twelve characters display "12/50"; this
                // watcher only reports the count.
                int headCounts = s.toString().length();
                title_right_count.setText(headCounts + "/50");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishSocialNoticeActivity.this, ArticalPublishContentActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putString("articalPublishContent", htmlContent);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        initEditor();
    }

    protected SoftInputHelper toastHelper;

    @Override
    public void cancelAction() {
        // Builds the leave dialog from a custom layout. The content and save labels take
        // dialogColor, and in dark mode both divider views take the dark item background.
        View view = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = (TextView) view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = (TextView) view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = (TextView) view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存文章草稿方法
                saveDraft();
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                finish();
            }

            //保存文章
            private void saveDraft() {
                SocialNoticeBean bean = new SocialNoticeBean();
                bean.content = htmlContent;
                bean.title = edit_title.getText().toString().trim();
                bean.saveFlag = true;
                mCache.putObject(draftCacheKey, bean);
            }
        });

        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This saveDraft writes an empty bean with saveFlag false, replacing any saved
                // draft so the next visit starts blank.
                saveDraft();
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                finish();
            }

            //不保存草稿
            private void saveDraft() {
                SocialNoticeBean bean = new SocialNoticeBean();
                bean.saveFlag = false;
                mCache.putObject(draftCacheKey, bean);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        cancelDialog = builder.create();
        cancelDialog.show();
        // Width is 300 dp converted to pixels and height wraps the content; both are set on the
        // window after show().
        cancelDialog.getWindow().setLayout(DensityUtils.dp2px(context, 300),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    /**
     * 判断是否填写了内容，用于是否显示取消编辑对话框
     */
    public boolean checkUseSave() {
        // Returns true when either the content or the trimmed title is nonblank; a title of "  "
        // with empty content returns false, so the page closes without asking.
        String contentStr = htmlContent;
        String titleStr = edit_title.getText().toString().trim();
        //文本值以及标题都没有编辑过
        boolean flag = StringUtils.isBlank(contentStr) && StringUtils.isBlank(titleStr);
        return !flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and shows the dialog only when there is something to save;
        // otherwise the base class handles back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //有保存进行中的操作，显示弹窗
            if (checkUseSave()) {
                cancelAction();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStateChangeListener(String text, List<RichEditor3.Type> types) {
    }

    /**
     * 设置插入的HTML内容填充到编辑器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(EventMessages.PublishContentEvent articalPublishContent) {
        previousContent = htmlContent;
        htmlContent = articalPublishContent.contentAfter;
        // A null payload is treated as empty, which the blank branch below shows as a zero count.
        if (htmlContent == null) htmlContent = "";

        // Removes every width="..." attribute regardless of case, matching lazily up to the next
        // quote: <img width="300" src="a.png"> becomes <img  src="a.png">. This runs before
        // replaceStr adds its own max-width styles.
        htmlContent = Pattern.compile("(width=\"[\\s\\S]*?\")", Pattern.CASE_INSENSITIVE).matcher(htmlContent).replaceAll("");
        htmlContent = replaceStr();
        String contentStr = htmlContent;
        if (StringUtils.isBlank(contentStr)) {
            hint_des_count.setText("0/" + maxContentLength);
        } else {
            // The counted length is the string length minus 7, so 57 characters display as
            // "50/1000" and anything above 1007 characters is rejected.
            int size = contentStr.length() - 7;
            if (size > maxContentLength) {
                // Rejection restores the previous content and returns early, leaving the counter,
                // editor, hint visibility and sticky event as they were.
                ToastUtils.show("最大输入长度为" + maxContentLength);
                htmlContent = previousContent;
                return;
            }
            hint_des_count.setText(size + "/" + maxContentLength);
        }
        editor.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", null);
        // The hint shows only for empty content, and the editor is hidden in exactly that case.
        article_content_hint.setVisibility(StringUtils.isEmpty(htmlContent) ? View.VISIBLE : View.GONE);
        editor.setVisibility(StringUtils.isEmpty(htmlContent) ? View.GONE : View.VISIBLE);
        // Removes the event from EventBus's sticky store so a later sticky subscriber does not
        // receive it again.
        EventBus.getDefault().removeStickyEvent(articalPublishContent);
    }

    /**
     * Trims htmlContent, unescapes Java escapes so \" becomes a quote, caps each img at full
     * width, sets each mediaTarget video to full width, then drops one double quote at each end. A
     * quoted "<p>a</p>" comes back as <p>a</p>, and whitespace-only input returns an empty string.
     */
    public String replaceStr() {
        String mContent = htmlContent.trim();
        if (mContent.length() > 0) {
            mContent = StringEscapeUtils.unescapeJava(mContent);
            mContent = mContent.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            mContent = mContent.replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (mContent.length() > 0) {
                if (mContent.startsWith("\"")) {
                    mContent = mContent.substring(1, mContent.length());
                }
                if (mContent.endsWith("\"")) {
                    mContent = mContent.substring(0, mContent.length() - 1);
                }
            }
            return mContent;
        }
        return mContent;
    }
}
