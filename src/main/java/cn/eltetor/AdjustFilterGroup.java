/*
 * Groups a brightness filter followed by a saturation filter so one GPUImage group applies both;
 * the setters reach each filter by its position.
 */
package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/**
 * Index 0 is the brightness filter and index 1 is the saturation filter.
 */
public class AdjustFilterGroup extends GPUImageFilterGroup {
    public AdjustFilterGroup() {
        addFilter(new GPUImageBrightnessFilter());
        addFilter(new GPUImageSaturationFilter());
    }

    /**
     * The casts depend on the constructor's add order; inserting another filter first would shift
     * index 0.
     */
    public void setFirstFilterValue(float brightness) {
        ((GPUImageBrightnessFilter) getFilters().get(0)).setBrightness(brightness);
    }

    /**
     * 设置饱和度
     */
    public void setSecondFilterValue(float saturation) {
        ((GPUImageSaturationFilter) getFilters().get(1)).setSaturation(saturation);
    }
}
