// Stand-in for the unserved library RxLife (com.rxjava.rxlife:rxlife): where a subscription lives; it disposes the subscription when it ends.
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

interface Scope {

    void onScopeStart(Disposable disposable);

    void onScopeEnd();

    interface Factory {

        Scope create();
    }
}
