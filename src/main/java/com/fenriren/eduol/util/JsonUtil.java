package com.fenriren.eduol.util;

import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.mine.UserColligationScore;
import com.fenriren.eduol.entity.testbank.PaperRepot;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * Gson helpers over the server's replies; the parsers return null on empty or bad input.
 */
public class JsonUtil {
    public static final Gson GSON = new Gson();

    public static <T> T deserialize(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    private static <T> T parse(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The user in the "V" field of a login reply.
     */
    public static User LoginDate(String response) {
        try {
            JSONObject v = new JSONObject(response).optJSONObject("V");
            return v == null ? null : GSON.fromJson(v.toString(), User.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static List<Course> listCourseDate(String json, boolean unused) {
        try {
            return GSON.fromJson(json, new TypeToken<List<Course>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public static PaperRepot PaperRepot(String json) {
        return parse(json, PaperRepot.class);
    }

    public static UserColligationScore getUserScores(String json) {
        return parse(json, UserColligationScore.class);
    }
}
