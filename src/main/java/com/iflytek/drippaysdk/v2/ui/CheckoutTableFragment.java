/*
 * Shows one order's checkout screen and drives its payment. After the view is created it builds a
 * DripPayV2 client for the order URL, takes the order JSON from the host container or requests it
 * by order number, parses it and fills the keyword rows, the amount and the enabled pay channels.
 * If the order passes its check, a countdown runs and the pay button is enabled; pressing it pays
 * through the selected channel, and mPayCallback receives the outcome. Every state change funnels
 * through onOrderStateUpdate, which on the UI thread toggles the button, reports the result to the
 * container and, for results that block paying, runs the follow-up action from CheckTableOptions.
 * The host activity must implement ICheckoutTableContainer.
 */
package com.iflytek.drippaysdk.v2.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import com.iflytek.drippaysdk.DripPayImpl;
import com.iflytek.drippaysdk.DripPayV2;
import com.iflytek.drippaysdk.R;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.network.OsspRequest;
import com.iflytek.drippaysdk.network.ResponseListener;
import com.iflytek.drippaysdk.v2.AbsPayCallback2;
import com.iflytek.drippaysdk.v2.CheckTableOptions;
import com.iflytek.drippaysdk.v2.IPayCallback2;
import com.iflytek.drippaysdk.v2.orderpay.OrderInfo;
import com.iflytek.drippaysdk.v2.orderpay.OrderInfoResp;
import com.iflytek.drippaysdk.v2.orderpay.OrderPayResult;
import com.iflytek.drippaysdk.v2.utils.LogUtils;
import com.iflytek.drippaysdk.v2.utils.TimeFormat;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单支付容器，展示支付订单信息的容器。
 */
public class CheckoutTableFragment extends Fragment implements ICheckoutTableFragment {

    private static final String TAG = "CheckoutTableFragment";


    /**
     * Bundle key holding the selected PayWay's enum name, written in onSaveInstanceState and read
     * back with PayWay.parser in onViewCreated.
     */
    private static final String KEY_DRIPPAY_CURRENT_SELECT_PAYWAY = "drippay_current_select_payway";

    private View btnStartPay;

    private ViewGroup containerForOrderInfoView;


    private TextView tvOrderPayStatus;

    private TextView tvAmountValue;

    private DripPayV2 mPayV2;

    /**
     * Raw order JSON last received, either from the container or from the network response; null
     * means it has not been loaded yet.
     */
    private String mCurrentOrderInfo = null;

    private ICheckoutTableContainer checkoutTable;

    /**
     * Parsed order; stays null until a parse succeeds, and keeps its previous value when a later
     * parse throws.
     */
    private OrderInfoResp mOrderInfoResp;

    private CountDownTimer mCountDownTimer;

    /**
     * True while paying is blocked; updateTimeCounterDownUi checks it so a countdown is not
     * restarted on resume for an order already marked unpayable.
     */
    private volatile boolean mOrderInvalidFlag = false;

    /**
     * Pay way restored from saved state, reapplied each time channels are filled so the default
     * first-channel selection does not replace the user's earlier choice.
     */
    private  PayWay mRestoredSelectedPayWay;


    private final PayChannelUiHelper mPayChannelUiHelper = new PayChannelUiHelper();

    /**
     * Maps payment outcomes to OrderPayResult codes: success becomes -1 (the code
     * handlePayResultNextAction treats as success), cancel -2, charge error -22, and a coded error
     * keeps its own code.
     */
    private final IPayCallback2 mPayCallback = new AbsPayCallback2() {
        @Override
        public void onSuccess(Charge charge) {
            LogUtils.d(TAG, "onSuccess:" + getOrderNo());
            onOrderStateUpdate(new OrderPayResult(-1));
        }

        @Override
        public void onCancel(Charge charge) {
            LogUtils.v(TAG, "onCancel:" + getOrderNo());
            onOrderStateUpdate(new OrderPayResult(-2));
        }

        @Override
        public void onOrderEvent(boolean success, Charge charge, String errMsg) {
            // 可不关注
            LogUtils.d(TAG, "onOrderEvent:" + getOrderNo());
        }

        @Override
        public void onError(Charge charge, String errMsg) {
            LogUtils.e(TAG, "onError:" + getOrderNo() + errMsg);
            onOrderStateUpdate(OrderPayResult.newResult(-22));
        }

        @Override
        public void onError(int errCode, String errMsg) {
            LogUtils.e(TAG, "onError :" + getOrderNo() + errCode + errMsg);
            onOrderStateUpdate(OrderPayResult.newResult(errCode));
        }

    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throwing here matters because initView and refreshOrderCheckout call checkoutTable
        // without a null check.
        if (context instanceof ICheckoutTableContainer) {
            checkoutTable = (ICheckoutTableContainer) context;
        } else {
            throw new RuntimeException("Activity which contains "
                    + CheckoutTableFragment.class.getSimpleName() +
                    " must implements " + ICheckoutTableContainer.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_table, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_DRIPPAY_CURRENT_SELECT_PAYWAY)) {
            mRestoredSelectedPayWay = PayWay.parser(savedInstanceState.getString(KEY_DRIPPAY_CURRENT_SELECT_PAYWAY, null));
        }

        initView(view);
        // Runs after refreshOrderCheckout so a last result kept by the container overrides the
        // payable state set from cached order data; lifecycle callbacks run on the UI thread, so
        // runOnUiThread executes these tasks at once.
        refreshOrderCheckout();
        if (checkoutTable != null && checkoutTable.getOrderPayResult() != null) {
            onOrderStateUpdate(checkoutTable.getOrderPayResult());
        }
    }

