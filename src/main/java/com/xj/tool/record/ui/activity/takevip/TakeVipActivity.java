/*
 * Runs the membership purchase page. After start-up the page asks the server for a coupon offer
 * and for the plan list. The first plan fills the month card and the second fills the year card,
 * and both are cached in Profile so a later failure can fall back to them. The shared type field,
 * the selected pay button and configLists1/configLists2 decide what mustBuy orders through Alipay
 * or WeChat. A successful payment broadcasts update messages, sets the VIP flag and closes the
 * page. The coupon response opens a countdown dialog, and claiming the coupon fetches the plan
 * list again.
 */
package com.xj.tool.record.ui.activity.takevip;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.idst.nui.CommonUtils;
import com.alipay.sdk.app.PayTask;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xj.tool.record.R;
import com.xj.tool.record.app.ProfileApp;
import com.xj.tool.record.base.BaseActivity;
import com.xj.tool.record.data.sp.Profile;
import com.xj.tool.record.databinding.TakeVipLayoutBinding;
import com.xj.tool.record.network.req.activevip.GetCouponsOkReq;
import com.xj.tool.record.network.req.activevip.GetCouponsReq;
import com.xj.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.xj.tool.record.network.req.alilogin.manager.LoginModel;
import com.xj.tool.record.network.req.data.Advertise;
import com.xj.tool.record.network.req.data.ConfigList;
import com.xj.tool.record.network.req.data.CouponsResult;
import com.xj.tool.record.network.req.data.GetVipDataResult;
import com.xj.tool.record.network.req.data.WxReq;
import com.xj.tool.record.network.req.datareport.DataReportReq;
import com.xj.tool.record.network.req.smslogin.DefaultResultBean;
import com.xj.tool.record.tool.BroadcastMessageMgr;
import com.xj.tool.record.ui.share.GotoActivityUtil;
import com.xj.tool.record.ui.share.NetStatusUtil;
import com.xj.tool.record.ui.toast.ToastUtils;
import com.xj.tool.record.ui.util.BannerHolder;
import com.xj.tool.record.ui.util.WxpayResultListener;
import com.xj.tool.record.ui.util.WxpayUtil;
import com.xj.tool.record.webview.activity.H5Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every request object calls back into this activity through the implemented callback interfaces,
 * so all network results land here and update the same binding and fields. TakeVipCommands
 * receives actions that the bound view model forwards.
 */
public class TakeVipActivity extends BaseActivity<TakeVipLayoutBinding, TakeVipModel> implements TakeVipCommands, GetVipDataCodeReq.GetVipReqCallback, TakeVipWxReq.TakeVipReqCallback, TakeVipAliReq.TakeVipReqCallback, GetCouponsReq.GetCouponsCallback, GetCouponsOkReq.GetCouponsOkCallback{
    /**
     * Created in initData. mustBuy uses it only for one-key login when no user is logged in, and
     * skips that call while it is still null.
     */
    private LoginModel loginModel = null;
    private GetVipDataCodeReq getVipDataCodeReq;
    /**
     * Month plan, the first element of the server or cached config list. It stays null until plan
     * data or cached plan data arrives, and mustBuy reads its id when type is "month".
     */
    private ConfigList configLists1;
    /**
     * Year plan, the second element of the config list. mustBuy reads its id for every type other
     * than "month".
     */
    private ConfigList configLists2;
    private TakeVipWxReq takeVipWxReq;
    private TakeVipAliReq takeVipAliReq;
    /**
     * Selected plan, either "month" or "year". The plan buttons set it, initData starts it at
     * "year", and mustBuy compares it to choose configLists1 or configLists2.
     */
    private String type;
    private GetCouponsReq getCouponsReq;
    private GetCouponsOkReq getCouponsOkReq;

    /**
     * The most recent coupon dialog. Each coupon response replaces it, and the countdown end, the
     * cancel button and a successful claim all dismiss it.
     */
    AlertDialog showCouponDialog;
    /**
     * Countdown of the coupon dialog. onDestroy and the cancel button stop it so no tick touches
     * the dialog afterwards.
     */
    private CountDownTimer timer;

