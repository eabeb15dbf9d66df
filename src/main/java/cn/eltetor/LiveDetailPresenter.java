/*
 * Drives a live broadcast detail screen and forwards results to the LivingView held in view. It
 * loads the live post list through LiveListTask and LiveListCallback, and polls the live
 * configuration on a java.util.Timer through LiveExtParamsTask and LiveExtParamsCallback. Each
 * load first asks RequestManager for an app token. The task then signs and sends the request and
 * stores its Retrofit Call in listCall or extParamsCall, so a later load or release can cancel it.
 * List entries with a single picture get their display size before the list reaches the view.
 * Polling drops from 10 seconds to 2 seconds just before liveStartTime, then returns to 10.
 */
package cn.eltetor;

import android.graphics.Point;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoRequest;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoView;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;

public class LiveDetailPresenter implements BasePresenter,RequestCallback<String> {

    //直播详情视图
    LivingView view;

    /**
     * Set by LiveExtParamsTask when it sends a request. Each poll tick cancels it before sending a
     * new request, and so does cancelTimers(true).
     */
    Call extParamsCall; //直播其他配置请求

    /**
     * 定时器任务，隔段时间重复调用查询直播配置接口
     */
    public TimerTask refreshTask;
    /**
     * startExtParamsTimer treats a non-null timer as already running. LiveExtParamsTask reads this
     * field and refreshTask to decide whether a timer-driven request is still wanted.
     */
    public Timer refreshTimer;
    /**
     * Read only when a timer is scheduled, so a new value takes effect only after cancelTimers
     * followed by startExtParamsTimer, which is what the poll task does.
     */
    private int intervalMs = 10000; //刷新时间，10秒查询一次
    /**
     * Shared by every list load of this presenter; LiveListCallback retries token errors only
     * while it is below 3.
     */
    public int retryCount = 0; //token失效后重新请求直播列表的次数

    /**
     * 是否为刷新请求
     */
    public boolean refreshing = false;


    /**
     * 直播稿件列表
     */
    Call listCall;

    /**
     * 是否来自实时数据的请求
     */
    private boolean fromRealTime;
    private Point screenSize; //屏幕尺寸，用于计算图片显示宽高
    public String liveStartTime = ""; //直播开始时间

    private boolean nearStart; //直播开始前10秒内是否已切换为快速轮询
    /**
     * Also grows on ticks where liveStartTime is blank, and those ticks count toward the five.
     */
    private int waitCount = 0; //轮询计数，超过5次后恢复普通轮询间隔
    private boolean extraPollDone = false; //是否已恢复为普通轮询间隔

    /**
     * Cleared by the first LiveExtParamsTask.onSuccess. After that, a request sent with closeTimer
     * false is dropped once the timer is gone.
     */
    public boolean firstRequest = true; //首次请求直播配置时不检查定时器状态

    public LiveDetailPresenter(LivingView detailLivingView) {
        this.view = detailLivingView;
    }

    @Override
    public void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onDestroy() {

    }


    /**
     * Drops the view, so every later callback that checks view does nothing. It also stops polling
     * and cancels any in-flight configuration request. The saved polling arguments stay, so
     * setPolling(true) can still restart polling.
     */
    public void release() {
        if (listCall!=null){
            listCall.cancel();
        }
        if (view != null) {
            view = null;
        }
        cancelTimers(true);
    }


    /**
     * 获取直播其他参数数据
     * @param closeTimer
     * @param linkId
     * @param callBackListener
     */
    public void loadLiveExtParams(boolean closeTimer, final String linkId, final String aid, final RequestCallback<LiveExtParamsBean> callBackListener){

        // The token arrives later at LiveExtParamsTask.onSuccess, which builds, signs and sends
        // the request.
        RequestManager.getInstance().requestAppToken(new LiveExtParamsTask(this, linkId, aid, closeTimer, callBackListener));
    }

    /**
     * Arguments of the last startPolling call, kept so that setPolling(true) can restart the same
     * polling.
     */
    private String pollLinkId, pollAid;
    private RequestCallback<LiveExtParamsBean> pollCallback;

    /**
     * Polls the live config of linkId/aid (see startExtParamsTimer); setPolling(true) resumes the
     * last polling started here.
     */
    public void startPolling(String linkId, String aid, RequestCallback<LiveExtParamsBean> callBackListener) {
        pollLinkId = linkId;
        pollAid = aid;
        pollCallback = callBackListener;
        startExtParamsTimer(linkId, aid, callBackListener);
    }

    /**
     * false stops the timer and cancels the in-flight configuration request. true restarts with
     * the saved arguments and the current intervalMs; it does nothing if startPolling was never
     * called and leaves an already running timer as it is.
     */
    public void setPolling(boolean polling) {
        if (!polling) {
            cancelTimers(true);
        } else if (pollLinkId != null) {
            startExtParamsTimer(pollLinkId, pollAid, pollCallback);
        }
    }

