/*
 * Base for data-bound screens: onCreate makes the status bar transparent, sets the shared
 * activity_base layout, inflates the subclass layout from getLayoutId into its content frame,
 * binds a ViewModel found from the second generic argument, registers with ActivityMgr and then
 * calls initData. It also pins font scale to 1.0, offers a Handler that drops messages after
 * destroy, and keeps one progress dialog at a time.
 */
package com.xj.tool.record.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.xj.tool.record.R;
import com.xj.tool.record.tool.ActivityMgr;
import com.xj.tool.record.tool.ScreenMgr;
import com.xj.tool.record.ui.dialog.XjProgressDialog;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;

/**
 * DB is the generated binding for getLayoutId(). VM is looked up by reflection, and passing
 * BaseViewModel itself means no ViewModel is created.
 */
public abstract class BaseActivity<DB extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity implements View.OnClickListener {
    public static final String KEY_DATA = "data";
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";
    protected FrameLayout content;
    /**
     * Created lazily by getHandler on the main looper; its messages reach subclasses through
     * safeHandleMessage.
     */
    protected BaseActivity<DB, VM>.SafeHandler handler;
    protected BaseActivity instance;
    private DB mDataBinding;
    private TextView mTitle;
    private VM mViewModel;
    XjProgressDialog progressDialog;
    protected RelativeLayout rootView;

    protected abstract int getLayoutId();

    public abstract void initData();

    public abstract void safeHandleMessage(Message message);

    /**
     * Creates the handler on the first call and returns the same one afterwards.
     */
    public SafeHandler getHandler() {
        if (this.handler == null) {
            this.handler = new SafeHandler(getMainLooper(), this);
        }
        return this.handler;
    }

    /**
     * Reads the type arguments of the direct superclass, so the concrete activity must extend
     * BaseActivity<X, Y> directly; an intermediate class without concrete arguments makes one of
     * the casts fail.
     */
    private VM providerViewModel() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        if (type == null) {
            return null;
        }
        Class<VM> viewModelClass = (Class) type.getActualTypeArguments()[1];
        // ViewModelProviders scopes the instance to this activity, so it survives configuration
        // changes.
        if (viewModelClass != BaseViewModel.class) {
            return (VM) ViewModelProviders.of(this).get(viewModelClass);
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenMgr.setStatusBarTransparent(getWindow());
        // activity_base must contain R.id.content and R.id.rootView, because performDataBinding
        // looks up both.
        setContentView(R.layout.activity_base);
        // Binding happens before initData, so subclasses can use binding() and getViewModel()
        // there; the instance field is set only after initData returns.
        initBaseView();
        ActivityMgr.getInstance().addActivity(this);
        initData();
        setFontToDefault();
        this.instance = this;
    }

    /**
     * Applies a fixed systemUiVisibility value to the window. onCreate does not call this; it runs
     * only when a subclass calls it.
     */
    protected void init() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.systemUiVisibility = 2050;
        window.setAttributes(attributes);
    }

    private void initBaseView() {
        performDataBinding();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void performDataBinding() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content);
        this.rootView = (RelativeLayout) findViewById(R.id.rootView);
        if (frameLayout != null) {
            // attachToRoot is true, so the inflated layout goes into the content frame at once. If
            // the frame is missing, no binding or ViewModel is created and binding() returns null.
            this.mDataBinding = (DB) DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), frameLayout, true);
            this.mViewModel = providerViewModel();
            VM vm = this.mViewModel;
            if (vm != null) {
                // The ViewModel is set on the layout variable whose id comes from
                // getBindingVariable; executePendingBindings applies it now instead of on the next
                // frame.
                this.mDataBinding.setVariable(getBindingVariable(), this.mViewModel);
                this.mDataBinding.executePendingBindings();
            }
        }
    }

    public VM getViewModel() {
        return this.mViewModel;
    }

    protected void onNavClick() {
        finish();
    }

    protected DB binding() {
        return this.mDataBinding;
    }

    public TextView getmTitle() {
        return this.mTitle;
    }

    public void setmTitle(TextView mTitle) {
        this.mTitle = mTitle;
    }

    protected void setToolBarTitle(CharSequence title) {
        TextView textView = this.mTitle;
        if (textView != null) {
            textView.setText(title);
        }
    }

    protected void setToolBarTitle(int titleId) {
        setToolBarTitle(getString(titleId));
    }

    /**
     * The default 0 is BR._all. Override it to return the BR id of the layout's variable, for
     * example BR.model (1).
     */
    protected int getBindingVariable() {
        return 0;
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Holds the activity through a WeakReference and drops each message unless the activity still
     * exists and isn't destroyed, so posts that arrive after onDestroy never reach
     * safeHandleMessage.
     */
    public class SafeHandler extends Handler {
        private final WeakReference<BaseActivity> mActivity;

        public SafeHandler(Looper looper, BaseActivity activity) {
            super(looper);
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = this.mActivity.get();
            if (activity != null && !activity.isDestroyed()) {
                BaseActivity.this.safeHandleMessage(msg);
            }
        }
    }

    /**
     * A DialogFragment that is already added is removed first, because showing it again while it
     * is added throws IllegalStateException. Null dialogs are ignored.
     */
    protected void showDialog(DialogFragment dialog, String tag) {
        if (dialog != null) {
            if (dialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(dialog).commit();
            }
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Calling getResources here resets a non-default font scale before the superclass handles
        // the change.
        if (configuration.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(configuration);
    }

    /**
     * Forces fontScale back to 1.0 on every access, so text sizes ignore the system font-size
     * setting: a device scale of 1.3 is rewritten to 1.0 and the display metrics are recomputed.
     * The configuration object is changed in place.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (!(resources == null || resources.getConfiguration() == null || resources.getConfiguration().fontScale == 1.0f)) {
            Configuration config = resources.getConfiguration();
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * The same reset as getResources, run once at the end of onCreate through super.getResources.
     */
    private void setFontToDefault() {
        Resources resources = super.getResources();
        if (!(resources == null || resources.getConfiguration() == null || resources.getConfiguration().fontScale == 1.0f)) {
            Configuration config = resources.getConfiguration();
            config.fontScale = 1.0f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityMgr before the framework tears the activity down.
        ActivityMgr.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void safeHandleUi(Runnable r) {
        runOnUiThread(r);
    }

    /**
     * overridePendingTransition has to come right after finish to replace this exit's animation
     * with R.anim.stay and R.anim.left_out.
     */
    protected void _exit() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.left_out);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Cancels the dialog but keeps the reference; showProgressDialog replaces it on its next call.
     */
    protected void hideProgress() {
        XjProgressDialog xjProgressDialog = this.progressDialog;
        if (xjProgressDialog != null) {
            xjProgressDialog.cancel();
        }
    }

    /**
     * Each call builds a new dialog and cancels a visible one first, so this activity shows at
     * most one at a time. The progress bar is hidden and only the text appears.
     */
    protected void showProgressDialog(String text) {
        XjProgressDialog xjProgressDialog = this.progressDialog;
        if (xjProgressDialog != null) {
            if (xjProgressDialog.isShowing()) {
                this.progressDialog.cancel();
            }
            this.progressDialog = null;
        }
        this.progressDialog = new XjProgressDialog(getActivity());
        this.progressDialog.setProgressVisible(false);
        this.progressDialog.setContent(text);
        this.progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public AppCompatActivity getActivity() {
        return this;
    }
}
