/*
 * Wraps the legacy android.hardware.Camera API to decide whether a camera can be used, to match a
 * CameraParams request against what the device supports, to look up camera facings and to pick a
 * focus mode. In configureParameters each find method reads a supported list from Parameters and
 * asks a findClosest method for a value on the preferred side of the target. If that yields
 * nothing, it retries on the other side. Matched sizes and the frame rate are written back into
 * CameraParams, while on Parameters itself only the preview format is set. The findClosest methods
 * sort the lists they are given in place.
 */
package cn.eltetor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;

import com.galvovex.fangcheng.util.StringUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CameraUtils {
   /**
    * Equals the -1 that the back and front id getters return when no camera has the asked facing.
    */
   public static final int NO_CAMERA_ID = -1;

   /**
    * An empty package name gives false at once. From Marshmallow on, only the CAMERA permission
    * grant is checked; on older releases the default camera is actually opened and released.
    */
   public static boolean hasCamera(Context context) {
      String packageName = context.getApplicationContext().getPackageName();
      return !StringUtils.isEmpty(packageName) && (DeviceUtils.isMarshmallowOrAbove() ? checkCameraPermission(context, packageName) : canOpenCamera());
   }

   private static boolean checkCameraPermission(Context context, String packageName) {
      // This only checks the grant and never touches the hardware.
      return context.getPackageManager().checkPermission("android.permission.CAMERA", packageName) == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * Success means Camera.open returned a camera whose parameters could be read and set back.
    * Camera.open gives null when there is no back-facing camera, so getParameters then throws and
    * the catch counts it as a failure.
    */
   private static boolean canOpenCamera() {
      Camera mCamera = null;
      boolean openFailure = false;

      try {
         mCamera = Camera.open();
         Camera.Parameters mParameters = mCamera.getParameters();
         mCamera.setParameters(mParameters);
      } catch (Exception e) {
         e.printStackTrace();
         openFailure = true;
      }

      // Release has its own try so that an error there is logged without changing the result.
      try {
         if (mCamera != null) {
            mCamera.release();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      return !openFailure;
   }

   /**
    * When no size matches, CameraParams keeps the requested width and height. The frame rate is
    * always written back, including 0 when the device lists no rates.
    */
   public static void configureParameters(CameraParams cameraConfigParams, Parameters params) {
      // The fourth argument reaches findClosestSize as its aspect-ratio flag and the last as its
      // upscaling direction.
      Size previewSize = findPreviewSize(params, cameraConfigParams.getPreviewWidth(), cameraConfigParams.getPreviewHeight(), cameraConfigParams.isKeepAspectRatio(), cameraConfigParams.getAspectTolerance(), cameraConfigParams.isPreviewSizeUpward());
      if (previewSize != null) {
         cameraConfigParams.setPreviewWidth(previewSize.width);
         cameraConfigParams.setPreviewHeight(previewSize.height);
      }

      Size pictureSize = findPictureSize(params, cameraConfigParams.getPictureWidth(), cameraConfigParams.getPictureHeight(), cameraConfigParams.isKeepAspectRatio(), cameraConfigParams.getAspectTolerance(), cameraConfigParams.isPictureSizeUpward());
      if (pictureSize != null) {
         cameraConfigParams.setPictureWidth(pictureSize.width);
         cameraConfigParams.setPictureHeight(pictureSize.height);
      }

      int frameRate = findPreviewFrameRate(params, cameraConfigParams.getFrameRate(), cameraConfigParams.isFrameRateUpward());
      // The preview format is left unchanged when the device does not list NV21.
      if (params.getSupportedPreviewFormats().contains(ImageFormat.NV21)) {
         params.setPreviewFormat(ImageFormat.NV21);
      }

      cameraConfigParams.setFrameRate(frameRate);
   }

   /**
    * Returns 0, the back facing value, when any camera reports back facing, otherwise -1; the
    * result is the facing value, not the index of the camera found.
    */
   public static int getBackCameraId() {
      return hasCameraFacing(0) ? 0 : -1;
   }

   public static int getFrontCameraId() {
      return hasCameraFacing(1) ? 1 : -1;
   }

   /**
    * Null parameters or a null supported list give null, and so does a list in which no size
    * passes the aspect check on either side of the preferred width.
    */
   private static Size findPictureSize(Parameters camera_parameters, int preferred_picture_width, int preferred_picture_height, boolean keep_orientation, double tolerance, boolean want_upscaling) {
      if (camera_parameters == null) {
         return null;
      } else {
         List<Size> pictureSizes = camera_parameters.getSupportedPictureSizes();
         if (pictureSizes == null) {
            return null;
         } else {
            Size size = findClosestSize(pictureSizes, preferred_picture_width, preferred_picture_height, keep_orientation, tolerance, want_upscaling);
            if (size == null) {
               size = findClosestSize(pictureSizes, preferred_picture_width, preferred_picture_height, keep_orientation, tolerance, !want_upscaling);
            }

            return size;
         }
      }
   }

   /**
    * A null supported list returns the requested rate unchanged. Otherwise, with 15 and 24 listed,
    * a target of 30 and upscaling, no rate is 30 or more, so the downward retry returns 24.
    */
   private static int findPreviewFrameRate(Parameters parameters, int target_min_fps, boolean want_upscaling) {
      List<Integer> supported_fps = parameters.getSupportedPreviewFrameRates();
      if (supported_fps == null) {
         return target_min_fps;
      } else {
         int rate = findClosestFrameRate(supported_fps, target_min_fps, want_upscaling);
         if (rate == 0) {
            rate = findClosestFrameRate(supported_fps, target_min_fps, !want_upscaling);
         }

         return rate;
      }
   }

   private static Size findPreviewSize(Parameters parameters, int preview_width, int preview_height, boolean want_upscaling, double tolerance, boolean max_upscale) {
      if (parameters == null) {
         return null;
      } else {
         List<Size> sizes = parameters.getSupportedPreviewSizes();
         if (sizes == null) {
            return null;
         } else {
            Size size = findClosestSize(sizes, preview_width, preview_height, want_upscaling, tolerance, max_upscale);
            if (size == null) {
               size = findClosestSize(sizes, preview_width, preview_height, want_upscaling, tolerance, !max_upscale);
            }

            return size;
         }
      }
   }

   /**
    * Sorts the caller's list in place. An exact match wins; otherwise the first rate on the wanted
    * side of the target, the nearest one, is kept. For example, with 15, 24 and 30 and a
    * target of 20, upscaling gives 24 and downscaling gives 15. 0 means nothing qualified.
    */
   private static int findClosestFrameRate(List<Integer> frame_rates, int target_fps, boolean want_upscale) {
      if (frame_rates.contains(target_fps)) {
         return target_fps;
      } else {
         Collections.sort(frame_rates);
         if (!want_upscale) {
            Collections.reverse(frame_rates);
         }

         int closest = 0;
         Iterator iterator = frame_rates.iterator();

         while(true) {
            int next;
            // Skips rates on the wrong side of the target and returns the first one left.
            do {
               if (!iterator.hasNext()) {
                  return closest;
               }

               next = (Integer)iterator.next();
            } while(want_upscale && next < target_fps || !want_upscale && next > target_fps);

            return next;
         }
      }
   }

   /**
    * Returns the first size in CameraSizeComparator order whose width lies on the wanted side of
    * the preferred width and, if the aspect flag is set, whose width-to-height ratio is within the
    * tolerance; height never decides the side. For 1280x720 the target ratio is about 1.778, so
    * with a tolerance of 0.1 a 1440x1080 size (1.333) is skipped though it is wide enough.
    */
   private static Size findClosestSize(List<Size> sizes, int preferred_image_width, int preferred_image_height, boolean need_image_aspect_ratio, double target_aspect_ratio_tol, boolean want_upscaling) {
      // A preferred height of 0 with a positive width makes this ratio infinite, so with the
      // aspect flag set every size is rejected.
      double target_ratio = (double)preferred_image_width / (double)preferred_image_height;
      Collections.sort(sizes, new CameraSizeComparator(want_upscaling));
      Iterator iterator = sizes.iterator();

      Size size;
      do {
         do {
            do {
               if (!iterator.hasNext()) {
                  return null;
               }

               size = (Size)iterator.next();
            } while(want_upscaling && size.width < preferred_image_width);
         } while(!want_upscaling && size.width > preferred_image_width);
      } while(need_image_aspect_ratio && Math.abs((double)size.width / (double)size.height - target_ratio) > target_aspect_ratio_tol);

      return size;
   }

   /**
    * Checks only the camera at index 0, not every camera.
    */
   public static final boolean isBackFacing() {
      CameraInfo cameraInfo = new CameraInfo();
      Camera.getCameraInfo(0, cameraInfo);
      return cameraInfo.facing == 0;
   }

   /**
    * Requires a camera whose facing equals the configured camera id, then opens that id and looks
    * for a supported preview size matching both the configured width and height. Any exception,
    * including one from a null size list, yields false. The finally block releases the camera on
    * every path, early returns included.
    */
   public static boolean isPreviewSizeSupported(CameraParams cameraConfigParams) {
      if (hasCameraFacing(cameraConfigParams.getCameraId())) {
         Camera mCamera = null;

         boolean supported;
         try {
            mCamera = Camera.open(cameraConfigParams.getCameraId());
            Parameters parameters = mCamera.getParameters();
            List<Size> previewSizes = parameters.getSupportedPreviewSizes();
            Iterator iterator = previewSizes.iterator();

            Size size;
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               size = (Size)iterator.next();
            } while(size.width != cameraConfigParams.getPreviewWidth() || size.height != cameraConfigParams.getPreviewHeight());

            return true;
         } catch (Exception e) {
            e.printStackTrace();
            supported = false;
         } finally {
            try {
               if (mCamera != null) {
                  mCamera.release();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         return supported;
      } else {
         return false;
      }
   }

   /**
    * Reuses one CameraInfo across all indices and stops at the first matching facing; with no
    * cameras the loop never runs and the result is false.
    */
   public static boolean hasCameraFacing(int cameraFacing) {
      CameraInfo camera_info = new CameraInfo();
      int camera_count = Camera.getNumberOfCameras();

      for(int i = 0; i < camera_count; ++i) {
         Camera.getCameraInfo(i, camera_info);
         if (camera_info.facing == cameraFacing) {
            return true;
         }
      }

      return false;
   }

   /**
    * Prefers continuous video focus, then continuous picture, then auto, and leaves the mode as it
    * was if none is listed. Only this Parameters object changes, so the choice takes effect once
    * it is passed to Camera.setParameters.
    */
   public static void setContinuousFocus(Parameters params) {
      List<String> focus_modes = params.getSupportedFocusModes();
      if (focus_modes.contains("continuous-video")) {
         params.setFocusMode("continuous-video");
      } else if (focus_modes.contains("continuous-picture")) {
         params.setFocusMode("continuous-picture");
      } else if (focus_modes.contains("auto")) {
         params.setFocusMode("auto");
      }

   }
}