    /**
     * 启动定时器，定时查询直播配置接口；直播开始前10秒内改为2秒轮询
     */
    public synchronized void startExtParamsTimer(final String linkId, final String aid, final RequestCallback<LiveExtParamsBean> callBackListener) {
        // A task is built only when no timer exists, so repeated calls do not stack timers. The
        // first tick runs after intervalMs, not at once.
        if (refreshTimer == null) {
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    AppLogger.e("getLivingExtParams", "查询是否有新消息，当前时间：" + format.format(now) + "   直播开始时间：" + liveStartTime);
                    // The start-time check runs only until fast polling is switched on; from then
                    // on every tick takes the else branch.
                    if (!StringUtils.isBlank(liveStartTime) && !nearStart) {
                        try {
                            // A start time with only hours and minutes gets ":00" appended so it
                            // parses with the seconds pattern; the field itself is rewritten.
                            if (liveStartTime.split(":").length <= 2) {
                                liveStartTime = liveStartTime + ":00";
                            }
                            // For a start 5 seconds away, diff is 5000, every part except seconds
                            // is 0 and seconds is 5, so fast polling starts. Division truncates
                            // toward zero, so a start that passed less than a minute ago gives
                            // zero parts and negative seconds, and it triggers too.
                            long diff = format.parse(liveStartTime).getTime() - now.getTime();
                            long days = diff / 86400000L;
                            long rest = diff - 86400000L * days;
                            long hours = rest / 3600000L;
                            long minutes = (rest - 3600000L * hours) / 60000L;
                            long seconds = diff / 1000L - 24L * days * 60L * 60L - hours * 60L * 60L - 60L * minutes;
                            AppLogger.d("getLivingExtParams", "剩余: " + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
                            if (days == 0L && hours == 0L && minutes == 0L && seconds <= 10L) {
                                //直播即将开始，改为2秒轮询
                                nearStart = true;
                                intervalMs = 2000;
                                // Only the task that is still current reschedules. cancelTimers
                                // nulls both fields, and startExtParamsTimer then builds a new
                                // task and timer at 2 seconds. This tick returns without sending a
                                // request.
                                synchronized (LiveDetailPresenter.this) {
                                    if (refreshTask == this) {
                                        cancelTimers(true);
                                        startExtParamsTimer(linkId, aid, callBackListener);
                                    }
                                }
                                return;
                            }
                        } catch (Exception e) {
                            // A start time that fails to parse is logged, and the tick still sends
                            // its request.
                            AppLogger.d("getLivingExtParams", e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        // Trace with waitCount starting at 0: six 2-second ticks raise it to 6 and
                        // each sends a request. The seventh tick sees 6 > 5, restores 10 seconds
                        // and reschedules without a request. extraPollDone stops this branch from
                        // running again.
                        if (nearStart && waitCount > 5 && !extraPollDone) {
                            //恢复为10秒轮询
                            extraPollDone = true;
                            intervalMs = 10000;
                            synchronized (LiveDetailPresenter.this) {
                                if (refreshTask == this) {
                                    cancelTimers(true);
                                    startExtParamsTimer(linkId, aid, callBackListener);
                                }
                            }
                            return;
                        }
                        if (!extraPollDone) {
                            waitCount++;
                        }
                    }
                    // Only the newest configuration request stays live.
                    if (extParamsCall != null) {
                        extParamsCall.cancel();
                    }
                    // closeTimer is false, so LiveExtParamsTask drops this request if polling
                    // stopped before the token arrived.
                    loadLiveExtParams(false, linkId, aid, callBackListener);
                }
            };
        }
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(refreshTask, intervalMs, intervalMs);
        }
    }

    final String buildLiveExtParamsUrl(String linkId, String aid, String signApi){
        // signApi is the signature LiveExtParamsTask computed. uid, deviceID and source come from
        // the common parameters built for aid.
        HashMap<String, String> commonParams = ApiUrls.buildCommonParamsWithLinkId(aid);
        
        return ServerConfig.getInstance().getBaseUrl() + "/api/getLiveExtParamsDy?sid=YOUR_SITE_ID&uid=" + commonParams.get("uid") + "&liveID=" + linkId +
                "&aid=" + aid + "&deviceID=" + commonParams.get("deviceID") +
                "&source=" + commonParams.get("source") + "&ctype=1&sign=" + signApi;
    }

