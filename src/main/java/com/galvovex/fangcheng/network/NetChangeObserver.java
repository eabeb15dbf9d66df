package com.galvovex.fangcheng.network;

import com.galvovex.fangcheng.util.NetworkUtils;

/**
 * 网络状态观察者
 */
public interface NetChangeObserver {

	/**
	 * 网络连接成功回调
	 */
	public void onNetConnected(NetworkUtils.NetType type);
	/**
	 * 网络断开的回调
	 */
	public void onNetDisConnect();

}
