package com.evrolix.appbase.presenter;

import com.evrolix.appbase.view.widget.statusview.StatusView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter基类: the view is attached by the presenter proxy and cleared on detach, when every
 * request added through addDisposable is cancelled.
 */
public class BasePresenter<V extends StatusView, M extends BaseImp> {
    protected V mView;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
        mCompositeDisposable.clear();
    }

    public void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }
}
