/*
 * Sets up a two-pass blur on DualNode: the first filter steps along x and the second along y. Each
 * step is sent to its shader as a fraction of the output size, so the offsets are recomputed after
 * init and on every output size change.
 */
package cn.eltetor;

import android.opengl.GLES20;

public class HorizontalBlurFilter extends DualNode {
    public HorizontalBlurFilter(String vertexShaderCode, String firstPassFragmentShaderCode, String secondPassVertexShaderCode, String secondPassFragmentShaderCode) {
        super(vertexShaderCode, firstPassFragmentShaderCode,secondPassVertexShaderCode,secondPassFragmentShaderCode);
    }

    protected void setTexelOffsets() {
        // First pass
        float firstPassXOffset=getHorizontalScale();
        GlFilter filter1= (GlFilter) getFilters().get(0);
        int texelWidthOffset1 = GLES20.glGetUniformLocation(filter1.getProgram(), "texelWidthOffset");
        int texelHeightOffset1 = GLES20.glGetUniformLocation(filter1.getProgram(), "texelHeightOffset");
        // One texel across in texture coordinates: with scale 1 and width 720 this sends 1/720,
        // about 0.00139.
        filter1.setFloat(texelWidthOffset1, firstPassXOffset / getOutputWidth());
        filter1.setFloat(texelHeightOffset1, 0.0f);

        // Second pass
        float secondPassYOffset=getVerticalScale();
        GlFilter filter2= (GlFilter) getFilters().get(1);
        int texelWidthOffset2 = GLES20.glGetUniformLocation(filter2.getProgram(), "texelWidthOffset");
        int texelHeightOffset2 = GLES20.glGetUniformLocation(filter2.getProgram(), "texelHeightOffset");
        filter2.setFloat(texelWidthOffset2, 0.0f);
        filter2.setFloat(texelHeightOffset2, secondPassYOffset / getOutputHeight());
    }

    /**
     * Scale hooks; returning 2 instead of 1 doubles the sampling step.
     */
    public float getHorizontalScale(){
        return 1.0f;
    }

    public float getVerticalScale(){
        return 1.0f;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Uniform locations come from the filters' programs, so the lookups follow super.onInit.
        setTexelOffsets();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setTexelOffsets();
    }
}
