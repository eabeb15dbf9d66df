/*
 * Drives a live-report page. It loads the report list, the newest comments and the article, then
 * repeats all three on a background Timer at a fixed interval until stopped. The list load has two
 * steps, a token request and then a signed call, and its result returns through
 * handleLiveListResponse, which records the first item's file ID for the next request. Comment
 * loads keep a cursor, so each poll asks only for what follows. Results reach the view only while
 * one is attached; detachView clears it, cancels the pending list call and stops the timer.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.audio.bean.AudioArticleParentBean;
import com.galvovex.fangcheng.audio.presenter.AudioEventPresenterIml;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

public class LivePresenter {
    private AudioArticleView livePortView;
    public Context context;
    // 定时器，固定间隔刷新直播报道列表、评论和文章
    public Timer refreshTimer;
    public TimerTask refreshTask;
    // 刷新间隔（毫秒）
    private int refreshIntervalMs = 3 * 1000;

    /**
     * Comment cursor, sent as the last file ID of the next comment request; it starts at 0.
     */
    private int lastCommentId;
    public int page;

    private CommentListPresenter commentPresenter = null;
    private AudioEventPresenterIml audioPresenter;
    /**
     * Row number from the last comment page, sent back with the next request; a page that reports
     * 0 leaves it unchanged.
     */
    private int commentRowNumber = 0;

    public SeeLiving liveInfo;
    public LiveDetailPresenter callback;
    public boolean isRunning;
    /**
     * The latest list call, cancelled before a new one starts and on detach. retryCount is raised
     * by LiveListReplyCallback, which stops retrying once it reaches 3.
     */
    Call pendingCall;
    int retryCount;
    int latestIndex;
    int latestFileId;

    public LivePresenter(AudioArticleView iLivePortView) {
        this.livePortView = iLivePortView;
    }

    /**
     * 获取最新评论数据
     */
    private void loadComments(String linkID) {
        if (commentPresenter == null)
            commentPresenter = new CommentListPresenter(null);

        commentPresenter.loadComments(linkID, 1, lastCommentId + "", commentRowNumber, 1, false, new RequestCallback<NewsComment>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(NewsComment newsComment) {
                if (newsComment != null) {
                    if (newsComment.getList().size() > 0) {
                        // Prefers the response's own last file ID and falls back to the ID of the
                        // final comment; an empty page leaves the cursor as it was but still
                        // reaches the view.
                        if (newsComment.getLastFileID() > 0)
                            lastCommentId = newsComment.getLastFileID();
                        else {
                            lastCommentId = newsComment.getList().get(newsComment.getList().size() - 1).getCommentID();
                        }
                        if (newsComment.getRowNumber() > 0)
                            commentRowNumber = newsComment.getRowNumber();
                    }
                    if (null != livePortView) {
                        livePortView.getCommentListData(newsComment.getList());
                    }

                }
            }

            @Override
            public void onFailure(NewsComment result) {

            }
        });

    }

    // 先获取AppToken，再用它请求直播报道列表
    final void loadLiveList(String linkID, String fileId, int position) {
        // Cancelling first keeps at most one list call from this presenter in flight.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        RequestManager.getInstance().requestAppToken(new LiveListRequest(this, fileId, linkID, position));
    }

    final void handleLiveListResponse(String response) {
        if (null != livePortView) {
            if (!StringUtils.isEmpty(response)) {
                LivingResponse livingResponse = LivingResponse.objectFromData(response);
                LivingResponse.MainEntity mainEntity = livingResponse.getMain();
                ArrayList<LivingResponse.MainEntity> livingList = (ArrayList<LivingResponse.MainEntity>) livingResponse.getList();
                // A non-empty list resets latestIndex to 0; an empty list keeps both values from
                // the previous response.
                if (livingList != null && livingList.size() > 0) {
                    latestFileId = livingList.get(0).getFileID();
                    latestIndex = 0;
                }
                livePortView.getReportListData(livingResponse);
            } else {
                livePortView.getReportListData(null);
            }
        }
    }

    public void detachView() {
        if (null != pendingCall) {
            pendingCall.cancel();
        }
        if (livePortView != null) {
            // Clearing the view turns later callbacks into no-ops, since each one checks it for
            // null.
            livePortView = null;
        }
        stopRefresh(true);
    }

    public void loadArticle(String fileId) {
        // Created once, with whatever context holds at the first call; later changes to context
        // are not seen.
        if (audioPresenter == null)
            audioPresenter = new AudioEventPresenterIml(context);
        // fileId must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException.
        audioPresenter.loadAudioArticle(Integer.valueOf(fileId), page, new RequestCallback<AudioArticleParentBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AudioArticleParentBean audioArticleParentBean) {
                if (audioArticleParentBean != null && audioArticleParentBean.data != null) {
                    if (null != livePortView) {
                        livePortView.getArticleData(audioArticleParentBean);
                    }
                }
            }

            @Override
            public void onFailure(AudioArticleParentBean result) {

            }
        });

    }

    public void startRefresh(String linkID, String fileId, int position) {
        isRunning = true;
        // 开始定时任务，固定间隔刷新数据
        if (refreshTimer == null) {
            // The task runs on the Timer's own thread, so these loads start off the main thread;
            // when callback is set, liveInfo must be non-null by the first tick.
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    // 定时刷新直播列表、评论和文章
                    loadLiveList(linkID, fileId, position);
                    loadComments(linkID);
                    loadArticle(fileId);
                    if (null != callback) {
                        callback.loadLiveExtParams(true, liveInfo.linkID, liveInfo.fileId, null);
                    }
                }
            };
        }
        // A second call while the timer exists only sets isRunning, and its arguments are ignored.
        if (refreshTimer == null) {
            loadLiveList(linkID, fileId, position);
            loadComments(linkID);
            loadArticle(fileId);
            refreshTimer = new Timer();
            // Fixed-delay scheduling, so a late run pushes the later runs back rather than
            // bunching them.
            refreshTimer.schedule(refreshTask, refreshIntervalMs, refreshIntervalMs); // 间隔一个周期后开始，之后固定时间间隔执行

        }
    }

    public void stopRefresh(boolean clear) {
        //清理定时器
        if (refreshTimer != null) {
            // A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled and
            // startRefresh builds new ones; clear is not read.
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }
}
