/*
 * Builds the shop request interfaces and subscribes requests on background threads. Both API
 * getters create their proxy lazily from the Retrofit instance that HttpManager returns for
 * BASE_URL, and keep it in a field for later calls. The two subscribe helpers move work to the io
 * scheduler and deliver results on the Android main thread.
 */
package com.fenriren.eduol.ui.activity.shop.base.net;

import com.fenriren.eduol.ui.activity.shop.base.ShopConfig;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BaseServer {

    /**
     * Ten seconds, applied only by toSubscribe; toSubscribeObject adds no timeout.
     */
    private static final int REQ_TIMEOUT = 10_000;
    private EduolServerApi eduolServerApi;

    public EduolServerApi getEduolServerApi() {
        if (eduolServerApi == null) {
            eduolServerApi = HttpManager.getIns().getRetrofit(ShopConfig.BASE_URL).create(EduolServerApi.class);
        }
        return eduolServerApi;
    }


    private EduolShopApi eduolShopApi;

    public EduolShopApi getEduolShopApi() {
        if (eduolShopApi == null) {
            eduolShopApi = HttpManager.getIns().getRetrofit(ShopConfig.BASE_URL).create(EduolShopApi.class);
        }
        return eduolShopApi;
    }

    /**
     * 异步请求
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // When the limit passes, RxJava signals a TimeoutException. BaseDisposableObserver handles
        // it in its generic branch, not in the SocketTimeoutException one.
        observable.timeout(REQ_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public <T> void toSubscribeObject(Single<BaseObjectResponse<T>> observable, DisposableSingleObserver<BaseObjectResponse<T>> observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
