// Stand-in for the unserved library RxLife (com.rxjava.rxlife:rxlife): a scope ending when the view is detached from its window.
package com.rxjava.rxlife;

import android.os.Looper;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

final class ViewScope implements Scope, View.OnAttachStateChangeListener {

    private final View view;
    private Disposable disposable;

    ViewScope(View view) {
        this.view = view;
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        this.disposable = disposable;
        runOnMain(() -> view.addOnAttachStateChangeListener(this));
    }

    @Override
    public void onScopeEnd() {
        runOnMain(() -> view.removeOnAttachStateChangeListener(this));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(runnable);
        }
    }
}
