package com.galvovex.fangcheng.subscribe.ui;

/**
 * 订阅号详情（新样式，订阅样式不为 0 时打开）：与 SubDetailActivityK 同一页面。
 */
public class NewSubDetailActivityK extends SubDetailActivityK {
}
