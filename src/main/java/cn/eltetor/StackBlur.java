/*
 * Blurs a bitmap with stack blur, a Gaussian approximation in which each pixel becomes an average
 * of its neighbours within radius, with weights rising linearly to the centre. A horizontal pass
 * writes the blurred red, green and blue into separate arrays. A vertical pass then blurs those
 * arrays back into the pixel array and keeps each pixel's alpha. Both passes slide a window and
 * update running sums through a ring buffer, so each pixel costs constant time.
 */
package cn.eltetor;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class StackBlur {
    // 栈模糊：先横向再纵向处理 RGB 通道，保留透明度
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        // With canReuseInBitmap the input is blurred in place and must be mutable for setPixels;
        // otherwise a mutable copy is made.
        Bitmap bmp = canReuseInBitmap ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        // A radius below 1 returns null, after any copy has already been made.
        if (radius < 1) {
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int wh = w * h;
        int[] pix = new int[wh];
        bmp.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int div = (radius + radius) + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum is the total weight (radius+1)^2: for radius 2, the weights 1,2,3,2,1 sum to 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        // dv[s] is s divided by the total weight; 256*divsum entries cover the largest sum,
        // 255*divsum, so each division becomes a lookup.
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < dv.length; i++) {
            dv[i] = i / divsum;
        }
        // Ring buffer of div entries, each holding one pixel's red, green and blue.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            for (int i = -radius; i <= radius; i++) {
                // Positions outside the row are clamped, so the edge pixel repeats to fill the
                // window.
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // outsum holds the left half including the centre, insum the right half, and sum
                // the triangle-weighted total.
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // On each step every left weight drops by 1, so all of outsum is subtracted, and
                // the oldest entry leaves the window.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackPointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // The clamped offsets of the entering pixel are the same for every row, so they
                // are computed on row 0 and reused.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = p & 255;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                // Each right weight rises by 1, so insum, which now includes the entering pixel,
                // is added.
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // The new centre entry moves from the right half to the left half.
                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += w;
        }
        for (int x = 0; x < w; x++) {
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            // yp starts radius rows above the top; max(0, yp) clamps those rows to row 0, and yp
            // stops advancing at row hm, so edge rows repeat.
            int yp = (-radius) * w;
            for (int i = -radius; i <= radius; i++) {
                int index = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[index];
                sir[1] = g[index];
                sir[2] = b[index];
                int rbs = r1 - Math.abs(i);
                rsum += r[index] * rbs;
                gsum += g[index] * rbs;
                bsum += b[index] * rbs;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                if (i < hm) {
                    yp += w;
                }
            }
            int index = x;
            int stackPointer = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the original alpha byte and replaces the three colour bytes.
                pix[index] = (pix[index] & -16777216) | (dv[rsum] << 16) | (dv[gsum] << 8) | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[((stackPointer - radius) + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // vmin is reused here as row offsets: (y + radius + 1) clamped to the last
                    // row, times the width.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = vmin[y] + x;
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer = (stackPointer + 1) % div;
                sir = stack[stackPointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                index += w;
            }
        }
        bmp.setPixels(pix, 0, w, 0, 0, w, h);
        return bmp;
    }
}
