/*
 * Builds RxJava schedulers that run work through an Android Handler on a given Looper. It also
 * provides a main-thread scheduler that is created lazily and passed through SchedulerHooks.
 */
package cn.eltetor;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import io.reactivex.Scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class MainThreadSchedulers {
	private MainThreadSchedulers() {
		
		throw new AssertionError("No instances.");
	}
	
	public static Scheduler fromLooper(Looper looper) {
		
		return createScheduler(looper, false);
	}
	
	@SuppressLint("NewApi")
	public static Scheduler createScheduler(Looper looper, boolean async) {
		
		Objects.requireNonNull(looper, "looper == null");
		// Below API 16 async is always off; from 16 up to LOLLIPOP_MR1 a probe message decides,
		// and from LOLLIPOP_MR1 on the requested value is kept.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			async = false;
		} else if (async && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
			/**
			 * Confirm that asynchronous messages are actually supported on this device.
			 */
			Message message = Message.obtain();
			try {
				message.setAsynchronous(true);
			}
			catch (NoSuchMethodError e) {
				async = false;
			}
			message.recycle();
		}
		
		@SuppressWarnings("deprecation") // Async will only be true when the API is available.
		Handler handler = new Handler(looper);
		return new HandlerScheduler(handler, async);
	}
	
	/**
	 * The callable reads MainThreadHolder only when invoked, so the main-looper Handler is not
	 * created at class load.
	 */
	private static final Scheduler mainThreadScheduler = SchedulerHooks.initMainThreadScheduler(new Callable<Scheduler>() {
		@Override
		public Scheduler call() throws Exception {
			
			return MainThreadHolder.scheduler;
		}
	});
	
	/**
	 * Each call passes the stored scheduler through SchedulerHooks.onMainThreadScheduler.
	 */
	public static Scheduler mainThread() {
		
		return SchedulerHooks.onMainThreadScheduler(mainThreadScheduler);
	}
	
	private static final class MainThreadHolder {
		final static Scheduler scheduler =
				new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
	}
}
