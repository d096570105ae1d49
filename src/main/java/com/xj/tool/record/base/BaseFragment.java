/*
 * Fragment counterpart of BaseActivity: onCreateView inflates the getLayoutId layout with data
 * binding, then onViewCreated gets the ViewModel named by the second generic argument, binds it
 * and calls init. It also offers a lazily created Handler that passes messages to
 * safeHandleMessage only while the host activity is alive, plus a single replaceable progress
 * dialog.
 */
package com.xj.tool.record.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.xj.tool.record.ui.dialog.XjProgressDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    private SafeHandler handler;
    private DB mDataBinding;
    private VM mViewModel;
    XjProgressDialog progressDialog;

    protected abstract int getLayoutId();

    public abstract void init();

    public abstract void safeHandleMessage(Message message);

    protected int getBindingVariable() {
        return 0;
    }

    /**
     * The concrete fragment must extend BaseFragment<X, Y> directly; passing BaseViewModel as Y
     * skips creating a ViewModel.
     */
    private VM providerViewModel() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type == null) {
            return null;
        }
        Class<VM> viewModelClass = (Class) type.getActualTypeArguments()[1];
        if (viewModelClass != BaseViewModel.class) {
            // ViewModelProviders.of(this) scopes the ViewModel to this fragment, not to its
            // activity, so sibling fragments get separate instances.
            return (VM) ViewModelProviders.of(this).get(viewModelClass);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned root view to the
        // container itself.
        this.mDataBinding = (DB) DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return this.mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view and binding exist; init runs last, so it can rely on both binding()
        // and getViewModel().
        this.mViewModel = providerViewModel();
        VM vm = this.mViewModel;
        if (vm != null) {
            this.mDataBinding.setVariable(getBindingVariable(), this.mViewModel);
            this.mDataBinding.executePendingBindings();
        }
        init();
    }

    protected DB binding() {
        return this.mDataBinding;
    }

    public VM getViewModel() {
        return this.mViewModel;
    }

    public SafeHandler getHandler() {
        if (this.handler == null) {
            // getActivity() is null before attach and after detach, so call this only while the
            // fragment is attached.
            this.handler = new SafeHandler(getActivity().getMainLooper(), this);
        }
        return this.handler;
    }

    public class SafeHandler extends Handler {
        private final WeakReference<BaseFragment> mFragment;

        public SafeHandler(Looper looper, BaseFragment fragment) {
            super(looper);
            this.mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped when the host activity is gone or destroyed.
            if (this.mFragment != null && this.mFragment.get().getActivity() != null && !this.mFragment.get().getActivity().isDestroyed()) {
                BaseFragment.this.safeHandleMessage(msg);
            }
        }
    }

    protected void hideProgress() {
        XjProgressDialog xjProgressDialog = this.progressDialog;
        if (xjProgressDialog != null) {
            xjProgressDialog.cancel();
        }
    }

    protected void showProgressDialog(String text) {
        XjProgressDialog xjProgressDialog = this.progressDialog;
        if (xjProgressDialog != null) {
            if (xjProgressDialog.isShowing()) {
                this.progressDialog.cancel();
            }
            this.progressDialog = null;
        }
        // Built on the host activity; any earlier dialog has already been cancelled and dropped
        // above.
        this.progressDialog = new XjProgressDialog(getActivity());
        this.progressDialog.setProgressVisible(false);
        this.progressDialog.setContent(text);
        this.progressDialog.show();
    }
}