    private void initView(View rootView) {
        btnStartPay = rootView.findViewById(R.id.btnStartPay);
        containerForOrderInfoView = rootView.findViewById(R.id.containerForOrderInfo);
        tvAmountValue = rootView.findViewById(R.id.tvAmountValue);
        tvOrderPayStatus = rootView.findViewById(R.id.tvOrderPayStatus);
        // Passing true hides both channel layouts until the order's channel list enables some of
        // them.
        mPayChannelUiHelper.init(rootView, true);
        // An empty order number is reported as code 1 at once, but refreshOrderCheckout still runs
        // afterwards.
        if (TextUtils.isEmpty(checkoutTable.getOrderNo())) {
            onOrderStateUpdate(new OrderPayResult(1));
        }
    }


    @Override
    public void refreshOrderCheckout() {
        // The client is rebuilt on every refresh, so a changed URL from the container takes
        // effect; cached order info is preferred, and only a null value triggers a network
        // request.
        mPayV2 = new DripPayV2(getOrderUrl());
        mCurrentOrderInfo = checkoutTable.getOrderInfo();
        if (mCurrentOrderInfo != null) {
            updateOrderInfo(mCurrentOrderInfo);
        } else {
            requestOrderInfo();
        }
    }

    private String getOrderNo() {
        return checkoutTable != null ? checkoutTable.getOrderNo() : "unknown";
    }


    private void requestOrderInfo() {
        String orderNo = checkoutTable.getOrderNo();
        OrderInfo info = new OrderInfo();
        info.setOrderNo(orderNo);
        // The listener callbacks may arrive off the UI thread, so the response and the toast go
        // through postUi, and onOrderStateUpdate switches threads itself.
        mPayV2.requestOrderInfo(info, new ResponseListener() {
            @Override
            public void onResponse(OsspRequest request, String response) {
                updateOrderInfo(response);
            }

            @Override
            public void onErrorResponse(OsspRequest request, String errMsg) {
                postUi(() -> Toast.makeText(CheckoutTableFragment.this.getActivity(), errMsg, Toast.LENGTH_SHORT).show());
                // A failed request shows the error text and reports code 6.
                onOrderStateUpdate(OrderPayResult.newResult(6));
            }
        });
    }

    /**
     * All work is posted through postUi so it can be called from the network callback; with no
     * activity attached the response is dropped, including the mCurrentOrderInfo update.
     */
    @UiThread
    private void updateOrderInfo(String orderInfo) {
        postUi(() -> {
            mCurrentOrderInfo = orderInfo;
            try {
                mOrderInfoResp = JSON.parseObject(orderInfo, OrderInfoResp.class);
            } catch (JSONException e) {
                LogUtils.e(TAG, "解析订单信息失败:" + e.getMessage());
            }
            fillUiWithData(mOrderInfoResp);
        });
    }

    @UiThread
    private void fillUiWithData(@Nullable OrderInfoResp resp) {
        if (resp == null) {
            return;
        }
        fillKeyWords2Ui(resp.getKeywords());
        fileAmountUi(resp.getAmount());
        fillPayChannelsUi(resp.getPayChannels(), mRestoredSelectedPayWay);

        // A failed check goes to onOrderStateUpdate, which disables paying and runs the follow-up
        // action; a passing check starts the countdown and enables the button.
        OrderPayResult result = OrderPayResult.checkOrder(resp);
        if (!result.isCheckSuccess()) {
            onOrderStateUpdate(result);
        } else {
            // check order time expire
            updateTimeCounterDownUi(resp);
            markOrderPayableState(true);
        }
    }


