/*
 * A LinearLayout that inflates the special-column row layout into itself and shows one
 * sub-column's articles in a nested MyListView. The constructor builds an empty NewsAdapter for
 * the sub-column at the given position. bindData then turns that sub-column's articles into JSON
 * with GsonUtils, parses them into one string map per article and pushes the maps into the
 * adapter. A null or empty article list hides the header, the title and the list.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialItemView extends LinearLayout {

    @BindView(R.id.rl_news_specail_item)
    RelativeLayout rlNewsSpecailItem;
    @BindView(R.id.tv_special_sub_column_name)
    TextView tvSpecialSubColumnName;
    @BindView(R.id.mlv_sub_column_list)
    MyListView mlvSubColumnList;
    private View rootView;
    private NewsAdapter adapter;
    /**
     * The empty list the adapter starts with; bindData passes new maps through
     * setArticleListWithColumn and leaves this list unfilled.
     */
    private ArrayList<HashMap<String, String>> hashMapList = new ArrayList<HashMap<String, String>>();
    /**
     * The last data passed to bindData; it is only stored.
     */
    private NewsSpecialDataResponse columnData;

    public SpecialItemView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData, int position) {
        super(context);
        initView(context, activity, subColumnData, position);
    }

    /**
     * Makes one string map per JSON object with values taken through toString. Objects with no
     * keys are dropped, and any exception stops parsing and returns the maps built so far.
     */
    private ArrayList<HashMap<String, String>> parseJsonToMaps(String jsonData) {
        ArrayList<HashMap<String, String>> beanList = new ArrayList<HashMap<String, String>>();

        try {
            JSONArray dataArrays = new JSONArray(jsonData);
            HashMap<String, String> hashMap;
            if (dataArrays.length() > 0) {
                for (int i = 0; i < dataArrays.length(); i++) {
                    JSONObject temp = new JSONObject(dataArrays.get(i).toString());
                    hashMap = new HashMap<String, String>();
                    Iterator<String> keys = temp.keys();
                    while (keys.hasNext()) {
                        String key = keys.next().toString();
                        String value = temp.get(key).toString();
                        hashMap.put(key, value);
                    }
                    if (hashMap.size() > 0) {
                        beanList.add(hashMap);
                    }
                }
            }
        } catch (Exception e) {
        }

        return beanList;
    }

    private void initView(Context context, Activity activity, ArrayList<NewsSpecialDataResponse> subColumnData, int position) {
        // Inflating with this view as the root attaches the layout and returns this view, so
        // rootView is this SpecialItemView.
        rootView = LayoutInflater.from(context).inflate(R.layout.news_special_item, this);
        // Binding that root fills this object's annotated fields; mlvSubColumnList has to be bound
        // before the setAdapter call below.
        ButterKnife.bind(rootView);
        // Only the entry at position is read; subColumnData needs at least position+1 entries, and
        // that entry's column must not be null.
        NewsSpecialDataResponse.ColumnEntity colSubBean = subColumnData.get(position).getColumn();

        // The column name and converted column are fixed here; bindData later replaces the
        // articles and the name through setArticleListWithColumn.
        adapter = new NewsAdapter(context, hashMapList, 0, colSubBean.getColumnName(), ExchangeColumnBean.exchangeSpecialColumn(colSubBean));

        mlvSubColumnList.setAdapter(adapter);

    }

    public void bindData(NewsSpecialDataResponse data, boolean hideReadCount) {
        this.columnData = data;

        List<NewsSpecialDataResponse.ListEntity> list = data.getList();

        // Only a null or empty list reaches the hiding branch below.
        if (list != null && list.size() > 0) {

            ArrayList<HashMap<String, String>> hashMapList1 = parseJsonToMaps(GsonUtils.toJsonNewsList(list));
            // If no article produces a map, visibility and adapter data stay as they were.
            if (hashMapList1.size() > 0) {
                rlNewsSpecailItem.setVisibility(VISIBLE);
                tvSpecialSubColumnName.setVisibility(VISIBLE);
                mlvSubColumnList.setVisibility(VISIBLE);
                // adapter is created in the constructor, so this check passes for any view built
                // through it.
                if (adapter != null) {
                    adapter.setArticleListWithColumn(hashMapList1, data.getColumn().getColumnName());
                    // hideReadCount is handed to the adapter before the redraw, so the new rows
                    // use it.
                    adapter.refreshShowReadCount(hideReadCount);
                    adapter.notifyDataSetChanged();
                }
                tvSpecialSubColumnName.setText(data.getColumn().getColumnName());

            }

        } else {
            rlNewsSpecailItem.setVisibility(GONE);
            tvSpecialSubColumnName.setVisibility(GONE);
            mlvSubColumnList.setVisibility(GONE);
        }

    }

}
