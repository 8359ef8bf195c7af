// Stand-in for the unserved library RxLife (com.rxjava.rxlife:rxlife): passes events on while the scope lives.
package com.rxjava.rxlife;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

final class LifeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private final Observer<? super T> downstream;
    private final Scope scope;

    LifeObserver(Observer<? super T> downstream, Scope scope) {
        this.downstream = downstream;
        this.scope = scope;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
            scope.onScopeStart(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error that arrives after disposal is dropped without a trace here, whereas RxJava's
        // LambdaObserver sends such an error to RxJavaPlugins.onError.
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            scope.onScopeEnd();
            downstream.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            scope.onScopeEnd();
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        if (DisposableHelper.dispose(this)) {
            scope.onScopeEnd();
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
