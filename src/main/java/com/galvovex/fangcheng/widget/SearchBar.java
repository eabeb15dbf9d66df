/*
 * A search header that inflates its own layout and styles the search box for dark mode, an
 * older-reader mode or a transparent banner-following look. Touching either keyword view moves the
 * state from collapsed to expanded. applyState then starts the Scroller and toggles focus and the
 * soft keyboard. computeScroll turns each scroller step into a new right margin on the search
 * layout. The slide width is read lazily, because it is only known after layout.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义的searchBar
 */
public class SearchBar extends LinearLayout {

	/**
	 * Slide length in milliseconds; setTextEditable waits the same 300 ms before it toggles the
	 * keyboard.
	 */
	private static final int ANIMATION_DURATION = 300;
	private TextView keywordView, keywordView2;// 搜索框上的textView
	private LinearLayout searchLayout, homeLayout, searchLayout2;// layout
	public static final int STATE_COLLAPSED = 1;
	public static final int STATE_EXPANDED = 2;
	private int state = STATE_COLLAPSED;// 默认是折叠状态
	private Scroller scroller;// 滚动器
	private int searchLayoutWidth;
	private int screenWidth;
	/**
	 * Read only by setHomeVisible; it is assigned after initViews returns, so it is still false
	 * while the views are set up.
	 */
	private boolean followBannerBg;

