/*
 * Restyles a pair of page-indicator images whenever the ViewPager settles on a new page. Only
 * onPageSelected does any work: the indicator for the chosen page gets the selected drawable and a
 * wide 9x4 dp shape, and the other gets the normal drawable and a 4x4 dp dot. Views and drawables
 * are read through Ref holders on each call, so the elements those holders contain at that moment
 * are used, not the ones they held at construction.
 */
package com.galvovex.fangcheng.home.ui

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

import androidx.viewpager.widget.ViewPager

import com.galvovex.fangcheng.util.DensityUtils

import kotlin.jvm.internal.Ref

/**
 * Desc: 切换页面时更新指示器样式
 */
class IndicatorPageChangeListener(
    private val indicator1: Ref.ObjectRef<ImageView>,
    private val selectedDrawable: Ref.ObjectRef<GradientDrawable>,
    private val indicator2: Ref.ObjectRef<ImageView>,
    private val normalDrawable: Ref.ObjectRef<GradientDrawable>,
    private val fragment: HomeExtraFragment
) : ViewPager.OnPageChangeListener {

    /**
     * Nothing happens while the pages are being dragged; the indicators change only once a page is
     * selected.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Only positions 0 and 1 are handled; any other position leaves both indicators unchanged.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                indicator1.element.background = selectedDrawable.element
                indicator2.element.background = normalDrawable.element

                // The layout params are changed and then assigned back, which makes the view lay
                // itself out again at the new size; dp values are turned into pixels with the
                // fragment's context.
                val indicator1LayoutParams = indicator1.element.layoutParams
                indicator1LayoutParams.width = DensityUtils.dp2px(fragment.mContext, 9f)
                indicator1LayoutParams.height = DensityUtils.dp2px(fragment.mContext, 4f)
                indicator1.element.layoutParams = indicator1LayoutParams

                val indicator2LayoutParams = indicator2.element.layoutParams
                indicator2LayoutParams.width = DensityUtils.dp2px(fragment.mContext, 4f)
                indicator2LayoutParams.height = DensityUtils.dp2px(fragment.mContext, 4f)
                indicator2.element.layoutParams = indicator2LayoutParams
            }
            // This mirrors page 0: indicator2 becomes the wide selected bar and indicator1 shrinks
            // to a dot.
            1 -> {
                indicator2.element.background = selectedDrawable.element
                indicator1.element.background = normalDrawable.element

                val indicator2LayoutParams = indicator2.element.layoutParams
                indicator2LayoutParams.width = DensityUtils.dp2px(fragment.mContext, 9f)
                indicator2LayoutParams.height = DensityUtils.dp2px(fragment.mContext, 4f)
                indicator2.element.layoutParams = indicator2LayoutParams

                val indicator1LayoutParams = indicator1.element.layoutParams
                indicator1LayoutParams.width = DensityUtils.dp2px(fragment.mContext, 4f)
                indicator1LayoutParams.height = DensityUtils.dp2px(fragment.mContext, 4f)
                indicator1.element.layoutParams = indicator1LayoutParams
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
