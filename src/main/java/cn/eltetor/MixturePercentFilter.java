/*
 * Two-input shader filter that drives a float uniform named mixturePercent, set to 0.5 unless a
 * value is given.
 */
package cn.eltetor;

import android.opengl.GLES20;

public class MixturePercentFilter extends BitmapTwoInputFilter {

    private int mixturePercentLocation;
    private float mixturePercent;

    public MixturePercentFilter(String fragmentShader) {
        this(fragmentShader,0.5f);
    }

    public MixturePercentFilter(String fragmentShader,float mixturePercent){
        super(fragmentShader);
        this.mixturePercent = mixturePercent;
    }

    public void setMixturePercent(float mixturePercent) {
        // Before onInit the location field is still 0, so an early call mainly stores the value
        // for onInitialized.
        this.mixturePercent = mixturePercent;
        setFloat(mixturePercentLocation, mixturePercent);
    }

    @Override
    public void onInit() {
        super.onInit();
        mixturePercentLocation = GLES20.glGetUniformLocation(getProgram(), "mixturePercent");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Replays the stored percent once the uniform location is known.
        setMixturePercent(mixturePercent);
    }
}
