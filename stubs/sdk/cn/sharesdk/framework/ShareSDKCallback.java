// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T result);
}
