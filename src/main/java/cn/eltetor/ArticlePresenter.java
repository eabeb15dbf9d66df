/*
 * Loads an article and its read statistics and passes the results to an ArticleDataListener view.
 * loadArticle builds a GET URL from the common sid and source parameters, sends it through
 * RequestManager, and passes either the parsed map or null to view.getArticle, keyed by the id as
 * a string. fetchStatCount asks NewsDetailModel for the counts, hands them to
 * view.getArticleStatCount and may then send a read event through NewsEventSender. Failed requests
 * reach the view through neither method.
 */
package cn.eltetor;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.smallVideo.view.ArticleDataListener;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ArticlePresenter implements BasePresenter {

    ArticleDataListener view;

    /**
     * Holds the latest article request returned by simpleGet; each loadArticle call overwrites it.
     */
    private Call call;

    public ArticlePresenter(ArticleDataListener view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
    }



    /**
     * 构建文章详情请求地址
     */
    public static String buildArticleUrl(int newsID, String sid, String source) {
        // Values are concatenated without URL encoding, for example id 42, sid s1, source app
        // gives base + "/api/getArticle?aid=42&sid=s1&source=app".
        String uri = ServerConfig.getInstance().getBaseUrl() + "/api/getArticle" +
                "?aid=" + newsID + "&sid=" + sid + "&source=" + source;
        return uri;
    }


    public void loadArticle(final int id) {
        //获取公共参数
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String url = buildArticleUrl(id, params.get("sid"), params.get("source"));

        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The body is parsed twice: fastjson builds the map for the view, and org.json
                // below reads only the success flag. If the map is null or the view has been
                // cleared, the response is dropped.
                HashMap<String, String> map = JSON.parseObject(result, HashMap.class);
                if (null != map && view != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getBoolean throws when success is missing or not a boolean, and the
                        // catch still passes the map on, so only an explicit false gives the view
                        // a null article.
                        boolean isSuccess = jsonObject.getBoolean("success");
                        if (!isSuccess) {
                            view.getArticle(null, id + "");
                        } else {
                            view.getArticle(map, id + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.getArticle(map, id + "");
                    }
                }
            }

            // The view gets no callback when the request fails.
            @Override
            public void onFailure(String result) {
            }
        });
    }

    /**
     * 获取文章的点击量
     */

    public void fetchStatCount(Context context, boolean isAddReadCount, String articleid) {

        NewsDetailModel.getInstance().fetchArticleStat("0", articleid,
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        String sulajson = (String) object;
                        // The bean is built before the emptiness check, but the view receives it
                        // only for a non-empty body while the view is still set.
                        ArticalStatCountBean count = ArticalStatCountBean.objectFromData(sulajson);
                        if (!StringUtils.isEmpty(sulajson)) {
                            if (null != view) {
                                view.getArticleStatCount(count, articleid);
                            }
                        }

                        // 每次加一阅读数
                        try {
                            // When isAddReadCount is set, a read event is sent if the article has
                            // not been read yet, or if the config asks to count every view. A
                            // non-numeric articleid throws here.
                            if (isAddReadCount && (!ReadStatusHelper.isNewsRead(context, Integer.valueOf(articleid)) || ReaderApplication
                                    .getInstace().configBean.DetailsSetting.news_details_every_add_count)) {
                                // This runs whether or not the stat body was empty, and any
                                // exception from the check or the send is only printed.
                                NewsEventSender.getInstance().sendNewsEvent(articleid, "0", "0", "0",  null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Object object) {
                    }
                });
    }




}
