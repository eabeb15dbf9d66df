package com.galvovex.fangcheng.tvcast.bean;

import com.galvovex.fangcheng.bean.RecSubColumn;

import java.io.Serializable;
import java.util.List;

/**
 * One recommendation block of a column page: its type, name, columns and articles.
 */
public class GetSubListBean implements Serializable {

    public int recType;
    public String recName;
    public List<RecSubColumn.RecSubsBean> recSubs;
    public List<RecSubColumn.RecArticlesBean> recArticles;
}
