/*
 * Sorts the horizontal tab items from the config bean in ascending order of their order field,
 * returning the first order minus the second.
 */
package com.galvovex.fangcheng.home.ui

import com.galvovex.fangcheng.bean.ConfigBean

class HorizontalTabOrderComparator : Comparator<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> {
    override fun compare(
        homeTabBean1: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean,
        homeTabBean2: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean
    ): Int {
        var result = 0
        val foo = homeTabBean1.order
        val bar = homeTabBean2.order
        if (foo != bar) {
            // For example, orders 3 and 1 give 2, so the first item sorts after the second.
            result = foo - bar
        }
        return result
    }
}
