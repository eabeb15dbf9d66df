/*
 * Serializable holder for a notice's title, content and saved flag.
 */
package com.galvovex.fangcheng.socialHub.bean;

import java.io.Serializable;

public class SocialNoticeBean implements Serializable {
    public boolean saveFlag;
    public String content;
    public String title;
}
