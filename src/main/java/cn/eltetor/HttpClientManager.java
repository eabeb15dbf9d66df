package cn.eltetor;

import okhttp3.RequestBody;

/**
 * Entry point of the statistics SDK's HTTP calls: one ApiClient shared by all senders.
 */
public class HttpClientManager {
    private static HttpClientManager instance;
    private final ApiClient apiClient = new ApiClient();

    public static synchronized HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    /**
     * Posts body under the request name; the reply goes to callback.
     */
    public void post(String name, RequestBody body, ResultCallback<ResponseData> callback) {
        apiClient.uploadBody(name, body, callback);
    }
}
