/*
 * Builds one shared Retrofit lazily under a lock. Its OkHttp client rewrites each request's host
 * through BaseConstant.serverUrl and keeps cookies in memory, with 15 s connect and 20 s read
 * timeouts. Converters are tried in order: String return types get the raw body, and everything
 * else goes through Gson with FAILURE_V installed. As a result, a failed reply whose V has an
 * unexpected shape still parses, and callers see its S and msg instead of a parse error.
 */
package com.taltevan.base.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.taltevan.base.common.BaseConstant;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * Built on the first getRetrofit call and reused afterwards; the synchronized method keeps two
     * threads from building two instances.
     */
    private static Retrofit retrofit;

    /** A failure reply (S not 1/1000) may carry V in another shape ("" for a list): its S and msg are kept. */
    private static final TypeAdapterFactory FAILURE_V = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null lets Gson use its normal adapter for every other type.
            if (type.getRawType() != ResponseData.class && type.getRawType() != ResponseDataString.class) {
                return null;
            }
            // getDelegateAdapter skips this factory, so the delegate is the adapter Gson would
            // otherwise use and no recursion occurs.
            TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Reading into a tree first allows the same JSON to be parsed a second time.
                    JsonElement json = tree.read(in);
                    try {
                        return delegate.fromJsonTree(json);
                    } catch (JsonParseException e) {
                        JsonElement s = json.isJsonObject() ? json.getAsJsonObject().get("S") : null;
                        // Rethrows when there is no S or S is a success code (1 or 1000), so a
                        // malformed success still fails. Example: {"S":0,"msg":"x","V":""} for a
                        // list type fails on V; S is "0", so V is removed and the retry yields S
                        // 0, msg "x" and V null.
                        if (s == null || !s.isJsonPrimitive() || "1".equals(s.getAsString()) || "1000".equals(s.getAsString())) {
                            throw e;
                        }
                        json.getAsJsonObject().remove("V");
                        return delegate.fromJsonTree(json);
                    }
                }
            };
        }
    };

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(serverInterceptor())
                    .cookieJar(new CookieJar() {
                        // the server's session cookie (JSESSIONID from login), kept with this client
                        private final Map<String, Cookie> cookies = new ConcurrentHashMap<>();

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                            for (Cookie cookie : list) {
                                // A cookie that arrives already expired deletes the stored one of
                                // that name instead of being stored.
                                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                                    cookies.remove(cookie.name());
                                } else {
                                    cookies.put(cookie.name(), cookie);
                                }
                            }
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> result = new ArrayList<>();
                            for (Cookie cookie : cookies.values()) {
                                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                                    // The two-argument remove drops the entry only if it still
                                    // maps to this cookie, so a newer cookie saved in the meantime
                                    // survives. ConcurrentHashMap allows this removal while its
                                    // values are being iterated.
                                    cookies.remove(cookie.name(), cookie);
                                } else if (cookie.matches(url)) {
                                    result.add(cookie);
                                }
                            }
                            return result;
                        }
                    })
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BaseConstant.BASE_URL)
                    .client(client)
                    .addConverterFactory(new Converter.Factory() {
                        @Override
                        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                            // raw bodies of the Flowable<String> endpoints, parsed by their callers
                            return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(FAILURE_V).create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** Sends every request to BaseConstant.serverUrl(its url): the local server when "eduol.server" is set. */
    public static Interceptor serverInterceptor() {
        return chain -> {
            Request request = chain.request();
            String url = request.url().toString();
            String target = BaseConstant.serverUrl(url);
            // The URL strings are compared, so an unchanged URL sends the original request as it
            // is.
            return chain.proceed(target.equals(url) ? request : request.newBuilder().url(target).build());
        };
    }
}
