/*
 * Runs a tip-off (爆料) submission in the background. onHandleIntent copies the form fields and
 * media paths from the intent, sets up a TipOffUploader, stores it on ReaderApplication, and then
 * scales the video at videoPath into filePath with VideoProcessor. Each progress step updates a
 * notification and is also sent as a broadcast on receiverAction. At 100, a worker thread replaces
 * the .mp4 entries in dataList with filePath, builds a BaoliaoPostBean and calls uploadFiles.
 * CompressTask is a SiliCompressor-based path with the same replace-then-upload steps.
 */
package com.galvovex.fangcheng.home.ui;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import cn.eltetor.Logger3;
import cn.eltetor.TipOffUploader;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.home.model.BaoliaoPostBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;

/**
 * 新闻上报服务
 */
public class BaoliaoService extends IntentService {
    /**
     * Created anew for each intent and also stored on ReaderApplication, so it can be reached
     * through the application object while the upload runs.
     */
    TipOffUploader baoliaoPresenter;
    /**
     * Paths of all attachments. Entries containing .mp4 are overwritten with the compressed file
     * path before upload.
     */
    ArrayList<String> dataList;
    String videoPath,filePath,topicStr,contentStr,nameStr,phoneStr,location,reporterId,reporterName;
    double longitude,latitude;
    /**
     * Guards the upload in the worker thread. The upload goes ahead only while this is true, and
     * it is set to false after uploadFiles, so one intent uploads at most once.
     */
    boolean isOne;
    /**
     * Action used for every progress broadcast and for the failure broadcast.
     */
    public String receiverAction = "BaoliaoReceiver";

