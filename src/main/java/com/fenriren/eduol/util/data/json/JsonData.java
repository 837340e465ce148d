/*
 * Converts between objects and JSON text through the shared JsonUtil.GSON instance. Only
 * jsonToList turns a parse failure into null. jsonToString is static, and jsonToBean lets Gson's
 * exceptions reach the caller.
 */
package com.fenriren.eduol.util.data.json;

import com.fenriren.eduol.util.JsonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class JsonData {

    public static String jsonToString(Object object) {
        return JsonUtil.GSON.toJson(object);
    }

    /**
     * null when the text does not parse.
     */
    public <T> List<T> jsonToList(String json, Type type) {
        try {
            return JsonUtil.GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public Object jsonToBean(String json, Class clazz) {
        return JsonUtil.GSON.fromJson(json, clazz);
    }
}
