// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2): only what the app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.AsyncSubject;

/**
 * Asks the user for runtime permissions and emits one Boolean per request: true only when every
 * requested permission is granted. Permissions already granted are not asked again. The request
 * goes through a headless fragment kept in the Activity, which receives the result.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Requests the permissions now (call on the main thread). */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.just(new Object()).compose(ensure(permissions));
    }

    /** For each upstream item, requests the permissions and emits whether all were granted. */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.flatMap(o -> requestAll(permissions));
    }

    private boolean allGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private Observable<Boolean> requestAll(String... permissions) {
        if (allGranted(permissions)) return Observable.just(true);
        // Below API 23 the library emits true without asking. This stub emits false here whenever
        // the check above found a permission not granted. It also emits false for a finishing
        // Activity, which the library does not check.
        if (Build.VERSION.SDK_INT < 23 || activity.isFinishing()) return Observable.just(false);
        // When any permission is missing, this stub asks for the whole list again, while the
        // library asks only for the ones not yet granted.
        return getFragment().request(permissions);
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that owns the permission requests and their answers. */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
        private int nextCode = 1;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            int code = nextCode++ & 0xff;
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            pending.put(code, subject);
            requestPermissions(permissions, code);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AsyncSubject<Boolean> subject = pending.get(requestCode);
            if (subject == null) return;
            pending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) granted &= r == PackageManager.PERMISSION_GRANTED;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
