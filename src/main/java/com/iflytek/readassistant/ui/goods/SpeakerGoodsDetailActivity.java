/*
 * Shows a voice product's detail page with trial playback and purchase. The intent selects one of
 * two modes: a serialized GoodsInfo shown at once, or a goods id fetched through
 * SpeakerGoodsPresenter, which answers through showGoodsDetail or showError. showGoodsDetail fills
 * the header, price, user count and description, sets the buy button from the goods state, and
 * hands the detail to PlayerController for the trial. The trial button toggles playback, and
 * onPlayStateChanged updates its label. A successful CoinEvent re-queries by id, and onDestroy
 * unregisters from the bus and releases the player and the presenter.
 */
package com.iflytek.readassistant.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.base.util.UiUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventKeys;
import com.iflytek.readassistant.business.speaker.GoodsDetail;
import com.iflytek.readassistant.business.stats.log.StatsLogger;
import com.iflytek.readassistant.business.shop.model.GoodsInfo;
import com.iflytek.readassistant.business.shop.model.GoodsPrice;
import com.iflytek.readassistant.business.shop.model.RechargeError;
import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.ui.presenter.CoinEvent;
import com.iflytek.readassistant.ui.presenter.SpeakerGoodsPresenter;
import com.iflytek.readassistant.ui.presenter.contract.SpeakerGoodsView;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.edit.PlayerController;
import com.iflytek.readassistant.ui.edit.PlayerCallback;

/**
 * 声音详情页面
 */
public class SpeakerGoodsDetailActivity extends BaseActivity implements View.OnClickListener, SpeakerGoodsView, PlayerCallback {

    /** 状态标题 */
    private PageTitleView titleView;

    /** 主页内容 */
    private View detailView;
    /** 发声人头像 */
    private ImageView iconView;
    /** 发声人标题 */
    private TextView nameText;
    /** 价格 */
    private TextView priceText;
    /** 使用人数 */
    private TextView usersText;
    /** 详情描述 */
    private TextView descText;
    /** 试听文字 */
    private TextView trialText;
    /** 购买文字 */
    private TextView buyText;

    /** 错误提示页面 */
    private ErrorView errorView;

    /**
     * Created and attached in onCreate and destroyed in onDestroy. It is package-private rather
     * than private.
     */
    SpeakerGoodsPresenter presenter;

    /**
     * Set from the intent in local mode or by showGoodsDetail. While it is null, a buy click
     * refetches instead of buying.
     */
    private GoodsInfo goods;

    /** Loading加载框 */
    private LoadingDialog loadingDialog;

    /** 音频控制器 */
    private PlayerController player;

