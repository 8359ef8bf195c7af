/*
 * A process-wide event bus. post pushes any object into one subject, and toObservable gives each
 * subscriber the events of one type. Subscribers receive only events posted after they subscribe.
 */
package com.example.zzproduct.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于RxJava的事件总线：post发送事件，toObservable按类型订阅
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // subject's ordered delivery.
        bus = PublishSubject.create().toSerialized();
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType also passes events of subclasses of eventType.
        return bus.ofType(eventType);
    }
}
