// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar.photo;

public interface PhotoCallback {
    void onPictureTake(boolean isSuccess, String msg);
}
