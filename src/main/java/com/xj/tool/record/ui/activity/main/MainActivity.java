/*
 * Hosts the app's four-tab main screen: a ViewPager holds the home, file, tool and mine fragments,
 * and the change* methods keep the tab highlights, the pager page and the fragments' current page
 * in step. On start it links itself to the view model, imports any audio shared in through a typed
 * VIEW or SEND intent, and fires activation, coupon and version requests. The coupon and version
 * callbacks open a timed coupon dialog or an update dialog. The view model reports the auth token
 * and import results through LiveData observers, which store token timing in Profile and refresh
 * the file lists. A local broadcast starts one-key login, and back must be pressed twice within
 * two seconds to exit.
 */
package com.xj.tool.record.ui.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.AppUtils;
import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.base.adapter.FragmentAdapter;
import com.xj.tool.record.data.database.FileItem;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.databinding.ActivityMainBinding;
import com.xj.tool.record.network.req.activevip.GetCouponsOkReq;
import com.xj.tool.record.network.req.activevip.GetCouponsReq;
import com.xj.tool.record.network.req.activiesoft.ActiveSoftReq;
import com.xj.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.xj.tool.record.network.req.alilogin.manager.LoginModel;
import com.xj.tool.record.network.req.data.AliToken;
import com.xj.tool.record.network.req.data.CouponsResult;
import com.xj.tool.record.network.req.data.UpdateVersionResult;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;
import com.xj.tool.record.network.req.update.NoUpdateManager;
import com.xj.tool.record.network.req.update.UpdateManager;
import com.xj.tool.record.network.req.update.UpdateVersionReq;
import com.xj.tool.record.network.tool.ListUtils;
import com.xj.tool.record.permission.PermissionMgr;
import com.xj.tool.record.permission.PermissionUtil;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.tool.FileUtils;
import com.xj.tool.record.tool.ShareFileUtil;
import com.xj.tool.record.tool.TimeTool;
import com.xj.tool.record.ui.WindowUtil;
import com.xj.tool.record.ui.activity.FileItemDetailActivity;
import com.xj.tool.record.ui.fragment.file.FileFragment;
import com.xj.tool.record.ui.fragment.home.HomeFragment;
import com.xj.tool.record.ui.fragment.mine.MineFragment;
import com.xj.tool.record.ui.fragment.tool.ToolFragment;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.DialogUtil;
import com.xj.tool.record.ui.util.PermissionGrantCallback;
import com.xj.tool.record.ui.util.PermissionOperateManager;
import com.xj.tool.record.ui.util.UploadLimitConfig;

import java.io.File;
import java.util.ArrayList;

import permissions.dispatcher.PermissionUtils;

