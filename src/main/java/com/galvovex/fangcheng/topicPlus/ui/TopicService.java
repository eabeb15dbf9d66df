/*
 * Compresses a video and then uploads the media list, handling each intent on the IntentService
 * worker thread. onHandleIntent copies the upload parameters from the extras into fields and
 * stores a PhotoUploadManager on the application object. It then registers a static VideoProcessor
 * progress listener and calls scaleVideo to write the compressed video to filePath. The listener
 * updates the progress notification and broadcasts progress on receiverAction. When progress
 * reaches 100 without cancellation, it starts one thread that swaps ".mp4" entries in dataList for
 * filePath and uploads either social or topic files. Fields and uploadThread are shared between
 * the worker thread, the listener and that upload thread.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.socialHub.bean.CreatSocialPostBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.hw.videoprocessor.VideoProcessor;

import java.util.ArrayList;

public class TopicService extends IntentService {

    /**
     * Paths of the media to upload. Every entry containing ".mp4" is replaced by the compressed
     * output before upload.
     */
    ArrayList<String> dataList;
    /**
     * Upload runs only when this is true. It comes from the "isOne" extra and is set false after
     * the upload call.
     */
    boolean isSingle;
    String videoPath;
    String filePath;
    String topicID;
    String discussID;
    String uid;
    String content;
    String hint ="";
    /**
     * Shared by the progress listener and onHandleIntent; null means no upload has been started
     * for the current intent.
     */
    Thread uploadThread;
    public String receiverAction = "TopicReceiver";
    String videoLength,videoSize,videoRatio;
    CreatSocialPostBean socialPost;
    PhotoUploadManager uploadPresenter;
    boolean isSocial;

    public TopicService() {
        super("topic");
    }

    @Override
    public void onDestroy() {
        // The progress listener is static on VideoProcessor, so it is cleared here to stop it from
        // calling into a destroyed service.
        VideoProcessor.setProgressListener(null);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Intents are handled one after another, so a later intent waits for the previous upload
        // thread to finish before the shared fields are overwritten.
        if (uploadThread != null) {
            try {
                uploadThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            uploadThread = null;
        }
        videoPath = intent.getStringExtra("videoPath");
        filePath = intent.getStringExtra("filePath");
        dataList = intent.getStringArrayListExtra("dataList");
        topicID = intent.getStringExtra("topicID");
        discussID = intent.getStringExtra("discussID");
        uid = intent.getStringExtra("uid");
        content = intent.getStringExtra("content");
        hint = intent.getStringExtra("hint");
        videoLength = intent.getStringExtra("videoLength");
        videoSize = intent.getStringExtra("videoSize");
        videoRatio = intent.getStringExtra("videoRatio");
        // A missing extra is replaced by an empty bean, so the social upload never receives null
        // for it.
        socialPost= (CreatSocialPostBean) intent.getSerializableExtra("creatSocialPostBean");
        if(socialPost==null){
            socialPost= new CreatSocialPostBean();
        }
        // A null or empty hint falls back to the topic_submint_success string.
        if(StringUtils.isEmpty(hint))
            hint= getResources().getString(R.string.topic_submint_success);
        isSingle = intent.getBooleanExtra("isOne", false);
        isSocial = intent.getBooleanExtra("isSocical", false);

        // The callbacks are empty, so upload results are not reported from here.
        uploadPresenter = new PhotoUploadManager(ReaderApplication.getInstace(), new RequestCallback<Boolean>() {
            @Override
            public void onFail(Boolean result) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });
        // Stored on the application object, where other code can reach the same manager.
        ReaderApplication.getInstace().compressUploadImagesPresenterIml = uploadPresenter;
        // Reset so the progress listener creates a fresh upload thread for this intent.
        uploadThread = null;
        VideoProcessor.setProgressListener(new VideoProcessor.VideoProgressListener() {
            @Override
            public void onProgress(int press, float progres) {
                ProgressDialogNotifier.getInstance().updateNotificationProgress("压缩中", progres);
                Intent broadcastIntent = new Intent(receiverAction);
                broadcastIntent.putExtra("servicePress", press);
                broadcastIntent.putExtra("serviceProgres", progres);
                // setPackage restricts delivery of the progress broadcast to receivers inside this
                // package.
                broadcastIntent.setPackage("com.galvovex.fangcheng");
                sendBroadcast(broadcastIntent);
                String pressCount = "=================>" + press;
                // Both the 100 check and the uploadThread null check are needed to start at most
                // one upload thread when a completion report arrives.
                if (press == 100 && !VideoProcessor.cancelled) {
                    if (uploadThread == null) {
                        // Replace the original video entries with the compressed file and start the upload once
                        uploadThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Waits one second before reading dataList and starting the
                                    // upload.
                                    sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // For example, ["a.jpg", "b.mp4"] with filePath "/out.mp4" becomes
                                // ["a.jpg", "/out.mp4"]. The match uses contains, so ".mp4"
                                // anywhere in a path counts.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).contains(".mp4")) {
                                        dataList.set(i, filePath);
                                    }
                                }
                                if(isSingle) {
                                    if (!isSingle) {
                                        uploadThread.interrupt();
                                        uploadThread = null;
                                    }
                                    // isSocial picks the social upload, which sends the video
                                    // size, length, ratio and socialPost. Otherwise the topic
                                    // upload sends the topic id, uid, content and "0".
                                    if(isSocial){
                                        uploadPresenter.uploadSocialFiles(hint,videoSize,videoLength,videoRatio,socialPost,dataList);
                                    }else{
                                        // The discussion id goes onto the presenter before
                                        // uploadTopicFiles is called.
                                        uploadPresenter.discussId=discussID;
                                        uploadPresenter.uploadTopicFiles(hint, topicID, uid, content, "0",dataList);
                                    }
                                    isSingle = false;
                                }
                            }
                        };
                        uploadThread.start();
                    }


                }
            }
        });
        try {
            // Compresses the video at videoPath into filePath. Progress arrives through the
            // listener above, which is why that listener is registered before this call.
            VideoProcessor.scaleVideo(ReaderApplication.getInstace(),
                    Uri.parse(videoPath),
                    filePath, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // If compression throws, receivers of the same action get serviceSuccess=false.
            Intent broadcastIntent = new Intent(receiverAction);
            broadcastIntent.putExtra("serviceSuccess", false);
            sendBroadcast(broadcastIntent);
        }
    }
}
