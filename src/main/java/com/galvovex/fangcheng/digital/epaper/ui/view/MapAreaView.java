/*
 * Shows an e-paper page image with clickable hot areas whose outlines are given as percentage
 * points. loadLayout builds one Area per mapping, and each Area converts its points to pixels
 * through updateLayout, using the ViewPager's measured size, scale, zoom and viewportRect. The
 * ViewPager and viewportRect must therefore be set before loadLayout. A forwarded tap goes to
 * onTouchEvent, which is throttled by ClickUtil. selectAreasAt fills selectedKeys, onDraw fills
 * those paths in gray, and message 2000 carrying the area key goes to the handler set by
 * setHandler.
 */
package com.galvovex.fangcheng.digital.epaper.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperPerResponse;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MapAreaView extends androidx.appcompat.widget.AppCompatImageView {
    public ViewPager viewPager;
    /**
     * Hot areas keyed by the article id as text, kept in load order; a repeated id replaces the
     * earlier Area but keeps its original position.
     */
    public LinkedHashMap<String, Area> areas;
    /**
     * Keys of the areas that onDraw fills; selectAreasAt rebuilds them on every tap, and
     * loadLayout or a pager's setImageView clears them.
     */
    public Set<String> selectedKeys;
    private int viewWidth;
    private int viewHeight;
    private float paddingX;
    private int paddingY;
    private int scaledWidth;
    private int scaledHeight;
    public float scale;
    /**
     * Shared scratch state: the Area constructor writes a point's fractions here, calls
     * updateLayout, and at once reads the pixel result from drawX and drawY.
     */
    private float fractionX, fractionY;
    private float drawX, drawY;
    private Handler handler;
    /**
     * Set by computeViewportRect; updateLayout subtracts its right or bottom in three of its four
     * branches.
     */
    private Rect viewportRect;

    protected Paint fillPaint = new Paint();
    protected RectF bounds = new RectF();
    protected RectF spareBoundsI = new RectF();
    protected RectF spareBoundsJ = new RectF();
    /**
     * Holds the first area hit by the current touch, used to settle a tap that falls inside two
     * areas' bounds.
     */
    private HashMap<String, Path> touchedPaths = new HashMap<String, Path>();
    float marginSize = 1.0f;

    private Activity activity;
    private Context context;

    public MapAreaView(Activity activity, Context context) {
        super(context);
        this.activity =  activity;
        this.context = context;
        init();
    }

    public MapAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        areas = new LinkedHashMap<>();
        selectedKeys = new HashSet<>();
        fillPaint.setStyle(Paint.Style.FILL);
        // Semi-transparent gray (alpha 170 of 255) used to fill selected areas.
        fillPaint.setARGB(170, 0x90, 0x90, 0x90);
    }

    private float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating to int rounds to the nearest pixel: 1 dp at density 2.75
        // gives 3.25, kept as 3.
        return (int) (dp * density + 0.5f); // 非严格意义上的转换
    }

    private float zoom = 1f;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger3.d("mapAreaView:","dispatchTouchEvent");
        return false;
    }

    /**
     * Turns the shared fractionX and fractionY into pixel positions drawX and drawY; viewPager
     * must be assigned first.
     */
    public void updateLayout() {
        viewHeight = viewPager.getMeasuredHeight();
        viewWidth = viewPager.getMeasuredWidth();
        // Example with scale below 1: width 1080, height 1920, scale 0.5 and zoom 1 give
        // scaledHeight 960, so with epaper_style 0, paddingX is (1080-960)/2 = 60 and fractionX
        // 0.25 maps to drawX 60 + 240 = 300.
        if (scale < 1.0f) {
            scaledHeight = (int) (viewHeight * scale * zoom);
            if ((viewWidth - scaledHeight) > 0) {
                if (ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 0) {
                    // Integer division, so an odd gap drops half a pixel; any epaper_style other
                    // than 0 places the page against the left edge instead.
                    paddingX = (viewWidth - scaledHeight) / 2;
                } else {
                    paddingX = 0;
                }
                drawX = paddingX + fractionX * scaledHeight;
                drawY = fractionY * viewHeight * zoom - viewportRect.bottom;
            } else {
                drawX = fractionX * viewWidth - viewportRect.right;
                drawY = fractionY * (viewWidth / scale) * zoom - viewportRect.bottom;
            }
        } else {
            // Example with scale 1.5: width 1080 gives scaledWidth 720; in a pager 1920 high,
            // paddingY is 600, and fractionY 0.5 maps to drawY 600 + 360 = 960.
            scaledWidth = (int) (viewWidth / scale * zoom);
            if (viewHeight > scaledWidth) {
                paddingY = (viewHeight - scaledWidth) / 2;
                drawY = paddingY + fractionY * scaledWidth;
            } else {
                drawY = fractionY * scaledWidth - viewportRect.bottom;
            }
            drawX = fractionX * viewWidth * zoom;
        }
    }

    /**
     * Hit-tests the touch against each area's bounding box, not the path outline, after moving the
     * touch y up by an offset that DensityUtils derives from marginSize.
     */
    public void selectAreasAt(MotionEvent point) {
        if (selectedKeys == null || areas == null)
            return;
        selectedKeys.clear();
        touchedPaths.clear();
        for (String key : areas.keySet()) {
            bounds.setEmpty();
            Area area = areas.get(key);
            Path path = area.getPath();
            path.computeBounds(bounds, true);
            int size = DensityUtils.dp2px(context,1);
            float touchY = point.getY() - DensityUtils.px2dp(context,marginSize*size);

            // RectF.contains treats the right and bottom edges as outside, so a point lying
            // exactly on them misses.
            if (bounds.contains(point.getX(), touchY)) {

                RectF rectF = new RectF();
                rectF.right = point.getX();
                rectF.bottom = touchY;
                //点击的位置可能包含在两个块中
                if (touchedPaths.size() > 0) {
                    // touchedPaths only ever holds the first hit. Its bounds contain the touch x,
                    // so their right edge lies beyond it, and the else-if branch drops that first
                    // key. Every later hit is added, so two overlapping areas leave only the
                    // second one selected.
                    for (String mkey : touchedPaths.keySet()) {
                        RectF rect = new RectF();
                        Path path1 = touchedPaths.get(mkey);
                        path1.computeBounds(rect, true);
                        if(point.getX()>rect.right){
                            selectedKeys.remove(key);
                        }else if(rect.right>point.getX()){
                            selectedKeys.remove(mkey);
                        }
                    }
                    selectedKeys.add(key);
                } else {
                    // The area's own key equals the map key, since loadLayout uses the same text
                    // for both.
                    touchedPaths.put(area.key,path);
                    selectedKeys.add(key);
                }
            }
        }
    }

    /**
     * Because getWidth() equals getRight() minus getLeft(), pl and pr both come out as -getLeft(),
     * and pt and pb both as -getTop(). For a pager with top 150, bottom is -150, and
     * updateLayout's subtraction moves points 150 px down.
     */
    public Rect computeViewportRect(ViewPager v) {
        int pl = v.getWidth() - v.getRight();
        int pr = -v.getLeft();
        int pt = v.getHeight() - v.getBottom();
        int pb = -v.getTop();
        if (pl > pr) {
            pl = (pl + pr) / 2;
            pr = pl;
        }
        if (pt > pb) {
            pt = (pt + pb) / 2;
            pb = pt;
        }
        viewportRect = new Rect(pl, pt, pr, pb);
        return viewportRect;
    }

    /**
     * Each Area builds its path at once through updateLayout, so viewPager, scale and zoom must
     * already be set.
     */
    public void loadLayout(EPaperLayoutResponse.EpaperLayout layout) {
        if (layout == null) {
            return;
        }
        areas.clear();
        selectedKeys.clear();
        List<EPaperLayoutResponse.HotLayout> hotareas = layout.mapping;
        List<EPaperPerResponse> response = layout.list;
        if (hotareas != null) {
            EPaperLayoutResponse.HotLayout hotlayout = null;
            EPaperPerResponse res = null;
            // Responses are paired with hot areas by index, so the j-th response belongs to the
            // j-th mapping; an index past the end of the list is caught.
            for (int j = 0; j < hotareas.size(); j++) {
                try {
                    // If the list is null, empty or shorter, res is null for the unmatched area.
                    if (response != null && response.size() > 0)
                        res = response.get(j);
                } catch (Exception e) {
                    res = null;
                }
                if (hotareas.size() > 0)
                    hotlayout = hotareas.get(j);
                // The article id, turned into text, serves as both the Area key and the map key.
                Area item = new Area("" + hotlayout.articleID, hotlayout.mapping, res);
                areas.put(("" + hotlayout.articleID), item);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (String key :
                selectedKeys) {
            Area area = areas.get(key);
            canvas.drawPath(area.getPath(), fillPaint);
        }
        // Refreshes the shared layout fields from the pager's current size; paths already built
        // keep the coordinates they had when created.
        updateLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger3.d("mapAreaView:","onTouchEvent");
        // A throttled event still returns true, so the parent treats it as handled.
        if (!ClickUtil.isFastClick() && event != null) {
            // Without a handler there is no one to notify, so the tap is reported as not handled.
            if (handler == null || selectedKeys == null || areas == null)
                return false;
            selectAreasAt(event);
            if (!selectedKeys.isEmpty()) {
                Area area = null;
                // After the loop, area belongs to the last key in HashSet iteration order, which
                // is undefined, so with two selected areas either key may be sent.
                for (String key :
                        selectedKeys) {
                    area = areas.get(key);
                }
                invalidate();
                Logger3.d("onTouchEvent : " , area.getKey());
                Message msg = handler.obtainMessage(2000, area.getKey()); // 第一个参数是所需的消息代码,第二个参数是应答结果
                // sendToTarget delivers the message, with the key as obj, to the handler's thread.
                msg.sendToTarget();
                return true;
            }
            return false;
        } else {
            return true;//防止多次点击
        }

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 设置热区边距大小
     * @param size
     */
    public void setMarginSize(float size){
        marginSize = size;
    }

    /**
     * An inner class, so its constructor can use the view's shared fraction and draw fields and
     * updateLayout.
     */
    public class Area {
        private String key;
        private Path path;
        private EPaperPerResponse response;

        public Area(String ptKeys, List<String> ptMapping,EPaperPerResponse eRes) {
            key = ptKeys;
            response = eRes;
            String[] keys;
            path = new Path();
            int mSize = ptMapping.size();
            for (int j = 0; j < mSize; j++) {
                // Each entry is an "x%,y%" pair: "25%,40%" gives fractions 0.25 and 0.4. Only the
                // text before each "%" is parsed, so a part without "%" throws
                // StringIndexOutOfBoundsException.
                keys = ptMapping.get(j).split(",");
                fractionX = new Float(keys[0].substring(0, keys[0].indexOf("%"))) / 100f;
                fractionY = new Float(keys[1].substring(0, keys[1].indexOf("%"))) / 100f;
                updateLayout();

                // The first point starts the outline and the rest join it with straight lines;
                // close() links the last point back to the first, and an empty mapping gives an
                // empty path.
                if (j == 0) {
                    path.moveTo(drawX, drawY);

                } else {
                    path.lineTo(drawX, drawY);

                }
            }
            path.close();
        }

        public String getKey() {
            return key;
        }

        public Path getPath() {
            return path;
        }

        public EPaperPerResponse getResponse() {
            return response;
        }
    }
}
