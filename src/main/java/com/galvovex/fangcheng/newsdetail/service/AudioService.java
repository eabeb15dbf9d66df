/*
 * Plays a queue of news audio items through one MediaPlayer and pushes playback state to
 * registered NetworkListener views. Clients bind through LocalBinder, register views with
 * addAudioPlayerView, fill the queue with setAudioList or addAudio, and then start an item with
 * playNews or playNewsWithList. Those methods find the item by news id, call playUrl and update
 * every view. playUrl prepares the player asynchronously; once prepared, playback starts along
 * with the progressUpdater loop, which posts position and duration to the views every 100 ms until
 * it is removed. When an item completes, onCompletion moves to the next queue entry; after the
 * last one, stopAudio pauses the player, clears the queue and stops the service.
 */
package com.galvovex.fangcheng.newsdetail.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * The service is its own completion and error listener, so the player set up in onCreate sends
 * end-of-track to playNext and errors to onError.
 */
public class AudioService extends JobIntentService implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    // 设置Job实例的独一无二的ID
    private final static int JOB_ID = 1000;
    public static String uniqueJobName = "newsdetail.service." + AudioService.class.getSimpleName();

    public static NewsDetailResponse currentNews;
    /**
     * Static text of the last prepared item's duration formatted as mm:ss; it keeps its previous
     * value when formatting yields null or the text "null".
     */
    public static String currentDurationText;
    public AudioInfo currentAudio;
    /**
     * Static, so onCreate of a new service instance replaces the player held by any earlier
     * instance; released in onDestroy.
     */
    private static MediaPlayer mediaPlayer;

    private final IBinder binder = new LocalBinder();
    /**
     * Views that receive progress, track and play/pause updates; addAudioPlayerView refuses
     * duplicates.
     */
    private volatile LinkedList<NetworkListener> audioPlayerViews;
    /**
     * Playback queue in play order. Items are matched by news id, and addAudio skips ids already
     * present.
     */
    private ArrayList<AudioInfo> audioList;

    private ArrayList<AudioInfo> pendingAudioList;
    /**
     * List state and data from the last playNewsWithList call; playNews hands them to views again,
     * so later tracks keep the same list display.
     */
    boolean audioListState;
    ArrayList<HashMap<String, String>> audioListData;
    /**
     * True only when pauseTemporarily actually paused playing audio, so resumeIfPaused restarts
     * only what it paused.
     */
    private boolean pausedTemporarily = false;
    /**
     * Queue index of the item last passed to playUrl.
     */
    private int currentIndex;
    /**
     * Per-service news info; when it is unset, getNewsDetailInfo falls back to the
     * application-wide copy.
     */
    private HashMap<String, String> newsDetailInfo;


    /**
     * Creates the lists and a fresh player wired to this service's completion and error handlers
     * before any binder call can use them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        this.audioPlayerViews = new LinkedList<>();
        this.audioList = new ArrayList<>();
        this.pendingAudioList = new ArrayList<AudioInfo>();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // The JobIntentService binder is discarded and LocalBinder is returned, so bound clients
        // get direct access to this service.
        super.onBind(intent);
        return binder;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) { }

    /**
     * Queues work for this class under JOB_ID; JobIntentService needs the same id for every
     * enqueue of one service class.
     */
    public static void startWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, AudioService.class, JOB_ID, work);
    }

    /**
     * Switches the shared player to audioUrl by stopping, resetting, setting the source and
     * preparing asynchronously; playback starts only in onPrepared. An exception such as a bad URL
     * is printed, and the player stays in whatever state it had reached.
     */
    private void playUrl(String audioUrl, int index) {
        currentIndex = index;

        //重置为空闲状态
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();

                // After stop(), isPlaying() returns false, so this branch handles the normal
                // switch.
                if (!mediaPlayer.isPlaying()) {
                    // Stops progress ticks so no position is posted while the player is being
                    // switched.
                    handler.removeCallbacks(progressUpdater);// 停止它更新

                    // reset() returns the player to idle, the only state in which setDataSource is
                    // allowed.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // 当MediaPlayer已缓冲到一定数据时会进入到这里

                            int totalDuration = mediaPlayer.getDuration();
                            String rawDurationTitle = "mediaPlay4" + totalDuration;
                            for (NetworkListener view : audioPlayerViews) {
                                // Each view gets the length in milliseconds as its progress bar
                                // maximum before playback begins.
                                view.setAudioProgressBarMax(totalDuration);

                            }
                            String totalDurationTxt = (DateUtils.formatTime(totalDuration,
                                    "mm:ss"));
                            String title = "mediaPlay4" + totalDurationTxt;
                            if (totalDurationTxt != null && !"null".equalsIgnoreCase(totalDurationTxt)) {
                                currentDurationText = totalDurationTxt;
                            }
                            // MediaPlayer进入到prepared状态，调用start方法开始播放
                            mp.start();
                            // 继续让它更新
                            handler.post(progressUpdater);
                        }

                    });
                    // Returns at once; the listener above starts playback and the progress loop
                    // when preparation finishes.
                    mediaPlayer.prepareAsync();
                } else {
                    handler.removeCallbacks(progressUpdater);// 停止它更新

                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    // In this branch, the error listener set in onCreate is replaced by one that
                    // pushes the duration and starts the player again; returning false lets the
                    // completion listener fire as well.
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // 当异步执行播放音频方法出现错误时会进入到这里来

                            int totalDuration = mediaPlayer.getDuration();
                            for (NetworkListener view : audioPlayerViews) {
                                view.setAudioProgressBarMax(totalDuration);

                            }

                            String totalDurationTxt = (DateUtils.formatTime(totalDuration,
                                    "mm:ss"));
                            if (totalDurationTxt != null && !"null".equalsIgnoreCase(totalDurationTxt)) {
                                currentDurationText = totalDurationTxt;
                            }
                            mp.start();
                            handler.post(progressUpdater);// 继续让它更新
                            return false;
                        }

                    });

                    mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            return false;
                        }
                    });

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // 当MediaPlayer已缓冲到一定数据时会进入到这里

                            int totalDuration = mediaPlayer.getDuration();
                            for (NetworkListener view : audioPlayerViews) {
                                view.setAudioProgressBarMax(totalDuration);

                            }
                            String totalDurationTxt = (DateUtils.formatTime(totalDuration,
                                    "mm:ss"));
                            if (totalDurationTxt != null && !"null".equalsIgnoreCase(totalDurationTxt)) {
                                currentDurationText = totalDurationTxt;
                            }
                            // MediaPlayer进入到prepared状态，调用start方法开始播放
                            mp.start();
                            // 继续让它更新
                            handler.post(progressUpdater);
                        }

                    });
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created with no explicit Looper, so it uses the thread that built the service, and
     * progressUpdater runs there.
     */
    Handler handler = new Handler();
    /**
     * Reschedules itself every 100 ms until handler.removeCallbacks(progressUpdater) is called,
     * which playUrl, onError, stopAudio and onDestroy do. An exception while updating views is
     * logged, and the next tick is still scheduled.
     */
    Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                try {
                    for (NetworkListener view : audioPlayerViews) {
                        view.setAudioProgressBar(mediaPlayer.getCurrentPosition());
                        view.setAudioProgressBarMax(mediaPlayer.getDuration());

                    }
                } catch (Exception e) {
                    Logger3.d("updateThread",
                            "updateThread，exception:" + e.getMessage());
                }
                handler.postDelayed(progressUpdater, 100);
            } catch (Exception e) {
                Logger3.d("seekBar1", "error");
            }
        }
    };

    /**
     * Resets the failed player, stops the progress loop and shows every view as paused. Returning
     * true marks the error as handled, so onCompletion does not fire and the queue does not
     * advance.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp != null) {
            mp.reset();
        }
        handler.removeCallbacks(progressUpdater);// 停止它更新
        for (NetworkListener view : audioPlayerViews) {
            view.setPlayerPause(false);
        }
        return true;
    }

    /**
     * Appends audio unless an item with the same news id is already queued; the scan is linear.
     */
    public void addAudio(AudioInfo audio) {
        boolean SONG_IS_DUPLICATE = false;
        for (int i = 0; i < this.audioList.size(); i++) {
            if (this.audioList.get(i).getNewsId().equals(audio.getNewsId())) {
                SONG_IS_DUPLICATE = true;
                break;
            }
        }
        if (!SONG_IS_DUPLICATE) {
            this.audioList.add(audio);
        }
    }

    public synchronized void addAudioPlayerView(NetworkListener audioPlayerView) {
        if (!audioPlayerViews.contains(audioPlayerView)) {

            audioPlayerViews.add(audioPlayerView);
        }
    }

    /**
     * Replaces the queue contents with the given list's elements; later changes to the caller's
     * list do not affect the queue.
     */
    public void setAudioList(ArrayList<AudioInfo> audioList) {
        this.audioList.clear();
        this.audioList.addAll(audioList);
    }

    /**
     * Returns the player to idle; the views and progressUpdater are left as they are.
     */
    public void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public AudioInfo getCurrentAudio() {
        return currentAudio;
    }

    /**
     * Falls back to the application-wide audioMapData, which stopAudio sets to null.
     */
    public HashMap<String, String> getNewsDetailInfo() {

        if (newsDetailInfo != null) {
            return newsDetailInfo;
        } else {
            return ReaderApplication.getInstace().audioMapData;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }


    /**
     * Stops the progress loop before releasing the player so no tick reads a released player, then
     * drops the views and the queue.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacks(progressUpdater);// 停止它更新
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        audioPlayerViews.clear();

        audioList.clear();
        super.onDestroy();
    }

    /**
     * Returns 0 when no player exists; otherwise returns the position in milliseconds.
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        } else {
            return mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Plays the first queue item whose id is newsID and tells every view to show it as playing
     * from position 0, passing the list state saved by playNewsWithList. An id that is not in the
     * queue does nothing.
     */
    public void playNews(String newsID) {
        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i).getNewsId().equals(newsID)) {
                currentAudio = audioList.get(i);

                playUrl(currentAudio.getAudioUrl(), i);
                for (NetworkListener view : audioPlayerViews) {
                    view.initAudioList(audioListState, audioListData);
                    view.setAudioProgressBar(0);
                    view.showAudio(
                            currentAudio.getAudioName(),
                            currentAudio.getPicUrl());
                    view.setPlayerPause(true);
                }
                break;
            }
        }
    }

    /**
     * Saves listState and data first, so later automatic moves through playNews reuse them, then
     * does the same lookup and playback as playNews.
     */
    public void playNewsWithList(String newsID, boolean listState, ArrayList<HashMap<String, String>> data) {
        audioListState = listState;
        audioListData = data;

        for (int i = 0; i < audioList.size(); i++) {
            if (audioList.get(i).getNewsId().equals(newsID)) {
                currentAudio = audioList.get(i);

                playUrl(currentAudio.getAudioUrl(), i);
                for (NetworkListener view : audioPlayerViews) {
                    view.initAudioList(listState, data);
                    view.setAudioProgressBar(0);
                    view.showAudio(
                            currentAudio.getAudioName(),
                            currentAudio.getPicUrl());
                    view.setPlayerPause(true);
                }
                break;
            }
        }
    }

    /**
     * Returned by onBind so bound clients can call this service's methods directly.
     */
    public class LocalBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNext(false);
    }

    /**
     * Plays the item after currentAudio. Example: with queue A,B,C and B current, C plays; with C
     * current, or nothing current, stopAudio(true) runs. A notification click skips that stop and
     * leaves playback as it is.
     */
    public void playNext(boolean fromNoticationClick) {
        for (int i = 0; i < audioList.size(); i++) {
            if (currentAudio != null && audioList.get(i).getNewsId().equals(currentAudio.getNewsId())) {
                if (i + 1 < audioList.size()) {
                    playNews(audioList.get(i + 1).getNewsId());
                    return;
                }
            }
        }

        if (!fromNoticationClick) {
            stopAudio(true);
        }
    }

    /**
     * Pauses rather than resetting, so the player keeps its source; KillAudio also calls
     * stopandKillAudio on each view. It clears currentAudio and the queue, so later playNext or
     * togglePlayPause calls find nothing current, and then asks the system to stop the service.
     */
    public void stopAudio(boolean KillAudio) {
        try {
            ReaderApplication.getInstace().audioMapData = null;

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
            handler.removeCallbacks(progressUpdater);// 停止它更新

            for (NetworkListener view : audioPlayerViews) {
                view.setPlayerPause(false);

                if (KillAudio)
                    view.stopandKillAudio();
            }

            currentAudio = null;
            audioList.clear();

            stopSelf();
        } catch (Exception e) {
            Logger3.d("killAudio", "audio exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Mirror of playNext: plays the item before currentAudio; at the head of the queue it stops,
     * unless the call came from a notification click.
     */
    public void playPrevious(boolean fromNoticationClick) {
        for (int i = 0; i < audioList.size(); i++) {
            if (currentAudio != null && audioList.get(i).getNewsId().equals(currentAudio.getNewsId())) {
                if (i - 1 >= 0) {
                    playNews(audioList.get(i - 1).getNewsId());
                    return;
                }
                break;
            }
        }

        if (!fromNoticationClick) {
            stopAudio(true);
        }
    }

    /**
     * getCurrentPosition is in milliseconds, so nothing happens within the first few ms of a
     * track. pauseOnly pauses and marks views paused; otherwise the state flips through
     * togglePlayPause.
     */
    public void pauseOrTogglePlayback(boolean pauseOnly) {

        if (mediaPlayer.getCurrentPosition() > 3) { // this will only work if current playback position is > 3
            if (pauseOnly) {
                if (currentAudio != null) {
                    mediaPlayer.pause();
                    for (NetworkListener view : audioPlayerViews) {
                        view.showAudio(currentAudio.getAudioName(), currentAudio.getPicUrl());
                        view.setPlayerPause(false);
                    }
                }
            } else {
                togglePlayPause();
            }
        }
    }

    /**
     * Pauses when playing and starts when paused; either way, the player and the views change only
     * while currentAudio is set.
     */
    public void togglePlayPause() {

        if (getCurrentPosition() > 3) { // this will only work if current playback position is > 3
            if (mediaPlayer.isPlaying()) {
                if (currentAudio != null) {
                    mediaPlayer.pause();
                    for (NetworkListener view : audioPlayerViews) {
                        view.showAudio(currentAudio.getAudioName(), currentAudio.getPicUrl());
                        view.setPlayerPause(false);

                    }
                }
            } else {

                if (currentAudio != null) {
                    mediaPlayer.start();
                    for (NetworkListener view : audioPlayerViews) {
                        view.showAudio(currentAudio.getAudioName(), currentAudio.getPicUrl());
                        view.setPlayerPause(true);
                    }
                }
            }
        }
    }

    public synchronized void removeAudioPlayerView(NetworkListener audioPlayerView) {
        audioPlayerViews.remove(audioPlayerView);
    }

    /**
     * Stores the map both here and on the application, so getNewsDetailInfo can serve it even from
     * a service whose own field is unset.
     */
    public void setNewsDetailInfo(HashMap<String, String> newsDetailInfo) {
        ReaderApplication.getInstace().audioMapData = newsDetailInfo;
        this.newsDetailInfo = newsDetailInfo;
    }

    /**
     * Re-sends the current title, picture and real playing state to every view, for example after
     * a view registers.
     */
    public void refreshAudioViews() {
        if (currentAudio != null) {
            for (NetworkListener view : audioPlayerViews) {
                view.showAudio(currentAudio.getAudioName(), currentAudio.getPicUrl());
                view.setPlayerPause(mediaPlayer.isPlaying());
            }
        }
    }

    /**
     * Records whether it actually paused anything, so resumeIfPaused does not start audio that was
     * already paused before this call.
     */
    public void pauseTemporarily() {
        if (mediaPlayer.isPlaying()) {
            pausedTemporarily = true;
            mediaPlayer.pause();
        } else {
            pausedTemporarily = false;
        }
    }

    /**
     * Acts only after a pauseTemporarily call that paused playback; it starts the player if it is
     * still paused and in both cases marks views as playing. pausedTemporarily is not cleared
     * here, so a second call repeats the same steps.
     */
    public void resumeIfPaused() {
        if (pausedTemporarily) {
            if (!mediaPlayer.isPlaying()) {

                if (currentAudio != null) {
                    mediaPlayer.start();
                    for (NetworkListener view : audioPlayerViews) {
                        view.showAudio(currentAudio.getAudioName(), currentAudio.getPicUrl());
                        view.setPlayerPause(true);
                    }
                }
            } else {
                if (currentAudio != null) {
                    for (NetworkListener view : audioPlayerViews) {
                        view.showAudio(currentAudio.getAudioName(), currentAudio.getPicUrl());
                        view.setPlayerPause(true);
                    }
                }
            }
        }
    }
}
