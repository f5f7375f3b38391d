/*
 * Acts as the view side of CoinRechargePresenter for the coin recharge page. On create it
 * subscribes to the shop and recharge event buses, shows an optional shortfall passed by the
 * caller, shows the current balance and puts the error view into its loading state while the
 * presenter fetches goods. The presenter answers through showGoodsList, showError,
 * showRechargeError and the progress-dialog methods. Each list row gets the one shared item click
 * handler. A successful coin event with code "01" closes the page, and a balance event redraws the
 * balance.
 */
package com.iflytek.readassistant.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.common.BaseEvent;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventKeys;
import com.iflytek.readassistant.business.shop.model.GoodsInfo;
import com.iflytek.readassistant.business.shop.model.RechargeError;
import com.iflytek.readassistant.business.account.CoinManager;
import com.iflytek.readassistant.business.account.model.BalanceChangedEvent;
import com.iflytek.readassistant.business.account.model.CoinAccount;
import com.iflytek.readassistant.ui.presenter.CoinEvent;
import com.iflytek.readassistant.ui.presenter.CoinRechargePresenter;
import com.iflytek.readassistant.ui.presenter.contract.CoinRechargeView;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;

import java.util.List;

/**
 * 声币充值页面
 */
public class CoinRechargeActivity extends BaseActivity implements View.OnClickListener, CoinRechargeView {

    /** 状态标题 */
    private PageTitleView titleView;
    /** 主容器 */
    private View contentView;
    /** 声币余额 */
    private TextView balanceText;
    /** 还差多少声币 */
    private TextView lackText;
    /** 列表容器 */
    private LinearLayout listContainer;
    /** 错误提示页面 */
    private ErrorView errorView;

    /** 条目点击回调 */
    private CoinItemListener itemListener = new CoinItemClickHandler(this);

    /**
     * Created and attached in onCreate and destroyed in onDestroy. It is package-private rather
     * than private.
     */
    CoinRechargePresenter presenter;

    /** 还差多少声币 */
    private float lackCoin;

    /** Loading加载框 */
    private LoadingDialog loadingDialog;

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceStat)  {
        super.onCreate(savedInstanceStat);
        this.setContentView(R.layout.activity_coin_recharge);

        // These two keys must match the unregister call in onDestroy, so that no events arrive
        // after the page is gone.
        EventBusManager.register(this, EventKeys.SHOP_EVENTS,
                EventKeys.RECHARGE_EVENTS);

        // 标题栏
        titleView = (PageTitleView) findViewById(R.id.title_bar);
        titleView.setHorizontalPadding(UiUtils.dp2px(this, 15.0),UiUtils.dp2px(this, 15.0)).setTitleSize(17.0F).setTitleColor(getResources().getColor(R.color.textColorSecond)).setTitleText("声币充值");

        contentView = findView(R.id.coin_recharge_content);
        balanceText = findView(R.id.tv_coin_balance);
        lackText = findView(R.id.tv_lack_coin);
        listContainer = findView(R.id.ll_recharge_items);
        errorView = findView(R.id.ev_error_coin_recharge);

        // Every later presenter call (queryGoods on create and on retry) relies on the view having
        // been attached here.
        presenter = new CoinRechargePresenter(this);
        presenter.attachView(this);

        // 获取上个页面的参数
        // 若是声币不足的情况进来，则有赋值
        Intent intent = getIntent();
        // lackCoin defaults to 0 when the extra is missing, and only a positive value shows the
        // "还差…声币" line. Zero or a negative value leaves the view's visibility as the layout sets
        // it.
        if (intent != null) {
            lackCoin = intent.getFloatExtra("EXTRA_LACK_COIN", 0.0F);
            if (lackCoin > 0) {
                lackText.setVisibility(View.VISIBLE);
                lackText.setText("还差" + StringUtils.formatNumber(lackCoin) + "声币");
            }
        }

        // The balance is shown from the local account before the goods list arrives.
        updateBalance();

        // 显示页面
        errorView.showLoadingState();
        // 查询服务器
        presenter.queryGoods();
    }

    /**
     * 更新余额显示
     */
    private void updateBalance () {
        // With no account the balance shows as 0.
        CoinAccount account = CoinManager.getInstance().getAccount();
        float balanceCoin = 0;
        if (account != null) {
            balanceCoin = account.getCoinCount();
        }
        balanceText.setText(StringUtils.formatNumber(balanceCoin));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventKeys.SHOP_EVENTS, EventKeys.RECHARGE_EVENTS);
        // The presenter is destroyed only after the event subscriptions are removed.
        presenter.destroy();
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {
        // Only the error view's id is handled. showError sets this activity as its retry listener,
        // and a retry shows the loading state again and re-queries.
        switch (v.getId()) {
            // 重试按钮
            case R.id.ev_error_coin_recharge:
                errorView.showLoadingState();
                presenter.queryGoods();
                break;
        }
    }

    @Override
    public final void showGoodsList(List<GoodsInfo> goodsInfos) {
        // Shows the list and hides the error view, the reverse of showError.
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // 移除所有数据
        listContainer.removeAllViews();
        // A null list leaves the container empty but still shown.
        if (goodsInfos != null) {
            CoinRechargeItemView itemView;
            for (GoodsInfo info : goodsInfos) {
                itemView = new CoinRechargeItemView(this);
                itemView.showData(info);
                itemView.setListener(itemListener);
                // Each row spans the full width and sizes its height to its content.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listContainer.addView(itemView, layoutParams);
            }
        }
    }

    @Override
    public final void showError(int error) {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Code 800001 shows the not-logged-in text, and every other code shows the generic
        // load-failed text. Both cases wire this activity as the retry listener.
        switch (error) {
            case 800001: {
                errorView.setErrorText(R.string.unlogin_try_again)
                        .setRetryListener(this);
                break;
            }
            // 默认异常
            default: {
                errorView.setErrorText(R.string.load_try_again)
                        .setRetryListener(this);
                break;
            }
        }
    }

    @Override
    public final void showRechargeError(RechargeError error) {
        // The callback gets this activity and the error, so the dialog's buttons can act on both.
        new ConfirmDialogBuilder().setContent(getResources().getString(R.string.recharge_error))
                .setConfirmText(getResources().getString(R.string.ok))
                .setCancelText(getResources().getString(R.string.recharge_left_range_title))
                .build()
                .setCallback(new CoinRechargeErrorCallback(this, error))
                .show(this);
    }

    @Override
    public final void showProgressDialog(int messageId) {
        String message = getResources().getString(messageId);
        // Any open dialog is dismissed before a new one is made, so at most one stays on screen.
        // setCancelable(false) keeps the back key from closing it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public final void hideProgressDialog() {
        // The field is not cleared, so a later showProgressDialog dismisses the same instance
        // again before replacing it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // 声币交易事件
        if (event instanceof CoinEvent) {
            CoinEvent e = (CoinEvent) event;
            // Only a CoinEvent with code "01" that reports success closes the page. Other codes
            // and failures are ignored.
            if ("01".equals(e.getCode())) {
                // 交易成功
                if (e.isSuccess()) {
                    // 交易成功后关闭当前页面
                    finish();
                }
            }

        } else if (event instanceof BalanceChangedEvent) {
            // 更新余额
            updateBalance();
        }
    }
}
