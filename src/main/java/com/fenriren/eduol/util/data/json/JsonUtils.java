/*
 * Passes a JSON string and target class straight to JsonUtil.deserialize and returns its result.
 */
package com.fenriren.eduol.util.data.json;

import com.fenriren.eduol.util.JsonUtil;

public class JsonUtils {

    public static <T> T deserialize(String json, Class<T> clazz) {
        return JsonUtil.deserialize(json, clazz);
    }
}
