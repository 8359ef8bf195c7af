// Stand-in for the unserved library RxLife (com.rxjava.rxlife:rxlife): the converter given to Observable.as(...).
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {

    private final Scope.Factory scopeFactory;
    private final boolean onMain;

    RxConverter(Scope.Factory scopeFactory, boolean onMain) {
        this.scopeFactory = scopeFactory;
        this.onMain = onMain;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream, scopeFactory);
    }
}
