// Stand-in for the unserved library RxPermissions 0.9 (com.tbruyelle.rxpermissions2:rxpermissions): runtime permission requests as RxJava 2 Observables over the Android permission API.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Emits true at once when every permission is already granted, otherwise asks through a headless
 * fragment under a fixed tag.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentManagerProvider fragmentManagerProvider;
    private final Context context;
    private RxPermissionsFragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.context = activity;
        this.fragmentManagerProvider = activity::getSupportFragmentManager;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManagerProvider = fragment::getChildFragmentManager;
    }

    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.concatMap(trigger -> askFor(permissions));
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.just(Boolean.TRUE).compose(ensure(permissions));
    }

    private Observable<Boolean> askFor(String[] permissions) {
        return Observable.defer(() -> {
            if (isGranted(permissions)) {
                return Observable.just(true);
            }
            return getFragment().requestPermissions(permissions);
        });
    }

    /**
     * With no permissions nothing is ungranted and true is emitted, whereas the library throws
     * IllegalArgumentException when asked for none.
     */
    private boolean isGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getFragment() {
        if (fragment == null) {
            FragmentManager fragmentManager = fragmentManagerProvider.get();
            RxPermissionsFragment existing = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (existing == null) {
                existing = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(existing, TAG).commitNow();
            }
            fragment = existing;
        }
        return fragment;
    }

    private interface FragmentManagerProvider {

        FragmentManager get();
    }
}
