package cn.eltetor;

import com.galvovex.fangcheng.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A news search screen: it gets the hot-search lists and pages of matching articles.
 */
public interface SearchView extends BaseView {
    void loadHotSearchData(SearchHotBean hotSearch);

    void loadSearchData(ArrayList<HashMap<String, String>> list, boolean hasMore);
}
