// Stand-in for the RichEditor3 editor module (package richeditor, not served): only the members this app calls.
package richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * A WebView holding a contenteditable page: the formatting calls run document.execCommand on it,
 * getHtml2/getHtml3 hand its HTML to the callbacks, getStyle reports the selection's style as JSON
 * (bold, italic, underline, strike, textAlign, header.level, fontColor, backgroundColor). Page events
 * go to a "nativeCallbackHandler" bridge the app adds (executeCallback(scheme, path)).
 */
@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
public class RichEditor3 extends WebView {
    public enum Type { BOLD, ITALIC, UNDERLINE, STRIKETHROUGH }

    public interface OnStateChangeListener { void onStateChangeListener(String text, List<Type> types); }

    public interface GetHtmlCallBack { void onGetHtml(String html); }

    /** Gets the HTML as the JavaScript string literal the page returns (quoted, escaped). */
    public interface GetHtmlCallBack2 { void onGetHtml(String quotedHtml); }

    public interface StyleCallBack {
        void onUndoStateChanged(boolean canUndo);

        void onRedoStateChanged(boolean canRedo);

        void onStyleChanged(String currentStyle);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();
    }

    public interface ImageClickListener { void onImageClick(String url); }

    public interface OnImageInputEnterListener { void onImageInputEnter(); }

    private static final String PAGE = """
            <html><head><meta name="viewport" content="width=device-width,user-scalable=no">
            <style>body{margin:0;background:transparent}#editor{min-height:100%;padding:12px;outline:none}
            img,video{max-width:100%}.img-input{width:100%;border:none;text-align:center;color:#999}</style></head>
            <body><div id="editor" contenteditable="true"></div><script>
            var E=document.getElementById('editor');
            function cb(p){if(window.nativeCallbackHandler)nativeCallbackHandler.executeCallback('re-callback',p);}
            function exec(c,v){E.focus();document.execCommand(c,false,v);cb('style-change');}
            function hex(c){var m=/rgba?\\((\\d+),\\s*(\\d+),\\s*(\\d+)/.exec(c||'');return m?'#'+[1,2,3].map(function(i){return('0'+(+m[i]).toString(16)).slice(-2);}).join('').toUpperCase():'';}
            function style(){var q=function(c){return document.queryCommandState(c);},s={bold:q('bold'),italic:q('italic'),
             underline:q('underline'),strike:q('strikeThrough')};
             s.textAlign=q('justifyCenter')?'center':q('justifyRight')?'right':q('justifyFull')?'justify':'';
             var b=(document.queryCommandValue('formatBlock')||'').toLowerCase();if(/^h[1-6]$/.test(b))s.header={level:b.substring(1)};
             s.fontColor=hex(document.queryCommandValue('foreColor'));s.backgroundColor=hex(document.queryCommandValue('hiliteColor'));
             return JSON.stringify(s);}
            function link(){var t=getSelection().toString();if(t)exec('createLink',/^https?:/.test(t)?t:'http://'+t);}
            function afterImage(){var n=document.activeElement;var w=n&&n.parentNode;if(!w||w.className!='img-wrap')return;
             var p=document.createElement('p');p.innerHTML='<br>';w.parentNode.insertBefore(p,w.nextSibling);
             var r=document.createRange();r.setStart(p,0);var s=getSelection();s.removeAllRanges();s.addRange(r);E.focus();}
            document.addEventListener('selectionchange',function(){cb('selection-change');});
            E.addEventListener('input',function(){cb('TEXT_CHANGED');});
            E.addEventListener('click',function(e){if(e.target.tagName=='IMG')editorBridge.onImageClick(e.target.src);});
            E.addEventListener('keydown',function(e){if(e.keyCode==13&&e.target.className=='img-input'){e.preventDefault();editorBridge.onImageInputEnter();}});
            cb('EDITOR_CREATED');
            </script></body></html>""";

    private final Handler main = new Handler(Looper.getMainLooper());
    private GetHtmlCallBack getHtmlCallBack;
    private GetHtmlCallBack2 getHtmlCallBack2;
    private StyleCallBack styleCallBack;
    private ImageClickListener imageClickListener;
    private OnImageInputEnterListener imageInputEnterListener;
    private boolean ready;
    private String pendingHtml;

    public RichEditor3(Context context) { this(context, null); }

    public RichEditor3(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
        super.addJavascriptInterface(new Bridge(), "editorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                if (pendingHtml != null) setHtml(pendingHtml);
                pendingHtml = null;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (styleCallBack != null) styleCallBack.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                if (styleCallBack != null) styleCallBack.onHideCustomView();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "UTF-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onImageClick(String url) {
            main.post(() -> { if (imageClickListener != null) imageClickListener.onImageClick(url); });
        }

        @JavascriptInterface
        public void onImageInputEnter() {
            main.post(() -> { if (imageInputEnterListener != null) imageInputEnterListener.onImageInputEnter(); });
        }
    }

