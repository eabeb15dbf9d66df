/*
 * A search screen with three parts: a history of up to ten keywords stored with Hawk, shown as
 * wrapped rows of tappable chips; a top list loaded from the service provider; and a result
 * fragment. Pressing the keyboard's search action or tapping a chip goes through doSearch, which
 * updates and saves the history and then replaces the result fragment. The in-memory
 * searchHistories list feeds both the chip panel and the stored copy. Each change to the list is
 * written under H_HIS_KEY or deleted from it.
 */
package com.dm.mdstream.ui;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dm.mdstream.R;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.internal.StCallback;
import com.dm.mdstream.internal.models.Article;
import com.dm.mdstream.utils.MediumUtils;
import com.dm.mdstream.utils.StatusBarUtils;
import com.orhanobut.hawk.Hawk;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StreamSearchResultActivity extends AppCompatActivity implements TextView.OnEditorActionListener, TextWatcher {
    /**
     * Storage key for the history list, which is kept newest first.
     */
    public static final String H_HIS_KEY = "search_histories";
    public List<String> searchHistories;
    public EditText searchText;
    public ImageView doSearchClear;
    public LinearLayout searchHsListView;
    public String recKey;
    public LinearLayout searchHistoryFrame;
    public FrameLayout searchResultContainer;
    public LinearLayout topPanel;
    public RecyclerView topContent;
    public TopContentAdapter adapter;
    /**
     * Set once the RecyclerView has its adapter, so later data goes through updateAdapterData
     * instead of a new adapter.
     */
    public boolean isAdapterSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stream_search_at);
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // Hawk returns null when nothing is stored yet, and the screen then starts with an empty
        // history; the cast is unchecked.
        searchHistories = (List<String>) Hawk.get(H_HIS_KEY);
        if (searchHistories == null) {
            searchHistories = new ArrayList<>();
        }
        recKey = getIntent().getStringExtra("recKey");
        searchText = findViewById(R.id.search_input);
        doSearchClear = findViewById(R.id.search_clear);
        TextView cancel = findViewById(R.id.cancel);
        ImageView hdelView = findViewById(R.id.search_his_clear);
        searchHsListView = findViewById(R.id.search_history_list);
        searchHistoryFrame = findViewById(R.id.search_history_frame);
        searchResultContainer = findViewById(R.id.search_container);
        topPanel = findViewById(R.id.top_panel);
        topContent = findViewById(R.id.top_content);
        searchText.setOnEditorActionListener(this);
        searchText.addTextChangedListener(this);
        // Clearing the text also hides this button through onTextChanged. The results are hidden
        // and the chips rebuilt, because searches made on this screen may have changed the
        // history.
        doSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                searchText.setText("");
                searchResultContainer.setVisibility(View.GONE);
                fillKeywordsIntoPanel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        hdelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both the in-memory list and the stored copy are dropped, so the history is still
                // empty when the screen is opened again.
                searchHistories.clear();
                Hawk.delete(H_HIS_KEY);
                searchHistoryFrame.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        fillKeywordsIntoPanel();
        loadTopData();
    }

    /**
     * Lays out chips in rows. Each chip's width plus both margins is added to the running row
     * width. A new horizontal row starts when the sum exceeds limitWidth or when no row exists
     * yet. Example: with a limit of 1020 px, 15 px margins and 300 px chips, each chip counts 330.
     * A row holds three chips (990 px), and the fourth opens a new row whose width restarts at
     * 330. A chip wider than the limit gets a row to itself.
     */
    private void fillKeywordsIntoPanel() {
        searchHistoryFrame.setVisibility(searchHistories.size() > 0 ? View.VISIBLE : View.GONE);
        if (searchHistories.size() == 0) {
            return;
        }
        searchHsListView.removeAllViews();
        int itemMargins = MediumUtils.dipToPixels(this, 5);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        childParams.leftMargin = itemMargins;
        childParams.rightMargin = itemMargins;
        childParams.topMargin = itemMargins;
        childParams.bottomMargin = itemMargins;

        int limitWidth = MediumUtils.getDisplayWidth(this) - MediumUtils.dipToPixels(this, 20);
        // UNSPECIFIED lets each chip report its natural single-line width before it is placed.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int currentLineWidth = 0;
        for (int i = 0; i < searchHistories.size(); i++) {
            TextView textView = createKeywordView(searchHistories.get(i));
            textView.measure(spec, spec);
            int measuredWidth = textView.getMeasuredWidth() + itemMargins * 2;
            currentLineWidth += measuredWidth;
            if (currentLineWidth > limitWidth || searchHsListView.getChildCount() == 0) {
                LinearLayout llContainer = new LinearLayout(this);
                llContainer.setOrientation(LinearLayout.HORIZONTAL);
                searchHsListView.addView(llContainer);
                currentLineWidth = measuredWidth;
            }
            int childCount = searchHsListView.getChildCount();
            LinearLayout view = (LinearLayout) searchHsListView.getChildAt(childCount - 1);
            view.addView(textView, childParams);
        }
    }

    private TextView createKeywordView(final String keyword) {
        // Only the label is shortened: a keyword over 10 characters shows its first 10 plus "...",
        // so a 12-character keyword loses 2. A tap still searches the full keyword.
        String text = keyword;
        if (text.length() > 10) {
            text = text.substring(0, 10) + "...";
        }
        int padding8 = MediumUtils.dipToPixels(this, 8);
        int padding2 = MediumUtils.dipToPixels(this, 2);
        TextView textView = new TextView(this);
        textView.setSingleLine(true);
        textView.setBackgroundResource(R.drawable.search_keyword_bg);
        textView.setText(text);
        textView.setPadding(padding8, padding2, padding8, padding2);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(this, R.color.grey_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                searchText.setText(keyword);
                doSearch();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return textView;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false after a search has run and true when the keyword was blank, so only the
        // blank case is reported as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return !doSearch();
        }
        return false;
    }

    /**
     * The keyword is trimmed; blank input clears the field and returns false. An equal existing
     * entry is removed, so the keyword is moved rather than duplicated, and it goes to the front:
     * history [a, b, c] searched for b becomes [b, a, c]. An eleventh entry removes the last,
     * oldest one. The whole list is saved, then a new result fragment for recKey and the keyword
     * replaces the old one.
     */
    private boolean doSearch() {
        String keyword = searchText.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            searchText.setText("");
            return false;
        }
        String toBeRemoved = null;
        for (String history : searchHistories) {
            if (TextUtils.equals(keyword, history)) {
                toBeRemoved = history;
                break;
            }
        }
        if (toBeRemoved != null) {
            searchHistories.remove(toBeRemoved);
        }
        searchHistories.add(0, keyword);
        int size = searchHistories.size();
        if (size > 10) {
            searchHistories.remove(size - 1);
        }
        Hawk.put(H_HIS_KEY, searchHistories);
        searchResultContainer.setVisibility(View.VISIBLE);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.search_container, StreamSearchResultFragment.newInstance(recKey, keyword))
                .commitAllowingStateLoss();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while the field has text.
        doSearchClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void loadTopData() {
        // A non-empty list shows and fills the top panel, and a null or empty list hides it. A
        // failure leaves the panel as it was.
        MediumReporter.getInstance().getServiceProvider().getTop10StreamingData(new StCallback<List<Article>>() {
            @Override
            public void onResponse(List<Article> result, int responseCode) {
                if (result != null && result.size() > 0) {
                    topPanel.setVisibility(View.VISIBLE);
                    bindData(result);
                } else {
                    topPanel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    private void bindData(List<Article> result) {
        // The first data creates the layout manager and the adapter, with nested scrolling off.
        // Later responses reuse the same adapter.
        if (!isAdapterSet) {
            isAdapterSet = true;
            topContent.setLayoutManager(new LinearLayoutManager(this));
            topContent.setNestedScrollingEnabled(false);
            adapter = new TopContentAdapter(result, this);
            topContent.setAdapter(adapter);
        } else {
            adapter.updateAdapterData(result);
        }

    }
}
