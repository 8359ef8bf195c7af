/*
 * Builds a once-per-second countdown Observable whose values are delivered on the Android main
 * thread.
 */
package com.example.zzproduct.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * RxJava工具
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * 倒计时：在主线程每秒发出剩余秒数，从time到0
     */
    public static Observable<Integer> countdown(int time) {
        final int countTime = Math.max(time, 0);
        // For time 3 the interval emits 0, 1, 2, 3 (take 4), mapped to 3, 2, 1, 0. The first value
        // comes immediately. A negative time is clamped and emits only 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countTime + 1)
            .map(increase -> countTime - increase.intValue())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
