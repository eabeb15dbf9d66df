package com.galvovex.fangcheng.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.util.Base64;
import android.widget.TextView;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.home.ui.XiaoETongWebViewActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.fangcheng.memberCenter.ui.NewLoginActivity;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;

/**
 * String, URL and request helpers used all over the app.
 * <p>
 * Request protocol (the stand-in server implements the same):
 * <ul>
 * <li>Sign key: {@code SignUtil.sign(key, data)} is keyed with the app token joined with the API
 * path ({@link #buildSignKey}): token + "/api/getArticlesDy".</li>
 * <li>wToken header: the first header of each API call is the MD5 hex of the request URL (or "")
 * followed by the form parameters sorted by name as "k=v" joined with "&amp;" ({@link #buildCacheKey}).</li>
 * <li>Replies: the body is Base64 of AES/CBC/PKCS5Padding cipher text. The 32 bytes of
 * SHA-256(nonce + deviceID) give the key (first 16) and the IV (last 16) ({@link #decrypt}).
 * A body that is not such cipher text (a plain JSON error reply) is returned unchanged.</li>
 * </ul>
 */
public class StringUtils {

    private static final String HEX = "0123456789abcdef";
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    // ---------------------------------------------------------------- empty checks

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /** Blank, or the text "null" that the server sends for a missing value. */
    public static boolean isNull(CharSequence s) {
        return isBlank(s) || "null".equalsIgnoreCase(s.toString().trim());
    }












    /** A JSON text with nothing in it: blank, "null", "{}" or "[]". */
    public static boolean isEmptyJson(String s) {
        if (isNull(s)) {
            return true;
        }
        String t = s.replaceAll("\\s", "");
        return "{}".equals(t) || "[]".equals(t);
    }

    /** Texts a web view reports when a page failed or has no title of its own. */
    public static boolean isInvalidText(String s) {
        if (isNull(s)) {
            return true;
        }
        String t = s.trim().toLowerCase();
        return t.startsWith("about:") || t.contains("网页无法打开") || t.contains("找不到网页") || t.contains("not available") || t.contains("error");
    }

    public static boolean isInvalidTitle(String s) {
        return isInvalidText(s) || isUrl(s);
    }

    public static String nullToEmpty(String s) {
        return isNull(s) ? "" : s;
    }

    public static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    // ---------------------------------------------------------------- numbers

    public static boolean isNumeric(String s) {
        return !isBlank(s) && s.trim().matches("-?\\d+");
    }

