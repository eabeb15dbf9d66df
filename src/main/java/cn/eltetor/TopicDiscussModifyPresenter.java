/*
 * Edits an existing discussion post. It builds a signed parameter map from the content, IDs and
 * picture URLs, posts the map to the modifyDiscuss endpoint through RequestManager, and passes the
 * outcome to the caller's callback. The stored view is not used by the methods here, and onDestroy
 * does nothing.
 */
package cn.eltetor;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

public class TopicDiscussModifyPresenter implements BasePresenter {

    private TopicDiscussView view;

    public TopicDiscussModifyPresenter(TopicDiscussView view) {
        this.view = view;
    }

    /**
     * 创建请求参数
     */
    private HashMap buildModifyParams(String content, String uid, String discussID,
                                      String topicID, ArrayList<String> discussPictures) {
        HashMap map = new HashMap();

        try {
            String signSecret = "YOUR_SIGN_SECRET";

            /*发帖参数*/
            String sign = SignUtil.sign(signSecret, "YOUR_SITE_ID" + uid + topicID + discussID);

            map.put("sid", "YOUR_SITE_ID");
            map.put("topicID", topicID);
            map.put("uid", uid);
            map.put("discussID", discussID);
            map.put("content", content);
            map.put("sign", sign);

            // Pictures are sent as a JSON string such as {"pics":[{"url":"a"},{"url":"b"}]}; a
            // null or empty list sends attUrls as an empty string.
            if (discussPictures != null && discussPictures.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                JSONObject yItem;
                for (String picUrl : discussPictures) {
                    yItem = new JSONObject();
                    yItem.put("url", picUrl);
                    jsonArray.put(yItem);
                }
                jsonObject.put("pics", jsonArray);
                map.put("attUrls", jsonObject.toString());
            } else {
                map.put("attUrls", "");
            }
            Logger3.e("getTopicModifyDiscussHashMap","getTopicModifyDiscussHashMap:"+ map.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;

    }

    /**
     * 得到url
     */
    private String getModifyUrl() {

        Logger3.d("=========", "" + (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "topicApi/modifyDiscuss");
        // Adding /api/ and then removing api/ leaves the base URL with one trailing slash before
        // the path.
        return (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "topicApi/modifyDiscuss";
    }

    /**
     * 修改帖子
     */
    public void modifyDiscuss(String content, String uid, String discussID, String topicID,
                              ArrayList<String> discussPictures, final RequestCallback<String> callback) {
        // The inner callback only logs and relays results; onStart is not passed on to the caller.
        RequestManager.getInstance().postParams(getModifyUrl(), buildModifyParams(content, uid, discussID, topicID, discussPictures), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFail(String result) {
                Logger3.d("==fail.result==", result);
                callback.onFail(result);
            }

            @Override
            public void onSuccess(String result) {
                Logger3.d("==success.result==", result);
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

}