    /** A null object takes the named bridge away. */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        if (object == null) removeJavascriptInterface(name);
        else super.addJavascriptInterface(object, name);
    }

    private void js(String script) { evaluateJavascript(script, null); }

    private static String quote(String s) { return JSONObject.quote(s == null ? "" : s); }

    public void setHtml(String html) {
        if (!ready) pendingHtml = html;
        else js("E.innerHTML=" + quote(html) + ";cb('TEXT_CHANGED');");
    }

    public void getHtml2() {
        evaluateJavascript("E.innerHTML", value -> {
            if (getHtmlCallBack == null) return;
            try {
                getHtmlCallBack.onGetHtml(new JSONArray("[" + value + "]").optString(0, ""));
            } catch (JSONException e) {
                getHtmlCallBack.onGetHtml("");
            }
        });
    }

    public void getHtml3() {
        evaluateJavascript("E.innerHTML", value -> { if (getHtmlCallBack2 != null) getHtmlCallBack2.onGetHtml(value); });
    }

    public void getStyle() {
        evaluateJavascript("style()", value -> {
            if (styleCallBack == null) return;
            try {
                styleCallBack.onStyleChanged(new JSONArray("[" + value + "]").optString(0, "{}"));
            } catch (JSONException e) {
                styleCallBack.onStyleChanged("{}");
            }
        });
    }

    public void queryUndoState() {
        evaluateJavascript("document.queryCommandEnabled('undo')", v -> { if (styleCallBack != null) styleCallBack.onUndoStateChanged("true".equals(v)); });
    }

    public void queryRedoState() {
        evaluateJavascript("document.queryCommandEnabled('redo')", v -> { if (styleCallBack != null) styleCallBack.onRedoStateChanged("true".equals(v)); });
    }

    public void undo() { js("exec('undo')"); }

    public void redo() { js("exec('redo')"); }

    public void setBold() { js("exec('bold')"); }

    public void setItalic() { js("exec('italic')"); }

    public void setUnderline() { js("exec('underline')"); }

    public void setStrikeThrough() { js("exec('strikeThrough')"); }

    public void setAlignLeft() { js("exec('justifyLeft')"); }

    public void setAlignCenter() { js("exec('justifyCenter')"); }

    public void setAlignRight() { js("exec('justifyRight')"); }

    public void setAlignJustify() { js("exec('justifyFull')"); }

    /** 0 makes the block a plain paragraph, 1..6 a heading of that level. */
    public void setHeading(int level) { js("exec('formatBlock','" + (level <= 0 ? "<p>" : "<h" + Math.min(level, 6) + ">") + "')"); }

    public void setFontColor(String color) { js("exec('foreColor'," + quote(color) + ")"); }

    public void setTextBackgroundColor(String color) { js("exec('hiliteColor'," + quote(color) + ")"); }

    public void setEditorBackgroundColor(int color) { setBackgroundColor(color); }

    /** "#RRGGBB" in upper case, the form the style JSON uses. */
    public String toHexColor(int color) { return String.format("#%06X", color & 0xFFFFFF); }

    /** Makes the selected text a link to itself (http:// added when it has no scheme). */
    public void insertLink() { js("link()"); }

    private static String attr(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); }

    private void insertHtml(String html) { js("exec('insertHTML'," + quote(html) + ")"); }

    /** The picture (at most width x height) with a caption box under it, then a new paragraph. */
    public void insertImage(String url, String alt, int width, int height) {
        insertHtml("<div class=\"img-wrap\"><img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\" style=\"max-width:" + width
                + "px;max-height:" + height + "px\"><input class=\"img-input\" placeholder=\"图片描述\"></div><p><br></p>");
    }

    public void insertVideo(String url, String alt, String poster) {
        insertHtml("<video controls src=\"" + attr(url) + "\" poster=\"" + attr(poster) + "\" title=\"" + attr(alt)
                + "\" width=\"100%\"></video><p><br></p>");
    }

    /** Enter in a picture's caption box: continue with a new paragraph after the picture. */
    public void handleImageInputEnter() { js("afterImage()"); }

    public void focusEditor() {
        requestFocus();
        js("E.focus()");
    }

    public void setGetHtmlCallBack(GetHtmlCallBack callBack) { getHtmlCallBack = callBack; }

    public void setGetHtmlCallBack2(GetHtmlCallBack2 callBack) { getHtmlCallBack2 = callBack; }

    public void setStyleCallBack(StyleCallBack callBack) { styleCallBack = callBack; }

    public void setImageClickListener(ImageClickListener listener) { imageClickListener = listener; }

    public void setOnImageInputEnterListener(OnImageInputEnterListener listener) { imageInputEnterListener = listener; }
}
