/*
 * Builds Retrofit instances on an OkHttp client set up for the app's backend, and hands out a
 * lazily created EduolServer through a single shared HttpManager. Interceptors run in the order
 * they are added: an external server interceptor, a header interceptor that attaches the stored
 * session cookie and fixed Accept headers, a session interceptor that saves a JSESSIONID from
 * replies, and the logging interceptor. The cookie is shared state: the session interceptor writes
 * it to LocalDataUtils, and the header interceptor reads it back on each later request.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import android.util.Log;

import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.data.LocalDataUtils;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpManager {
    private final static String TAG = "HttpManager";
    private static HttpManager instance;
    /**
     * Applied separately to connect, write and read, so one request can wait up to 5000 ms in each
     * phase rather than 5 s in total.
     */
    private static final long TIMEOUT_MSEC = 5000;
    /**
     * Public and filled only by getEduolServer, so reading the field directly before that call
     * gives null.
     */
    public EduolServer eduolServer;

    private HttpManager() {

    }

    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * building another instance.
     */
    public static HttpManager getIns() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }

            }
        }
        return instance;
    }

    public EduolServer getEduolServer() {
        // Creates the EduolServer on the first call and returns that same object afterwards; the
        // assignment happens inside the conditional expression.
        return eduolServer == null ? eduolServer = new EduolServer() : eduolServer;
    }

    private OkHttpClient.Builder getOkHttpBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors added first run first, so this one sees each request before the headers
        // below are attached.
        builder.addInterceptor(com.taltevan.base.http.RetrofitFactory.serverInterceptor());
        builder.addInterceptor(getHeaderInterceptor());
        // Added after the header interceptor, so it forwards the request that already carries the
        // cookie, and it sees the reply before the header interceptor returns it.
        builder.addInterceptor(getSessionInterceptor());
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor((@NonNull String message) -> Log.d(TAG, "Http:===" + message));
        // BODY logs full request and response bodies, payment replies included, to logcat, so it
        // is only used when debug logging is enabled for this tag.
        httpLoggingInterceptor.setLevel(Log.isLoggable(TAG, Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // keep the session cookie out of the log
        httpLoggingInterceptor.redactHeader("Cookie");
        httpLoggingInterceptor.redactHeader("Set-Cookie");
        // Added last, so it logs requests with every header added above, and the two redacted
        // cookie headers show as masked.
        builder.addInterceptor(httpLoggingInterceptor);
        builder.connectTimeout(TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        builder.writeTimeout(TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIMEOUT_MSEC, TimeUnit.MILLISECONDS);
        // Lets OkHttp retry some connection-level failures on its own. Only a failure that remains
        // reaches the RxJava observer, and from there onFailure with status 0.
        builder.retryOnConnectionFailure(true);
        return builder;
    }

    private Interceptor getHeaderInterceptor() {
        return chain -> {
            Request original = chain.request();
            // newBuilder keeps the original URL, method and body. addHeader appends rather than
            // replaces, so a header already on the request stays beside the added one. The Cookie
            // value is the stored session read at the moment the request is sent.
            Request request = original.newBuilder()
                    .addHeader("Accept-Encoding", "gzip, deflate")
                    .addHeader("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3")
                    .addHeader("Accept", "application/json,text/javascript,*/*;charset=UTF-8")
                    .addHeader("Cookie", "" + LocalDataUtils.getInstance().getsession())
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("Terminal", StringUtils.getMobileType())
                    .method(original.method(), original.body())
                    .build();
            return chain.proceed(request);
        };
    }

    private Interceptor getSessionInterceptor() {
        return chain -> {

            // The request is sent first and the reply inspected afterwards, so a new session id
            // applies only to later requests.
            Response response = chain.proceed(chain.request());
            if (!response.headers("Set-Cookie").isEmpty()) {
                for (String header : response.headers("Set-Cookie")) {
                    // Only a cookie whose text starts with JSESSIONID is stored, and other
                    // Set-Cookie headers are ignored. For example, "JSESSIONID=ab12; Path=/"
                    // splits on ";" and stores "JSESSIONID=ab12", which is the form the header
                    // interceptor later sends.
                    if (header.startsWith("JSESSIONID")) {
                        String[] headers1 = header.split(";");
                        if (headers1[0] != null) {
                            LocalDataUtils.getInstance().setsession(headers1[0]);
                        }
                    }
                }
            }
            // The response is returned unchanged, and reading its headers leaves the body unread
            // for Gson.
            return response;
        };
    }


    /**
     * Each call builds a new OkHttpClient and Retrofit, so clients are not shared between calls.
     * Gson decodes replies, and the RxJava2 adapter lets the interfaces return Observable and
     * Single. Retrofit rejects a base URL whose path does not end in "/".
     */
    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .client(getOkHttpBuilder().build())
                .build();
    }
}
