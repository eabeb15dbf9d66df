/*
 * Converts column records between several shapes: a string map, NewColumn, Column, and the column
 * beans of notices, small related videos, special topics and recommended sub-columns. Each static
 * method builds a fresh target, copies fields one by one, rewrites the style label and maps the
 * hide flag for that target. Most converters that take a style label rewrite it into a code or a
 * fixed label and fall back to the raw value when the result is still blank. The methods keep no
 * shared state, so each call is independent and the order of calls does not matter.
 */
package com.galvovex.fangcheng.bean;

import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.fangcheng.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

/**
 * An instance carries its own column fields, but none of the static converters below read or write
 * them.
 */
public class ExchangeColumnBean {
    public boolean isChosenColumn;
    public boolean showcolumn;
    public boolean isClicked;

    public String channelType;
    public int columnID;
    public String columnName;
    public String description;
    public String imgUrl;
    public String columnStyle;
    public int isHide;//  0显示  1隐藏
    public String linkUrl;
    public int topCount;

    /**
     * Builds a NewColumn from a flat string map whose keys match the field names; numeric fields
     * go through MapUtils.getInt and text fields through MapUtils.getString.
     */
    public static NewColumn exchangeHashMapNewColumn(HashMap<String, String> bean) {
        NewColumn column = new NewColumn();

        column.columnID = MapUtils.getInt(bean, "columnID");
        // Read with HashMap.get directly, so a missing "columnName" key passes null to the setter.
        column.setColumnName(bean.get("columnName"));
        column.setDescription(MapUtils.getString(bean, "description"));
        column.imgBigUrl = MapUtils.getString(bean, "imgBigUrl");
        column.colSubRelID = MapUtils.getString(bean, "colSubRelID");
        column.colLifeBg  = MapUtils.getString(bean, "colLifeBg");
        column.colSubRelID = MapUtils.getString(bean, "colSubRelID");
        // The style checks are separate ifs, not else-if, so every label is compared; since the
        // labels differ, at most one matches. "新闻" and "专题库" both become "201", "报料" becomes
        // "109", and labels such as "生活" or "视频" are set to the same text.
        if ("新闻".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("201");
        if ("读报".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("102");
        if ("报料".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("109");
        if ("服务".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("103");
        if ("专题库".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("201");
        if ("生活".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("生活");
        if ("推荐".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("推荐");
        if ("订阅".equals(MapUtils.getString(bean, "columnStyle")))
            column.setColumnStyle("订阅");
         if ("本地".equals(MapUtils.getString(bean, "columnStyle")))
                column.setColumnStyle("本地");
         if ("视频".equals(MapUtils.getString(bean, "columnStyle")))
                column.setColumnStyle("视频");


        column.setLinkUrl(MapUtils.getString(bean, "linkUrl"));
        column.setTopCount(MapUtils.getInt(bean, "topCount"));
        column.hasSubColumn = MapUtils.getInt(bean, "hasSubColumn");

        column.keyword = MapUtils.getString(bean, "keyword");
        column.showColRead = MapUtils.getString(bean, "showColRead");
        column.showColPubTime = MapUtils.getString(bean, "showColPubTime");
        column.subColumnAlign = MapUtils.getString(bean,"subColumnAlign");
        // Catches styles that matched no label: for a raw value "101", no setter ran above, so if
        // the field is still blank it gets "101" unchanged.
        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = MapUtils.getString(bean, "columnStyle");
        return column;
    }

    /**
     * Copies a NewColumn into a Column, converting the text sub-relation ID to a number and the
     * boolean hide-count flags to 1 or 0.
     */
    public static Column exchangeNewColumn(NewColumn bean) {
        Column column = new Column();
        column.setContributeStyle(bean.getContributeStyle());
        column.reporterID=bean.reporterID;
        column.subscript=bean.subscript;
        column.labelID=bean.labelID;
        column.subscriptPic=bean.subscriptPic;
        column.importantPeNum=bean.importantPeNum;
        column.keyLeader=bean.keyLeader;
        column.relationid=bean.relationid;
        column.colRelType=bean.getColRelType();
        column.colRelInitPosition = bean.getColRelInitPosition();
        column.columnId = bean.columnID;
        column.setColumnName(bean.columnName);
        column.setDescription(bean.description);
        column.imgBigUrl = bean.imgBigUrl;
        // Integer.valueOf needs decimal integer text in int range. Null or empty colSubRelID
        // falls back to 0 as in the other converters; non-numeric or overflowing text still
        // throws NumberFormatException.
        column.colSubRelID = StringUtils.isNotEmpty(bean.getColSubRelID())?Integer.valueOf(bean.getColSubRelID()):0;
        column.colLifeBg = bean.colLifeBg;
        column.colSubRelID = StringUtils.isNotEmpty(bean.getColSubRelID())?Integer.valueOf(bean.getColSubRelID()):0;
        column.subColumnAlign = bean.subColumnAlign;
        column.showCityPlace =bean.showCityPlace;
        column.accessType = bean.accessType;
        column.tipOffType = bean.tipOffType;
        column.allowUserGroupID = bean.allowUserGroupID;
        column.topicDetailType = bean.topicDetailType;

        // The raw style is stored first and only "专题库" is rewritten afterwards, so a "新闻" label
        // stays as that text here, unlike in the converters that map it to "201".
        column.setColumnStyle(bean.columnStyle);
        try {
            column.switchStyle = bean.switchStyle;
        }catch (Exception e){
            e.printStackTrace();
        }
        if ("专题库".equals(bean.columnStyle))
            column.setColumnStyle("201");

        column.setLinkUrl(bean.linkUrl);
        column.setTopCount(bean.topCount);
        column.setColumnImgUrl(bean.imgUrl);

        // The hide flag becomes a boolean: 0 gives isForbidden false, while 1 or any other
        // non-zero value gives true.
        column.isForbidden = bean.isHide != 0;
        column.hasSubColumn = bean.hasSubColumn;
        column.setFullNodeName(bean.fullColumn);

        column.keyword = bean.keyword;
        column.showColRead = bean.showColRead;
        column.showColPubTime = bean.showColPubTime;

        // Since setColumnStyle already received the raw style, this re-read through
        // getColumnStyle() only changes the result if that setter left the field blank.
        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = bean.getColumnStyle();

        // Each boolean is stored as an int, true as 1 and false as 0, e.g. a hidden read count
        // gives hideContributeRead = 1.
        column.hideContributeRead = bean.getIsHideContributeReadCount()?1:0;
        column.hideContributeDiscuss = bean.getIsHideContributeDisucssCount()?1:0;
        column.hideContributePraise = bean.getIsHideContributePraiseCount()?1:0;

        return column;
    }

    /**
     * Reverse of the NewColumn-to-Column converter, turning numeric fields back into text and
     * mapping style labels to codes.
     */
    public static NewColumn exchangeNewsColumn(Column bean) {
        NewColumn column = new NewColumn();

        column.columnID = bean.columnId;
        column.setContributeStyle(bean.getContributeStyle());
        column.subscript=bean.subscript;
        column.subscriptPic=bean.subscriptPic;
        column.setColumnName(bean.columnName);
        column.setDescription(bean.description);
        column.imgBigUrl = bean.imgBigUrl;
        column.tipOffType=bean.tipOffType;
        column.colLifeBg = bean.colLifeBg;
        // String concatenation turns the numeric ID into decimal text, e.g. 12 becomes "12" and 0
        // becomes "0", so this path never leaves an empty ID.
        column.colSubRelID = ""+bean.getColSubRelID();

        if ("新闻".equals(bean.columnStyle))
            column.setColumnStyle("201");
        if ("读报".equals(bean.columnStyle))
            column.setColumnStyle("102");
        if ("报料".equals(bean.columnStyle))
            column.setColumnStyle("109");
        if ("服务".equals(bean.columnStyle))
            column.setColumnStyle("103");
        if ("专题库".equals(bean.columnStyle))
            column.setColumnStyle("201");
        if ("生活".equals(bean.columnStyle))
            column.setColumnStyle("生活");
        if ("推荐".equals(bean.columnStyle))
            column.setColumnStyle("推荐");
        if ("订阅".equals(bean.columnStyle))
            column.setColumnStyle("订阅");
        if ("本地".equals(bean.columnStyle))
            column.setColumnStyle("本地");
        if ("视频".equals(bean.columnStyle))
            column.setColumnStyle("视频");


        column.setLinkUrl(bean.linkUrl);
        column.setTopCount(bean.topCount);
        column.setImgUrl(bean.imgUrl);
        // The flag is inverted: a Column isHide of 0 becomes 1, and any non-zero value becomes 0.
        column.isHide = bean.isHide != 0?0:1;
        column.hasSubColumn = bean.hasSubColumn;
        column.setFullColumn(bean.fullColumn);
        column.keyword = bean.keyword;
        // Concatenation with "" always yields text, and a null reference would become the four
        // characters "null".
        column.showColRead = ""+bean.showColRead;
        column.showColPubTime = ""+bean.showColPubTime;

        column.accessType = bean.accessType;
        column.allowUserGroupID = bean.allowUserGroupID;
        column.labelID = bean.labelID;

        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = bean.getColumnStyle();
        return column;
    }

    /**
     * Every field is read through bean.getColumn(), called again for each line, so that column
     * must be non-null or the first access throws NullPointerException.
     */
    public static Column exchangeNoticeColumn(NoticeColumn bean) {
        Column column = new Column();
        column.subscript = bean.getColumn().subscript;
        column.subscriptPic = bean.getColumn().subscriptPic;
        column.columnId = bean.getColumn().getColumnID();
        column.setColumnName(bean.getColumn().getColumnName());
        column.setDescription(bean.getColumn().getDescription());
        column.imgBigUrl = bean.getColumn().getImgBigUrl();
        // An empty or null ID gives 0; other text must be a decimal int or Integer.valueOf throws
        // NumberFormatException.
        column.colSubRelID = StringUtils.isEmpty(bean.getColumn().colSubRelID)?0:
                Integer.valueOf(bean.getColumn().colSubRelID);
        column.colLifeBg  = bean.getColumn().colLifeBg;

        // There is no "视频" branch here, so that label reaches the blank-style fallback at the end
        // instead.
        if ("新闻".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("201");
        if ("读报".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("102");
        if ("报料".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("109");
        if ("服务".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("103");
        if ("专题库".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("201");
        if ("生活".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("生活");
        if ("推荐".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("推荐");
        if ("订阅".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("订阅");
        if ("本地".equals(bean.getColumn().getColumnStyle()))
            column.setColumnStyle("本地");

        column.setLinkUrl(bean.getColumn().getLinkUrl());
        column.setTopCount(bean.getColumn().getTopCount());
        column.setColumnImgUrl(bean.getColumn().getImgUrl());

        column.isForbidden = bean.getColumn().getIsHide() != 0;
        column.hasSubColumn = bean.getColumn().getHasSubColumn();
        column.setFullNodeName(bean.getColumn().getFullColumn());

        column.keyword = bean.getColumn().getKeyword();
        column.showColRead = bean.getColumn().getShowColRead();
        column.showColPubTime = bean.getColumn().getShowColPubTime();

        column.accessType = bean.getColumn().accessType;
        column.allowUserGroupID = bean.getColumn().allowUserGroupID;
        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = bean.getColumn().getColumnStyle();
        return column;
    }

    /**
     * Maps a small related video to a Column: pic1 serves as both the big image and the column
     * image, relUrl becomes the link, and no style, description or hide flag is set.
     */
    public static Column exchangeSmallRelatedNewColumn(SmallRelatedVideoBean bean) {
        Column column = new Column();

        column.subscript = bean.subscript;
        column.subscriptPic = bean.subscriptPic;
        column.columnId = bean.columnID;
        column.setColumnName(bean.columnName);
        column.imgBigUrl = bean.pic1;
        column.tipOffType = bean.tipOffType;
        column.setLinkUrl(bean.relUrl);
        column.setColumnImgUrl(bean.pic1);
        column.keyword = bean.keyword;

        column.accessType = bean.accessType;
        column.allowUserGroupID = bean.allowUserGroupID;

        return column;
    }

    /**
     * Copies a special-topic column entity into a Column, including importantPeNum and
     * topicDetailType, with the same label-to-code style mapping.
     */
    public static Column exchangeSpecialColumn(NewsSpecialDataResponse.ColumnEntity bean) {
        Column column = new Column();
        column.subscript=bean.subscript;
        column.subscriptPic=bean.subscriptPic;
        column.importantPeNum=bean.importantPeNum;
        column.columnId = bean.getColumnID();
        column.setColumnName(bean.getColumnName());
        column.setDescription(bean.getDescription());
        column.imgBigUrl = bean.imgBigUrl;
        // Null or empty text gives 0; anything else is parsed and throws NumberFormatException
        // when it is not a decimal int.
        column.colSubRelID = StringUtils.isNotEmpty(bean.colSubRelID)?Integer.valueOf(bean.colSubRelID):0;
        column.colLifeBg  = bean.colLifeBg;
        column.tipOffType=bean.tipOffType;
        column.showColRead = bean.showColRead;
        column.showColPubTime = bean.showColPubTime;
        column.topicDetailType = bean.topicDetailType;

        if ("新闻".equals(bean.getColumnStyle()))
            column.setColumnStyle("201");
        if ("读报".equals(bean.getColumnStyle()))
            column.setColumnStyle("102");
        if ("报料".equals(bean.getColumnStyle()))
            column.setColumnStyle("109");
        if ("服务".equals(bean.getColumnStyle()))
            column.setColumnStyle("103");
        if ("专题库".equals(bean.getColumnStyle()))
            column.setColumnStyle("201");
        if ("生活".equals(bean.getColumnStyle()))
            column.setColumnStyle("生活");
        if ("推荐".equals(bean.getColumnStyle()))
            column.setColumnStyle("推荐");
        if ("订阅".equals(bean.getColumnStyle()))
            column.setColumnStyle("订阅");
        if ("本地".equals(bean.getColumnStyle()))
            column.setColumnStyle("本地");

        column.setLinkUrl(bean.getLinkUrl());
        column.setTopCount(bean.getTopCount());
        column.setColumnImgUrl(bean.getImgUrl());

        // Non-zero isHide marks the column forbidden; 0 leaves it visible.
        column.isForbidden = bean.getIsHide() != 0;
        column.hasSubColumn = bean.hasSubColumn;
        column.setFullNodeName(bean.fullNodeName);

        column.keyword = bean.keyword;
        column.accessType = bean.accessType;
        column.allowUserGroupID = bean.allowUserGroupID;
        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = bean.getColumnStyle();
        return column;
    }


    /**
     * Overload for recommended sub-column beans; Java picks it over the NewColumn version from the
     * argument's declared type at compile time.
     */
    public static Column exchangeNewColumn(RecSubColumn.RecSubsBean bean) {
        Column column = new Column();
        column.subscript = bean.subscript;
        column.subscriptPic = bean.subscriptPic;
        column.columnId = bean.columnID;
        column.setColumnName(bean.columnName);
        column.setDescription(bean.description);
        column.imgBigUrl = bean.imgBigUrl;
        column.colSubRelID = StringUtils.isNotEmpty(bean.getColSubRelID() )? Integer.valueOf(bean.getColSubRelID() ):0;
        column.colLifeBg = bean.colLifeBg;
        column.topicDetailType = bean.topicDetailType;

        column.colSubRelID = StringUtils.isNotEmpty(bean.getColSubRelID() )? Integer.valueOf(bean.getColSubRelID() ):0;

        if ("新闻".equals(bean.columnStyle))
            column.setColumnStyle("201");
        if ("读报".equals(bean.columnStyle))
            column.setColumnStyle("102");
        if ("报料".equals(bean.columnStyle))
            column.setColumnStyle("109");
        if ("服务".equals(bean.columnStyle))
            column.setColumnStyle("103");
        if ("专题库".equals(bean.columnStyle))
            column.setColumnStyle("201");
        if ("生活".equals(bean.columnStyle))
            column.setColumnStyle("生活");
        if ("推荐".equals(bean.columnStyle))
            column.setColumnStyle("推荐");
        if ("订阅".equals(bean.columnStyle))
            column.setColumnStyle("订阅");
        if ("本地".equals(bean.columnStyle))
            column.setColumnStyle("本地");
        if ("视频".equals(bean.columnStyle))
            column.setColumnStyle("视频");


        column.setLinkUrl(bean.linkUrl);
        column.setTopCount(bean.topCount);
        column.setColumnImgUrl(bean.imgUrl);
        column.isForbidden = bean.isHide != 0;
        column.hasSubColumn = bean.hasSubColumn;
        column.setFullNodeName(bean.fullColumn);
        column.keyword = bean.keyword;

        // Concatenation turns these values into text; a null reference would be stored as "null".
        column.showColRead = ""+bean.showColRead;
        column.showColPubTime = ""+bean.showColPubTime;
        column.accessType = bean.accessType;
        column.allowUserGroupID = bean.allowUserGroupID;
        column.labelID = bean.labelID;
        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = bean.getColumnStyle();
        return column;
    }

    /**
     * Builds a NewColumn from the same recommended sub-column bean, keeping text IDs and inverting
     * the hide flag as in the Column-to-NewColumn converter.
     */
    public static NewColumn exchangeNewsColumn(RecSubColumn.RecSubsBean bean) {
        NewColumn column = new NewColumn();

        column.columnID = bean.columnID;
        column.subscript=bean.subscript;
        column.subscriptPic=bean.subscriptPic;
        column.setColumnName(bean.columnName);
        column.setDescription(bean.description);
        column.imgBigUrl = bean.imgBigUrl;
        // The normalized ID is replaced by the raw text two lines later, so an empty ID ends as
        // the raw value, while non-numeric text still throws NumberFormatException here.
        column.colSubRelID = StringUtils.isNotEmpty(bean.getColSubRelID() )? ""+Integer.valueOf(bean.getColSubRelID() ):"0";
        column.colLifeBg  = bean.colLifeBg;
        column.tipOffType=bean.tipOffType;
        column.colSubRelID=bean.getColSubRelID();
        if ("新闻".equals(bean.columnStyle))
            column.setColumnStyle("201");
        if ("读报".equals(bean.columnStyle))
            column.setColumnStyle("102");
        if ("报料".equals(bean.columnStyle))
            column.setColumnStyle("109");
        if ("服务".equals(bean.columnStyle))
            column.setColumnStyle("103");
        if ("专题库".equals(bean.columnStyle))
            column.setColumnStyle("201");
        if ("生活".equals(bean.columnStyle))
            column.setColumnStyle("生活");
        if ("推荐".equals(bean.columnStyle))
            column.setColumnStyle("推荐");
        if ("订阅".equals(bean.columnStyle))
            column.setColumnStyle("订阅");
        if ("本地".equals(bean.columnStyle))
            column.setColumnStyle("本地");
        if ("视频".equals(bean.columnStyle))
            column.setColumnStyle("视频");
        column.setLinkUrl(bean.linkUrl);
        column.setTopCount(bean.topCount);
        column.setImgUrl(bean.imgUrl);
        // Inverted as before: 0 becomes 1 and any non-zero value becomes 0.
        column.isHide = bean.isHide != 0?0:1;
        column.hasSubColumn = bean.hasSubColumn;
        column.setFullColumn(bean.fullColumn);
        column.keyword = bean.keyword;
        column.showColRead = ""+bean.showColRead;
        column.showColPubTime = ""+bean.showColPubTime;

        column.accessType = bean.accessType;
        column.allowUserGroupID = bean.allowUserGroupID;
        column.labelID = bean.labelID;

        // Fills the style with the raw value when none of the labels above matched and the field
        // is still blank.
        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = bean.getColumnStyle();
        return column;
    }


    /**
     * Overload for the nested sub-column bean type; unlike the other Column converters, it passes
     * the style straight to setColumnStyle without any label mapping, so "新闻" stays "新闻".
     */
    public static Column exchangeNewColumn(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean bean) {
        Column column = new Column();
        column.subscript = bean.subscript;
        column.subscriptPic = bean.subscriptPic;
        column.columnId = bean.columnID;
        column.setColumnName(bean.columnName);
        column.setDescription(bean.description);
        column.imgBigUrl = bean.imgBigUrl;
        column.colLifeBg = bean.colLifeBg;
        // For a numeric topicDetailType the concatenated text is never empty, so the check passes
        // and the value is copied unchanged, e.g. 3 stays 3.
        column.topicDetailType = StringUtils.isNotEmpty(""+bean.topicDetailType)?bean.topicDetailType:0;
        // videoType is copied only by this converter; the others leave it unset on the new Column.
        column.videoType = bean.videoType;

        column.setColumnStyle(bean.columnStyle);

        column.setLinkUrl(bean.linkUrl);
        column.setTopCount(bean.topCount);
        column.setColumnImgUrl(bean.imgUrl);
        column.isForbidden = bean.isHide != 0;
        column.hasSubColumn = bean.hasSubColumn;
        column.setFullNodeName(bean.fullColumn);
        column.keyword = bean.keyword;

        column.showColRead = ""+bean.showColRead;
        column.showColPubTime = ""+bean.showColPubTime;
        column.accessType = bean.accessType;
        column.allowUserGroupID = bean.allowUserGroupID;
        // The raw style was already given to the setter above, so this fallback changes the result
        // only if that setter left the field blank.
        if(StringUtils.isBlank(column.columnStyle))
            column.columnStyle = bean.getColumnStyle();
        return column;
    }


}