    /**
     * 获取直播稿件列表
     *
     * @param linkId    id
     * @param lastFileId
     * @param rowNumber
     * @param aid
     * @param isAsc
     * @param fromRealTime
     */
    public void loadLivingList(final String linkId, final int lastFileId, final int rowNumber, final String aid, final int isAsc, final int isRelTime, final boolean fromRealTime) {
        // Stored in a field, so a result or failure is routed by the most recent load's flag, not
        // by the flag of the load that sent it.
        this.fromRealTime = fromRealTime;
       // Cancelling the old call also blocks its pending picture lookups from delivering, because
       // each batch checks its own call.
       if (null != listCall)
            listCall.cancel();
       RequestManager.getInstance().requestAppToken(new LiveListTask(this, aid, linkId,rowNumber,lastFileId, isAsc, isRelTime,fromRealTime));
    }

    /**
     * Called from LiveListCallback with the decrypted body and from onSuccess with isAsc -1.
     * Without single-picture entries the response goes to the view at once; otherwise the batch's
     * last size lookup delivers it. hideLoading runs as soon as the lookups are sent, before they
     * answer.
     */
    final void handleLivingResult(final String s, final int isAsc){
        if (view != null) {
            if (!StringUtils.isNull(s)) {
                final LivingResponse livingResponse = LivingResponse.objectFromData(s);
                // A result is dropped, although hideLoading still runs, when no call was recorded
                // or the recorded call was cancelled.
                if (listCall != null && !listCall.isCanceled()) {
                    int size = 0;
                    if (livingResponse != null && livingResponse.getList() != null &&
                            livingResponse.getList().size() > 0) {
                        // Uses the same test as the lookup loop below. The two must stay in step,
                        // or the batch never reaches its count.
                        for (LivingResponse.MainEntity mainEntity : livingResponse.getList()) {
                            //获取图片size
                            if (mainEntity != null && mainEntity.getAttachments() != null && mainEntity.getAttachments().getPics() != null && mainEntity.getAttachments().getPics().size() == 1 && !StringUtils.isNull(mainEntity.getAttachments().getPics().get(0))) {
                                size++;
                            }
                        }


                        OssImageInfoRequest.callbackCount = 0; //重置图片信息回调计数
                        // doneCount and batchCall belong to this batch only, so callbacks from an
                        // earlier batch cannot complete it.
                        final AtomicInteger doneCount = new AtomicInteger();
                        final Call batchCall = listCall;
                        for (final LivingResponse.MainEntity mainEntity : livingResponse.getList()) {
                            // Number of lookups in this batch. For example, with 3 single-picture
                            // items, the third callback of this batch delivers the list.
                            final int remaining = size;
                            if (mainEntity != null && mainEntity.getAttachments() != null && mainEntity.getAttachments().getPics() != null && mainEntity.getAttachments().getPics().size() == 1 && !StringUtils.isNull(mainEntity.getAttachments().getPics().get(0))) {
                                //OSS图片size信息获取
                                OssImageInfoRequest ossImageInfoRequest = new OssImageInfoRequest(new OssImageInfoView() {
                                    @Override
                                    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {

                                        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
                                        // A missing image info still counts toward the batch and
                                        // gets the fallback size.
                                        if (ossImageInfoBean != null) {
                                            hashMap = computeImageSize(ossImageInfoBean.getImageWidth().getValue(),
                                                    ossImageInfoBean.getImageHeight().getValue());
                                        } else {
                                            hashMap = computeImageSize("0", "0");
                                        }

                                        // Sizes are written onto the entry itself, so the view
                                        // receives entries with pic1 width and height already
                                        // filled in.
                                        mainEntity.getAttachments().setPic1width(hashMap.get("width"));
                                        mainEntity.getAttachments().setPic1height(hashMap.get("height"));
                                        AppLogger.e("devtag", "width: " + hashMap.get("width") + " height: " + hashMap.get("height"));

                                        // Delivery also stops if this batch's call was cancelled
                                        // after the lookups were sent, for example by a newer
                                        // loadLivingList.
                                        if (doneCount.incrementAndGet() < remaining || batchCall == null || batchCall.isCanceled()) {
                                            return;
                                        }
                                        if (view == null || livingResponse == null) {
                                            return;
                                        }
                                        // fromRealTime and refreshing are read when the last
                                        // lookup returns, not when the batch started.
                                        if (fromRealTime) {
                                            if (refreshing)
                                                view.getLivingDataFromRealTimeRefresh(livingResponse);
                                            else
                                                view.getLivingDataFromRealTime(livingResponse);
                                        } else {
                                            view.getLivingData(livingResponse, isAsc);
                                        }
                                        // 全部图片信息获取完成后重置回调计数
                                        OssImageInfoRequest.callbackCount = 0;
                                    }
                                });

                                ossImageInfoRequest.requestImageInfo(mainEntity.getAttachments().getPics().get(0));
                            }
                        }

                    }

                    //没有需要获取尺寸的图片时直接回调
                    if (size == 0) {
                        // size is also 0 for a null response or an empty list; the view then
                        // receives that response as it is, possibly null.
                        if (fromRealTime) {
                            if (refreshing)
                                view.getLivingDataFromRealTimeRefresh(livingResponse);
                            else
                                view.getLivingDataFromRealTime(livingResponse);
                        } else {
                            view.getLivingData(livingResponse, isAsc);
                        }
                    }
                }
            }
            view.hideLoading();
        }
    }


