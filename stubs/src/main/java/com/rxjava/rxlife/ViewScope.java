// Stand-in for the unserved library RxLife (com.rxjava.rxlife:rxlife): a scope ending when the view is detached from its window.
package com.rxjava.rxlife;

import android.view.View;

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
        // RxLife throws here when the view is not attached to a window; this stub never checks.
        LifecycleScope.runOnMain(() -> view.addOnAttachStateChangeListener(this));
    }

    @Override
    public void onScopeEnd() {
        LifecycleScope.runOnMain(() -> view.removeOnAttachStateChangeListener(this));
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
}
