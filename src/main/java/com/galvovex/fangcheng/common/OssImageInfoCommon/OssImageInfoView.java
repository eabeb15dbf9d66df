/*
 * Receiver for parsed image info and the shared callback count.
 */
package com.galvovex.fangcheng.common.OssImageInfoCommon;

public interface OssImageInfoView {

    void getOssImageInfo(OssImageInfoBean imageInfoBean, int callbackCount);
}
