/*
 * Renders into a GLSurfaceView using two 2D textures, each wrapped by a SurfaceTexture that is
 * handed to the callback once the surface is created. On the first frame both SurfaceTextures are
 * detached from the GL context and only the secondary one is attached again. Every frame clears to
 * white, latches the newest image of the secondary SurfaceTexture and draws it with TextureDrawer
 * using its transform matrix. An optional profiler averages frame intervals, and release drops
 * both SurfaceTextures and the callback.
 */
package com.galvovex.fangcheng.util;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 创建2个GLES内部纹理，并拷贝帧信息到纹理
 */
public class TextureRenderer implements GLSurfaceView.Renderer {

  private static final String TAG = TextureRenderer.class.getSimpleName();
  /**
   * Not final and off by default; when true, onDrawFrame accumulates frame timing.
   */
  private static boolean PROFILING_ENABLED = false;
  /**
   * Number of frame intervals averaged per report.
   */
  private static final int PROFILE_INTERVAL = 50;

  /**
   * 两个纹理 ID : primary (0) & secondary (1)
   */
  private int primaryTextureId = -1;
  /**
   * Both ids stay -1 until onSurfaceCreated runs.
   */
  private int secondaryTextureId = -1;

  /**
   * 两个SurfaceTexture
   */
  private SurfaceTexture primarySurfaceTexture;
  /**
   * Both are null before onSurfaceCreated and after release.
   */
  private SurfaceTexture secondarySurfaceTexture;

  /**
   * 用于在GLES内部拷贝帧信息的对象
   */
  private TextureDrawer frameDrawer;

  /**
   * Set until the first frame runs attachSurfaceTextures, which clears it.
   */
  private boolean needsAttach = true;

  ///////////////////////
  //渲染参数
  ///////////////////////
  /**
   * 渲染事件回调.
   */
  private RendererCallback callback;

  /**
   * Counts intervals summed into totalFrameTimeMs; lastFrameTimeMs is 0 until the first profiled
   * frame.
   */
  private int frameCounter = 0;
  private long lastFrameTimeMs;
  private long totalFrameTimeMs;

  /**
   * Generates one texture name, binds it to the given target with linear filtering and
   * clamp-to-edge wrapping, and leaves it bound.
   */
  private int createTexture(int type) {
    int[] textureHandles = new int[1];
    GLES20.glGenTextures(1, textureHandles, 0);

    GLES20.glBindTexture(type, textureHandles[0]);
    GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MIN_FILTER,
      GLES20.GL_LINEAR);
    GLES20.glTexParameterf(type, GLES20.GL_TEXTURE_MAG_FILTER,
      GLES20.GL_LINEAR);
    GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S,
      GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T,
      GLES20.GL_CLAMP_TO_EDGE);

    return textureHandles[0];
  }

  /**
   * Each detach has its own try so that one failing does not skip the other; the flag is cleared
   * even if the attach throws, so it is never retried.
   */
  private void attachSurfaceTextures() {
    if (needsAttach) {
      try {
        //先分离所有保存，避免被占用暂用而失败

        try {
          secondarySurfaceTexture.detachFromGLContext();
        } catch (Exception e) {
          e.printStackTrace();
        }
        try {
          primarySurfaceTexture.detachFromGLContext();
        } catch (Exception e) {
          e.printStackTrace();
        }

        secondarySurfaceTexture.attachToGLContext(secondaryTextureId);

      } catch (Exception e) {
        e.printStackTrace();
      }

      needsAttach = false;
    }
  }

  /**
   * 释放本对象
   */
  public void release() {


    // A second call finds the fields already null and releases nothing more.
    frameDrawer = null;

    if (primarySurfaceTexture != null) {
      primarySurfaceTexture.release();
      primarySurfaceTexture = null;
    }

    if (secondarySurfaceTexture != null) {
      secondarySurfaceTexture.release();
      secondarySurfaceTexture = null;
    }

    callback = null;
  }

  /**
   * 构造函数
   */
  public TextureRenderer(RendererCallback callback) {
    // The callback may be null; every use of it checks first.
    this.callback = callback;
  }

  @Override
  public void onDrawFrame(GL10 gl) {

    // Example: 50 intervals summing to 1000 ms give fps 50 * 1000 / 1000 = 50 and an average
    // interval of 20 ms; on the reporting frame the counters reset and that frame's interval is
    // not added.
    if (PROFILING_ENABLED) {
      if (lastFrameTimeMs != 0) {
        if (frameCounter == PROFILE_INTERVAL) {
          String fps = "profile_frame_fps_avg= " + PROFILE_INTERVAL * 1000L / totalFrameTimeMs;
          String avg = "profile_frame_interval_avg= " + totalFrameTimeMs / PROFILE_INTERVAL;

          frameCounter = 0;
          totalFrameTimeMs = 0;
        } else {
          frameCounter++;
          totalFrameTimeMs += (System.currentTimeMillis() - lastFrameTimeMs);
        }
      }
      lastFrameTimeMs = System.currentTimeMillis();
    }

    //绑定
    attachSurfaceTextures();

    // Clears to opaque white every frame, so the previous frame never shows through.
    GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

    //更新 secondary SurfaceTexture 的帧
    try {
      if (secondarySurfaceTexture != null) {
        // Latches the newest frame into the texture; this must run on the GL thread with the
        // SurfaceTexture attached to this context, which the attach step above ensures.
        secondarySurfaceTexture.updateTexImage();

        //对当前帧拷贝处理
        final float[] mtx = new float[16];
        // A 4x4 column-major matrix for the latched frame, passed to the drawer to map texture
        // coordinates.
        secondarySurfaceTexture.getTransformMatrix(mtx);

        //拷贝suface纹理数据到 GLES TEXTURE_2D 纹理Id
        frameDrawer.draw(mtx);
      }

    } catch (Exception e) {
      // Exceptions are printed and swallowed, so one bad frame does not stop the render thread.
      e.printStackTrace();
    }
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    // The viewport covers the whole surface before the callback sees the new size.
    GLES20.glViewport(0, 0, width, height);

    if (callback != null) {
      callback.onSurfaceChanged(width, height);
    }
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Both textures and the drawer are ready before the callback runs, which happens on the GL
    // thread.
    primaryTextureId = createTexture(GLES20.GL_TEXTURE_2D);
    primarySurfaceTexture = new SurfaceTexture(primaryTextureId);

    secondaryTextureId = createTexture(GLES20.GL_TEXTURE_2D);
    secondarySurfaceTexture = new SurfaceTexture(secondaryTextureId);

    // The drawer samples only the secondary texture.
    frameDrawer = new TextureDrawer(secondaryTextureId,
      GLES20.GL_TEXTURE_2D);

    if (callback != null) {
      //直接返回 SurfaceTexture .
      callback.onTexturesCreated(primarySurfaceTexture, secondarySurfaceTexture);
    }
  }

  /**
   * 渲染回调
   */
  public interface RendererCallback {
    /**
     * 渲染前配置
     */
    void onSurfaceChanged(int width, int height);

    /**
     * Called when textures have been created. This method is called on GL thread.
     *
     * @param primarySurfaceTexture   primary SurfaceTexture
     * @param secondarySurfaceTexture secondary SurfaceTexture
     */
    void onTexturesCreated(final SurfaceTexture primarySurfaceTexture,
                           final SurfaceTexture secondarySurfaceTexture);
  }
}
