/*
 * Serializable holder for a new social post: text, attachment and its type, category, area,
 * position and photo details, plus aid, all as public Strings.
 */
package com.galvovex.fangcheng.socialHub.bean;

import java.io.Serializable;

public class CreatSocialPostBean implements Serializable{
    public String content;
    public String attach;
    public String attachType;	// 附件类型
    public String	categoryID ;//社区分类ID
    public String	areaID ;//归属部门/小区/行政区ID
    public String	gpsPosition ;//经纬度
    public String	takePhotoPosition ;//拍照地点
    public String takePhotoTime ;//拍照时间
    public String aid;
}