	public SearchBar(Context context, boolean isFllowBannerBg) {
		super(context);
		initViews();
		followBannerBg=isFllowBannerBg;

	}

	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the collapsed-to-expanded move happens here; returning false lets the keyword
			// view still handle the touch itself.
			if (state == STATE_COLLAPSED) {
				state = STATE_EXPANDED;
				applyState();
			}
			return false;
		}
	};

	/**
	 * 根据所要状态执行相应动画
	 */
	private void applyState() {
		// Before the first layout pass, the measured width read in initViews is 0, so the real
		// width is taken on first use and then kept.
		if (searchLayoutWidth == 0) {
			searchLayoutWidth = searchLayout.getWidth();
		}
		switch (state) {
		case STATE_COLLAPSED:
			keywordView.setText("");// 清楚文字
			setTextEditable(false);// 隐藏键盘
			// Collapsing moves currX from the layout's left edge by +searchLayoutWidth, which
			// computeScroll turns into a shrinking right margin.
			scroller.startScroll(searchLayout.getLeft(), 0, searchLayoutWidth, 0, ANIMATION_DURATION);
			invalidate();
			break;
		case STATE_EXPANDED:
			setTextEditable(true);
			// Expanding slides the other way. With left 60, width 960 and a 1080 px screen, currX
			// runs from 60 to -900 and the right margin grows from 60 to 1020.
			scroller.startScroll(searchLayout.getLeft(), 0, -searchLayoutWidth, 0, ANIMATION_DURATION);
			invalidate();
			break;
		}
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset returns true while the slide runs; each frame rewrites the right
		// margin and posts another frame, so the loop ends when the scroller finishes.
		if (scroller.computeScrollOffset()) {
			AppLogger.e("", String.valueOf(scroller.getCurrX()));
			final LayoutParams mlp = (LayoutParams) searchLayout.getLayoutParams();
			mlp.setMargins(0, 0, screenWidth - scroller.getCurrX() - searchLayoutWidth, 0);
			searchLayout.setLayoutParams(mlp);
			postInvalidate();
		}
		super.computeScroll();
	}

	public void initViews() {
		scroller = new Scroller(getContext(), new DecelerateInterpolator());
		DisplayMetrics dm = new DisplayMetrics();
		int width = getResources().getDisplayMetrics().widthPixels;
		screenWidth = width;
		// Inflating with this bar as root attaches the layout and returns the bar itself, so the
		// AbsListView params below size the bar for use as a list header.
		View view = inflate(getContext(), R.layout.view_header_searchbar, this);
		homeLayout = view.findViewById(R.id.searchbar_home_lay);
		searchLayout = view.findViewById(R.id.searchbar_layout);// 搜索的
		searchLayout2 = view.findViewById(R.id.searchbar_layout2);// 高仿搜索
		// searchIcon must be set before the setOlderView call below, which pads it.
		searchIcon = view.findViewById(R.id.search_icon);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		searchLayoutWidth=searchLayout.getMeasuredWidth();
		try {
			LayoutParams layoutParams = (LayoutParams) searchLayout.getLayoutParams();
			// These margins are raw pixels; if the cast fails, the error is only printed and the
			// inflated margins stay.
			layoutParams.setMargins(16, 14, 16, 14);
			searchLayout.setLayoutParams(layoutParams);
		}catch (Exception e){
			e.printStackTrace();
		}

		keywordView = findViewById(R.id.et_search_keyword);
		keywordView.setOnTouchListener(touchListener);
		keywordView2 = findViewById(R.id.et_search_keyword2);
		keywordView2.setOnTouchListener(touchListener);
		// Older-reader mode takes precedence over dark mode; setOlderView picks the dark or light
		// older background itself.
		if (ReaderApplication.getInstace().olderVersion)
			setOlderView(ReaderApplication.getInstace().olderVersion);
		else if (ReaderApplication.getInstace().isDarkMode)
			searchLayout2.setBackground(getResources().getDrawable(R.drawable.border_bg_cornner_10_dark));
		else
			searchLayout2.setBackground(getResources().getDrawable(R.drawable.border_bg_cornner_10));
		if (ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change){
			((GradientDrawable) searchLayout2.getBackground()).setColor(Color.TRANSPARENT);
			homeLayout.setBackgroundColor(Color.TRANSPARENT);
		}

	}

	/**
	 * Shows or hides the whole bar, as a list header that collapses away on scroll.
	 */
	public void setSearchBarVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	public void setHomeVisible(boolean visibility) {
		// With followBannerBg set, the home strip is made transparent on every call, whichever
		// visibility is asked for.
		if (followBannerBg){
			homeLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		if (visibility) {
			homeLayout.setVisibility(VISIBLE);
		} else {
			homeLayout.setVisibility(GONE);
		}
	}

	/**
	 * 设置适老化界面
	 */
	public void setOlderView(boolean isOlder) {

		if (searchLayout2.getLayoutParams() instanceof LayoutParams) {
			LayoutParams layoutParams = (LayoutParams) searchLayout2.getLayoutParams();
			// Older mode fixes the box at 30 dp high with an 8 dp right margin; otherwise it wraps
			// its content with no margin.
			layoutParams.height = isOlder ? DensityUtils.dp2px(getContext(), 30) : LayoutParams.WRAP_CONTENT;
			layoutParams.rightMargin = DensityUtils.dp2px(getContext(), isOlder ? 8 : 0);
			searchLayout2.setLayoutParams(layoutParams);
		}
		if (ReaderApplication.getInstace().isDarkMode)
		searchLayout2.setBackground(getResources().getDrawable(isOlder ? R.drawable.border_bg_cornner_10_older_dark :R.drawable.border_bg_cornner_10_dark));
		else
			searchLayout2.setBackground(getResources().getDrawable(isOlder ? R.drawable.border_bg_cornner_10_older :R.drawable.border_bg_cornner_10));
		// setTextSize uses sp here: 18 sp in older mode, 12 sp otherwise. The left margin below is
		// 10 dp in both modes.
		keywordView2.setTextSize(isOlder ? 18 : 12);
		ViewGroup.LayoutParams layoutParams = keywordView2.getLayoutParams();
		if (layoutParams instanceof LayoutParams) {
			((LayoutParams) layoutParams).leftMargin = DensityUtils.dp2px(getContext(), 10);
			keywordView2.setLayoutParams(layoutParams);
		}
		int padding = DensityUtils.dp2px(getContext(), isOlder ? 0 : 4);
		searchIcon.setPadding(padding, padding, padding, padding);
	}

	/**
	 * 设置可编辑
	 */
	public void setTextEditable(boolean editable) {

		if (editable) {
			keywordView.setFocusableInTouchMode(true);
			keywordView.setFocusable(true);
			keywordView.requestFocus();
		} else {
			keywordView.clearFocus();
			keywordView.setFocusable(false);
		}
		// A one-shot Timer toggles the keyboard after 300 ms on the timer's thread, then cancels
		// itself so the thread ends. toggleSoftInput flips the current keyboard state rather than
		// setting it, so both branches use the same call.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) keywordView.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 300);
	}

	ImageView searchIcon;
}
