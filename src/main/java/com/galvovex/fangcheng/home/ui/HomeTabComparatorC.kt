/*
 * Ascending comparator for HomeTabBean: a negative result, such as 1 minus 4 giving -3, places the
 * first item earlier.
 */
package com.galvovex.fangcheng.home.ui

/**
 * Desc: 排序类 从小到大
 */
class HomeTabComparatorC : Comparator<HomeTabBean> {
    override fun compare(homeTabBean1: HomeTabBean, homeTabBean2: HomeTabBean): Int {
        var result = 0
        val foo = homeTabBean1.getOrder()
        val bar = homeTabBean2.getOrder()
        if (foo != bar) {
            result = foo - bar
        }
        return result
    }
}