    public static boolean isValidInt(String s) {
        if (!isNumeric(s)) {
            return false;
        }
        try {
            Integer.parseInt(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    public static int toInt(String s) {
        return isValidInt(s) ? Integer.parseInt(s.trim()) : 0;
    }

    /** Counts of ten thousand and more as "1.2万", smaller ones as they are. */
    public static String formatCount(double count) {
        if (count >= 10000) {
            double w = Math.round(count / 1000.0) / 10.0;
            return (w == (long) w ? String.valueOf((long) w) : String.valueOf(w)) + "万";
        }
        return String.valueOf((long) count);
    }

    public static String formatCount(String count) {
        try {
            return formatCount(Double.parseDouble(count.trim()));
        } catch (Exception e) {
            return nullToEmpty(count);
        }
    }

    public static String formatNumber(double count) {
        return formatCount(count);
    }

    public static String formatHotCount(String count) {
        return formatCount(count);
    }

    public static String formatHotCount(double count) {
        return formatCount(count);
    }

    // ---------------------------------------------------------------- text

    /** The text to show for a server value: "" for a missing one, else the text without outer blanks. */
    public static String formatText(String text, Context context) {
        return isNull(text) ? "" : text.trim();
    }

    public static String formatText(String text) {
        return formatText(text, null);
    }








    public static String formatString(String text) {
        return formatText(text, null);
    }

    public static String formatParam(String text) {
        return formatText(text, null);
    }

    public static void setText(Context context, TextView view, String text) {
        if (view != null) {
            view.setText(formatText(text, context));
        }
    }




    /** Text without HTML tags and entities. */
    public static String stripHtml(String html) {
        if (isNull(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().replace('\u00a0', ' ').replace("\ufffc", "").trim();
    }

    /** Text without emoji and other characters outside the basic plane. */
    public static String filterText(String text) {
        if (isNull(text)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.charCount(cp) == 1 && Character.getType(cp) != Character.SURROGATE) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString().trim();
    }

    /** Content as it enters the sign string: without line breaks and outer blanks. */
    public static String formatSignContent(String content) {
        return content == null ? "" : content.replaceAll("[\\r\\n]", "").trim();
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(nullToEmpty(text), "UTF-8");
        } catch (Exception e) {
            return nullToEmpty(text);
        }
    }



    public static String escapeRegex(String s) {
        return s == null ? "" : s.replaceAll("([\\\\^$.|?*+()\\[\\]{}])", "\\\\$1");
    }

    public static boolean isChinese(String s) {
        return s != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(s).find();
    }

    public static boolean isMobileNumber(String s) {
        return s != null && s.trim().matches("1\\d{10}");
    }

    /** 6 to 16 characters of letters and digits holding at least one of each. */
    public static boolean isValidPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]{6,16}") && s.matches(".*[A-Za-z].*") && s.matches(".*\\d.*");
    }

    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() < 7) {
            return nullToEmpty(mobile);
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    public static String randomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /** Paragraphs of a text, split at the separator (line breaks when null), blank ones left out. */
    public static List<String> splitParagraphs(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (String p : text.split(separator == null ? "\\n+" : Pattern.quote(separator))) {
            if (!isBlank(p)) {
                list.add(p.trim());
            }
        }
        return list;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Bounds of the character at index within the text view, in the view's coordinates. */
    public static Rect getCharBounds(TextView view, int index) {
        Rect rect = new Rect();
        Layout layout = view.getLayout();
        if (layout == null || index < 0) {
            return rect;
        }
        int line = layout.getLineForOffset(index);
        layout.getLineBounds(line, rect);
        rect.left = (int) layout.getPrimaryHorizontal(index) + view.getPaddingLeft();
        rect.right = (int) (index + 1 < view.getText().length() && layout.getLineForOffset(index + 1) == line
                ? layout.getPrimaryHorizontal(index + 1) : layout.getLineRight(line)) + view.getPaddingLeft();
        rect.top += view.getPaddingTop();
        rect.bottom += view.getPaddingTop();
        return rect;
    }

    // ---------------------------------------------------------------- lists

    /** Rows of the new page whose fileID is not among the last rowNumber rows already shown. */
    public static ArrayList<HashMap<String, String>> filterNewData(ArrayList<HashMap<String, String>> old, ArrayList<HashMap<String, String>> page, int rowNumber) {
        HashSet<String> ids = new HashSet<>();
        if (old != null) {
            int from = rowNumber > 0 ? Math.max(0, old.size() - rowNumber) : 0;
            for (int i = from; i < old.size(); i++) {
                ids.add(String.valueOf(old.get(i).get("fileID")));
            }
        }
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        if (page != null) {
            for (HashMap<String, String> row : page) {
                if (row != null && ids.add(String.valueOf(row.get("fileID")))) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    public static ArrayList<HashMap<String, String>> filterNewItems(ArrayList<HashMap<String, String>> old, ArrayList<HashMap<String, String>> page, int rowNumber) {
        return filterNewData(old, page, rowNumber);
    }

    public static ArrayList<HashMap<String, String>> mergeNewsList(ArrayList<HashMap<String, String>> old, ArrayList<HashMap<String, String>> page, int rowNumber) {
        return filterNewData(old, page, rowNumber);
    }

    /** Same items in the same order (equals of each pair). */
    public static boolean isSameList(List<?> a, List<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i), y = b.get(i);
            if (x == null ? y != null : !x.equals(y)) {
                return false;
            }
        }
        return true;
    }


    // ---------------------------------------------------------------- hashing, signing, reply encoding

    /** MD5 of the text as lower-case hex. */
    public static String digest(String text) {
        try {
            return bytesToHex(MessageDigest.getInstance("MD5").digest(nullToEmpty(text).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX.charAt((b >> 4) & 15)).append(HEX.charAt(b & 15));
        }
        return sb.toString();
    }

    /** Form parameters sorted by name as "k=v" joined with "&amp;" (values as they are). */
    public static String mapToParamString(String prefix, Map<?, ?> params) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        if (params != null) {
            for (Map.Entry<String, Object> e : sorted(params).entrySet()) {
                if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '?') {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
            }
        }
        return sb.toString();
    }

    private static TreeMap<String, Object> sorted(Map<?, ?> params) {
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            map.put(String.valueOf(e.getKey()), e.getValue());
        }
        return map;
    }

    /** The wToken header of a request: MD5 hex of the URL followed by its sorted form parameters. */
    public static String buildCacheKey(String url, Map<?, ?> params) {
        return digest(nullToEmpty(url) + (params == null ? "" : mapToParamString(null, params)));
    }

    public static String getWToken(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildRequestKey(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildRequestUrl(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildRequestBody(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildRequestData(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildBodySign(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildQueryString(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildParamString(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildParams(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildSignature(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String buildCommonSign(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String sign(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String signUrl(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String encrypt(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String encryptUrl(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String encode(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String appendParams(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String getBaseUrl(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    public static String formatUrl(String url, Map<?, ?> params) {
        return buildCacheKey(url, params);
    }

    /** Sign key of an API call: the app token joined with the API path. */
    public static String buildSignKey(String token, String path) {
        return nullToEmpty(token) + nullToEmpty(path);
    }












    /** Called both ways: (token, path) gives the sign key, (url, params map or null) the wToken. */
    public static String getSignKey(String first, Object second) {
        return second instanceof String ? buildSignKey(first, (String) second) : buildCacheKey(first, (Map<?, ?>) second);
    }


    /**
     * Decodes an API reply: Base64 of AES/CBC/PKCS5Padding, key and IV from SHA-256(nonce + deviceID).
     * A body that does not decode so (a plain JSON reply) comes back unchanged.
     */
    public static String decrypt(String nonce, String deviceID, String body) {
        if (isNull(body)) {
            return body;
        }
        String text = body.trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return body;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((nullToEmpty(nonce) + nullToEmpty(deviceID)).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return body;
        }
    }





    // ---------------------------------------------------------------- URLs

    public static boolean isUrl(String s) {
        return s != null && s.trim().matches("(?i)(https?|ftp)://\\S+");
    }


    public static boolean isWebUrl(String s) {
        return s != null && s.trim().matches("(?i)https?://\\S+");
    }

    /** A scanned or typed address with "http://" put in front when it has no scheme. */
    public static String formatUrl(String url) {
        if (isNull(url)) {
            return "";
        }
        String u = url.trim();
        return u.matches("(?i)[a-z][a-z0-9+.-]*:.*") && !u.matches("(?i)(([a-z0-9-]+\\.)+[a-z0-9-]+|localhost):\\d+([/?#].*)?") ? u : "http://" + u;
    }

    /** Scheme of a link that another app opens (not http(s), not the page's own javascript/about/file). */
    public static boolean isOuterScheme(String url) {
        if (isNull(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        return !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("javascript") && !scheme.equals("about")
                && !scheme.equals("file") && !scheme.equals("data") && !scheme.equals("blob") && !scheme.startsWith("xky");
    }


    /** Query parameters of a URL (or of a bare "a=b&amp;c=d" text), decoded. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> map = new HashMap<>();
        if (isNull(url)) {
            return map;
        }
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                try {
                    value = URLDecoder.decode(value.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                } catch (Exception ignored) {
                }
                map.put(pair.substring(0, eq), value);
            }
        }
        return map;
    }


    public static String getUrlParam(String url, String key) {
        return parseUrlParams(url).get(key);
    }


    private static String host(String url) {
        try {
            String h = URI.create(url.trim()).getHost();
            return h == null ? "" : h.toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    private static boolean hostMatches(String url, List<String> hosts) {
        if (isNull(url) || hosts == null) {
            return false;
        }
        for (String h : hosts) {
            if (!isBlank(h) && url.toLowerCase().contains(h.trim().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private static ThemeData themeData() {
        return (ThemeData) ReaderApplication.applicationContext;
    }

    /** A page of the app's own server (same host as the API base). */
    public static boolean isHomeWebUrl(String url) {
        return isWebUrl(url) && host(url).equals(host(ServerConfig.getInstance().getBaseUrl()));
    }

    /** A web page on another server than the app's own. */
    public static boolean isExternalUrl(String url) {
        return isWebUrl(url) && !isHomeWebUrl(url);
    }

    /** Mall pages of the extended reader mall (hosts from the server config jifenMaileHostMatch). */
    public static boolean isMaileJifenUrl(String url) {
        return hostMatches(url, themeData().jifenMaileHostMatch);
    }



    /** E-book pages (hosts from the server config fxElecBookHostMatch). */
    public static boolean isFxElecBookUrl(String url) {
        return hostMatches(url, themeData().fxElecBookHostMatch);
    }


    /** Pages that only work for a logged-in user (the mall and the user's own pages). */
    public static boolean isLoginRequiredUrl(String url) {
        return isMaileJifenUrl(url) || isUserInfoUrl(url);
    }

    /** Pages that want the user's info posted to them (they ask for the device id). */
    public static boolean isUserInfoUrl(String url) {
        return url != null && (url.contains("xky_deviceid") || url.contains("xkydeviceid"));
    }

    /** Pages opened as a new page of their own (xky_newpage=0 keeps them in place). */
    public static boolean isSpecialPageUrl(String url) {
        return url != null && url.contains("xky_newpage");
    }

    /** Pages the share button would only copy as they are: the mall, the e-books and the user's pages. */
    public static boolean isNoShareUrl(String url) {
        return isLoginRequiredUrl(url) || isFxElecBookUrl(url);
    }


    /** App pages that take the app's script bridge (they handle xkyapp:// links). */
    public static boolean isInjectionUrl(String url) {
        return isHomeWebUrl(url) && isUserInfoUrl(url);
    }

    public static boolean shouldHideBackButton(String url) {
        return isHomeWebUrl(url) && !isSpecialPageUrl(url);
    }

    /** WeChat mini program links (weixin:// scheme or the mini program path marker). */
    public static boolean isMiniProgramUrl(String url) {
        return url != null && (url.toLowerCase().startsWith("weixin://") || url.contains("miniProgram") || url.contains("gh_"));
    }

    /** Sports event pages that SportDetailFragment shows. */
    public static boolean isSportUrl(String url) {
        return url != null && url.toLowerCase().contains("sport");
    }

    /** Shop links of the XiaoE web shop of this app (its app id is in the URL). */
    public static boolean isXiaoETongUrl(String url, Context context, boolean open) {
        ReaderApplication app = ReaderApplication.getInstace();
        if (isNull(url) || app.configresponse == null || app.configresponse.getXiaoe() == null || isBlank(app.configresponse.getXiaoe().getApp_id())
                || !url.contains(app.configresponse.getXiaoe().getApp_id())) {
            return false;
        }
        if (open && context != null) {
            Intent intent = new Intent(context, XiaoETongWebViewActivity.class);
            intent.putExtra("url", url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }





    /**
     * Opens a page that needs the user (the mall). The callback's onStart runs first. Without a
     * login (when checkLogin) the login screen opens and true comes back. "home" stands for the
     * mall's home page, which the caller opens itself (false). Else the page opens in the web
     * view, onSuccess gets the URL and true comes back.
     */
    public static boolean openUrl(String url, Context context, boolean checkLogin, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onStart();
        }
        if (checkLogin && !LoginState.isLogin) {
            start(context, new Intent(context, NewLoginActivity.class));
            return true;
        }
        if ("home".equals(url) || isNull(url)) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
        intent.putExtras(bundle);
        start(context, intent);
        if (callback != null) {
            callback.onSuccess(url);
        }
        return true;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }









    /** A link as the page reports it: the xkyapp:// marker part taken off. */
    public static String processUrl(String url) {
        if (url == null) {
            return "";
        }
        int i = url.indexOf("xkyapp://");
        return i >= 0 ? url.substring(0, i) : url;
    }

    // ---------------------------------------------------------------- sharing

    /** Width/height ratio of the share picture that the share page asks for (the configured thumbnail ratio). */
    public static String getRelPicRatio() {
        return nullToEmpty(ReaderApplication.getInstace().configBean.EngineerSetting.thumbnailAspectRatio);
    }

    /** The JSON that xkyShareNotify gets: the share state (1 done, 0 failed, -1 cancelled), URL and channel. */
    public static String buildShareNotifyParam(int state, String url, String channel) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("state", state);
            json.put("url", nullToEmpty(url));
            json.put("channel", nullToEmpty(channel));
        } catch (org.json.JSONException ignored) {
        }
        return json.toString();
    }

    /** Opens the share dialog for an "xkyapp://appShare?xky_ti=..&amp;xky_url=..&amp;xky_des=..&amp;xky_img=.." link of a page. */
    public static void handleAppShare(Context context, String customDes, String newsId, String url, android.webkit.WebView view, Column column,
                                      String columnId, String title, String imgUrl) {
        HashMap<String, String> p = parseUrlParams(url);
        String shareTitle = isBlank(p.get("xky_ti")) ? nullToEmpty(title) : p.get("xky_ti");
        String shareUrl = isBlank(p.get("xky_url")) ? (view != null ? view.getUrl() : "") : p.get("xky_url");
        String des = isBlank(p.get("xky_des")) ? nullToEmpty(customDes) : p.get("xky_des");
        String img = isBlank(p.get("xky_img")) ? nullToEmpty(imgUrl) : p.get("xky_img");
        if (context instanceof Activity) {
            ShareHelper.showShareDialog((Activity) context, shareTitle, shareUrl, des, nullToEmpty(newsId), 0, img,
                    column != null ? String.valueOf(column.getColumnId()) : nullToEmpty(columnId));
        }
    }

    public static void shareByUrl(Context context, String newsId, String url, com.tencent.smtt.sdk.WebView webView) {
        HashMap<String, String> p = parseUrlParams(url);
        if (context instanceof Activity) {
            ShareHelper.getInstance(context).setWebView(webView);
            ShareHelper.showShareDialog((Activity) context, nullToEmpty(p.get("xky_ti")),
                    isBlank(p.get("xky_url")) ? (webView != null ? webView.getUrl() : "") : p.get("xky_url"),
                    nullToEmpty(p.get("xky_des")), nullToEmpty(newsId), 0, nullToEmpty(p.get("xky_img")), "");
        }
    }
}