    private LinearLayoutManager linearLayoutManager;
    private boolean move =false;

    /**
     * Rows of the list. Indices 0 to 5 carry the last argument 0 (the mark rows), and indices 6 to
     * 13 carry 1 (the comment rows). The two tab buttons and the scroll listener rely on this
     * split.
     */
    private List<UserCommentBean> mList = new ArrayList<>();
    private CommentMainAdapter commentMainAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.take_vip_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the asset copy fails, super.onCreate is still called before finish, because Android
        // raises an error for an activity whose onCreate never reaches the superclass.
        if(!CommonUtils.copyAssetsData(this)){
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        loginModel = new LoginModel(this);
        // Runs before the list and button setup so the layout's bound actions already reach this
        // activity's TakeVipCommands methods.
        bindData();
        initTabLayout();
        // Any local broadcast with this action refetches the coupon offer and the plan list
        // through updateUserMsg. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("UPDATE_HUIYUAN_DATA"));

        //添加受益说明
        ((TakeVipLayoutBinding)binding()).tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        ((TakeVipLayoutBinding)binding()).tvTqMarkImg.setVisibility(View.VISIBLE);
        ((TakeVipLayoutBinding)binding()).tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TakeVipLayoutBinding)binding()).tvCommonMarkImg.setVisibility(View.GONE);
        // Starts on the year plan, so without a tap on the month card mustBuy orders configLists2.
        type = "year";
        ((TakeVipLayoutBinding)binding()).btnTqMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TakeVipLayoutBinding)binding()).tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TakeVipLayoutBinding)binding()).tvTqMarkImg.setVisibility(View.VISIBLE);
                ((TakeVipLayoutBinding)binding()).tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TakeVipLayoutBinding)binding()).tvCommonMarkImg.setVisibility(View.GONE);
                // Jumps to row 0, the first mark row. notifyDataSetChanged then rebinds every row.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((TakeVipLayoutBinding)binding()).mainList.getLayoutManager();
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                commentMainAdapter.notifyDataSetChanged();
            }
        });

        ((TakeVipLayoutBinding)binding()).btnCommonMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TakeVipLayoutBinding)binding()).tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TakeVipLayoutBinding)binding()).tvTqMarkImg.setVisibility(View.GONE);
                ((TakeVipLayoutBinding)binding()).tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TakeVipLayoutBinding)binding()).tvCommonMarkImg.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((TakeVipLayoutBinding)binding()).mainList.getLayoutManager();
                // Row 6 is the first comment row, because rows 0 to 5 are the mark rows added in
                // initTabLayout.
                linearLayoutManager.scrollToPositionWithOffset(6,0);
                commentMainAdapter.notifyDataSetChanged();
            }
        });

        if(getCouponsReq==null){
            getCouponsReq = new GetCouponsReq();
        }
        // The coupon and plan requests run independently, so their responses can arrive in either
        // order. The coupon response opens the dialog and the plan response fills the cards.
        getCouponsReq.postRequest(this, this, "2");

        if(getVipDataCodeReq==null){
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(this, this);

        ((TakeVipLayoutBinding)binding()).btnMonthVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network the tap is ignored entirely: type, the card highlight and the
                // coupon line all stay as they were.
                if(!NetStatusUtil.isNetworkAvailable()){
                    return;
                }
                type="month";
                ((TakeVipLayoutBinding)binding()).btnMonthVip.setBackgroundResource(R.mipmap.vip_check_press);
                ((TakeVipLayoutBinding)binding()).btnForeverVip.setBackgroundResource(R.mipmap.vip_check_unpress);
                // The coupon line shows the amount with a minus sign only when the month plan is
                // loaded and carries a coupon amount. Otherwise the previous text stays.
                if(configLists1!=null && configLists1.getCouponsAmount()!=null){
                    ((TakeVipLayoutBinding)binding()).tvAcceptPrice.setText("-￥"+configLists1.getCouponsAmount());
                }
                // Analytics event for the month selection, with both extra fields empty.
                new DataReportReq().postRequest("monthVipPackage", "", "");
            }
        });

        ((TakeVipLayoutBinding)binding()).btnForeverVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetStatusUtil.isNetworkAvailable()){
                    return;
                }
                type="year";
                ((TakeVipLayoutBinding)binding()).btnMonthVip.setBackgroundResource(R.mipmap.vip_check_unpress);
                ((TakeVipLayoutBinding)binding()).btnForeverVip.setBackgroundResource(R.mipmap.vip_check_press);
                // Same rule as the month card: the coupon line changes only when the year plan and
                // its coupon amount are present.
                if(configLists2!=null){
                    if(configLists2.getCouponsAmount()!=null){
                        ((TakeVipLayoutBinding)binding()).tvAcceptPrice.setText("-￥"+configLists2.getCouponsAmount());
                    }
                }
                new DataReportReq().postRequest("yearVipPackage", "", "");
            }
        });

        ((TakeVipLayoutBinding)binding()).cbAliPay.setSelected(true);
        ((TakeVipLayoutBinding)binding()).cbAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TakeVipLayoutBinding)binding()).cbAliPay.setSelected(true);
                ((TakeVipLayoutBinding)binding()).cbWechatPay.setSelected(false);
                new DataReportReq().postRequest("aliPayButton", "", "");
            }
        });

        ((TakeVipLayoutBinding)binding()).cbWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TakeVipLayoutBinding)binding()).cbWechatPay.setSelected(true);
                ((TakeVipLayoutBinding)binding()).cbAliPay.setSelected(false);
                new DataReportReq().postRequest("wxPayButton", "", "");
            }
        });

        new DataReportReq().postRequest("openRechargePage", "", "");
    }

    /**
     * Calls updateUserMsg on each broadcast, which can open a new coupon dialog when the offer
     * comes back again.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUserMsg();
        }
    };

    /**
     * Repeats the two requests from initData. The responses go to onCouponsReqComplete and
     * onGetVipReqComplete just as they do at start-up.
     */
    private void updateUserMsg(){
        if(getCouponsReq==null){
            getCouponsReq = new GetCouponsReq();
        }
        getCouponsReq.postRequest(this, this, "2");

        if(getVipDataCodeReq==null){
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(this, this);
    }

    /**
     * Fills the banner with the given adverts. Auto-turning every 5000 ms starts only when the
     * banner is not already turning, so a second call after a refresh keeps the running cycle.
     */
    public void showBanner(final List<Advertise> list){
        ((TakeVipLayoutBinding)binding()).convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder<Advertise> createHolder() {
                        return new BannerHolder();
                    }
                }, list)
                .setPageIndicator(new int[]{R.mipmap.banner_check, R.mipmap.banner_uncheck})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        if(!((TakeVipLayoutBinding)binding()).convenientBanner.isTurning()){
            ((TakeVipLayoutBinding)binding()).convenientBanner.startTurning(5000);
        }

        ((TakeVipLayoutBinding)binding()).convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list that was handed to setPages, so the click and
                // the displayed page refer to the same advert.
                Advertise advertise = list.get(position);
                if(!StringUtils.isEmpty(advertise.getRefVal())){
                    String refUrl = advertise.getRefVal();

                    String addString = "";
                    // Picks the separator to append to the link: "page" becomes "page?" and
                    // "page?a=1" becomes "page?a=1&". No parameter follows the separator.
                    if(refUrl.contains("?")){
                        addString = "&";
                    } else {
                        addString = "?";
                    }

                    // Adverts of type "2" do nothing on click. Every other type opens the link in
                    // H5Activity, or shows a network-error toast when offline.
                    if(!advertise.getType().equals("2")){
                        if(!NetStatusUtil.isNetworkAvailable()){
                            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                            return;
                        }
                        H5Activity.start(TakeVipActivity.this, "", refUrl+addString);
                    }
                }
            }
        });
    }

    private void bindData() {
        // The view model gets this activity as its command target and the base handler for its
        // messages, and the layout is then bound to that model.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
    }

    /**
     * Sets up the scrolling list of mark and comment rows and keeps the two tab labels in step
     * with the scroll position.
     */
    private void initTabLayout() {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mList.add(new UserCommentBean(R.mipmap.tq_1, R.string.pla_user_qx_1_title, R.string.pla_user_qx_1_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_2, R.string.pla_user_qx_2_title, R.string.pla_user_qx_2_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_3, R.string.pla_user_qx_3_title, R.string.pla_user_qx_3_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_4, R.string.pla_user_qx_4_title, R.string.pla_user_qx_4_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_5, R.string.pla_user_qx_5_title, R.string.pla_user_qx_5_content, 0));
        mList.add(new UserCommentBean(R.mipmap.tq_6, R.string.pla_user_qx_6_title, R.string.pla_user_qx_6_content, 0));

        // The last two rows reuse the same image and strings, giving 14 rows in total.
        mList.add(new UserCommentBean(R.mipmap.ic_pla_1, R.string.pla_user_comment_1_title, R.string.pla_user_comment_1_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_2, R.string.pla_user_comment_2_title, R.string.pla_user_comment_2_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_3, R.string.pla_user_comment_3_title, R.string.pla_user_comment_3_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_4, R.string.pla_user_comment_4_title, R.string.pla_user_comment_4_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_5, R.string.pla_user_comment_5_title, R.string.pla_user_comment_5_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_6, R.string.pla_user_comment_6_title, R.string.pla_user_comment_6_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));
        mList.add(new UserCommentBean(R.mipmap.ic_pla_7, R.string.pla_user_comment_7_title, R.string.pla_user_comment_7_content, 1));
        // Builds the adapter only once, over the same mList that the tab jumps index into.
        if(commentMainAdapter==null){
            commentMainAdapter = new CommentMainAdapter(this, mList);
        }

        ((TakeVipLayoutBinding)binding()).mainList.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable mDivider1 = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        if (mDivider1 != null) {
            dividerItemDecoration1.setDrawable(mDivider1);
        }
        ((TakeVipLayoutBinding)binding()).mainList.setAdapter(commentMainAdapter);
        ((TakeVipLayoutBinding)binding()).mainList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling up switches the highlight to the mark tab when row 8 is the last fully
                // visible row. Scrolling down switches it to the comment tab when row 6 is the
                // last fully visible row. Both checks need an exact match, so a scroll that skips
                // past that index leaves the highlight as it is.
                if(dy<0){
                    if(linearLayoutManager.findLastCompletelyVisibleItemPosition()==8){
                        ((TakeVipLayoutBinding)binding()).tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        ((TakeVipLayoutBinding)binding()).tvTqMarkImg.setVisibility(View.VISIBLE);
                        ((TakeVipLayoutBinding)binding()).tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        ((TakeVipLayoutBinding)binding()).tvCommonMarkImg.setVisibility(View.GONE);
                    }
                } else if(dy>0){
                    if(linearLayoutManager.findLastCompletelyVisibleItemPosition()==6){
                        ((TakeVipLayoutBinding)binding()).tvTqMark.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        ((TakeVipLayoutBinding)binding()).tvTqMarkImg.setVisibility(View.GONE);
                        ((TakeVipLayoutBinding)binding()).tvCommonMark.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        ((TakeVipLayoutBinding)binding()).tvCommonMarkImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void backBtn() {
        // finish only schedules closing, so the close event below is still reported.
        finish();
        new DataReportReq().postRequest("closeRechargePage", "", "");
    }

    @Override
    public void mustBuy() {

        // The checks run in this order. Offline and logged out opens the fast login page. Logged
        // in and offline shows the network toast, whether or not the user is VIP. Online and
        // logged out tries one-key login. Online and logged in places an order.
        if(!NetStatusUtil.isNetworkAvailable()&&!ProfileApp.getInstance().isLogin()){
            GotoActivityUtil.gotoFastLoginActivity(this);
            return;
        }
        if(ProfileApp.getInstance().isLogin()&&!ProfileApp.getInstance().isVip()&&!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if(ProfileApp.getInstance().isLogin()&&ProfileApp.getInstance().isVip()&&!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if(!ProfileApp.getInstance().isLogin()){
            if(loginModel != null){
                loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
            }
        } else {
            new DataReportReq().postRequest("openButton", "", "");
            String id;
            // Needs plan data to be loaded first: configLists1 or configLists2 supplies the id of
            // the plan chosen by type.
            if(type.equals("month")){
                id = configLists1.getId();
            } else {
                id = configLists2.getId();
            }

            if(((TakeVipLayoutBinding)binding()).cbAliPay.isSelected()){
                if(takeVipAliReq==null){
                    takeVipAliReq = new TakeVipAliReq();
                }
                // Requests an Alipay order for the chosen plan id. The returned order string
                // arrives in onTakeVipAliReqComplete, which starts the SDK payment.
                takeVipAliReq.postRequest("1", id, "1", this);
            } else {
                if(takeVipWxReq==null){
                    takeVipWxReq = new TakeVipWxReq();
                }
                // Requests a WeChat order for the chosen plan id. The returned fields arrive in
                // onTakeWxComplete, which builds the PayReq.
                takeVipWxReq.postRequest("2", id, "1", this);
            }
        }
    }

    @Override
    public void checkAli() {
        ((TakeVipLayoutBinding)binding()).cbAliPay.setSelected(true);
        ((TakeVipLayoutBinding)binding()).cbWechatPay.setSelected(false);
    }

    @Override
    public void checkWxin() {
        ((TakeVipLayoutBinding)binding()).cbAliPay.setSelected(false);
        ((TakeVipLayoutBinding)binding()).cbWechatPay.setSelected(true);
    }

    @Override
    public void onGetVipReqComplete(GetVipDataResult bean) {
        if (bean != null) {
            configLists1 = bean.getData().getConfigList().get(0);
            configLists2 = bean.getData().getConfigList().get(1);
            // The adverts from the same response go to the banner.
            showBanner(bean.getData().getAdvertise());
            ((TakeVipLayoutBinding)binding()).tvMonthVip1.setText(bean.getData().getConfigList().get(0).getTitle());
            ((TakeVipLayoutBinding)binding()).tvMonthVip1Price.setText("￥"+bean.getData().getConfigList().get(0).getUnitPrice()+"/月");
            ((TakeVipLayoutBinding)binding()).tvMonthVip4.setText("原价"+bean.getData().getConfigList().get(0).getAmount()+"元");
            ((TakeVipLayoutBinding)binding()).tvMonthVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TakeVipLayoutBinding)binding()).tvForeverVip1.setText(bean.getData().getConfigList().get(1).getTitle());
            ((TakeVipLayoutBinding)binding()).tvForeverVip2.setText("￥"+bean.getData().getConfigList().get(1).getUnitPrice()+"/月");
            ((TakeVipLayoutBinding)binding()).tvForeverVip4.setText("原价"+bean.getData().getConfigList().get(1).getAmount()+"元");
            ((TakeVipLayoutBinding)binding()).tvForeverVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TakeVipLayoutBinding)binding()).tvForeverVip3.setText(bean.getData().getConfigList().get(1).getActualAmount()+"/1年");

            // The month plan's coupon amount alone decides whether the coupon row and both
            // original-price labels are shown. When a coupon exists, the year text gets a
            // different period suffix.
            if(bean.getData().getConfigList().get(0).getCouponsAmount()==null){
                ((TakeVipLayoutBinding)binding()).couponHintLayoutAccept.setVisibility(View.GONE);
                ((TakeVipLayoutBinding)binding()).tvMonthVip4.setVisibility(View.GONE);
                ((TakeVipLayoutBinding)binding()).tvForeverVip4.setVisibility(View.GONE);
            } else {
                ((TakeVipLayoutBinding)binding()).couponHintLayoutAccept.setVisibility(View.VISIBLE);
                ((TakeVipLayoutBinding)binding()).tvMonthVip4.setVisibility(View.VISIBLE);
                ((TakeVipLayoutBinding)binding()).tvForeverVip4.setVisibility(View.VISIBLE);
                ((TakeVipLayoutBinding)binding()).tvForeverVip3.setText(bean.getData().getConfigList().get(1).getActualAmount()+"/两年");
            }

            // Caches the adverts and the config list under "vip_banner" and "vip_config".
            // onGetVipDataReqFail reads them back.
            Profile.get(getActivity()).setDataList(getActivity(),"vip_banner", bean.getData().getAdvertise());
            Profile.get(getActivity()).setDataList(getActivity(),"vip_config", bean.getData().getConfigList());
        }
    }

    @Override
    public void onGetVipDataReqFail() {
        List<Advertise> list = Profile.get(getActivity()).getDataList(getActivity(), "vip_banner", Advertise.class);
        List<ConfigList> configLists = Profile.get(getActivity()).getDataList(getActivity(), "vip_config", ConfigList.class);
        if (list != null) {
            showBanner(list);
        }
        // With a non-empty cache the cards use the cached plans, and the cache must hold at least
        // two entries. Otherwise fixed default texts are shown, the coupon row and the banner are
        // hidden, and configLists1/configLists2 keep their earlier values.
        if (configLists.size()>0) {
            configLists1=configLists.get(0);
            configLists2=configLists.get(1);
            ((TakeVipLayoutBinding)binding()).tvMonthVip1.setText(configLists.get(0).getTitle());
            ((TakeVipLayoutBinding)binding()).tvMonthVip1Price.setText("￥"+configLists.get(0).getUnitPrice()+"/月");
            ((TakeVipLayoutBinding)binding()).tvMonthVip4.setText("原价"+configLists.get(0).getAmount()+"元");
            ((TakeVipLayoutBinding)binding()).tvMonthVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TakeVipLayoutBinding)binding()).tvForeverVip1.setText(configLists.get(1).getTitle());
            ((TakeVipLayoutBinding)binding()).tvForeverVip2.setText("￥"+configLists.get(1).getUnitPrice()+"/月");
            ((TakeVipLayoutBinding)binding()).tvForeverVip4.setText("原价"+configLists.get(1).getAmount()+"元");
            ((TakeVipLayoutBinding)binding()).tvForeverVip4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((TakeVipLayoutBinding)binding()).tvForeverVip3.setText(configLists.get(1).getActualAmount()+"/1年");

            if(configLists.get(0).getCouponsAmount()==null){
                ((TakeVipLayoutBinding)binding()).couponHintLayoutAccept.setVisibility(View.GONE);
                ((TakeVipLayoutBinding)binding()).tvMonthVip4.setVisibility(View.GONE);
                ((TakeVipLayoutBinding)binding()).tvForeverVip4.setVisibility(View.GONE);
            } else {
                ((TakeVipLayoutBinding)binding()).couponHintLayoutAccept.setVisibility(View.VISIBLE);
                ((TakeVipLayoutBinding)binding()).tvMonthVip4.setVisibility(View.VISIBLE);
                ((TakeVipLayoutBinding)binding()).tvForeverVip4.setVisibility(View.VISIBLE);
                ((TakeVipLayoutBinding)binding()).tvForeverVip3.setText(configLists.get(1).getActualAmount()+"/两年");
            }
        } else {
            ((TakeVipLayoutBinding)binding()).tvMonthVip1.setText("购买1月");
            ((TakeVipLayoutBinding)binding()).tvMonthVip1Price.setText("￥ 49/月");
            ((TakeVipLayoutBinding)binding()).tvMonthVip4.setVisibility(View.GONE);

            ((TakeVipLayoutBinding)binding()).tvForeverVip1.setText("购买1年");
            ((TakeVipLayoutBinding)binding()).tvForeverVip2.setText("￥ 10.8/月");
            ((TakeVipLayoutBinding)binding()).tvForeverVip4.setVisibility(View.GONE);
            ((TakeVipLayoutBinding)binding()).tvForeverVip3.setText("129/1年");

            ((TakeVipLayoutBinding)binding()).couponHintLayoutAccept.setVisibility(View.GONE);

            ((TakeVipLayoutBinding)binding()).convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Starts WeChat payment with the signed request and reacts to its outcome through the
     * listener.
     */
    public void payWxin(PayReq request){
        WxpayUtil.weixinPay(request, new WxpayResultListener() {
            @Override
            public void payResult(PayResp payResp) {
                String prepayId = payResp.prepayId;
                Toast.makeText(TakeVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // finish only schedules closing, so the broadcasts and the VIP flag below still
                // run.
                finish();
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
                // Marks the user as VIP at once, without waiting for any server confirmation.
                ProfileApp.getInstance().setIsVip(1);
            }
            @Override
            public void onError(int i) {
                // Error, cancel and unsupported outcomes each show a toast and leave the page open
                // for another try.
                Toast.makeText(TakeVipActivity.this,"支付失败,请重新支付",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(TakeVipActivity.this,"支付取消",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void notSupport() {
                Toast.makeText(TakeVipActivity.this, "没有安装微信,或版本太低", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The message code that tags Alipay results for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map is
     * posted to mHandler so the UI work happens on the thread that created the handler.
     */
    public void AliPay(final String tempStr) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> resultMap = new PayTask(TakeVipActivity.this).payV2(tempStr, true);
                Message msgPayResult = new Message();
                msgPayResult.what = SDK_PAY_FLAG;
                msgPayResult.obj = resultMap;
                mHandler.sendMessage(msgPayResult);
            }
        };

        Thread authThread = new Thread(payRunnable);
        authThread.start();
    }

    /**
     * Created as a field initializer with the no-argument constructor, so it binds to the looper
     * of the thread that builds the activity and handles Alipay results there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the SDK result map to read the status code, and the code decides the
                    // outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // The code treats "9000" as success. It toasts, broadcasts the same five
                    // update messages as the WeChat path, sets the VIP flag and closes the page.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showSingleToast(TakeVipActivity.this, "支付成功");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_RECHARGE_SUCCESS");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_TXT_VOICE_DATA");
                        BroadcastMessageMgr.getMgr(TakeVipActivity.this).sendAppMessage("UPDATE_FILE_ITEM_DETAIL_DATA");
                        ProfileApp.getInstance().setIsVip(1);
                        finish();
                    } else {
                        // “8000”代表支付结果等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showSingleToast(TakeVipActivity.this, "支付结果确认中...");
                            // A pending result closes the page without the broadcasts or the VIP
                            // flag.
                            finish();
                        } else {
                            // 其他值视为支付失败
                            ToastUtils.showSingleToast(TakeVipActivity.this, "支付失败，请重新支付或者选择其他支付方式");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onTakeWxComplete(WxReq bean) {
        // Copies the server's order fields into the SDK request. packageValue is a fixed string
        // rather than a server value.
        PayReq request = new PayReq();
        request.appId = bean.getAppid();
        request.partnerId = bean.getPartnerid();
        request.prepayId = bean.getPrepayid();
        request.nonceStr = bean.getNoncestr();
        request.timeStamp = bean.getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getSign();
        payWxin(request);
    }

    @Override
    public void onTakeVipAliReqComplete(String bean) {
        // The server's order string goes straight into the Alipay SDK.
        AliPay(bean);
    }

    @Override
    public void onCouponsReqComplete(CouponsResult bean) {
        refreshShowData(bean);
    }

    /**
     * Builds a fresh coupon dialog on every call. The content view is set after show(), because
     * the AlertDialog installs its own layout while it is first shown and would replace an earlier
     * view.
     */
    private void refreshShowData(CouponsResult bean){
        View view = this.getLayoutInflater().inflate(R.layout.dialog_new_coupon, null);
        showCouponDialog = new AlertDialog.Builder(this, R.style.txcloud_normalDialog).create();
        showCouponDialog.show();
        showCouponDialog.setCanceledOnTouchOutside(false);
        Window window = showCouponDialog.getWindow();
        // Clearing this flag lets views inside the dialog window receive the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        if(window != null){
            window.setContentView(view);
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog window fills the screen, and the inflated layout is centred inside it.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvBuyMoney = view.findViewById(R.id.tv_buy_money);
        TextView tvBuyTitle = view.findViewById(R.id.tv_buy_title);
        TextView tvBuyMainTitle = view.findViewById(R.id.tv_buy_main_title);
        TextView tvTotalTime = view.findViewById(R.id.tv_total_time);
        TextView tvTotalTimeSeconds = view.findViewById(R.id.tv_total_time_seconds);
        ImageView btnOk = view.findViewById(R.id.btn_ok);
        ImageView btnCancel = view.findViewById(R.id.btn_cancel);

        tvTitle.setText(bean.getData().getTitle());
        tvBuyMoney.setText("¥ " + bean.getData().getAmount());
        tvBuyTitle.setText("限时赠送优惠券" + bean.getData().getAmount() + "元");
        tvBuyMainTitle.setText(bean.getData().getDescription());
        // Duration is in seconds. For example "1800" shows 30 minutes, and the timer runs 1800 *
        // 1000 = 1,800,000 ms. A non-numeric duration makes parseLong throw.
        tvTotalTime.setText("倒计时仅限"+Long.parseLong(bean.getData().getDuration())/60+"分钟");
        timer = new CountDownTimer(Integer.parseInt(bean.getData().getDuration())*1000, 1000) {
            //millisUntilFinished 毫秒
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks every second. The cast applies to the millis before the division, so
                // 125000 ms becomes 125 s and shows "02:05".
                tvTotalTimeSeconds.setText(secToTime((int) millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the dialog closes even if the offer was not claimed.
                showCouponDialog.dismiss();
            }
        };
        timer.start();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses one claim request. A successful claim calls onCouponsOkReqComplete, which
                // dismisses the dialog.
                if(getCouponsOkReq == null){
                    getCouponsOkReq = new GetCouponsOkReq();
                }
                getCouponsOkReq.postRequest(TakeVipActivity.this);
                new DataReportReq().postRequest("getCoupons", "", "");
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DataReportReq().postRequest("closeCouponsPage", "", "");

                // Dismisses the dialog and stops the timer so onFinish and the ticks do not fire
                // later.
                showCouponDialog.dismiss();
                if(timer!=null){
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Formats seconds as mm:ss below one hour and as hh:mm:ss from one hour on. For example 125
     * gives "02:05" and 3725 gives minute 62, hour 1, minute 2, second 5, so "01:02:05". Zero or
     * negative input gives "00:00", and more than 99 hours gives "99:59:59".
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                // The seconds left after whole hours and minutes are removed. For 3725 this is
                // 3725 - 3600 - 120 = 5.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 with a leading zero, so 7 gives "07". Values of 10 or more and negatives are
     * returned as they are, so 42 gives "42".
     */
    public static String unitFormat(int num) {
        String retStr = null;
        if (num >= 0 && num < 10)
            retStr = "0" + Integer.toString(num);
        else
            retStr = "" + num;
        return retStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the coupon countdown so no tick or dismiss touches the dialog after the activity
        // is gone. It also removes the receiver registered in initData.
        if(timer!=null){
            timer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Failed orders, failed coupon requests and failed claims leave the page unchanged and show no
     * message.
     */
    @Override
    public void onTakeWxVipReqFail(String error) {

    }

    @Override
    public void onTakeAliVipReqFail(String error) {

    }

    @Override
    public void onNoshowDialog() {

    }

    @Override
    public void onCouponsReqFail(String error) {

    }

    @Override
    public void onCouponsOkReqComplete(DefaultResultBean bean) {
        // The claimed coupon id is stored locally only for a user who is not logged in.
        if(!ProfileApp.getInstance().isLogin()){
            Profile.get(getActivity()).putCouponsData(bean.getData().getCouponsId());
        }
        ToastUtils.showSingleToast(TakeVipActivity.this, "优惠券领取成功");
        showCouponDialog.dismiss();

        // Refetches the plan list so the cards and the coupon line show the newly claimed coupon
        // amount.
        if(getVipDataCodeReq==null){
            getVipDataCodeReq = new GetVipDataCodeReq();
        }
        getVipDataCodeReq.postRequest(this, this);
    }

    @Override
    public void onCouponsOkReqFail(String error) {

    }
}
