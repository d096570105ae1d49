/*
 * Lazily created singleton that asks for runtime permissions through RxPermissions and reports one
 * yes-or-no result to a PermissionGrantCut. The manager holds no state, so a single instance
 * serves every caller. A null permission array reports granted without prompting. A request error
 * reports not granted, and results arrive on the main thread.
 */
package com.xj.tool.record.ui.util;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PermissionOperateCut {

    private static PermissionManager manager;

    private PermissionOperateCut() {

    }

    /**
     * The synchronized method keeps concurrent first calls from creating two managers.
     */
    public static synchronized PermissionManager getInstance() {
        if (manager == null) {
            manager = new PermissionManager();
        }

        return manager;
    }

    public static class PermissionManager {

        public void requestPermission(final Activity activity, final PermissionGrantCut callback, final String... permissions) {
            // Reports granted at once with no prompt; the callback must be non-null on this path.
            if (permissions == null) {
                callback.onPermissionGrantCut(true);
                return;
            }

            // RxPermissions emits one combined Boolean for the listed permissions, which is
            // delivered on the main thread so the callback may touch views.
            new RxPermissions(activity).request(permissions)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean granted) {
                            // A null callback is tolerated here; the result is then dropped.
                            if (callback != null) {
                                callback.onPermissionGrantCut(granted);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is reported as not granted, so callers see a single
                            // false result.
                            if (callback != null) {
                                callback.onPermissionGrantCut(false);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }

        public void release() {
        }
    }
}
