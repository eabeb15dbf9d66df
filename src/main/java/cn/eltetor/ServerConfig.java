package cn.eltetor;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;

/**
 * Where the app's server is: the API base read from the api_base_url setting. getBaseUrl has no
 * trailing slash, so callers append paths such as "/news_detail?newsid=".
 */
public class ServerConfig {

    private static volatile ServerConfig instance;
    private final String baseUrl;

    private ServerConfig() {
        String url = ReaderApplication.applicationContext.getString(R.string.api_base_url).trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        baseUrl = url;
    }

    public static ServerConfig getInstance() {
        if (instance == null) {
            synchronized (ServerConfig.class) {
                if (instance == null) {
                    instance = new ServerConfig();
                }
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
