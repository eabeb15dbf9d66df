/*
 * Runs a GPUImage fragment shader that samples a second texture, built from a Bitmap, next to the
 * filter's input image. setBitmap stores the bitmap and queues its upload to texture unit 3 on the
 * GL thread. onInit looks up the second sampler and the coordinate attribute. Each draw binds that
 * texture and feeds the second coordinates from the buffer that setRotation builds. onDestroy
 * deletes the texture.
 */
package cn.eltetor;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public class BitmapTwoInputFilter extends GPUImageFilter {
    /**
     * Passes both coordinate sets through unchanged, so the fragment shader must declare
     * inputImageTexture2 and read textureCoordinate2.
     */
    private static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "attribute vec4 inputTextureCoordinate2;\n" +
            " \n" +
            "varying vec2 textureCoordinate;\n" +
            "varying vec2 textureCoordinate2;\n" +
            " \n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
            "}";

    /**
     * -1 means no texture has been uploaded yet; the queued upload runs only while the id holds
     * -1.
     */
    private int bitmapTextureId = -1;
    private Bitmap bitmap;
    private int secondTextureLocation;
    private int secondTexCoordLocation;
    private ByteBuffer textureBuffer;

    public BitmapTwoInputFilter(String fragmentShader) {
        this(VERTEX_SHADER, fragmentShader);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * A recycled bitmap is ignored. A null bitmap clears the field but keeps any uploaded texture.
     * The upload is skipped when a texture already exists, so a later bitmap is stored but not
     * drawn until onDestroy resets the id.
     */
    public void setBitmap(final Bitmap newBitmap) {
        if (newBitmap != null && newBitmap.isRecycled()) {
            return;
        }

        bitmap = newBitmap;
        if (newBitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {

            @Override
            public void run() {
                if (bitmapTextureId == -1) {
                    if (newBitmap != null && !newBitmap.isRecycled()) {
                        // Unit 3 must match the unit that onDrawArraysPre binds and writes to the
                        // sampler uniform.
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        bitmapTextureId = OpenGlUtils.loadTexture(newBitmap, -1, false);
                    }
                }
            }

        });
    }

    public void setRotation(Rotation rotation,
                                       boolean flipHorizontal, boolean flipVertical) {
        float[] buffer = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);

        // Four vertices of two floats at four bytes each come to 32 bytes, in a direct
        // native-order buffer that glVertexAttribPointer can read.
        ByteBuffer bBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
        FloatBuffer fBuffer = bBuffer.asFloatBuffer();
        fBuffer.put(buffer);
        ((Buffer) fBuffer).flip();

        textureBuffer = bBuffer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{
                bitmapTextureId
        }, 0);
        bitmapTextureId = -1;
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glEnableVertexAttribArray(secondTexCoordLocation);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureId);
        GLES20.glUniform1i(secondTextureLocation, 3);

        ((Buffer) textureBuffer).position(0);

        GLES20.glVertexAttribPointer(secondTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
    }

    @Override
    public void onInit() {
        super.onInit();
        secondTexCoordLocation = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        // These locations exist only after super.onInit has linked the program.
        secondTextureLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");

        GLES20.glEnableVertexAttribArray(secondTexCoordLocation);
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queues the upload again for a bitmap that was set before the program was ready.
        if (bitmap != null && !bitmap.isRecycled()) {
            setBitmap(bitmap);
        }
    }

    public BitmapTwoInputFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        // Gives textureBuffer a value before the first draw reads it.
        setRotation(Rotation.NORMAL, false, false);
    }

}
