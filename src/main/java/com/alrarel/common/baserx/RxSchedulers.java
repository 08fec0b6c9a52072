/*
 * Supplies a Transformer for Observable.compose that runs a request's work on RxJava's IO
 * scheduler and delivers its results on Android's main thread, where views may be touched.
 */
package com.alrarel.common.baserx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    /**
     * Work on the IO thread, results on Android's main thread.
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
