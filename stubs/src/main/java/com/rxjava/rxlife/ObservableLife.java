// Stand-in for the unserved library RxLife (com.rxjava.rxlife:rxlife): an Observable whose subscription ends with its scope.
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Scope.Factory scopeFactory;

    ObservableLife(Observable<T> upstream, Scope.Factory scopeFactory) {
        this.upstream = upstream;
        this.scopeFactory = scopeFactory;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                Action onComplete) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        upstream.subscribe(new LifeObserver<>(observer, scopeFactory.create()));
        return observer;
    }
}
