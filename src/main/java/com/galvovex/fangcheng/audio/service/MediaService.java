/*
 * Runs as a JobIntentService whose work handler does nothing with the intents it receives. Callers
 * enqueue work through the static helper under one fixed job id. Binding returns a fresh empty
 * LocalBinder that exposes no methods.
 */
package com.galvovex.fangcheng.audio.service;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class MediaService extends JobIntentService {
    private static final int JOB_ID = 1001;// JobService(作业服务）的 id，每一个不同的JobService 的 id需要设置成不一样的值

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    /**
     * Every intent sent through here shares JOB_ID, so the framework queues them all as work for
     * this one service.
     */
    public static void enqueueMediaWork(Context context, Intent intent) {
        enqueueWork(context, MediaService.class, JOB_ID, intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // A new binder is built on each bind, and it offers no calls to the client.
        return new MediaService.LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder {
    }
}