    /**
     * Reset to null for each intent. The listener creates a thread only while this is null, so
     * repeated callbacks at 100 start at most one thread.
     */
    Thread sendThread;
    public BaoliaoService() {
        super("baoliao");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        videoPath  = intent.getStringExtra("videoPath");
        topicStr  = intent.getStringExtra("topicStr");
        filePath  = intent.getStringExtra("filePath");
        dataList  = intent.getStringArrayListExtra("dataList");
        contentStr  = intent.getStringExtra("contentStr");
        nameStr  = intent.getStringExtra("nameStr");
        phoneStr  = intent.getStringExtra("phoneStr");
        location =intent.getStringExtra("location");
        reporterId =intent.getStringExtra("reporterID");
        reporterName =intent.getStringExtra("reporterName");
        // Coordinates default to 0 when absent. They are put on the bean only when location is not
        // blank.
        longitude =intent.getDoubleExtra("longitude",0);
        latitude =intent.getDoubleExtra("latitude",0);
        // fromUpdate, updateTipoffID and classifyID go straight onto the uploader as modifying,
        // tipOffId and classifyId.
        boolean fromUpdate =intent.getBooleanExtra("fromUpdate",false);
        String updateTipoffID =intent.getStringExtra("updateTipoffID");
        int classifyID= intent.getIntExtra("classifyID",0);
        isOne = intent.getBooleanExtra("isOne",false);

        this.baoliaoPresenter = new TipOffUploader();
        this.baoliaoPresenter.onDestroy();
        this.baoliaoPresenter.modifying = fromUpdate;
        this.baoliaoPresenter.tipOffId = updateTipoffID;
        this.baoliaoPresenter.classifyId = classifyID;
        ReaderApplication.getInstace().baoliaoPresenterIml = this.baoliaoPresenter;
        sendThread = null;
        // The listener forwards every progress step to the notification and as a broadcast. Once
        // preStr reaches 100 with VideoProcessor.cancelled false, it starts the upload thread.
        VideoProcessor.setProgressListener(new VideoProcessor.VideoProgressListener() {
            @Override
            public void onProgress(int preStr, float progres) {
                // progres goes to the notification unchanged. preStr is the integer step compared
                // against 100 below.
                ProgressDialogNotifier.getInstance().updateNotificationProgress("压缩中", progres);

                Intent intent = new Intent(receiverAction);
                intent.putExtra("servicePress", preStr);
                intent.putExtra("serviceProgres", progres);
                // setPackage limits the progress broadcast to receivers inside the app's own
                // package.
                intent.setPackage("com.galvovex.fangcheng");
                sendBroadcast(intent);

               String pressStr ="=================>"+preStr;
                // Example: a callback with preStr 99 only updates the notification and the
                // broadcast. The callback with preStr 100 starts the upload thread, unless
                // VideoProcessor.cancelled is set, in which case nothing is uploaded.
                if(preStr == 100 && !VideoProcessor.cancelled){
                    if (sendThread == null){
                        sendThread = new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Waits one second before touching dataList. If the wait is
                                    // interrupted, the exception is printed and the upload carries
                                    // on.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                //压缩完成后替换视频路径并提交爆料
                                for(int i=0;i<dataList.size();i++){
                                    // Every entry whose path contains .mp4 is replaced. With two
                                    // videos in the list, both end up pointing at the single
                                    // compressed filePath.
                                    if(dataList.get(i).contains(".mp4")){
                                        dataList.set(i, filePath);
                                    }
                                }
                                // When isOne is false the thread stops here. An intent sent
                                // without isOne set to true, or any later run, uploads nothing.
                                if(isOne == false){
                                    return;
                                }
                                if(!isOne){
                                    sendThread.interrupt();
                                    sendThread = null;
                                }
                                BaoliaoPostBean bean = new BaoliaoPostBean();
                                bean.userName = nameStr;
                                bean.phone = phoneStr;
                                bean.content = contentStr;
                                bean.topic = topicStr;
                                // With a blank location, the address and both coordinates stay
                                // unset on the bean.
                                if(!StringUtils.isBlank(location)) {

                                    bean.locationAddress = location;
                                    bean.locationLongitude = longitude;
                                    bean.locationLatitude = latitude;
                                }
                                bean.reporterID = reporterId;
                                bean.reporterName = reporterName;
                                // uploadFiles receives the rewritten dataList, so the compressed
                                // video path is sent in place of the original.
                                baoliaoPresenter.uploadFiles(bean,dataList,"");
                                isOne = false;
                            }
                        };
                        sendThread.start();
                    }
                }
            }
        });
        try {
            // Width and height are passed as 0. Any exception is printed and turned into a
            // serviceSuccess false broadcast, which, unlike the progress broadcasts, has no
            // package set.
            VideoProcessor.scaleVideo(ReaderApplication.getInstace(), Uri.parse(videoPath),filePath, 0, 0);
        }catch (Exception ex){
            ex.printStackTrace();
            Intent failIntent = new Intent(receiverAction);
            failIntent.putExtra("serviceSuccess", false);
            sendBroadcast(failIntent);
        }
    }

    /**
     * AsyncTask that compresses the video named by strings[0] with SiliCompressor and reports
     * progress the same way as the main listener. It uploads through onProgressUpdate at 100, or
     * through onPostExecute when no upload has happened yet. doInBackground reads strings[0] to
     * strings[2], so the task must be executed with at least three strings.
     */
    class CompressTask extends AsyncTask<String, Float, String> {
        Context context;
        String sourcePath;
        long startTime, endTime;
        /**
         * Set once onProgressUpdate has uploaded at 100, so onPostExecute skips its own upload.
         */
        boolean uploaded;

        public CompressTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger3.d("log","onCancelled: ");
        }
        @Override
        protected String doInBackground(String... strings) {
            // Stays null if compression throws URISyntaxException, and onPostExecute then returns
            // early.
            String filePath = null;
            try {
                sourcePath = strings[0];
                String str3 ="=========>"+strings[0];
                String str4 ="=========>"+strings[1];
                String str5 ="=========>"+strings[2];
                startTime = System.currentTimeMillis();
                filePath = SiliCompressor.with(context).compressVideo(strings[0], strings[1], new MediaController.CompressProgressListener() {
                    @Override
                    public void onProgress(float percent) {
                        // Cancellation is requested when VideoProcessor.cancelled is true, but progress is still
                        // published for that step.
                        if(VideoProcessor.cancelled){
                            // cancel(true) only requests cancellation of the task; compression
                            // keeps calling this listener until it returns.
                            cancel(true);
                        }
                        publishProgress(percent);
                    }
                });

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            endTime = System.currentTimeMillis();
            if (s == null) {
                return;
            }
            File file = new File(sourcePath);
            File compress = new File(s);//压缩后的文件
            // Sizes are computed in KB and shown in MB from 1024 KB up. Example: a 3,145,728-byte
            // file is 3072 KB and is shown as "3.0 MB".
            float sourceLength = file.length() / 1024f;
            float compressLength = compress.length() / 1024f;
            String sourceSize, compressSize;
            if (sourceLength >= 1024) {
                sourceSize = sourceLength / 1024 + " MB";
            } else {
                sourceSize = sourceLength + " KB";
            }
            if (compressLength >= 1024) {
                compressSize = compressLength / 1024 + " MB";
            } else {
                compressSize = compressLength + " KB";
            }
            Logger3.d("log","onPostExecute=============Path: "+ s);

            if (uploaded) {
                return;
            }
            // This path uses the path returned by the compressor for the .mp4 entries, whereas
            // onProgressUpdate uses the service's filePath field.
            for(int i=0;i<dataList.size();i++){
                if(dataList.get(i).contains(".mp4")){
                    dataList.set(i, s);
                }

            }

            BaoliaoPostBean bean = new BaoliaoPostBean();
            bean.userName = nameStr;
            bean.phone = phoneStr;
            // Topic and content both take contentStr here, and no location or reporter is set on
            // the bean.
            bean.content = bean.topic = contentStr;
            baoliaoPresenter.uploadFiles(bean,dataList,"");
        }
        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            // Progress arrives as a fraction from 0 to 1. Example: 0.5 becomes 50 for servicePress
            // and 50.0 for serviceProgres, while the notification still gets 0.5.
            Float r = values[0]*100;
            float r2 = values[0]*100.0f;

            ProgressDialogNotifier.getInstance().updateNotificationProgress("压缩中",values[0]);

            Intent intent = new Intent(receiverAction);
            intent.putExtra("servicePress", r.intValue());
            intent.putExtra("serviceProgres", r2);
            context.sendBroadcast(intent);

            String pressStr ="=================>"+r;
            // r is a boxed Float compared with the int 100, so it is unboxed and matches only at
            // exactly 100.0.
            if(r == 100 && !VideoProcessor.cancelled){
                for(int i=0;i<dataList.size();i++){
                    if(dataList.get(i).contains(".mp4")){
                        // filePath here is the service's field, not the local variable of
                        // doInBackground.
                        dataList.set(i, filePath);
                    }
                }

                BaoliaoPostBean bean = new BaoliaoPostBean();
                bean.userName = nameStr;
                bean.phone = phoneStr;
                bean.topic =  bean.content = contentStr;
                baoliaoPresenter.uploadFiles(bean,dataList,"");
                uploaded = true;
            }
        }
    }
}
