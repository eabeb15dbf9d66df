/*
 * Retrofit converter factory whose converters read the whole body as text and parse it with
 * org.json; malformed JSON is rethrown as IOException, so Retrofit reports it as a failed call.
 */
package cn.eltetor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads replies declared as org.json JSONObject or JSONArray; other types are left to the next
 * converter.
 */
public class JsonConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only an exact class match counts: a declared supertype such as Object gets no converter
        // here.
        if (type == JSONObject.class) {
            return (Converter<ResponseBody, JSONObject>) body -> {
                try {
                    return new JSONObject(body.string());
                } catch (org.json.JSONException e) {
                    throw new java.io.IOException(e);
                }
            };
        }
        if (type == JSONArray.class) {
            return (Converter<ResponseBody, JSONArray>) body -> {
                try {
                    return new JSONArray(body.string());
                } catch (org.json.JSONException e) {
                    throw new java.io.IOException(e);
                }
            };
        }
        return null;
    }
}
