/*
 * Keeps theme, sharing and feature-switch settings as public, mutable fields on a
 * ReaderApplication subclass, so any holder of the instance reads and assigns them directly.
 */
package com.galvovex.fangcheng;

import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

import java.util.ArrayList;

public class ThemeData extends ReaderApplication {
    /**
     * Starts as an empty string, while the other String fields start as null, so checks on them
     * must handle both states.
     */
    public String themeColor = "";
    public String themTopBg;
    public String placeholderImg;//设置加载时候的banner图
    public String placeVideo;// 设置视频加载时候的banner图
    public String placeVoice;// 设置音频加载时候的banner图

    public String themeTopLogo;

    public String shareConfigThumbnail;//分享缩略图配置
    public String shareConfigAbstract;//分享摘要配置
    public String shareTitleConfigBefore;
    public String shareTitleConfigAfter;

    public String newHomeFlag;
    public String darkSwitch;
    public int themeGray;
    public int interestLabelCheck;
    public String isHideContributeReadCount;
    public String isHideContributePraiseCount;
    public String isHideContributeDisucssCount;
    public String ipSwitch;

    public boolean isHideAllReadCount;
    public boolean isHideAllPublishDate;

    /**
     * isWiFi starts true and enableShareContentConfig false; the int fields and the other booleans
     * begin at 0 and false.
     */
    public boolean isWiFi = true;
    public String elderMode; //长辈模式
    public boolean enableShareContentConfig = false; //分享默认配置

    public ConfigResponse configResponse; //类目配置

    public String jifenMallType;//商城类型

    public ArrayList<String> jifenMaileHostMatch;// 扩展读者端商城域名匹配域名
    public ArrayList<String> fxElecBookHostMatch;// 扩展读者端云聚域名匹配域名

    public String closeDiscuss; // 第三方关闭全局讨论
    public String rememberAppShareLocation;// 退出时记住用户拖动分享按钮的位置
}
