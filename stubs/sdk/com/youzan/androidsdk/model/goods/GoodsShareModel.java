// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdk.model.goods;

public class GoodsShareModel {
    private String title, desc, link;

    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getLink() { return link; }
}
