/*
 * Lazily creates one reporter that sends user-behaviour events to the reporting API. reportEvent
 * gathers device, app, network, screen, carrier and location details into a ForceUrlBean, embeds
 * the event in its content field, sends the bean as a JSON body and signs the request with an MD5
 * over the app key and timestamp. It returns the Retrofit Call without running it, so the caller
 * must execute or enqueue it.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.ForceUrlBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.DeviceInfoUtil;
import com.galvovex.fangcheng.util.HashUtils;
import com.galvovex.fangcheng.util.NetworkTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 行为上报逻辑类
 */

public class BehaviorReporter {

    private static volatile BehaviorReporter instance;
    private static ApiService apiService;
    private BehaviorReporter() {
    }

    /**
     * The outer null check skips locking once created; the inner check stops two threads that both
     * saw null from each building an instance.
     */
    public static BehaviorReporter getInstance() {
        if (instance == null) {
            synchronized (BehaviorReporter.class) {
                if (instance == null) {
                    instance = new BehaviorReporter();
                    apiService = ServiceFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    public Call reportEvent(String articleId, String event, String remark) {
        // Timestamp in whole seconds; the same value goes into the content time, the signature and
        // the timestamp argument, so they agree.
        long timesTamp = System.currentTimeMillis() / 1000;
        HashMap<String, String> paramsMap = ApiUrls.buildCommonParams();
        String appkey = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.Four_force_AppKey;
        String appPkg = DeviceInfoUtil.getPackageName(ReaderApplication.getInstace());
        String appVersion = DeviceInfoUtil.getVersionName(ReaderApplication.getInstace());
        String deviceModel= DeviceInfoUtil.getModel();
        String brand = DeviceInfoUtil.getBrand();
        String osVersion = DeviceInfoUtil.getOsVersion();
        int netType = NetworkTypeUtil.getNetworkType(ReaderApplication.getInstace());
        // Network codes other than 1 to 4 leave the type as an empty string.
        String type = "";
        if (netType == 1) {
            type="WIFI";
        } else if (netType == 2) {
            type="2G";
        } else if (netType == 3) {
            type="3G";
        } else if (netType == 4) {
            type="4G";
        }
        int width = DensityUtils.getScreenWidth(ReaderApplication.getInstace());
        int height = DensityUtils.getScreenHeight(ReaderApplication.getInstace());
        int mobileNuber = DeviceInfoUtil.getSimOperatorType();
        // Operator codes 1, 2 and 3 map to carrier names; any other code gives an empty string.
        String mobile ="";
        if (mobileNuber == 1) {
            mobile="中国移动";
        } else if (mobileNuber == 2) {
            mobile="中国联通";
        } else if (mobileNuber == 3) {
            mobile="中国电信";
        }
        String clientIp = NetworkUtil.getLocalIp(ReaderApplication.getInstace());
        Logger3.d("getNewsList", "-getNewsList-" + articleId);
        ForceUrlBean forceUrlBean = new ForceUrlBean();
        forceUrlBean.deviceId = paramsMap.get("deviceID");
        forceUrlBean.appName = "示例应用";
        forceUrlBean.appkey = appkey;
        forceUrlBean.appVersion = appVersion;
        forceUrlBean.appPackage = appPkg;
        forceUrlBean.deviceModel = deviceModel;
        forceUrlBean.brand = brand;
        forceUrlBean.system = "android";
        forceUrlBean.osVersion = osVersion;
        forceUrlBean.networkType = type;
        // Width and height joined by a colon, e.g. 1080 and 1920 give "1080:1920".
        forceUrlBean.resolution = width + ":" + height ;
        forceUrlBean.carrier = mobile;
        forceUrlBean.clientIp = clientIp;
        forceUrlBean.locCountryId = ReaderApplication.getInstace().nation;
        forceUrlBean.locProvinceId = ReaderApplication.getInstace().province;
        forceUrlBean.setLocCityId(ReaderApplication.getInstace().city);
        forceUrlBean.locCounty = ReaderApplication.getInstace().district;

        ForceUrlBean.ContentBean contentBean= new ForceUrlBean.ContentBean();
        contentBean.time = timesTamp + "";
        contentBean.event = event;
        contentBean.remark = remark;
        // The content field holds the string form of the ContentBean, not a nested object.
        forceUrlBean.content = contentBean.toString();
        apiService = ServiceFactory.createService(ApiService.class);
        String strBody = forceUrlBean.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), strBody);
        // Signature text is "appkey" plus the key, "timestamp" plus the seconds value, then a
        // fixed suffix; its MD5 is passed to reportBehavior beside the same appkey and timestamp.
        String signature = "appkey" + appkey + "timestamp" + timesTamp + "behavior_YOUR_SECRET";
        String md5 = HashUtils.md5(signature);
       return apiService.reportBehavior(appkey, timesTamp + "", md5, articleId, body);
    }
}