/**
 * The view model calls the MainActivityCommands methods through setMainChangeInterface; the other
 * interfaces carry back one-key login UI events, coupon fetch and claim replies, the version
 * check, permission results and agreement to an update download.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainActivityViewModel> implements
        MainActivityCommands, OneKeyUICallback, GetCouponsReq.GetCouponsCallback, GetCouponsOkReq.GetCouponsOkCallback, UpdateVersionReq.UpdateVersionCallback, PermissionGrantCallback, UpdateManager.AgreeCallBackOther {

    private FragmentAdapter<Fragment> mViewPagerAdapter;
    private FileFragment fileFragment;
    private HomeFragment homeFragment;
    private ToolFragment toolFragment;
    private MineFragment mineFragment;
    /**
     * Requested when an update download is agreed to (AgreeDownOther) and checked again in
     * onPermissionGrant.
     */
    private String[] PERMISSION_REALTIME_AUDIO_TRANSCRIBER = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Pages in pager order: index 0 home, 1 file, 2 tool, 3 mine; the pager indexes used by the
     * change* methods depend on this order.
     */
    private ArrayList<Fragment> fragments;

    private ActiveSoftReq activeSoftReq;

    private GetCouponsReq getCouponsReq;
    private GetCouponsOkReq getCouponsOkReq;


    /**
     * Created in initData with this activity; gotoLoginActivity does nothing while it is still
     * null.
     */
    private LoginModel loginModel = null;

    /**
     * Launch intent captured in initData and passed to receiveShareIntent.
     */
    private Intent mReceiveIntent = null;

    /**
     * Last tab chosen through a change* method, one of EnMainFragment; reset to NULL in onDestroy.
     */
    private int mDirectPage = EnMainFragment.NULL;

    /**
     * Starts with no action, type or extras, so neither share import nor the onNewIntent actions
     * are triggered by this launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Does nothing with handler messages, including any the view model posts to the handler it is
     * given in initData.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Links the view model, binding and observers first, then builds the tabs and pager, then
     * sends the three network requests and registers the fast-login receiver.
     */
    @Override
    public void initData() {
        // Keeps the screen on while this activity's window is showing.
        WindowUtil.setWindowKeepScreenOn(getWindow());
        mReceiveIntent = getIntent();
        loginModel = new LoginModel(this);
        getViewModel().setMainChangeInterface(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        // Handles a file shared in at launch; onNewIntent does the same for intents delivered
        // later.
        receiveShareIntent(mReceiveIntent);
        getViewModel().aliToken.observe(this, new Observer<AliToken>() {
            @Override
            public void onChanged(AliToken aliToken) {
                setTokenConfig(aliToken);
            }
        });
        // Each import ends in either importSuccess or importFailed, and both hide the progress
        // dialog that startImport showed; only a non-null item refreshes the lists.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                hideProgress();
                if (fileItem!=null){
                    refreshList();
                }
            }
        });
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
            }
        });
        getViewModel().tokenConfig(getActivity());

        // Tab 0 (home) starts highlighted to match the pager's first page.
        binding().tvNav1.setSelected(true);
        binding().imgNav1.setSelected(true);
        binding().mPager.setCurrentItem(0);
        // Fragments must exist before setFragment builds the adapter from the list.
        initFragmentList();
        setFragment();

        if (activeSoftReq == null) {
            activeSoftReq = new ActiveSoftReq();
        }
        // The activation request's reply is not handled here.
        activeSoftReq.postRequest();


        if (getCouponsReq == null) {
            getCouponsReq = new GetCouponsReq();
        }
        // The reply arrives in onCouponsReqComplete, which opens the coupon dialog; a failure is
        // ignored in onCouponsReqFail.
        getCouponsReq.postRequest(this, this, "1");

        // A newer version answers through onUpdateVersionComplete with the update dialog.
        if (updateVersionReq == null) {
            updateVersionReq = new UpdateVersionReq();
        }
        updateVersionReq.postRequest(this, this);

        // Any local broadcast with this action starts one-key login; the receiver is unregistered
        // in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_INTENT_FASTLOGIN"));
    }

    /**
     * Stores the token, the server time and the token duration in Profile, plus the offset between
     * server and device clocks.
     */
    private void setTokenConfig(AliToken aliToken) {
        Profile.get(getActivity()).putAliToken(aliToken.getToken());
        Profile.get(getActivity()).putBaseTime(aliToken.getSysTime());
        Profile.get(getActivity()).putTokenDuration(aliToken.getExpireTime());
        // e.g. a sysTime 500 ahead of System.currentTimeMillis() stores 500, and one 500 behind
        // stores -500.
        long timeAdjuster = aliToken.getSysTime() - System.currentTimeMillis();
        Profile.get(getActivity()).putTimeAdjuster(timeAdjuster);
    }

    /**
     * Home and file fragments both show file lists; each is refreshed only if it has been created.
     */
    private void refreshList() {
        if (homeFragment != null) {
            homeFragment.refreshList();
        }
        if (fileFragment != null) {
            fileFragment.refreshList();
        }
    }

    /**
     * An already running instance gets later intents here: a share is imported first, then the
     * "action" extra picks a follow-up, and an empty or absent action ends the method.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        receiveShareIntent(intent);
        String action = intent.getStringExtra("action");
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // cut_success and import_success also forward home_or_file_import, which defaults to false
        // when absent.
        if (action.equals("cut_success") || action.equals("import_success")) {
            FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
            boolean isFromHome = intent.getBooleanExtra("home_or_file_import", false);
            if (fileItem != null) {
                refreshList();
                Intent intent1 = new Intent(getActivity(), FileItemDetailActivity.class);
                intent1.putExtra("file_item", fileItem);
                intent1.putExtra("auto_file_transcriber", true);
                intent1.putExtra("home_or_file_import", isFromHome);
                // If a detail screen is already in the task, CLEAR_TOP closes everything above it
                // instead of stacking a second one.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }
        } else if (action.equals("txt_to_voice_success")) {
            FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
            if (fileItem != null) {
                refreshList();
                Intent intent1 = new Intent(getActivity(), FileItemDetailActivity.class);
                intent1.putExtra("file_item", fileItem);
                intent1.putExtra("auto_file_transcriber", true);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
            }
        }

    }

    /**
     * Only intents with a MIME type and a VIEW or SEND action are imported; the file comes from
     * the data URI, or from EXTRA_STREAM when there is none.
     */
    private void receiveShareIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        if (type != null) {
            if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action)) {
                Uri fileUri = intent.getData();
                if (fileUri == null) {
                    fileUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }

                // The URI is resolved to a file path because ChatImport and the view model work
                // with paths.
                String path = ShareFileUtil.getFileFromUri(getActivity(), fileUri);
                ChatImport(path);
            }

        }
    }

    /**
     * Rejects files over the import limit with a dialog; otherwise builds the names and hands off
     * to the view model, which reports back through importSuccess or importFailed.
     */
    private void ChatImport(String absoluteFilePath) {
        //超过导入限制，提示并退出
        if (!UploadLimitConfig.isImportLimitCheckPass(absoluteFilePath)) {
            DialogUtil.showTipsDialog(this, getString(R.string.ada_import_limit_tips), "确定");
            return;
        }
        //1.取分享过来的源文件
        File mFile = new File(absoluteFilePath);

        //2.生成导入文件路径，扩展名改为mp3；保存的文件名加上时间部分，同一文件多次导入互不共用
        int dotIndex = mFile.getName().lastIndexOf(".");
        // A name with no dot is used whole, e.g. "memo" stays "memo", while "a.b.wav" keeps "a.b".
        String baseFileName = dotIndex >= 0 ? mFile.getName().substring(0, dotIndex) : mFile.getName();
        String importFileName = baseFileName + ".mp3";
        // e.g. "memo.m4a" is listed as "memo.mp3" but saved as memo plus the time part plus ".mp3"
        // in the import directory.
        String importFilePath = FileUtils.getImportFilePath(getActivity(), baseFileName + TimeTool.getSaveFileName() + ".mp3");

        //3.交给ViewModel导入
        getViewModel().importFile(absoluteFilePath, importFilePath, importFileName);
    }

    /**
     * Tells the home and file fragments which EnMainFragment page is now shown; the tool and mine
     * fragments are not notified.
     */
    private void notifyCurFragmentChange(int mNeedPage) {
        if (homeFragment != null) {
            homeFragment.notifyCurFragmentChange(mNeedPage);
        }
        if (fileFragment != null) {
            fileFragment.notifyCurFragmentChange(mNeedPage);
        }
    }


    private void setFragment() {

        mViewPagerAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
        binding().mPager.setOffscreenPageLimit(4);
        // The offscreen limit equals the page count (4), so every page stays loaded once created
        // and switching tabs does not rebuild them.
        binding().mPager.setOffscreenPageLimit(fragments.size());
        binding().mPager.setAdapter(mViewPagerAdapter);
        binding().mPager.setScanScroll(false);
    }

    /**
     * New fragment instances are made on every call but the list is filled only while empty, so
     * the fields match the pager's pages only after the first call.
     */
    private void initFragmentList() {
        homeFragment = HomeFragment.newInstance();
        fileFragment = FileFragment.newInstance();
        toolFragment = ToolFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (ListUtils.isEmpty(fragments)) {
            fragments.add(homeFragment);
            fragments.add(fileFragment);
            fragments.add(toolFragment);
            fragments.add(mineFragment);
        }
    }

    /**
     * Each change* method selects exactly one tab's text and icon, records the page, notifies the
     * fragments, then moves the pager without animation; the pager index is the EnMainFragment
     * value minus one.
     */
    @Override
    public void changeHome() {
        // Only the home tab sends the UPDATE_BANNER_DATA app message before switching.
        BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_BANNER_DATA");
        binding().tvNav1.setSelected(true);
        binding().tvNav2.setSelected(false);
        binding().tvNav3.setSelected(false);
        binding().tvNav4.setSelected(false);

        binding().imgNav1.setSelected(true);
        binding().imgNav2.setSelected(false);
        binding().imgNav3.setSelected(false);
        binding().imgNav4.setSelected(false);
        mDirectPage = EnMainFragment.FRAGMENT_1;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_1);
        binding().mPager.setCurrentItem(0, false);

    }

    @Override
    public void changeFile() {
        binding().tvNav1.setSelected(false);
        binding().tvNav2.setSelected(true);
        binding().tvNav3.setSelected(false);
        binding().tvNav4.setSelected(false);

        binding().imgNav1.setSelected(false);
        binding().imgNav2.setSelected(true);
        binding().imgNav3.setSelected(false);
        binding().imgNav4.setSelected(false);
        mDirectPage = EnMainFragment.FRAGMENT_2;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_2);
        binding().mPager.setCurrentItem(1, false);
    }

    @Override
    public void changeTool() {
        binding().tvNav1.setSelected(false);
        binding().tvNav2.setSelected(false);
        binding().tvNav3.setSelected(true);
        binding().tvNav4.setSelected(false);

        binding().imgNav1.setSelected(false);
        binding().imgNav2.setSelected(false);
        binding().imgNav3.setSelected(true);
        binding().imgNav4.setSelected(false);
        mDirectPage = EnMainFragment.FRAGMENT_3;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_3);
        binding().mPager.setCurrentItem(2, false);
    }

    @Override
    public void changeMine() {
        binding().tvNav1.setSelected(false);
        binding().tvNav2.setSelected(false);
        binding().tvNav3.setSelected(false);
        binding().tvNav4.setSelected(true);

        binding().imgNav1.setSelected(false);
        binding().imgNav2.setSelected(false);
        binding().imgNav3.setSelected(false);
        binding().imgNav4.setSelected(true);
        mDirectPage = EnMainFragment.FRAGMENT_4;
        notifyCurFragmentChange(EnMainFragment.FRAGMENT_4);
        binding().mPager.setCurrentItem(3, false);
    }

    /**
     * Only request code 2 is handled here; other codes get only the superclass handling already
     * done above.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                handlePermissions(grantResults);
                break;
            default:
        }
    }

    /**
     * Reports the outcome to the pending PermissionMgr responder with code 1, then clears it so
     * one responder gets at most one answer.
     */
    private void handlePermissions(int[] grantResults) {
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionGranted(1);
            }
        } else {
            if (PermissionMgr.responder != null) {
                PermissionMgr.responder.permissionDeny(1);
            }
        }
        PermissionMgr.responder = null;
    }

    /**
     * Cancels the coupon countdown so its onFinish cannot dismiss the dialog after the activity is
     * gone, and unregisters the receiver registered in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        mDirectPage = EnMainFragment.NULL;
        fragments.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);

    }

    /**
     * Called when the one-key login started by gotoLoginActivity is cancelled.
     */
    @Override
    public void onCancelLogin() {
        ToastUtils.showSingleToast(this, R.string.user_cancel_one_key_login);
    }

    @Override
    public void onNoshowDialog() {
    }

    /**
     * Any successful coupon reply opens the coupon dialog.
     */
    @Override
    public void onCouponsReqComplete(CouponsResult bean) {
        refreshShowData(bean);
    }

    @Override
    public void onCouponsReqFail(String errorResult) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds a full-screen coupon dialog that a touch outside does not close, fills it from the
     * result and counts down its duration in seconds, closing it at zero; claiming posts
     * GetCouponsOkReq and a report event, and closing reports, dismisses and stops the timer.
     */
    private void refreshShowData(CouponsResult bean) {
        View mMusicStoreDescView = getLayoutInflater().inflate(R.layout.dialog_new_coupon, null);
        showCouponDialog = new AlertDialog.Builder(this, R.style.txcloud_normalDialog).create();
        showCouponDialog.show();
        showCouponDialog.setCanceledOnTouchOutside(false);
        Window window = showCouponDialog.getWindow();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the custom content interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        if (window != null) {
            // The content is set after show() because the dialog installs its own layout when it
            // is first shown, which would replace content set earlier.
            window.setContentView(mMusicStoreDescView);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        TextView tv_title = mMusicStoreDescView.findViewById(R.id.tv_title);
        TextView tv_buy_money = mMusicStoreDescView.findViewById(R.id.tv_buy_money);
        TextView tv_buy_title = mMusicStoreDescView.findViewById(R.id.tv_buy_title);
        TextView tv_buy_main_title = mMusicStoreDescView.findViewById(R.id.tv_buy_main_title);
        TextView tv_total_time = mMusicStoreDescView.findViewById(R.id.tv_total_time);
        final TextView tv_total_time_seconds = mMusicStoreDescView.findViewById(R.id.tv_total_time_seconds);
        ImageView btn_ok = mMusicStoreDescView.findViewById(R.id.btn_ok);
        ImageView btn_cancel = mMusicStoreDescView.findViewById(R.id.btn_cancel);
        tv_title.setText(bean.getData().getTitle());
        tv_buy_money.setText("¥ " + bean.getData().getAmount());
        tv_buy_title.setText("限时赠送优惠券" + bean.getData().getAmount() + "元");
        tv_buy_main_title.setText(bean.getData().getDescription());
        // Duration is a string of seconds; e.g. "900" shows 15 minutes, integer division drops any
        // remainder, and a non-numeric value throws NumberFormatException.
        tv_total_time.setText("倒计时仅限" + (long) (Long.parseLong(bean.getData().getDuration()) / 60) + "分钟");
        // e.g. "900" gives a 900,000 ms countdown ticking once a second.
        timer = new CountDownTimer(Integer.parseInt(bean.getData().getDuration()) * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // e.g. 125,000 ms left becomes 125 seconds and shows "02:05".
                tv_total_time_seconds.setText(secToTime((int) millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                showCouponDialog.dismiss();
            }
        };
        timer.start();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The claim request is created once and reused; its reply goes to
                // onCouponsOkReqComplete.
                if (getCouponsOkReq == null) {
                    getCouponsOkReq = new GetCouponsOkReq();
                }
                getCouponsOkReq.postRequest(MainActivity.this);
                DataReportReq dataReportReq = new DataReportReq();
                dataReportReq.postRequest("getCoupons", "", "");
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataReportReq dataReportReq = new DataReportReq();
                dataReportReq.postRequest("closeCouponsPage", "", "");
                showCouponDialog.dismiss();
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }


    /**
     * Replaced each time refreshShowData runs; the claim callback and the timer both dismiss
     * whichever dialog it holds.
     */
    AlertDialog showCouponDialog;

    private CountDownTimer timer;

    /**
     * Formats seconds as MM:SS under an hour and HH:MM:SS from an hour up; zero or negative gives
     * "00:00" and more than 99 hours gives "99:59:59", e.g. 59 gives "00:59" and 3725 gives 62
     * minutes, so 1 hour, 2 minutes, 5 seconds: "01:02:05".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negatives and values of 10 or more are printed as they are, e.g.
     * 7 gives "07" and 42 gives "42".
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * Registered in initData for "UPDATE_INTENT_FASTLOGIN"; every such broadcast starts one-key
     * login.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            gotoLoginActivity();
        }
    };

    /**
     * loginModel was built with this activity, so its OneKeyUICallback methods, such as
     * onCancelLogin, receive the login UI events.
     */
    public void gotoLoginActivity() {
        if (loginModel != null) {
            loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
        }
    }

    /**
     * The coupon id is stored in Profile only while no user is logged in.
     */
    @Override
    public void onCouponsOkReqComplete(DefaultResultBean bean) {
        if (!ProfileApp.getInstance().isLogin()) {
            Profile.get(getActivity()).putCouponsData(bean.getData().getCouponsId());
        }
        ToastUtils.showSingleToast(this, "优惠券领取成功");
        showCouponDialog.dismiss();
    }

    @Override
    public void onCouponsOkReqFail(String errorResult) {
    }

    /**
     * Time of the last back press that showed the exit toast, on the elapsedRealtime clock, which
     * wall-clock changes do not affect; 0 until the first press.
     */
    private long mExitTime;

    /**
     * e.g. a first back at 10,000 ms toasts and records 10,000; a second at 11,500 finishes, while
     * one at 12,500 toasts again and resets the time. Back is always consumed, so the default back
     * handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断两次按键间隔是否超过2秒
            if (SystemClock.elapsedRealtime() - mExitTime > 2000) {
                ToastUtils.showSingleToast(this, getString(R.string.toast_press_again_exit_program));
                mExitTime = SystemClock.elapsedRealtime();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows progress for an import; the importSuccess and importFailed observers hide it.
     */
    @Override
    public void startImport() {
        showProgressDialog("正在导入");
    }

    private UpdateVersionReq updateVersionReq;
    private NoUpdateManager noUpdateManager;
    private UpdateManager updateManager;

    /**
     * Versions are compared as integers after dots are removed, e.g. local 123 against server
     * "1.2.4", read as 124, means an update; isForced 0 opens the optional dialog, 1 the forced
     * one with this activity as agree callback, and any other value does nothing.
     */
    @Override
    public void onUpdateVersionComplete(UpdateVersionResult bean) {
        // A version string that is not numeric once dots are removed throws NumberFormatException
        // here.
        int c_version = Integer.valueOf((AppUtils.getAppVersionCode() + "").replace(".", "").trim());
        int s_version = Integer.valueOf(bean.getData().getVcode().replace(".", "").trim());
        if (bean.getData().getIsForced() == 0) {
            if (c_version < s_version) {
                noUpdateManager = new NoUpdateManager(MainActivity.this, bean.getData().getPath(), bean.getData().getContent(), bean.getData().getVname());
                // The callback passed here leads to AgreeDownOther and its storage permission
                // request.
                noUpdateManager.checkUpdateInfo(() -> AgreeDownOther());
            }
        } else if (bean.getData().getIsForced() == 1) {
            if (c_version < s_version) {
                updateManager = new UpdateManager(MainActivity.this, bean.getData().getPath(), bean.getData().getContent(), bean.getData().getVname());
                updateManager.checkUpdateInfo(MainActivity.this);
            }
        }
    }


    @Override
    public void onUpdateVesonFail(String errorResult) {


    }

    /**
     * Checks the storage permission result and, granted or not, closes whichever update dialog
     * exists.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onPermissionGrant(boolean isGrant) {
        PermissionUtil.getNecessaryPermissionsGrantResult(MainActivity.this, (requestCode, isGranted, nomore) -> {
            if (isGranted) {
                if (noUpdateManager != null) {
                    noUpdateManager.undisplay();//关闭对话框
                }
                if (updateManager != null) {
                    updateManager.undisplay();//关闭对话框
                }
            } else {
                if (noUpdateManager != null) {
                    noUpdateManager.undisplay();//关闭对话框
                }
                if (updateManager != null) {
                    updateManager.undisplay();//关闭对话框
                }
            }
        }, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Asks for the storage permission; the result comes back through onPermissionGrant.
     */
    @Override
    public void AgreeDownOther() {
        PermissionOperateManager.getInstance().requestPermission(getActivity(), this, PERMISSION_REALTIME_AUDIO_TRANSCRIBER);
    }

    /**
     * Passes the pause on to the home and file fragments only.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (fileFragment != null) {
            fileFragment.onActivityPause();
        }

        if (homeFragment != null) {
            homeFragment.onActivityPause();
        }
    }

    /**
     * Page ids for mDirectPage and notifyCurFragmentChange; FRAGMENT_n matches pager index n-1,
     * and NULL means no tab has been chosen.
     */
    @IntDef({EnMainFragment.NULL, EnMainFragment.FRAGMENT_1, EnMainFragment.FRAGMENT_2, EnMainFragment.FRAGMENT_3, EnMainFragment.FRAGMENT_4})
    public @interface EnMainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;//首页
        int FRAGMENT_2 = 2;//文件
        int FRAGMENT_3 = 3;//工具
        int FRAGMENT_4 = 4;//我的
    }
}
