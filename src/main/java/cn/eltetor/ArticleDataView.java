/*
 * View contract with two requests that take string parameter maps.
 */
package cn.eltetor;

import java.util.HashMap;

public interface ArticleDataView extends BaseView {

    void getArticle(HashMap<String, String> params);

    void getSpecialData(HashMap<String, String> params);

}
