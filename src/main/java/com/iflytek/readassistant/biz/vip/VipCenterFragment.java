/*
 * A tab page of the VIP center that shows either the VIP or the SVIP offering, chosen by the
 * "type.key" argument. bindContentView binds views, creates a VipCenterPresenter with the fragment
 * as its view, builds three adapters and requests prices and privileges for plan "1" or "2"; the
 * presenter then calls back through the VipCenterView methods to fill lists, record the chosen
 * product and launch payment. Tapping pay checks WeChat support and a one-second debounce,
 * requires login, and startPayment creates an order; launchPay sends the WeChat request and
 * reports the order to the PayListener. Bus events for VipRouteB and user state changes refresh
 * user info.
 */
package com.iflytek.readassistant.biz.vip;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.vip.manager.VipRouteB;
import com.iflytek.readassistant.biz.vip.view.ExchangeCodeView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ProductInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.share.api.WXApiManager;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class VipCenterFragment extends VisibleHintFragment implements
        View.OnClickListener, VipCenterPresenter.VipCenterView {

    /**
     * Package-private because SvipStatusRefreshTask calls requestUserInfo on it from a background
     * thread.
     */
    VipCenterPresenter dataManager;
    /**
     * Set by the host through setPayListener; launchPay calls it without a null check, so it must
     * be set before a payment request comes back.
     */
    private PayListener listener;

    private RecyclerView priceList;//价格列表
    private RecyclerView privilegeList;//特权列表
    private TextView checkedPriceTip;//选中价格计费提示
    private TextView serviceAgreementText;
    private RecyclerView rightList;
    private SmallLoadingView loadingView;
    private TextView autoPayAgreementText;
    private Button payButton;
    private RelativeLayout serviceAgreementLayout;
    private RelativeLayout autoPayAgreementLayout;
    private RelativeLayout commonProblemLayout;
    private TextView commonProblemText;
    private View dividerLine1;
    private View dividerLine2;
    private View dividerLine3;
    private View dividerLine4;
    private View dividerLine5;
    private View dividerLine6;
    private ImageView goRightTip1;
    private ImageView goRightTip2;
    private ImageView goRightTip3;
    private TextView configTitle;
    private TextView rightTitle;

    private ExchangeCodeView exchangeCodeView;//激活码兑换


    private PayCheckedDialog presenter;
    private ProductInfo currentProduct;
    /**
     * Also read by SvipStatusRefreshTask on its own thread; it is assigned only in
     * bindContentView.
     */
    boolean isSvip = false;
    private VipLoginDialog loginDialog;
    /**
     * lastClickTime below is static, so this one-second debounce is shared by every instance, VIP
     * and SVIP pages alike.
     */
    private static final int CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime;//最后点击时间

    @Override
    protected EventBusType[] getEventBusTypes() {
        // Subscribes to PAY and USER events, which arrive in onEventMainThread.
        return new EventBusType[]{EventBusType.PAY, EventBusType.USER};
    }

    @Override
    public void bindContentView(View rootView) {
        bindViews(rootView);

        // Arguments must hold "type.key": a missing bundle or key throws a NullPointerException.
        // Any other value leaves isSvip false and the button with its default background.
        Bundle args = getArguments();
        String type = args.getString("type.key");
        if (type.equals("VIP")) {
            isSvip = false;
            SkinManagerFactory.createSkinAttrBuilder(payButton)
                    .addAttr("background", R.drawable.ra_shape_gradient_vip_circle_50)
                    .apply(false);
        } else if (type.equals("SVIP")) {
            isSvip = true;
            SkinManagerFactory.createSkinAttrBuilder(payButton)
                    .addAttr("background", R.drawable.ra_shape_gradient_svip_circle_50)
                    .apply(false);
        }

        // Prices scroll in one horizontal row; privileges use a 4-column grid and rights a
        // 3-column grid that scrolls with its parent.
        priceList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        privilegeList.setLayoutManager(new GridLayoutManager(getContext(),
                4));
        rightList.setLayoutManager(new GridLayoutManager(this.getContext(),
                3));
        rightList.setNestedScrollingEnabled(false);
        // The exchange code entry appears only on the SVIP page and only when the global switch
        // allows it.
        exchangeCodeView.setVisibility(isExchangeCodeEnabled() ? View.VISIBLE : View.GONE);

        bindClickListeners();

        // The presenter is created only after isSvip is known, because it receives the tier.
        dataManager = new VipCenterPresenter(this, isSvip);
        dataManager.setController(this);
        dataManager.initPriceAdapter();
        dataManager.initProductAdapter();
        dataManager.initPrivilegeAdapter();
        // SVIP uses plan id "2" and also loads user info for a logged-in user; VIP uses "1" and
        // makes no user-info request here.
        if (isSvip) {
            dataManager.requestPrices("2");
            dataManager.requestPrivileges("2");
            if (!UserSessionProvider.getUserSession().isAnonymous()) {
                dataManager.requestUserInfo();
            }
        } else {
            dataManager.requestPrices("1");
            dataManager.requestPrivileges("1");
        }
        dataManager.loadVipState();

        // The loading view stays visible until an adapter setter or launchPay calls hideLoadingHint().
        showLoadingHint("加载中");
    }

    private void bindViews(View fragmentLayout) {
        priceList = (RecyclerView) fragmentLayout.findViewById(R.id.ry_vip_center_price);
        privilegeList = (RecyclerView) fragmentLayout.findViewById(R.id.rc_vip_privilege);
        checkedPriceTip = (TextView) fragmentLayout.findViewById(R.id.tv_checked_price_tip);
        serviceAgreementLayout = (RelativeLayout) fragmentLayout.findViewById(R.id.rl_service_agreement);
        autoPayAgreementLayout = (RelativeLayout) fragmentLayout.findViewById(R.id.rl_auto_pay_agreement);
        commonProblemLayout = (RelativeLayout) fragmentLayout.findViewById(R.id.rl_common_problem);

        dividerLine1 = fragmentLayout.findViewById(R.id.v_div_line1);
        dividerLine2 = fragmentLayout.findViewById(R.id.v_div_line2);
        dividerLine3 = fragmentLayout.findViewById(R.id.v_div_line3);
        dividerLine4 = fragmentLayout.findViewById(R.id.v_div_line4);
        dividerLine5 = fragmentLayout.findViewById(R.id.v_div_line5);
        dividerLine6 = fragmentLayout.findViewById(R.id.v_div_line6);

        goRightTip1 = (ImageView) fragmentLayout.findViewById(R.id.iv_goright_tip);
        goRightTip2 = (ImageView) fragmentLayout.findViewById(R.id.iv_goright_tip2);
        goRightTip3 = (ImageView) fragmentLayout.findViewById(R.id.iv_goright_tip3);
        configTitle = (TextView) fragmentLayout.findViewById(R.id.tv_vip_config_title);
        rightTitle = (TextView) fragmentLayout.findViewById(R.id.tv_vip_right_title);


        serviceAgreementText = (TextView) fragmentLayout.findViewById(R.id.tv_service_agreement);
        autoPayAgreementText = (TextView) fragmentLayout.findViewById(R.id.tv_auto_pay_agreement);
        commonProblemText = (TextView) fragmentLayout.findViewById(R.id.tv_common_problem);

        rightList = (RecyclerView) fragmentLayout.findViewById(R.id.rv_vipRightList);
        loadingView = (SmallLoadingView) fragmentLayout.findViewById(R.id.edttext_edit_loading_view);
        payButton = (Button) fragmentLayout.findViewById(R.id.btn_pay);
        payButton.setVisibility(View.VISIBLE);
        // The skin is applied to the whole layout here, before bindContentView sets the
        // tier-specific pay button background, so that later background is the one that shows.
        SkinManagerFactory.getSkinManager().applySkin(fragmentLayout,true);

        exchangeCodeView = (ExchangeCodeView) fragmentLayout.findViewById(R.id.view_exchange_code);
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    private boolean isExchangeCodeEnabled() {
        if (!isSvip) {
            return false;
        }
        // The config defaults to "false", so the view stays hidden when the key is absent; only
        // the exact string "true" enables it.
        return "true".equals(GlobalConfigHelper.getInstance().getConfig("switch_exchange_code", "false"));
    }

    private void bindClickListeners() {
        payButton.setOnClickListener(this);
        serviceAgreementLayout.setOnClickListener(this);
        autoPayAgreementLayout.setOnClickListener(this);
        commonProblemLayout.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_vip_center;
    }


    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof VipRouteB) {
            // Each VipRouteB event starts its own polling thread for the SVIP status.
            new Thread(new SvipStatusRefreshTask(this)).start();
        }else if(param instanceof UserSessionApi.UserStateChangeEvent) {
            // An anonymous session resets the exchange code view through showError; a logged-in
            // session reloads user info.
            if(UserSessionProvider.getUserSession().isAnonymous()) {
                showError("");
            }else{
                dataManager.requestUserInfo();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay: //立即购买
                // WeChat support is checked before the debounce, so a tap without it shows the
                // toast and does not update lastClickTime.
                if (!AccountPlatform.isSupportSsoLogin(getActivity(), SnsAuthType.WEIXIN)) {
                    showErrorMessage("请安装微信以完成支付");
                    return;
                }
                // A second tap within a second is dropped; login and payment go on in
                // PayLoginCallback.
                if (!isClickAllowed()) {
                    return;
                }
                DataStatisticsHelper.recordOpEvent("FT31013");
                LoginHelper.requireLoginWithResult(new PayLoginCallback(this));
                break;
            case R.id.rl_service_agreement: //服务协议
                // 打开H5
                Bundle serBundle = new Bundle();
                serBundle.putString("EXTRA_TITLE", "会员协议");
                serBundle.putString("filePath", "http://static.vendor.example/protocol/vip-protocol.html");
                AndroidUtil.gotoActivity(getContext(), CommonAgreementActivity.class, serBundle);

                break;
            case R.id.rl_auto_pay_agreement: //自动续费协议
                break;
            case R.id.rl_common_problem: //会员常见问题
                Bundle souceBundle = new Bundle();
                souceBundle.putString("EXTRA_TITLE", "会员常见问题");
                souceBundle.putString("filePath", "http://static.vendor.example/protocol/vip-faq.html");
                AndroidUtil.gotoActivity(getContext(), CommonAgreementActivity.class, souceBundle);
                break;
            default:
                break;
        }
    }

    /**
     * True when at least CLICK_INTERVAL_MS has passed since the previous call; every call records
     * its time, even a rejected one, so steady rapid tapping stays blocked. Taps at 0, 800 and
     * 1700 ms: the first passes, the second is rejected (800) and so is the third (900 since 800).
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastClickTime;
        lastClickTime = currentTime;
        boolean isClickAllowed = delta >= CLICK_INTERVAL_MS;
        return isClickAllowed;
    }

    /**
     * Runs after the login gate; with no cached VipInfo nothing happens and no hint appears. A
     * vipType "2" user on the VIP page gets a notice dialog instead of an order; every other case
     * orders the selected product with fixed "1", "1" arguments and shows the paying hint, which
     * stays until launchPay or an adapter setter hides it, even if no product was selected.
     */
    final void startPayment() {
        VipInfo userInfo = VipInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if ("2".equals(userInfo.vipType)) {
                if (!isSvip) {//非SVIP页面
                    VipCenterDialog dialog = new VipCenterDialog(getContext(), "当前已是超级VIP，不能再购买VIP哦。", "知道了", "", false, false, "VIP");
                    dialog.show();
                } else {
                    if (currentProduct != null) {
                        dataManager.createOrder(currentProduct.goodsId, "1", "1");
                    }
                    showLoadingHint("支付中");
                }

            } else {
                if (currentProduct != null) {

                    dataManager.createOrder(currentProduct.goodsId, "1", "1");

                }
                showLoadingHint("支付中");
            }
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setPriceAdapter(MultiTypeAdapter adapter) {
        priceList.setAdapter(adapter);
        hideLoadingHint();
    }

    @Override
    public void setMemberAdapter(MultiTypeAdapter adapter) {
        rightList.setAdapter(adapter);
        hideLoadingHint();
    }

    @Override
    public void setPrivilegeAdapter(MultiTypeAdapter adapter) {
        privilegeList.setAdapter(adapter);
        hideLoadingHint();
    }

    @Override
    public void showSelectedPrice(String priceText) {
        checkedPriceTip.setText(priceText);
    }

    @Override
    public void showPriceItem(ProductInfo productInfo) {
        // Only records the selection; startPayment orders this product later.
        currentProduct = productInfo;
    }

    @Override
    public void launchPay(PayReq request, String serviceOrder) {
        // The WeChat request goes out first, then the order id and tier reach the PayListener with
        // "1" as the third argument.
        hideLoadingHint();
        WXApiManager.getInstance(getActivity(), "YOUR_WECHAT_APP_ID").getApi().sendReq(request);
        listener.onPayRequested(serviceOrder, isSvip, "1");
    }

    @Override
    public void showError(String errorDesc) {
        // Error text is routed into the exchange code view, not shown as a toast.
        exchangeCodeView.setExchangeCode(errorDesc);
    }

    @Override
    public void showLoadingHint(String newSubtitle) {
        // An ellipsis is appended, so "支付中" displays as "支付中...".
        loadingView.setLoadingText(newSubtitle + "...");
        setLoadingVisible(true);
    }

    @Override
    public void showErrorMessage(String error) {
        ToastUtils.showToast(getActivity(), error);
    }

    @Override
    public void hideLoadingHint() {
        setLoadingVisible(false);
    }

    private void setLoadingVisible(boolean visible) {
        // Guards calls made before bindViews has assigned loadingView.
        if (loadingView == null) {
            return;
        }
        if (visible) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVipInfo(VipInfo vipInfo) {
    }

    /**
     * Implemented by the host to receive the order id and tier once the payment request has been
     * sent.
     */
    public interface PayListener {
        void onPayRequested(String orderId, boolean isSVIP, String fromHxPay);
    }
}