    /**
     * 根据图片原始宽高计算显示宽度和高度
     *
     * @param imgRealWith
     * @param imgRealHeight
     * @return
     */
    private HashMap<String, Integer> computeImageSize(String imgRealWith, String imgRealHeight) {
        // screenSize must have been set through setScreenSize first. Strings that fail to parse
        // stay 0 and take the fallback branch. Integer division applies to screenHeight / 4. On a
        // screen 1920 high, a 1080x1920 picture has wh 0.5625, giving width 480 and height 480 /
        // 0.5625 = 853. A 1920x1080 picture has wh about 1.778, giving height about 548.6 and
        // width about 975.
        int screeWidth = screenSize.x;
        int screenHeight = screenSize.y;


        int imgWidth = 0;
        int imgHeight = 0;
        double fixWidth = 0;
        double fixHeight = 0;

        try {
            imgWidth = Integer.valueOf(imgRealWith);
            imgHeight = Integer.valueOf(imgRealHeight);
        } catch (Exception e) {

        }

        if (imgWidth > 0 && imgHeight > 0) {
            float wh = (float) imgWidth / (float) imgHeight;

            if (wh > 0 && wh < 0.56) {
                //宽高比大于0，小于0.56时，宽度为屏幕高度的1/4，高度=宽度*1.78
                fixWidth = screenHeight / 4;
                fixHeight = fixWidth * 1.78;
            } else if (wh >= 0.56 && wh < 1) {
                //宽高比大于等于0.56，小于1时，宽度为屏幕高度的1/4，高度=宽度/宽高比wh
                fixWidth = screenHeight / 4;
                fixHeight = fixWidth / (double) wh;
            } else if (wh == 1) {
                //宽高比为1时，宽和高均为屏幕高度的1/4
                fixHeight = screenHeight / 4;
                fixWidth = fixHeight;
            } else if (wh > 1 && wh <= 1.78) {
                //宽高比大于1，小于等于1.78时，高度为屏幕高度的1/3.5，宽度=高度*宽高比wh
                fixHeight = screenHeight / 3.5;
                fixWidth = fixHeight * (double) wh;
            } else if (wh > 1.78) {
                //宽高比大于1.78时，高度为屏幕高度的1/3.5，宽度=高度*1.78
                fixHeight = screenHeight / 3.5;
                fixWidth = fixHeight * 1.78;
            }
        } else {
            //无法获取正确的图片宽高度时，宽度为屏幕高度的1/4，高度=宽度*1.78
            fixWidth = screenHeight / 4;
            fixHeight = fixWidth * 1.78;
        }

        HashMap<String, Integer> sizeMap = new HashMap<String, Integer>();
        // The cast truncates, so 853.33 becomes 853.
        sizeMap.put("width", (int) fixWidth);
        sizeMap.put("height", (int) fixHeight);

        return sizeMap;
    }

    /**
     * 直播列表失败所响应的动作
     *
     * @param result
     */
    final void handleFailure(String result){
        // Real-time loads report failure by passing null to the view's real-time callbacks; other
        // loads show the network error text.
        if (view != null) {
            AppLogger.e("DetailLivingPl", "-DetailLivingPl-onFail-" + result);
            if (fromRealTime) {
                if (refreshing)
                    view.getLivingDataFromRealTimeRefresh(null);
                else
                    view.getLivingDataFromRealTime(null);
            } else {
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.check_net_error));
            }
            view.hideLoading();
        }
    }

    @Override
    public void onError(String result){
        handleFailure(result);
    }

    @Override
    public void onSuccess(String s) {
        AppLogger.d("DetailLivingResult", s);
        // Results that arrive through this callback carry isAsc -1.
        handleLivingResult(s, -1);
    }



    /**
     * 关闭timer
     *
     * @param closeTimer 是否同时取消直播配置请求
     */
    public synchronized void cancelTimers(boolean closeTimer) {
        // Both fields are nulled so startExtParamsTimer can build a fresh pair. The method is
        // synchronized, like the tasks' reschedule blocks, so a reschedule cannot run alongside a
        // cancel.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
        if (closeTimer) {
            if (extParamsCall != null) {
                extParamsCall.cancel();
            }
        }
    }

    public void setScreenSize(Point screenSize) {
        // Must be set before handleLivingResult computes any picture size.
        this.screenSize = screenSize;
    }

}
