/*
 * Loads a whole asset file into a String. The asset stream is copied in 1 KB chunks into an
 * in-memory buffer, which is then decoded, and both streams are closed in the finally block. Open
 * and read failures are printed and give a null result.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetTextReader {
    public static String readAsset(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            is = assetManager.open(fileName);//open()以流的形式操作资源
            baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];//1k
            int len = 0;
            while ((len = is.read(buffer)) != -1) {//读取流
                baos.write(buffer, 0, len);//写入到流中
            }
            // Decoding uses the platform default charset.
            return new String(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {//最终关闭所有的流对象
            try {
                if (baos != null)
                    baos.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
