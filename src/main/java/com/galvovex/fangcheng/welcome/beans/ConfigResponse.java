/*
 * Holds the server configuration as public fields that Gson or fastjson fill by name. Some fields
 * have getters, and four nested beans carry the theme, sharing, SDK ids and splash ads.
 * objectFromData tries Gson first and, if Gson throws, parses the same text again with fastjson.
 * It returns null only when both parsers fail, so callers must check for null. Many on/off
 * settings stay as Strings and are not parsed here.
 */
package com.galvovex.fangcheng.welcome.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The server configuration (getConfigDy): theme, splash ads, update, mall and privacy settings.
 */
public class ConfigResponse implements Serializable {
    public String androidDes;
    public String androidUrl;
    public String androidVer;
    public String appName;
    public int articleMaxWordLen;
    public String configUrl;
    /**
     * A primitive int, so a missing key leaves 0.
     */
    public int forceUpdate;
    public String founderBDAppID;
    public String founderBDUrl;
    public String mallUrl;
    public String officialIcon;
    public String pnvsAndroidEncrypt;
    public String pnvsStatus;
    public String ucTabIcon;
    public String ucTabPosition;
    public String ucTabString;
    public String ucTabisShow;
    public String ucUrl;
    /**
     * Both upload limits are primitive ints, so a missing key leaves 0.
     */
    public int uploadImageMaxSize;
    public int uploadVideoMaxSize;
    public String userSubscribeApplyUrl;
    public int userSubscribeEnable;
    public String closeApp;
    public String closeAppContent;
    public String closeAppTitle;
    public String code;
    public String duibaMallUrl;
    public String founderNewBDStatus;
    public String founderNewBDUrl;
    /**
     * No default list is assigned, so each host list is null, not empty, when its key is missing.
     */
    public ArrayList<String> fxElecBookHostMatch;
    public ArrayList<String> jifenMaileHostMatch;
    public String jifenMallType;
    public String msg;
    public String privateText;
    public String privateTitle;
    public String privateUpdateVersion;
    public String shequHomeUrl;
    /**
     * Primitive, so a missing key reads as false.
     */
    public boolean success;
    public String templateUrl;
    public ThemeBean theme;
    public String ucTabOut;
    public String ucTabUncheckIcon;
    public int userContribute;
    public String youZanMallUrl;
    /**
     * Null when the key is missing; getAdv returns that null unchanged.
     */
    public List<AdvEntity> adv;
    public XiaoeBean xiaoe;

    /**
     * The getters return the public fields as they are, with no checks or defaults.
     */
    public List<AdvEntity> getAdv() {
        return adv;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAppName() {
        return appName;
    }

    public int getArticleMaxWordLen() {
        return articleMaxWordLen;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }

    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public String getPnvsAndroidEncrypt() {
        return pnvsAndroidEncrypt;
    }

    public String getPnvsStatus() {
        return pnvsStatus;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public int getUploadImageMaxSize() {
        return uploadImageMaxSize;
    }

    public int getUploadVideoMaxSize() {
        return uploadVideoMaxSize;
    }

    public String getUserSubscribeApplyUrl() {
        return userSubscribeApplyUrl;
    }

    public int getUserSubscribeEnable() {
        return userSubscribeEnable;
    }

    public XiaoeBean getXiaoe() {
        return xiaoe;
    }

    /** Parses one ConfigResponse from JSON with Gson, falling back to fastjson; null when both reject it. */
    public static ConfigResponse objectFromData(String str) {
        // Gson first; a syntax or type mismatch throws and falls through to the fastjson attempt.
        try {
            return new Gson().fromJson(str, ConfigResponse.class);
        } catch (Exception e) {
            // Failures are only printed; a caller learns of them only through the null return.
            e.printStackTrace();
            try {
                // fastjson parses the same string again with its own field mapping.
                return JSON.parseObject(str, ConfigResponse.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Theme and display switches. Most are Strings; interestLabelCheck and themeGray are ints, and
     * the two isHideAll flags are booleans that default to false.
     */
    public static class ThemeBean implements Serializable {
        public appShareBean appShare;
        public String closeDiscuss;
        public String darkSwitch;
        public String darkThemeColor;
        public String discussShowType;
        public String elderMode;
        public int interestLabelCheck;
        public String ipSwitch;
        /**
         * Gson maps by field name, so with Gson the JSON key must be exactly isHideAllPublishDate.
         */
        public boolean isHideAllPublishDate;
        public boolean isHideAllReadCount;
        public String isHideContributeDisucssCount;
        public String isHideContributePraiseCount;
        public String isHideContributeReadCount;
        public String newHomeFlag;
        public String placeVideo;
        public String placeVoice;
        public String placeholderImg;
        public String rememberAppShareLocation;
        public String themTopBg;
        public String themeColor;
        public int themeGray;
        public String themeTopLogo;
    }

    /**
     * The lower-case class name stays as declared; in this file only ThemeBean.appShare uses it.
     */
    public static class appShareBean implements Serializable {
        public String appShareSwitch;
        public String showAbstractType;
        public String summary;
        public String thumbnail;
        public String titlePrefix;
        public String titleSuffix;
    }

    /**
     * Gson maps by field name, so these underscore names must match the JSON keys.
     */
    public static class XiaoeBean implements Serializable {
        public String app_id;
        public String sdk_app_id;

        public String getApp_id() {
            return app_id;
        }

        public String getSdk_app_id() {
            return sdk_app_id;
        }
    }

    /**
     * One splash advertisement. Ids and counts are Integer, so a missing key stays null, and
     * unboxing such a value into an int throws NullPointerException.
     */
    public static class AdvEntity implements Serializable {
        public Integer adLinkType;
        public Integer advID;
        public Integer articleID;
        public Integer articleLinkID;
        public Integer articleType;
        public String contentUrl;
        /**
         * Start and end times stay as raw Strings; nothing here parses or compares them.
         */
        public String endTime;
        public String imgUrl;
        /**
         * Three further image URL variants beside imgUrl; nothing here chooses between them.
         */
        public String imgUrl189;
        public String imgUrl199;
        public String imgUrl209;
        public Integer pageTime;
        public String sharePic;
        public String startTime;
        public String title;
        public Integer type;
        public String videoUrl;
        /**
         * Primitive int, unlike the Integer fields above, so absence gives 0.
         */
        public int replayVideoState;

        public Integer getAdLinkType() {
            return adLinkType;
        }

        public Integer getAdvID() {
            return advID;
        }

        public Integer getArticleID() {
            return articleID;
        }

        public Integer getArticleLinkID() {
            return articleLinkID;
        }

        public Integer getArticleType() {
            return articleType;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public String getImgUrl209() {
            return imgUrl209;
        }

        public Integer getPageTime() {
            return pageTime;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Returns the int as it is despite the is prefix.
         */
        public int isReplayVideoState() {
            return replayVideoState;
        }

        /**
         * The only setter in the class; it lets a caller replace the content URL after parsing.
         */
        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }
    }
}
