/*
 * Lets the user pan and pinch-zoom a picture under a fixed clip frame, then returns the framed
 * area as a saved JPEG. initViews waits for the first layout, and then loadImage decodes the file
 * at picturePath with a sample size derived from a 4,194,304-pixel budget. loadImage also adds a
 * ClipView overlay, and once that overlay has drawn it scales and centres the bitmap in the clip
 * area through imageMatrix. onTouch edits imageMatrix by drag or two-finger zoom relative to
 * savedMatrix. On OK, getClipBitmap crops the window's drawing cache to the clip rectangle, and
 * saveBitmapFile writes the result, whose path is returned under "clip_img".
 */
package com.galvovex.fangcheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.BitmapCompressor;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.view.ClipView;
import com.hjq.toast.ToastUtils;
import com.youzan.spiderman.utils.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SelectPictureActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.img_selected_image)
    ImageView imgSelectedImage;

    @BindView(R.id.selected_img_ok)
    TextView selectedImgOk;

    @BindView(R.id.selected_img_cancel)
    TextView selectedImgCancel;

    /**
     * Current transform of the image view, shared by loadImage and onTouch.
     */
    private Matrix imageMatrix = new Matrix();

    /**
     * Snapshot taken at the start of a gesture; each move rebuilds imageMatrix from it, so changes
     * are not compounded per event.
     */
    private Matrix savedMatrix = new Matrix();

    private static final int MODE_NONE = 0;

    private static final int MODE_DRAG = 1;

    private static final int MODE_ZOOM = 2;

    /**
     * Gesture state, set by the down events and cleared by the up events.
     */
    private int mode = MODE_NONE;

    private ClipView clipView;

    private PointF startPoint = new PointF();

    private PointF midPoint = new PointF();

    /**
     * Finger spacing when the second finger went down; the zoom factor is the current spacing
     * divided by this.
     */
    private float oldDist = 1f;

    private String picturePath;

    /**
     * lowerBound is the smallest factor that brings the pixel count within maxNumOfPixels, and
     * upperBound is the largest that keeps both sides at least minSideLength; -1 means no limit.
     * For example, a 4000x3000 image with a budget of 4194304 and no side limit gives
     * sqrt(12000000/4194304) ≈ 1.69, so lowerBound is 2, upperBound is 128, and the result is 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        int lowerBound;
        int upperBound;
        if (maxNumOfPixels == -1) {
            lowerBound = 1;
        } else {
            lowerBound = (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        }
        if (minSideLength == -1) {
            upperBound = 128;
        } else {
            upperBound = (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));
        }
        // When the two limits conflict, the pixel budget wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        }
        if (minSideLength == -1) {
            return lowerBound;
        }
        return upperBound;
    }

    /**
     * Captures the window as drawn rather than transforming sourceBitmap, so the result reflects
     * the user's current pan and zoom.
     */
    private Bitmap getClipBitmap() {

        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = null;
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible frame's top offset is added to the clip's top margin to map the clip into
        // decor-view coordinates.
        int top = rect.top;
        try {
            // createBitmap throws if the rectangle runs past the capture's bounds; the exception
            // is swallowed and the fallback below is used.
            bitmap = Bitmap.createBitmap(decorView.getDrawingCache(), clipView.getClipLeftMargin(),
                    clipView.getClipTopMargin() + top,
                    clipView.getClipWidth(), clipView.getClipHeight());
        } catch (Exception e) {
        }
        // Fallback: a copy of the whole window capture, uncropped.
        if (bitmap == null) {
            try {
                bitmap = decorView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
            } catch (Exception ignored) {
            }
        }
        decorView.destroyDrawingCache();
        return BitmapCompressor.scaleBitmap(bitmap, 500, 500);
    }

    /**
     * customTopBarHeight is the image view's top, passed to ClipView and subtracted when centring.
     * The matrix is set only after ClipView reports a draw, because the clip rectangle's size and
     * margins are known only then.
     */
    private void loadImage(final int customTopBarHeight, final String imagePath) {
        if (!FileUtil.checkFileExists(imagePath)) {
            ToastUtils.show("文件不存在");
        }
        sourceBitmap = readBitMap(this, imagePath);
        if (sourceBitmap != null) {
            clipView = new ClipView(this);
            clipView.setCustomTopBarHeight(customTopBarHeight);
            clipView.addOnDrawCompleteListener(new ClipView.OnDrawCompleteListener() {

                @Override
                public void onDrawComplete() {
                    // Removed first, so the initial fit runs once rather than on every redraw.
                    clipView.clearOnDrawCompleteListener();
                    int clipHeight = clipView.getClipHeight();
                    int clipWidth = clipView.getClipWidth();
                    int clipTop = clipView.getClipTopMargin();
                    int clipLeft = clipView.getClipLeftMargin();
                    int centerY = clipTop + clipHeight / 2;
                    int centerX = clipLeft + clipWidth / 2;
                    int bitmapWidth = sourceBitmap.getWidth();
                    int bitmapHeight = sourceBitmap.getHeight();
                    int baseWidth = clipWidth;
                    // fit the shorter side of the bitmap to the clip area
                    float scale = 1.0F * baseWidth / bitmapWidth;
                    if (bitmapWidth > bitmapHeight) {
                        scale = 1.0F * clipHeight / bitmapHeight;
                    }
                    // Example: a 1000x500 bitmap and a 300x300 clip. Width is larger, so scale =
                    // 300/500 = 0.6, giving 600x300. The halves of 300 and 150 (plus the top bar
                    // on the vertical half) put the bitmap's centre on the clip's centre.
                    float halfScaledWidth = bitmapWidth * scale / 2.0F;
                    float halfScaledHeight = bitmapHeight * scale / 2.0F + clipView.getCustomTopBarHeight();
                    imgSelectedImage.setScaleType(ImageView.ScaleType.MATRIX);
                    imageMatrix.postScale(scale, scale);
                    imageMatrix.postTranslate(centerX - halfScaledWidth, centerY - halfScaledHeight);
                    imgSelectedImage.setImageMatrix(imageMatrix);
                    imgSelectedImage.setImageBitmap(sourceBitmap);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            addContentView(clipView, params);
        }
    }

    /**
     * Rounds the raw factor up to a power of two when it is 8 or less, and otherwise up to a
     * multiple of 8. For example, 3 becomes 4, 6 becomes 8, and 13 becomes (13+7)/8*8 = 16.
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Reads pointers 0 and 1 only, so the event must carry at least two pointers.
     */
    private void computeMidPoint(PointF point, MotionEvent event) {
        float sumX = event.getX(0) + event.getX(1);
        float sumY = event.getY(0) + event.getY(1);
        point.set(sumX / 2.0F, sumY / 2.0F);
    }

    private float computeSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The first pass with inJustDecodeBounds reads only the size, and the bitmap it returns is
     * null. The second pass decodes with the computed sample size. A decode exception yields null,
     * which loadImage treats as nothing to show.
     */
    public static Bitmap readBitMap(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = computeSampleSize(options, -1,
                4194304);
        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    @OnClick({R.id.selected_img_cancel, R.id.selected_img_ok})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.selected_img_cancel:
                finish();
                break;
            case R.id.selected_img_ok:
                // The result extra is the saved file's absolute path.
                String fileName = saveBitmapFile(getClipBitmap());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("clip_img", fileName);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null)
            picturePath = extras.getString("picturePath");
    }

    @Override
    protected void initViews() {
        imgSelectedImage.setOnTouchListener(this);
        Bundle extras = getIntent().getExtras();
        // picturePath is read again from the intent here, so it does not depend on parseArguments
        // having run.
        if (extras != null)
            picturePath = extras.getString("picturePath");
        // Loading waits for the first layout so the image view's top is known; the listener
        // removes itself, so this runs once.
        this.imgSelectedImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        imgSelectedImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // A missing or blank path leaves the screen empty.
                        if ((picturePath != null) && (!picturePath.trim().equals(""))) {
                            loadImage(imgSelectedImage.getTop(), picturePath);
                            return;
                        }
                    }
                });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView imageView = (ImageView) v;
        // The mask drops the pointer index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // First finger: snapshot the matrix and start a drag from this point.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                mode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = computeSpacing(event);
                // A spacing of 10 px or less does not start a zoom, which keeps oldDist away from
                // tiny values in the ratio used on move.
                if (oldDist > 10.0F) {
                    savedMatrix.set(imageMatrix);
                    computeMidPoint(midPoint, event);
                    mode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    imageMatrix.set(savedMatrix);
                    // The offset is measured from the start point and applied to the snapshot, so
                    // the total drag is applied exactly once.
                    imageMatrix.postTranslate(
                            event.getX() - startPoint.x,
                            event.getY() - startPoint.y);
                } else if (mode == MODE_ZOOM) {
                    // Example: fingers that start 200 px apart and move to 300 px give a scale of
                    // 1.5 around the midpoint taken at the second touch.
                    float newDist = computeSpacing(event);
                    if (newDist > 10.0F) {
                        imageMatrix.set(savedMatrix);
                        float scale = newDist / oldDist;// 得到缩放倍数
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; a finger left down does nothing until a new
                // down event.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
            default:
        }
        // The matrix is reapplied on every event, and returning true keeps the view receiving the
        // rest of the gesture.
        imageView.setImageMatrix(imageMatrix);
        return true;
    }

    private Bitmap sourceBitmap;

    /**
     * Always writes to the same file name in a fixed subdirectory of the storage directory,
     * overwriting any earlier result, at JPEG quality 100. If the write fails, the error is
     * printed and the path is still returned.
     */
    public String saveBitmapFile(Bitmap bitmap) {
        String fileName = "";
        String appDir = DeviceUtils.getStorageDir(context) + File.separator + "ExampleCo" + File.separator;
        File appPath = new File(appDir);
        if (!appPath.exists())
            appPath.mkdirs();
        File file = new File(appDir + "touxiang.jpg");
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        fileName = file.getAbsolutePath();
        return fileName;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    /**
     * Side-swipe events are ignored on this screen.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.selected_picture_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
