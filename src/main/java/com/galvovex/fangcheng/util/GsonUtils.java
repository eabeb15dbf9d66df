package com.galvovex.fangcheng.util;

import com.google.gson.reflect.TypeToken;

import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static JSON helpers built on Gson. The TypeTokens carry the generic types that erasure would
 * otherwise lose.
 */
public class GsonUtils {

    /**
     * Shared instance used by most helpers. toJsonMap and parseStringMap build their own default
     * Gson on each call.
     */
    static Gson gson = new Gson();


    /**
     * List<NewsSpecialDataResponse.ListEntity> 转成 Json
     */
    public static String toJsonNewsList(
            List<NewsSpecialDataResponse.ListEntity> newsList) {
        // The anonymous TypeToken subclass keeps the element type, so each entry is written as
        // ListEntity.
        Type type = new TypeToken<List<NewsSpecialDataResponse.ListEntity>>() {
        }.getType();
        String json = gson.toJson(newsList, type);
        return json;
    }

    /**
     * List<Column> 转成 Json
     *
     * @param columnList
     * @return
     */
    public static String toJsonColumnList(ArrayList<Column> columnList) {
        Type type = new TypeToken<ArrayList<Column>>() {
        }.getType();
        String json = gson.toJson(columnList, type);
        return json;
    }

    /**
     * List<HashMap<String,String>> 转成 json
     *
     * @param dataArray
     * @return
     */
    public static String toJsonMapList(ArrayList<HashMap<String, String>> dataArray) {
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        String json = gson.toJson(dataArray, type);
        return json;
    }

    /**
     * 解析单一json
     *
     * @param json
     * @param type
     * @param <T>
     * @return
     */
    public static final <T> T fromJson(String json, Type type) {

        // The result type comes from the given type, so the caller's T has to match it or the
        // assignment fails with a ClassCastException.
        return gson.<T>fromJson(json, type);
    }

    /**
     * 解析数组
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static final <T> List<T> fromJsonList(String json, Class<T> clazz) {

        Type type = TypeToken.getParameterized(List.class, clazz).getType();

        return gson.<List<T>>fromJson(json, type);
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * After each `:"` that opens a string value, every `"` not followed by `}` or `,` becomes
     * U+201D, so inner quotes no longer end the value. For example {"t":"a"b"} becomes
     * {"t":"a”b"}. Quotes in keys are left alone.
     */
    public static String replaceInnerQuotes(String str) {
        char[] chars = str.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            // 找到一个字符串值的开头
            if (chars[i] == ':' && chars[i + 1] == '"') {
                // Starts at i + 2 to skip the opening quote of the value. The first `"` followed
                // by `}` or `,` ends this value's scan.
                for (int j = i + 2; j < len; j++) {
                    // 找到一个 "，此时需要查看下一个字符。如果是 , / } 则值结束；否则把当前字符替换为中文”
                    if (chars[j] == '"' && (chars[j + 1] == '}' || chars[j + 1] == ',')) {
                        break;
                    } else if (chars[j] == '"' && (chars[j + 1] != '}' || chars[j + 1] != ',')) {
                        chars[j] = '\u201d';
                    }
                }
            }
        }

        String s = new String(chars);

        return s;
    }


    /**
     * List<Object> 转成 Json
     *
     * @param list
     */
    public static String toJsonObjectList(List<Object> list) {
        Type type = new TypeToken<List<Object>>() {
        }.getType();
        String json = gson.toJson(list, type);
        return json;
    }

    /**
     * Map<String,String> to json
     *
     * @param map
     * @return
     */
    public static String toJsonStringMap(Map<String, String> map) {
        return gson.toJson(map);
    }

    /**
     * Map<String,T> to json
     *
     * @param map
     * @return
     */
    public static <T> String toJsonMap(Map<String, T> map) {
        // This is a fresh default Gson rather than the shared one, but it has the same settings.
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static String toJson(Object object) {

        return gson.toJson(object);
    }

    /**
     * Json 转成 Map
     *
     * @param json
     * @return
     */
    public static HashMap<String, String> parseStringMap(String json) {

        // Stays null when parsing throws, because the exception is dropped here. Callers get null
        // instead of an error.
        HashMap<String, String> map = null;
        try {
            GsonBuilder gb = new GsonBuilder();
            Gson gson = gb.create();
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            map = gson.fromJson(json, type);
        } catch (Exception e) {

        }
        return map;
    }

    /**
     * Json 转成 ArrayList<Map>
     *
     * @param json
     * @return
     */
    public static ArrayList<Map<String, String>> parseMapList(String json) {
        Type type = new TypeToken<ArrayList<Map<String, String>>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Json 转成指定类型的对象
     *
     * @param str
     * @param type
     * @return
     */
    public static Object parseObject(String str, Type type) {
        return gson.fromJson(str, type);
    }

    /**
     * Json 转成 Map<String, String>
     *
     * @param json
     * @return
     */
    public static Map<String, String> parseStringValue(String json) {

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        return gson.fromJson(json, type);

    }

    /**
     * Json 转成指定类的对象
     *
     * @param str
     * @param classOfT
     * @return
     */
    public static <T> T fromJsonClass(String str, Class<T> classOfT) {
        return gson.fromJson(str, classOfT);
    }

    /**
     * Json 转成 ArrayList<Column>
     *
     * @param json
     * @return
     */
    public static ArrayList<Column> parseColumnList(String json) {
        Type type = new TypeToken<ArrayList<Column>>() {
        }.getType();
        return (ArrayList<Column>) gson.fromJson(json, type);
    }

    /**
     * Json 转成 List<HashMap<String, String>>
     *
     * @param json
     * @return
     */
    public static ArrayList<HashMap<String, String>> parseHashMapList(String json) {
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * json 转换成 List<HashMap<String, String>>
     *
     * @param jsonStr
     * @return
     */
    public static ArrayList<HashMap<String, String>> parseHashMapListCopy(String jsonStr) {
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        return gson.fromJson(jsonStr, type);
    }

    /**
     * json 转成 HashMap<String, String>
     *
     * @param json
     * @return
     */
    public static final HashMap<String, String> parseSingleMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();

        // Reads only the text between the first '[' and the last ']', then between the first '{'
        // and the last '}' inside it. For example [{"a":"1","b":"2"}] gives {a=1, b=2}.
        String firstMap = json.substring(json.indexOf("[") + 1, json.lastIndexOf("]"));

        String values = firstMap.substring(firstMap.indexOf("{") + 1, firstMap.lastIndexOf("}"));

        // Pairs are split on ',' and then on the first ':', and quotes are removed. An empty
        // object gives an empty map, and a field without ':' throws at strings[1].
        String[] fields = values.trim().isEmpty() ? new String[0] : values.split(",");
        for (int i = 0; i < fields.length; i++) {
            String field = fields[i];
            String[] strings = field.split(":", 2);
            strings[0] = strings[0].replace("\"", "");
            strings[1] = strings[1].replace("\"", "");
            map.put(strings[0], strings[1]);
        }

        return map;
    }

    /**
     * List<?> 转成 Json
     *
     * @param list
     * @return
     */
    public static String toJsonWildcardList(List<?> list) {
        Type type = new TypeToken<List<?>>() {
        }.getType();
        return gson.toJson(list, type);
    }

    /**
     * 转成Map<?,?>
     *
     * @param json
     * @return
     */
    public static final Map<?, ?> parseMap(String json) {

        Type type = new TypeToken<Map<?, ?>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * @param object
     * @return
     */
    public static String toJsonValue(Object object) {

        return gson.toJson(object);
    }
}
