/*
 * Lazily created singleton that maps a server ratio type to a ratio code or a ratio value, and
 * appends an image-processing resize query to image URLs.
 */
package com.galvovex.fangcheng.common;

/**
 * 图片尺寸、格式自适应助手
 */
public class ImageUrlHelper {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile ImageUrlHelper instance;

    private ImageUrlHelper() {
    }

    public static ImageUrlHelper getInstance() {
        if (instance == null) {
            synchronized (ImageUrlHelper.class) {
                if (instance == null) {
                    instance = new ImageUrlHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 获取resize参数并拼接到url后
     *
     * @param url   图片地址
     * @param ratio 宽高比例
     * @return 拼接后的图片地址
     */
    public String getResizedImageUrl(String url, float ratio) {
        String gifPostfix = "?x-oss-process=image/resize,m_fill,w_{0},h_{1},limit_0/auto-orient,1";
        String imgPostfix = "?x-oss-process=image/resize,m_fill,w_{0},h_{1},limit_0/auto-orient,1/format,webp";
        // Width is fixed at 740, and height is 740 divided by the ratio, truncated: ratio 1.778
        // gives 416 and ratio 3 gives 246.
        int width = 740;
        int height = (int) (width / ratio);

        String postfix = gifPostfix.replace("{0}", String.valueOf(width)).replace("{1}", String.valueOf(height));
        // Only a .gif or .GIF ending keeps the suffix without format conversion. Every other URL,
        // including one ending in a mixed-case .Gif, also gets the webp format step.
        if (!(url.endsWith(".gif") || url.endsWith(".GIF"))) {
            postfix = imgPostfix.replace("{0}", String.valueOf(width)).replace("{1}", String.valueOf(height));
        }

        return url + postfix;
    }

    /**
     * 根据后台数据获取宽高比例（字符串）
     *
     * @param serverBack 后台返回的比例类型
     * @return 比例字符串，未知类型时为空串
     */
    public String getRatioCode(int serverBack) {
        String ratioCode = "";
        // Types 0 and 3 share the same code. Types 6 and 7, which getRatioValue handles, fall to
        // the empty string here.
        switch (serverBack) {
            case 0:
                ratioCode = "31";
                break;
            case 1:
                ratioCode = "43";
                break;
            case 2:
                ratioCode = "21";
                break;
            case 3:
                ratioCode = "31";
                break;
            case 4:
                ratioCode = "41";
                break;
            case 5:
                ratioCode = "169";
                break;
            default:
                ratioCode = "";
        }
        return ratioCode;
    }

    /**
     * 根据后台数据获取具体宽高比例
     *
     * @param serverBack 后台返回的比例类型
     * @return 宽高比例
     */
    public float getRatioValue(int serverBack) {
        // The starting value equals type 1's, so any type outside 0 to 7 is treated like type 1.
        float ratioValue = 1.334F;
        switch (serverBack) {
            case 0:
                ratioValue = 3.00F;
                break;
            case 1:
                ratioValue = 1.334F;
                break;
            case 2:
                ratioValue = 2.00F;
                break;
            case 3:
                ratioValue = 3.00F;
                break;
            case 4:
                ratioValue = 4.00F;
                break;
            case 5:
                ratioValue = 1.778F;
                break;
            case 6:
                //1:1
                ratioValue = 1.00F;
                break;
            case 7:
                ratioValue = 1.50F;
                break;
        }
        return ratioValue;
    }

}
