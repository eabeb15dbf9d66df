/*
 * Shows a column's sub-columns as titled groups in a grid. The presenter loads the column and
 * reports back through the ColumnsView callbacks, and the visible sub-columns become groups. Each
 * group then fetches its own sub-columns as tiles. After every reply, buildRows flattens groups
 * and tiles into two parallel lists: rows for the adapter and rowColumns for navigation. Title
 * rows span the full grid width.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.ClickUtil;
import cn.eltetor.ParentColumnPresenter;
import cn.eltetor.ColumnsView;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.home.ui.adapter.ServiceColumnAdapter;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务分类: the sub-columns of a column as titled groups, each title followed by the tiles of that
 * group's own sub-columns. A tile or a title opens its column as the column navigation does.
 */
public class ServiceCategoryFragment extends HomeTabFragment implements ColumnsView {

    private ParentColumnPresenter presenter;
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView loadingView;
    private LinearLayout layoutError;
    private ServiceColumnAdapter adapter;
    /**
     * Set from the "thisAttID" argument, defaulting to 0, and passed to every presenter load.
     */
    private int columnId = 0;
    private boolean isHomeScroll = false;
    /** Tiles per row, from the keyword "showCols" of the column, clamped to 2..4. */
    private int showCols = 4;
    /** The groups (visible sub-columns) in server order, and the tiles loaded for each of them. */
    private final ArrayList<NewColumn> groups = new ArrayList<>();
    /**
     * Keyed by group columnID. A group with no entry, because its reply has not come or has
     * failed, shows only its title.
     */
    private final HashMap<Integer, ArrayList<NewColumn>> groupTiles = new HashMap<>();
    /** Rows the adapter shows, and the column each row opens. */
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<>();
    /**
     * Kept index-aligned with rows by buildRows, so an adapter position maps directly to the
     * column to open.
     */
    private final ArrayList<NewColumn> rowColumns = new ArrayList<>();

    Toolbar toolbar;
    int toolbarIndex = 0;

    public ServiceCategoryFragment() {
    }

    /** The host's toolbar is kept to pad the list under it when the home page scrolls. */
    public ServiceCategoryFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                   LinearLayout logo_search_custom_column_layout, View toolHeaderLine,
                                   int tabIndex, View toobar_top_v0) {
        this.toolbar = toolbar;
        this.toolbarIndex = tabIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_service_fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Decides, with the toolbar and tab index, how adjustScrollPadding pads the list.
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        columnId = bundle.getInt("thisAttID", 0);
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.ww_home_service);
        loadingView = rootView.findViewById(R.id.img_loading);
        layoutError = rootView.findViewById(R.id.layout_error);
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so one retry does not fire several loads.
                if (!ClickUtil.isFastClick()) {
                    loadData();
                }
            }
        });
        adjustScrollPadding(isHomeScroll, toolbar, toolbarIndex, recyclerView);
        presenter = new ParentColumnPresenter(this);
        // Skips the request when data already arrived, since onColumnsLoaded sets isLoaded.
        if (!isLoaded) {
            presenter.loadColumns(columnId);
        }
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            layoutError.setVisibility(View.GONE);
            presenter.loadColumns(columnId);
        }
    }

    @Override
    protected void onUserVisible() {
        if (!isLoaded && presenter != null) {
            presenter.loadColumns(columnId);
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onColumnsLoaded(ColumnsResponse response) {
        isLoaded = true;
        // Reset first so a value from an earlier load does not carry over when the new keyword
        // lacks "showCols".
        showCols = 4;
        if (response.column != null && !StringUtils.isEmpty(response.column.keyword)) {
            try {
                JSONObject k = new JSONObject(response.column.keyword);
                if (k.has("showCols")) {
                    // Clamps to 2..4: 6 becomes 4 and 1 becomes 2. A non-numeric value reads as 0
                    // through optInt and becomes 2.
                    showCols = Math.max(2, Math.min(4, k.optInt("showCols")));
                }
            } catch (Exception e) {
                Logger3.e(className, "keyword: " + e.getMessage());
            }
        }
        // Both are cleared so a reload does not duplicate groups. Earlier tiles disappear until
        // their new replies arrive.
        groups.clear();
        groupTiles.clear();
        for (NewColumn col : response.columns) {
            // Only columns with isHide 0 are listed; the same filter applies to tiles.
            if (col.isHide == 0) {
                groups.add(col);
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, showCols);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With showCols 3, a title ("type" "0") takes all 3 spans and each tile takes 1,
                // giving three tiles per line under each title.
                return "0".equals(rows.get(position).get("type")) ? showCols : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The adapter holds the same rows list that buildRows refills, so notifying it is enough
        // to refresh.
        adapter = new ServiceColumnAdapter(rows, context, showCols);
        adapter.setOnItemClickListener(new ServiceColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type) {
                // The position indexes rowColumns, which matches rows, so titles and tiles both
                // open their own column.
                NavigationHelper.openNewColumn(activity, context, rowColumns.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // Shows the group titles at once, before any tile reply arrives.
        buildRows();
        for (NewColumn group : groups) {
            loadTiles(group);
        }
    }

    /** Loads the sub-columns of one group; the rows are rebuilt in group order as each reply comes. */
    private void loadTiles(final NewColumn group) {
        RequestManager.getInstance().requestColumns(group.columnID + "", "", new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                // A reply that arrives after the fragment is detached is dropped, as is one
                // without columns; that group then keeps only its title.
                if (response == null || response.columns == null || !isAdded()) {
                    return;
                }
                ArrayList<NewColumn> tiles = new ArrayList<>();
                for (NewColumn col : response.columns) {
                    if (col.isHide == 0) {
                        tiles.add(col);
                    }
                }
                // Replies may arrive in any order. Rebuilding from the groups list keeps the
                // display in server order, and a repeated reply overwrites the earlier one.
                groupTiles.put(group.columnID, tiles);
                buildRows();
            }

            @Override
            public void onFail(String msg) {
                // Only logged. The error layout is not shown, because the title rows already
                // exist.
                Logger3.e(className, "loadTiles " + group.columnID + ": " + msg);
            }
        });
    }

    private void buildRows() {
        rows.clear();
        rowColumns.clear();
        for (NewColumn group : groups) {
            HashMap<String, String> title = new HashMap<>();
            title.put("type", "0");
            title.put("column", group.columnName);
            rows.add(title);
            rowColumns.add(group);
            ArrayList<NewColumn> tiles = groupTiles.get(group.columnID);
            if (tiles == null) {
                continue;
            }
            for (NewColumn tile : tiles) {
                HashMap<String, String> item = new HashMap<>();
                item.put("type", "1");
                // Gives each tile the column count so the adapter can size it.
                item.put("showclo", String.valueOf(showCols));
                item.put("column", tile.columnName);
                item.put("url", tile.imgUrl);
                rows.add(item);
                rowColumns.add(tile);
            }
        }
        // Null only if called before onColumnsLoaded creates the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            loadingView.setIndicatorColor(dialogThemeColor);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // The error view appears only when nothing is listed, so a failure after content loads
        // leaves the list in place.
        if (layoutError != null && rows.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showException(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showNetError() {
        // The empty message is ignored by showError; the toast carries the network error text.
        showError("");
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter created in initView when the fragment is destroyed.
            presenter.release();
        }
    }
}
