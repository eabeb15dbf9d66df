/*
 * Shows one issue of a paper as a single list of edition-name rows, each followed by that
 * edition's article rows, and opens the article detail screen when an article row is tapped.
 * loadLayout parses the issue key and asks EpaperRepository for the layouts. showLayouts flattens
 * the reply into rows and records where each edition starts in editionRows, which scrollToEdition
 * reads. The adapter, the click listener and scrolling all read the shared rows list. If
 * loadLayout runs before the view exists, it stores the key and sets needRefresh so that
 * onCreateView loads it later.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltetor.EpaperRepository;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 报纸目录：按版面列出一期报纸的全部文章，点文章进入详情。
 */
public class EpaperListFragment extends com.galvovex.fangcheng.digital.EpaperListFragment {
    /**
     * "paperId:yyyy-MM-dd" of the issue shown; EpaperFragment sets currentLayoutDate and
     * EpaperFullscreenFragment sets layoutKey.
     */
    public String currentLayoutDate = "";
    /**
     * Holds the key last given to loadLayout, with null stored as "".
     */
    public String layoutKey = "";
    /**
     * Starts true so the first onCreateView performs a load.
     */
    private boolean needRefresh = true;
    /**
     * Stays "0" when no key has supplied a paper and the cached list has no papers; it is also
     * passed to the detail screen.
     */
    private String paperId = "0";
    private ListView listView;
    private MaterialProgressBar progressBar;
    /**
     * Edition names (String) each followed by that edition's articles (EPaperPerResponse).
     */
    private final ArrayList<Object> rows = new ArrayList<>();
    /**
     * Row index of each edition's name, so an edition can be scrolled to.
     */
    private final ArrayList<Integer> editionRows = new ArrayList<>();
    /**
     * Reads rows directly, so every change to rows must be followed by notifyDataSetChanged.
     */
    private final RowAdapter adapter = new RowAdapter();

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (LinearLayout) inflater.inflate(R.layout.fragment_epaper_list, container, false);
        progressBar = contentView.findViewById(R.id.progressBar);
        listView = contentView.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Edition-name rows are Strings, so taps on them do nothing.
                if (rows.get(position) instanceof EPaperPerResponse) {
                    openArticle((EPaperPerResponse) rows.get(position));
                }
            }
        });
        // && binds tighter than ||, so the last test means currentLayoutDate is set and differs
        // from layoutKey; currentLayoutDate is preferred as the key when it is non-empty.
        if (needRefresh || rows.isEmpty() || !TextUtils.isEmpty(currentLayoutDate) && !currentLayoutDate.equals(layoutKey)) {
            loadLayout(!TextUtils.isEmpty(currentLayoutDate) ? currentLayoutDate : layoutKey);
        }
        return contentView;
    }

    /**
     * Loads the issue "paperId:yyyy-MM-dd"; without a key, today's issue of the first paper.
     */
    public void loadLayout(String key) {
        layoutKey = key == null ? "" : key;
        needRefresh = false;
        // Without a view there is nothing to show progress or results in, so the load is deferred
        // and onCreateView retries it.
        if (contentView == null) {
            needRefresh = true;
            return;
        }
        String date = "";
        // "7:abc" gives paperId "7" and date "abc", and any parts after the second are ignored; ""
        // or "7" gives one part and falls back to the cached list, with date left "".
        String[] parts = layoutKey.split(":");
        if (parts.length >= 2) {
            paperId = parts[0];
            date = parts[1];
        } else {
            // If the cache has no papers, paperId keeps its previous value.
            EPaperResponse papers = EpaperRepository.getInstance().getCachedEpaperList();
            if (papers != null && papers.papers != null && papers.papers.size() > 0) {
                paperId = "" + papers.papers.get(0).id;
            }
        }
        // Clears a previous failure's empty view before the new request.
        hideEmptyView();
        EpaperRepository.getInstance().getEpaperLayout(paperId, date, new RequestCallback<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onSuccess(EPaperLayoutResponse result) {
                setLoading(false);
                showLayouts(result);
            }

            @Override
            public void onFail(EPaperLayoutResponse result) {
                setLoading(false);
                Logger3.e("EpaperListFragment", "getLayoutsDy failed for " + layoutKey);
                showEmptyView();
            }
        });
    }

    /**
     * Layouts A with two articles and B with one give rows [A, a1, a2, B, b1] and editionRows [0,
     * 3].
     */
    private void showLayouts(EPaperLayoutResponse response) {
        rows.clear();
        editionRows.clear();
        if (response != null && response.layouts != null) {
            for (EPaperLayoutResponse.EpaperLayout layout : response.layouts) {
                editionRows.add(rows.size());
                // A null name becomes "" so the header row is still a String and keeps its row
                // type.
                rows.add(layout.name == null ? "" : layout.name);
                if (layout.list != null) {
                    rows.addAll(layout.list);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Also reached for a null response or null layouts, since rows stays empty.
        if (rows.isEmpty()) {
            showEmptyView();
        }
    }

    /**
     * Scrolls the list to the name of the given edition (0-based).
     */
    public void scrollToEdition(int edition, boolean smooth) {
        // Also returns before the view exists or before any layout has loaded, when editionRows is
        // empty.
        if (listView == null || edition < 0 || edition >= editionRows.size()) {
            return;
        }
        int row = editionRows.get(edition);
        if (smooth) {
            listView.smoothScrollToPositionFromTop(row, 0);
        } else {
            // Jumps without animation, placing the header at the top.
            listView.setSelection(row);
        }
    }

    private void setLoading(boolean loading) {
        // Callbacks can arrive after the fragment is detached, so progress is changed only while
        // it is attached.
        if (progressBar != null && isAdded()) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void openArticle(EPaperPerResponse article) {
        // Passes the article id, title, url, version and the current paperId as extras; column_id
        // is a fixed value and the abstract is empty.
        Intent intent = new Intent(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("news_id", article.id);
        bundle.putInt("column_id", 999999999);
        bundle.putString("news_title", article.title);
        bundle.putString("column_url", article.curl);
        bundle.putString("article_version", article.version);
        bundle.putString("news_abstract", "");
        bundle.putString("paperID", paperId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private class RowAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Separate types keep bold, colored header views from being recycled as article rows,
            // whose typeface and color are never reset.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both row types inflate the same platform layout, whose root is a TextView.
            TextView text = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            Object row = rows.get(position);
            if (row instanceof String) {
                text.setText((String) row);
                text.setTypeface(Typeface.DEFAULT_BOLD);
                // dialogColor comes from the parent fragment class.
                text.setTextColor(dialogColor);
            } else {
                text.setText(((EPaperPerResponse) row).title);
            }
            return text;
        }
    }
}
