/*
 * Serializable holder for a saved flag, header and background image paths, title and content.
 */
package com.galvovex.fangcheng.socialHub.bean;

import java.io.Serializable;

public class SocialBean implements Serializable {
    public boolean saveFlag;
    public String headerImgPath;
    public String bgImgPath;
    public String title;
    public String content;
}
