/*
 * Holds whether a picture was updated, together with its new path, in two public fields that the
 * constructor fills.
 */
package com.galvovex.fangcheng.common.multiplechoicealbun;

public class PicUpdateResult {
    public boolean updateFlag;
    public String picPath;

    public PicUpdateResult(boolean isUpdate, String newPicPath) {
        this.updateFlag = isUpdate;
        this.picPath = newPicPath;
    }
}
