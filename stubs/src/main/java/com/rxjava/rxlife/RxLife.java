// Stand-in for the unserved library RxLife (com.rxjava.rxlife:rxlife): ends an Observable's subscription with the lifecycle of its owner.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(() -> new LifecycleScope(owner.getLifecycle()), false);
    }

    public static <T> RxConverter<T> asOnMain(LifecycleOwner owner) {
        return new RxConverter<>(() -> new LifecycleScope(owner.getLifecycle()), true);
    }

    public static <T> RxConverter<T> asOnMain(View view) {
        return new RxConverter<>(() -> new ViewScope(view), true);
    }
}
