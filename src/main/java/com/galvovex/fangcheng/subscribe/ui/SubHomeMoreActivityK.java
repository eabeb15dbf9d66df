package com.galvovex.fangcheng.subscribe.ui;

/**
 * 更多订阅号（从首页、服务栏目进入，带 cid 与 columnName）：与 SubMoreActivity 同一页面。
 */
public class SubHomeMoreActivityK extends SubMoreActivity {
}
