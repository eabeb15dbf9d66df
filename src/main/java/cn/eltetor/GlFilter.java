package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One pass of a multi-pass filter; its uniforms can be set by the group that holds it.
 */
public class GlFilter extends GPUImageFilter {

    public GlFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    @Override
    public void setFloat(int location, float floatValue) {
        super.setFloat(location, floatValue);
    }
}
