package cn.eltetor;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies of the statistics SDK: a map sent as JSON.
 */
public class RequestBodyUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody fromMap(Map<String, Object> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}
