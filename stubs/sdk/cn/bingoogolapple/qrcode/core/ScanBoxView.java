// Stand-in for the BGAQRCode library (cn.bingoogolapple.qrcode, not served): only the members this app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/** The square the code is scanned in: dimmed surroundings, coloured corners and a moving scan line. */
public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private int cornerColor = 0xFFFFFFFF, scanLineColor = 0xFFFFFFFF;
    private float lineProgress;
    private boolean scanning;

    public ScanBoxView(Context context) { super(context); }

    public void setCornerColor(int color) { cornerColor = color; invalidate(); }

    public void setScanLineColor(int color) { scanLineColor = color; invalidate(); }

    void setScanning(boolean on) { scanning = on; invalidate(); }

    /** The box in this view's coordinates. */
    Rect getBox() {
        // In this stub the box is always a centred square two thirds of the shorter side, unlike
        // the library, which sets the box's size and offset from its attributes.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        box.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        return box;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = getBox();
        paint.setColor(0x66000000);
        canvas.drawRect(0, 0, getWidth(), r.top, paint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, r.top, r.left, r.bottom, paint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, paint);
        float len = r.width() / 10f, w = 3 * getResources().getDisplayMetrics().density;
        paint.setColor(cornerColor);
        for (int x : new int[]{r.left, r.right}) {
            for (int y : new int[]{r.top, r.bottom}) {
                float dx = x == r.left ? len : -len, dy = y == r.top ? len : -len;
                canvas.drawRect(Math.min(x, x + dx), Math.min(y, y + w * Math.signum(dy)), Math.max(x, x + dx), Math.max(y, y + w * Math.signum(dy)), paint);
                canvas.drawRect(Math.min(x, x + w * Math.signum(dx)), Math.min(y, y + dy), Math.max(x, x + w * Math.signum(dx)), Math.max(y, y + dy), paint);
            }
        }
        if (scanning) {
            paint.setColor(scanLineColor);
            float y = r.top + r.height() * lineProgress;
            canvas.drawRect(r.left + len / 2, y, r.right - len / 2, y + w / 2, paint);
            lineProgress = (lineProgress + 0.02f) % 1f;
            postInvalidateDelayed(30);
        }
    }
}