    /** 是否需要向服务器查询 */
    private boolean queryServer;
    /** goods id */
    private int goodsId = -1;

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceStat)  {
        super.onCreate(savedInstanceStat);
        this.setContentView(R.layout.activity_speaker_goods_detail);

        // 标题栏
        titleView = (PageTitleView) findViewById(R.id.title_bar);
        titleView.setHorizontalPadding(UiUtils.dp2px(this, 15.0),UiUtils.dp2px(this, 15.0)).setTitleSize(17.0F).setTitleColor(getResources().getColor(R.color.textColorSecond)).setTitleText("声音详情");

        detailView = findView(R.id.speaker_detail_content);

        iconView = findView(R.id.iv_speaker_icon);
        nameText = findView(R.id.tv_speaker_name);
        priceText = findView(R.id.tv_price);
        usersText = findView(R.id.tv_user_num);
        descText = findView(R.id.tv_description);
        // 描述文字可滚动
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());

        trialText = findView(R.id.tv_trial);
        buyText = findView(R.id.tv_buy);
        errorView = findView(R.id.ev_error_detail);

        // 点击监听
        trialText.setOnClickListener(this);
        // Both buttons go through onClick and are told apart by view id.
        buyText.setOnClickListener(this);

        // 注册事件
        EventBusManager.register(this, EventKeys.SHOP_EVENTS);

        // The presenter is attached before any queryGoods call below, so a reply has a view to
        // reach.
        presenter = new SpeakerGoodsPresenter(this);
        presenter.attachView(this);

        // 音频控制器
        player = new PlayerController();
        // Registering the callback lets playback changes update the trial label through
        // onPlayStateChanged.
        player.setCallback(this);

        // 获取Intent数据，若有给页面赋值
        Intent intent = getIntent();
        if (intent != null) {
            // The flag defaults to true when the extra is missing, which selects server mode.
            queryServer = intent.getBooleanExtra("EXTRA_QUERY_SERVER", true);
            // 若是本地数据
            if (!queryServer) {
                // Local mode needs a serialized GoodsInfo. Without one the page shows a toast and
                // closes.
                goods = (GoodsInfo) intent.getSerializableExtra("EXTRA_GOODS_INFO");
                if (goods == null) {
                    showToast("页面配置参数不合法");
                    finish();
                } else {
                    // In local mode the detail is drawn at once and the error view is not put into
                    // its loading state.
                    showGoodsDetail(goods);
                }
            }
            // 若是云端数据
            else {
                // -1 serves both as the default for a missing id and as the "no id" marker checked
                // below and in later retries.
                goodsId = intent.getIntExtra("EXTRA_ID", -1);
                Logger.debug("SpeakerGoodsDetailActivity", "parseIntent()| mGoodsId= " + goodsId);

                // 未传入ID
                if (-1 == goodsId) {
                    showToast("页面配置参数不合法");
                    finish();
                } else {
                    // 发起服务器查询
                    errorView.showLoadingState();
                    // The loading state shows until the presenter calls showGoodsDetail or
                    // showError.
                    presenter.queryGoods(goodsId);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventKeys.SHOP_EVENTS);
        // Releasing the player stops any trial audio that outlives the page.
        player.release();
        presenter.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 重试按钮
            case R.id.ev_error_detail:
                errorView.showLoadingState();
                // A retry reuses the id kept from the intent.
                presenter.queryGoods(goodsId);
                break;
            // 停止/播放试听
            case R.id.tv_trial:
                player.togglePlay();
                break;
            // 购买事件
            case R.id.tv_buy:
                StatsLogger.onEvent("voiceDetail_buy_click");
                // goods is still null when the detail has not loaded. A refetch starts only when
                // an id is known, and otherwise only the toast is shown.
                if (goods == null) {
                    showToast("获取商品信息失败，请稍后重试");
                    if (goodsId != -1) {
                        errorView.showLoadingState();
                        presenter.queryGoods(goodsId);
                    }
                } else {
                    // 购买商品
                    presenter.buyGoods(goods);
                }
                break;
        }

    }

    @Override
    public final void showGoodsDetail(GoodsInfo goodsInfo) {
        // A null argument is ignored and leaves the page as it was.
        if (goodsInfo != null) {
            this.goods = goodsInfo;

            detailView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);

            // 头像
            String iconUrl = goodsInfo.getIconUrl();
            // A remote icon URL is loaded with a default placeholder. With no URL, the icon falls
            // back to a local resource from the detail, when there is one.
            if (!StringUtils.isEmpty(iconUrl)) {
                UiUtils.loadImage(iconView, iconUrl, R.drawable.ic_speaker_default);
            } else {
                GoodsDetail detail = goodsInfo.getDetail();
                if (detail != null) {
                    iconView.setImageResource(detail.getIconResId());
                }
            }

            // 标题
            UiUtils.setText(nameText, goodsInfo.getName());
            // 价格
            UiUtils.setText(priceText, goodsInfo.getPriceText());

            // The user count and description are set only when a detail exists; otherwise these
            // views keep their earlier text.
            GoodsDetail detail = goodsInfo.getDetail();
            if (detail != null) {
                // 使用人数
                UiUtils.setText(usersText, StringUtils.formatNumber(detail.getUserCount()) + "人使用");
                // 描述
                UiUtils.setText(descText, detail.getDescription());
            }

            // 设置按钮显示
            if (goodsInfo == null) {
                buyText.setVisibility(View.INVISIBLE);
            } else {
                // parsePrice returns null for a price it cannot read, which affects states 1 to 3
                // below.
                GoodsPrice price = StringUtils.parsePrice(goodsInfo.getPriceInfo());
                String desc = null;
                boolean clickable = false;
                // 没有价格时只隐藏按钮，不更新文字
                boolean updateButton = true;
                // 根据商品状态设置
                switch (goodsInfo.getState()) {
                    // State 0 shows the server's state text with the button disabled.
                    case 0:
                        desc = goodsInfo.getStateText();
                        clickable = false;
                        break;
                    case 1:
                    // States 1 and 2 need a price. Without one the button is hidden and its text
                    // and enabled flag are left alone; with one it reads "购买：" plus the buy label
                    // and is enabled.
                    case 2:
                        if (price == null) {
                            buyText.setVisibility(View.INVISIBLE);
                            updateButton = false;
                        } else {
                            // 显示价格
                            desc = "购买：" + price.getBuyLabel();
                            clickable = true;
                        }
                        break;
                    // State 3 behaves like states 1 and 2, but without the "购买：" prefix.
                    case 3:
                        if (price == null) {
                            buyText.setVisibility(View.INVISIBLE);
                            updateButton = false;
                        } else {
                            desc = price.getBuyLabel();
                            clickable = true;
                        }
                        break;
                    // 永久使用
                    case 4:
                        // State 4 shows a fixed "永久使用" label with the button disabled. Any state
                        // outside 0 to 4 keeps desc null and clickable false, so the button gets
                        // null text and is disabled.
                        desc = "永久使用";
                        clickable = false;
                        break;
                }
                // False only when a paid state had no parsable price.
                if (updateButton) {
                    UiUtils.setText(buyText, desc);
                    buyText.setEnabled(clickable);
                }
            }

            // 设置音频路径
            player.setGoodsDetail(goodsInfo.getDetail());
        }
    }

    @Override
    public final void showError(int error) {
        detailView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // The code is passed to the error view before the message and retry listener are chosen.
        errorView.setErrorCode(error);
        switch (error) {
            // Code 800001 shows the not-logged-in text, and every other code shows the generic
            // load-failed text. Both cases wire this activity as the retry listener.
            case 800001: {
                errorView.setErrorText(R.string.unlogin_try_again).setRetryListener(this);
                break;
            }
            // 默认异常
            default: {
                errorView.setErrorText(R.string.load_try_again).setRetryListener(this);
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
                .setCallback(new SpeakerGoodsErrorCallback(this, error))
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
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void onPlayStateChanged(boolean playing) {
        // The trial label follows the player: "点击停止" while playing and "免费试听" otherwise.
        if (playing) {
            trialText.setText("点击停止");
        } else{
            trialText.setText("免费试听");
        }
    }

    /**
     * Called through the SHOP_EVENTS subscription made in onCreate and matched by method name, not
     * by an interface.
     */
    public void onEventMainThread(CoinEvent event) {
        // 交易成功后重新查询商品更新UI
        if (event.isSuccess()) {
            // The re-query needs a known id, so a page opened in local mode (id -1) is not
            // refreshed after a purchase.
            if (presenter != null && goodsId != -1) {
                presenter.queryGoods(goodsId);
            }
        }
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }
}
