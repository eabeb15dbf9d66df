package cn.eltetor;

/**
 * Index 0 is a passthrough and index 1 is the saturation filter. Both setters reach index 1.
 */
public class AdjustFilterGroup extends FilterGroupBase {
    public AdjustFilterGroup() {
        addFilter(new FilterPassthrough());
        addFilter(new FilterSaturation());
    }

    public void setFirstFilterValue(float brightness) {
        ((FilterBase) getFilters().get(1)).setValue(brightness);
    }

    /**
     * 设置饱和度
     */
    public void setSecondFilterValue(float saturation) {
        ((FilterSaturation) getFilters().get(1)).setSaturation(saturation);
    }
}
