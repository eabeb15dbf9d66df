/*
 * Tracks connectivity in static state and passes each change on to registered observers. register
 * installs one shared receiver on the application context for both the system connectivity action
 * and the app's own action. onReceive updates the static connected flag and network type.
 * notifyObservers then recomputes the application's Wi-Fi picture-loading flag from a cached value
 * and calls each observer's connect or disconnect callback. unregister detaches the receiver only
 * while at least one observer is still in the list.
 */
package com.galvovex.fangcheng.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;

/**
 * 网络状态的广播
 */
public class NetStateReceiver extends BroadcastReceiver {

	/**
	 * 自定义网络变化广播action
	 */
	public final static String CONNECTIVITY_ACTION="com.galvovex.fangcheng.netstatus.CONNECTIVITY_CHANGE";
	/**
	 * android 网络变化广播action
	 */
	private final static String SYSTEM_CONNECTIVITY_ACTION="android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * 存放观察者
	 */
	private static ArrayList<NetChangeObserver> observers=new ArrayList<NetChangeObserver>();

	/**
	 * 网络连接状态
	 */
	private static boolean connected=false;

	/**
	 * 网络类型
	 */
	private static NetworkUtils.NetType currentNetType;


	/**
	 * 单例模式
	 */
	private static BroadcastReceiver receiver;

	/**
	 * Creates the shared receiver lazily, checking again inside the class lock so that two first
	 * calls to register end up with the same instance.
	 */
	private static BroadcastReceiver getReceiver(){
		if(null==receiver){
			synchronized (NetStateReceiver.class){
				if(null==receiver){
					receiver=new NetStateReceiver();
				}
			}
		}
		return receiver;
	}
	/**
	 * 检查网络是否可用
	 */
	public static boolean isConnected(){
		return connected;
	}


	@Override
	public void onReceive(final Context context, final Intent intent) {
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
		// Remembers the instance that actually received this broadcast, so unregister detaches
		// whichever receiver last ran.
		receiver=this;
		if(intent==null|| intent.getAction()==null){
			return;
		}
		// Both actions are handled the same way, so sending the custom action re-checks the
		// network without a real change. currentNetType is refreshed only while connected, so
		// after a disconnect it keeps the last connected type.
		if(intent.getAction().equalsIgnoreCase(SYSTEM_CONNECTIVITY_ACTION)||intent.getAction().equalsIgnoreCase(CONNECTIVITY_ACTION)){
			if(!NetworkUtils.isNetworkAvailable(context)){
				connected=false;
			}else{
				//获取联网状态
				connected=true;
				//获取当前网络类型
				currentNetType=NetworkUtils.getNetworkType(context);
			}
			notifyObservers();
		}

	}

	/**
	 * 通知所有的观察者网络状态发生变化
	 */
	private void notifyObservers() {
		if(observers.isEmpty()) {
			return;
		}
		try {
			ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
			// The network type matters only when this cached value is exactly "true". Example:
			// cache "true" on mobile data gives isWiFi false, while a missing cache on mobile data
			// gives true.
			String hasFlowNetwork = CacheManager.get(ReaderApplication.applicationContext).getAsString("net_cache_");
			if (isConnected()) {// 网络可用
				if (StringUtils.isEmpty(hasFlowNetwork) || !"true".equals(hasFlowNetwork)) {
					themeData.isWiFi = true;
				} else {
					// 当前网络类型
					NetworkUtils.NetType mNetType = NetworkUtils.getNetworkType(ReaderApplication.applicationContext);

					if (mNetType != null && NetworkUtils.NetType.WIFI == mNetType) {
						themeData.isWiFi = true;
					} else {
						themeData.isWiFi = false;
					}
				}
			}else{
				themeData.isWiFi = false;
			}

			ReaderApplication.getInstace().isAgreeWifiLoadPic = themeData.isWiFi;

		}catch (Exception e){
			e.printStackTrace();
		}


		// The loop walks by index over the size read once, and null entries are skipped.
		int size = observers.size();
		for(int i = 0; i < size; i++){
			NetChangeObserver observer = observers.get(i);
			if(observer!=null){
				if(isConnected()){
					observer.onNetConnected(currentNetType);
				}else{
					observer.onNetDisConnect();
				}
			}
		}
	}
	
	

	/**
	 * 注册网络变化监听器
	 */
	public static void register(Context mContext) {
		ReaderApplication.getInstace().isRegisterNetworkFlag = true;
		IntentFilter filters=new IntentFilter();
		filters.addAction(CONNECTIVITY_ACTION);
		filters.addAction(SYSTEM_CONNECTIVITY_ACTION);
		mContext.getApplicationContext().registerReceiver(getReceiver(),filters);
	}

	/**
	 * 注册网络变化观察者
	 * @param observer   网络变化观察者
	 */
	public static void addObserver(NetChangeObserver observer){
		if(observers==null){
			observers=new ArrayList<NetChangeObserver>();
		}
		// Duplicates are not checked, so an observer added twice is notified twice. removeObserver
		// takes out one occurrence per call.
		observers.add(observer);
	}

	/**
	 * 取消网络变化观察者
	 * @param observer   网络变化观察者
	 */
	public static void removeObserver(NetChangeObserver observer){
		if(observers!=null){
			if(observers.contains(observer)){
				observers.remove(observer);
			}
		}
	}

	public static void unregister(Context ctx) {
    	try {
			if (receiver != null && ctx!=null ) {
				// The receiver is detached only while the observer list is non-empty. With no
				// observers the call does nothing and isRegisterNetworkFlag stays true.
				// Exceptions, such as one for a receiver that is not registered, are printed and
				// swallowed.
				if(observers!=null && observers.size()>0 ) {
					ctx.getApplicationContext().unregisterReceiver(receiver);
					ReaderApplication.getInstace().isRegisterNetworkFlag = false;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
    }
}
