/*
 * Blurs a bitmap with the RenderScript blur intrinsic and writes the result back into that same
 * bitmap, which is then returned. The pixels are wrapped in an input allocation, blurred into a
 * second allocation of identical type, and copied back. The finally block releases the
 * RenderScript objects whether or not a step threw.
 */
package cn.eltetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapBlur {
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int blurRadius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation tmpIn = null;
        Allocation tmpOut = null;
        ScriptIntrinsicBlur theIntrinsic = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            tmpIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            // Using the input's type gives the output the same size and element, which the later
            // copyTo into the original bitmap needs.
            tmpOut = Allocation.createTyped(rs, tmpIn.getType());
            theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            theIntrinsic.setInput(tmpIn);
            // The intrinsic accepts a radius above 0 and up to 25; a value outside that range
            // makes setRadius throw.
            theIntrinsic.setRadius(blurRadius);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(bitmap);
        } catch (Throwable e) {
            throw e;
        } finally {
            if (rs != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (tmpIn != null) {
                tmpIn.destroy();
            }
            if (tmpOut != null) {
                tmpOut.destroy();
            }
            if (theIntrinsic != null) {
                theIntrinsic.destroy();
            }
        }
        return bitmap;
    }
}
