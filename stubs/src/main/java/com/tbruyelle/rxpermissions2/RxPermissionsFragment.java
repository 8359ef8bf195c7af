// Stand-in for the unserved library RxPermissions 0.9 (com.tbruyelle.rxpermissions2:rxpermissions): headless fragment asking the system for permissions and emitting the answers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;

/**
 * Keeps one subject per request code, cycling 1 to 255, and emits true only when every result is
 * granted; the library uses one fixed code.
 */
public class RxPermissionsFragment extends Fragment {

    private final SparseArray<PublishSubject<Boolean>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    PublishSubject<Boolean> requestPermissions(String[] permissions) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xff + 1;
        pending.put(requestCode, subject);
        requestPermissions(permissions, requestCode);
        return subject;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PublishSubject<Boolean> subject = pending.get(requestCode);
        if (subject == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        subject.onNext(granted);
        subject.onComplete();
    }
}
