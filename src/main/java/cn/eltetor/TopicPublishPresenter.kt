/*
 * Turns a topic post into a flat string map of request parameters, signs it, and packs any
 * attachment URLs into a JSON string under "attUrls". The image builder takes a list of URLs,
 * while the video builder reads a cover picture URL and a video URL from a TopicBean. Both sign
 * the site id, uid, topic id and content joined in that order.
 */
package cn.eltetor

import com.galvovex.fangcheng.topicPlus.bean.TopicBean
import com.galvovex.fangcheng.welcome.presenter.BasePresenter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.security.GeneralSecurityException

class TopicPublishPresenter: BasePresenter {
    /**
     * Nullable listener, and detachView sets it back to null, so any use must check for null
     * first.
     */
    var topicPublishViewK: ImageCompressListener? = null

    @JvmOverloads
    constructor(topicPublishViewK: ImageCompressListener? = null) {
        this.topicPublishViewK = topicPublishViewK
    }

    fun detachView() {
        if (topicPublishViewK != null) {
            topicPublishViewK = null
        }
    }

    override fun onDestroy() {
    }

    @Throws(GeneralSecurityException::class, JSONException::class)
    fun buildPublishMap(
        topicid: String,
        uid: String,
        content: String,
        publishstatus: String,
        discussImagesList: java.util.ArrayList<String>
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Signature over site id, user, topic and content
        val sign = SignUtil.sign(
            "YOUR_SIGN_KEY",
            "your_sid" + uid + topicid + content
        )
        map.put("sid", "your_sid")
        map.put("topicID", topicid)
        map.put("uid", uid)
        map.put("content", content)
        map.put("publishStatus", publishstatus)
        map.put("sign", sign)
        // With two URLs a and b, attUrls becomes {"pics":[{"url":"a"},{"url":"b"}]}. An empty list
        // stores an empty string rather than JSON.
        if (discussImagesList.size > 0) {
            val jsonObject = JSONObject()
            val jsonArray = JSONArray()
            for (i in discussImagesList.indices) {
                val image = JSONObject()
                image.put("url", discussImagesList.get(i))
                jsonArray.put(image)
            }
            jsonObject.put("pics", jsonArray)
            map.put("attUrls", jsonObject.toString())
        } else {
            map.put("attUrls", "")
        }
        // Logs the whole map, including content and the signature.
        Logger3.e("=====getTopicPublishMap=====", "getTopicPublishMap:" + map)
        return map
    }
    @Throws(GeneralSecurityException::class, JSONException::class)
    fun buildVideoPublishMap(
        bean: TopicBean
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        val sign = SignUtil.sign(
            "YOUR_SIGN_KEY",
            "your_sid" + bean.uid + bean.topicID + bean.discussContent
        )
        map.put("sid", "your_sid")
        map.put("topicID", bean.topicID)
        map.put("uid", bean.uid)
        map.put("content", bean.discussContent)
        map.put("publishStatus", bean.publishstatus)
        map.put("sign", sign)
        // Unlike buildPublishMap, attUrls here is always a JSON object. With neither media field
        // set it serialises as "{}".
        val jsonObject = JSONObject()
        val image = JSONObject()
        val jsonArray = JSONArray()
        val video = JSONObject()
        // A key is added only when its field is neither null nor empty. Each key then holds a
        // one-entry array.
        if (bean.videoPics!=null&&bean.videoPics!="") {
            image.put("url", bean.videoPics)
            jsonArray.put(image)
            jsonObject.put("videoPics", jsonArray)
        }
        val videoArray = JSONArray()
        if (bean.videos!=null&&bean.videos!="") {
            video.put("url", bean.videos)
            videoArray.put(video)
            jsonObject.put("videos", videoArray)
        }
        map.put("attUrls", jsonObject.toString())
        Logger3.e("=====getTopicVideoPublishMap=====", "getTopicPublishMap:" + map)
        return map
    }
    fun publishTopic(
        topicID: String,
        uid: String,
        content: String,
        publishstatus: String,
        discussImagesList: java.util.ArrayList<String>,
        callBackListener: RequestCallback<String>
    ) {
    }

    fun publishTopicBean(
        bean: TopicBean,
        callBackListener: RequestCallback<String>
    ){

    }
}