    /**
     * Skips null orders and orders already marked unpayable. An expired order reports code 5
     * instead of counting. Otherwise a timer is created only when none exists, counting down
     * resp.getDuration() milliseconds and ticking once per second to show the remaining time.
     */
    private void updateTimeCounterDownUi(@Nullable  OrderInfoResp resp) {
        if (resp == null)  return;

        if (mOrderInvalidFlag) return;

        boolean isTimeout = !OrderPayResult.checkOrderTimeExpire(resp);
        if (isTimeout) {
            onOrderStateUpdate(new OrderPayResult(5));
            return;
        }
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(resp.getDuration(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks can still arrive after the activity is gone, and getResources on a
                    // detached fragment throws.
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    String timeCounter = TimeFormat.getTimeCounterStr(millisUntilFinished);
                    updateOrderPayStatusTv(getResources().getString(R.string.please_pay_within_xx, timeCounter));
                    LogUtils.v(TAG, "------" + timeCounter);
                }

                @Override
                public void onFinish() {
                    LogUtils.e(TAG, "----finished--");
                    // On finish the button is disabled without calling onOrderStateUpdate, so the
                    // container is not told and no follow-up action runs.
                    updateOrderPayStatusTv(getResources().getString(R.string.order_pay_timeout));
                    markOrderPayableState(false);

                }
            };
            mCountDownTimer.start();
        }
    }

    private void updateOrderPayStatusTv(String msg) {
        if (tvOrderPayStatus != null) {
            tvOrderPayStatus.setText(msg);
        }
    }


    private void fillKeyWords2Ui(@Nullable List<OrderInfoResp.Keyword> keywords) {
        // Rows are cleared first so repeated refreshes do not duplicate them; keywords with an
        // empty key are skipped, and a null text shows as empty.
        containerForOrderInfoView.removeAllViews();
        if (keywords == null || keywords.isEmpty()) {
            return;
        }

        for (OrderInfoResp.Keyword word : keywords) {
            if (TextUtils.isEmpty(word.getKey())) {
                continue;
            }
            View item = getLayoutInflater().inflate(R.layout.item_order_info_filed, containerForOrderInfoView, false);
            TextView tvKey = item.findViewById(R.id.label);
            TextView tvValue = item.findViewById(R.id.value);
            tvKey.setText(word.getKey());
            tvValue.setText(word.getText() != null ? word.getText() : "");

            containerForOrderInfoView.addView(item);
        }
    }

    private void fileAmountUi(double amount) {
        if (tvAmountValue != null) {
            String format = OrderPayResult.formatMoney(amount);
            tvAmountValue.setText(format);
        }
    }

    /**
     * Maps the server channel ids "alipay_app" and "weixin_app" to PayWay; any other id is logged
     * and dropped. updateEnabledWidgets selects the first supported channel, and a restored pay
     * way then replaces that choice.
     */
    private void fillPayChannelsUi(List<String> channels, @Nullable PayWay selectPayWay) {

        List<PayWay> payWayEnableList = new ArrayList<>();

        for (String c : channels) {
            if ("alipay_app".equals(c)) {
                payWayEnableList.add(PayWay.alipay);
            } else if ("weixin_app".equals(c)) {
                payWayEnableList.add(PayWay.wxpay);
            } else {
                LogUtils.w(TAG, "unsupport pay channel:" + c);
            }
        }
        mPayChannelUiHelper.updateEnabledWidgets(payWayEnableList);
        if (selectPayWay != null) {
            mPayChannelUiHelper.selectWithPayChannel(selectPayWay);
        }
    }

    /**
     * Callable from any thread; the work runs via runOnUiThread and is dropped when no activity is
     * attached. Payable results re-enable the button and toast the message; blocking results show
     * the message in the status text and run the follow-up action. The container receives every
     * result.
     */
    @UiThread
    protected void onOrderStateUpdate(OrderPayResult result) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                LogUtils.e(TAG, result.getMsg() + result.getCode());
                boolean canContinue = ifAllowUserPay(result);
                markOrderPayableState(canContinue);

                if (!canContinue) updateOrderPayStatusTv(result.getMsg());

                if (checkoutTable != null) {
                    checkoutTable.updatePayOrderResult(result);
                }
                if (canContinue) {
                    Toast.makeText(CheckoutTableFragment.this.getActivity(), result.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    handlePayResultNextAction(result);
                }
            });
        }
    }

    /**
     * Picks the success action for code -1 and the failed action for any other code; a null action
     * or DoNothing stops there. GoBack presses back, ShowToast shows a message, and GoToCustomPage
     * opens the page given in customParams.
     */
    private void handlePayResultNextAction(OrderPayResult result) {
        // Repeats the caller's check, so calling this with a payable result does nothing.
        if (ifAllowUserPay(result))   return;

        if (checkoutTable != null && checkoutTable.getCheckTableOptions() != null) {

            boolean isSuccess =  result.getCode() ==  -1;
            CheckTableOptions options = checkoutTable.getCheckTableOptions();

            CheckTableOptions.ResultAction action = null;
            if (isSuccess) {
                action = options.getSuccessAction();
            } else {
                action = options.getFailedAction();
            }

            if (action == null) {
                LogUtils.i(TAG, "User did not specify next action options, do nothing!");
                return;
            }

            if (action.getActionType() == CheckTableOptions.ActionType.DoNothing) {
                LogUtils.d(TAG, "User specify next action is do nothing!");
                return;
            }

            if (CheckTableOptions.ActionType.GoBack == action.getActionType()) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                } else {
                    LogUtils.e(TAG, "GoToAction is Failed, activity is null!");
                }
                return;
            }
            if (CheckTableOptions.ActionType.ShowToast == action.getActionType()) {
                if (getActivity() != null) {
                    // customParams, when set, replaces the result message in the toast.
                    String msg = action.getCustomParams() == null ? result.getMsg() : action.getCustomParams() ;
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    LogUtils.e(TAG, "GoToAction is Failed, activity is null!");
                }
                return;
            }
            if  (CheckTableOptions.ActionType.GoToCustomPage == action.getActionType()) {
                String s = action.getCustomParams();
                if (TextUtils.isEmpty(s)) {
                    LogUtils.e(TAG, "Action Type is GoToCustomPage, but page not specified with customParams！");
                    return ;
                }
                Intent intent = null;
                try {
                    // customParams must be an intent URI in the "intent:" scheme form; a parse
                    // failure only logs.
                    intent = Intent.parseUri(s, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    LogUtils.e(TAG, "Action Type is GoToCustomPage, but page specified is not a valid intent uri!");
                    return ;
                }

                if (getActivity() != null && !getActivity().isDestroyed()) {
                    // The result code and message travel to the target page under these extra
                    // keys.
                    intent.putExtra("drippay_result_code", result.getCode());
                    intent.putExtra("drippay_result_msg", result.getMsg());

                    getActivity().startActivity(intent);

                    // The checkout activity finishes right after the new page starts.
                    getActivity().finish();
                } else {
                    LogUtils.e(TAG, "GoToAction is Failed, activity is null!");
                }
            }

        } else {
            LogUtils.i(TAG, "User did not specify check table options, do nothing!");
        }
    }


    private boolean ifAllowUserPay(OrderPayResult result) {
        // Payability rests only on the result's check flag; the same rule drives both the button
        // and the follow-up action.
        return result.isCheckSuccess();
    }

    private void markOrderPayableState(boolean payable) {
        // Flag, enabled state and click listener are kept in step; the listener is also removed so
        // a disabled button cannot start payment.
        mOrderInvalidFlag = !payable;
        btnStartPay.setEnabled(payable);
        if (payable) {
            btnStartPay.setOnClickListener(v -> startPay());
        } else {
            btnStartPay.setOnClickListener(null);
        }
        // Every state change stops the countdown; onResume calls updateTimeCounterDownUi again,
        // which starts a new timer while the order is still payable.
        cancelCountDownTimer();
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void startPay() {

        // Pays with the channel whose layout is selected; when none is selected the call only
        // logs.
        if (checkoutTable == null) {
            return;
        }

        PayChannelWidget w = mPayChannelUiHelper.getCurrentSelectWidget();
        if (w == null) {
            LogUtils.e(TAG, "Current No Pay Channel");
            return;
        }
        String orderNo = checkoutTable.getOrderNo();
        OrderInfo info = new OrderInfo();
        info.setOrderNo(orderNo);

        PayWay payWay = w.payWay;

        mPayV2.startPay(
                getActivity(),
                info,
                payWay,
                mPayCallback);
    }

    /**
     * Tasks are dropped while the fragment has no activity.
     */
    private void postUi(Runnable task) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(task);
        }
    }


    /**
     * URL fallback order: the container's URL, then the global config's OSSP server URL, then an
     * empty string when no config exists.
     */
    private String getOrderUrl() {
        String url = checkoutTable != null ? checkoutTable.getOrderUrl() : null;
        if (url != null)  return url;
        if (DripPayImpl.getConfig() == null)  return "";
        return DripPayImpl.getConfig().getOsspServerUrl();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops while paused; onResume builds a new one from resp.getDuration().
        cancelCountDownTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTimeCounterDownUi(mOrderInfoResp);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only when a channel is selected; the stored name() value is what PayWay.parser
        // reads on restore.
        if (mPayChannelUiHelper.getCurrentSelectWidget() != null) {
            outState.putString(KEY_DRIPPAY_CURRENT_SELECT_PAYWAY,
                    mPayChannelUiHelper.getCurrentSelectWidget().payWay.name());
        }
    }

    /**
     * Pairs one channel layout with its PayWay; selection lives in the layout's selected state,
     * which getCurrentSelectWidget reads back.
     */
    private static class PayChannelWidget {

        public PayChannelWidget(View payLayout, PayWay payWay) {
            this.payLayout = payLayout;
            this.payWay = payWay;
            View cb = payLayout.findViewById(R.id.cb);
            // Both layouts contain a checkbox with the same cb id, so each gets R.id.cb plus its
            // PayWay ordinal; select looks it up with the same sum, for example ordinal 1 gives
            // R.id.cb + 1.
            cb.setId(R.id.cb + payWay.ordinal()); // 每个支付方式的复选框使用各自独立的 id
        }

        private final View payLayout;
        private final PayWay payWay;
        /**
         * Mirrors visibility: set together with VISIBLE or GONE in setEnabled.
         */
        private boolean enable;

        private boolean isEnabled() {
            return enable;
        }
        private void select(boolean selected) {
            payLayout.setSelected(selected);
            CheckBox view = payLayout.findViewById(R.id.cb + payWay.ordinal());
            if (view != null) {
                view.setChecked(selected);
            }
        }

        void setEnabled(boolean enable) {
            this.enable = enable;
            payLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Holds the wxpay and alipay widgets in that fixed order and keeps at most one selected; a
     * click selects the widget whose layout id matches the clicked view.
     */
    private static class PayChannelUiHelper implements View.OnClickListener {

        private final List<PayChannelWidget>  payChannelWidgets = new ArrayList<>();

        @Override
        public void onClick(View v) {
            handleWidgetClicked(v.getId());
        }
        /**
         * Widgets are added before the listeners are set, and handleWidgetClicked relies on the
         * layout ids to match clicks.
         */
        void init(View rootView, boolean disableUnSupportChannel) {
            View wxPayLayout = rootView.findViewById(R.id.payWayWxPayLayout);
            View aliPayLayout = rootView.findViewById(R.id.payWayAliPayLayout);

            payChannelWidgets.add(new PayChannelWidget(wxPayLayout, PayWay.wxpay));
            payChannelWidgets.add(new PayChannelWidget(aliPayLayout, PayWay.alipay));

            if (disableUnSupportChannel) {
                wxPayLayout.setVisibility(View.GONE);
                aliPayLayout.setVisibility(View.GONE);
            }
            wxPayLayout.setOnClickListener(this);
            aliPayLayout.setOnClickListener(this);
        }

        /**
         * Selects exactly the widgets whose PayWay equals the argument and clears the rest; a
         * PayWay with no widget clears all.
         */
        void selectWithPayChannel(PayWay payWay) {
            for (PayChannelWidget w : payChannelWidgets) {
                w.select(w.payWay.equals(payWay));
            }
        }

        /**
         * A null list changes nothing. Otherwise only the listed pay ways stay visible and the
         * first entry is selected; an empty list hides both without changing the selection.
         */
        void updateEnabledWidgets(@Nullable List<PayWay> payWays) {
            if (payWays == null) {
                return;
            }
            for (PayChannelWidget w : payChannelWidgets) {
                w.setEnabled(payWays.contains(w.payWay));
            }
            if (payWays.size() > 0) {
                selectWithPayChannel(payWays.get(0));
            }
        }

        void handleWidgetClicked(int id) {
            for (PayChannelWidget w : payChannelWidgets) {
                w.select(w.payLayout.getId() == id);
            }
        }

        /**
         * Returns the first selected widget in list order, or null when none is selected.
         */
        @Nullable
        public PayChannelWidget getCurrentSelectWidget() {
            for (PayChannelWidget w : payChannelWidgets) {
                if (w.payLayout.isSelected()) {
                    return w;
                }
            }
            return null;
        }


    }

}
