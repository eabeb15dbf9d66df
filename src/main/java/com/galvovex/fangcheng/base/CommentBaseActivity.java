package com.galvovex.fangcheng.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LogUtils;
import cn.eltetor.LoginState;
import cn.eltetor.ServerConfig;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.remark;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.ui.SlideDialog;
import com.galvovex.fangcheng.comment.view.CommentCommitView;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Abstract base for screens that post comments. Subclasses must supply whatever BaseActivity and
 * CommentCommitView leave unimplemented.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommentCommitView {
    /**
     * These fields are public and are not checked here, so newsTitle stays null and newsid stays 0
     * until a caller assigns them.
     */
    public String newsTitle;

    /**
     * Stays null until assigned; nothing in this class sets it.
     */
    public Column parentColumn;
    public int newsid;
    public CommentPresenter commitCommentPresenterIml;
    /**
     * Holds a builder rather than a built dialog.
     */
    public SlideDialog.SlideDialogBuilder mMyBottomSheetDialog;
    /**
     * Package-private, so only code in this package reads it directly; null until assigned.
     */
    CommentBaseFragment.ViewHolder viewHolder;
    public SoftInputHelper placeholderUnused;
}
