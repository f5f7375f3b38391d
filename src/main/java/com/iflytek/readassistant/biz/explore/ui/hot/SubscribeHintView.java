/*
 * Shows a dismissible guide suggesting that the user subscribe to a named list. refreshData stores
 * the name and sends a lookup, unless the guide is disabled, the name is empty, or the user closed
 * the hint for that name before. SubscribeHintResultCallback writes the answer back into this
 * view's fields, and that callback is the only place the view becomes visible. While visible, the
 * view follows SUBSCRIBE bus events to keep its button in step. destroy() marks the view dismissed
 * and unregisters it from the bus.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeHintCloseHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * @ClassName: SubscribeHintView
 * @Description: 听单引导view
 */
public class SubscribeHintView extends FrameLayout {

    private static final String LOG_TAG = "SubscribeHintView";

    /**
     * 讲单信息
     */
    SubscribeInfo subscribeInfo;

    /**
     * 讲单名称
     */
    String subscribeName;

    /**
     * 是否已销毁
     */
    boolean dismissed = false;

    /**
     * 听单引导区域
     */
    LinearLayout hintArea;

    /**
     * 听单头像
     */
    ImageView infoImage;

    /**
     * 听单名称
     */
    TextView nameText;

    /**
     * 关闭按钮
     */
    View closeButton;

    /**
     * 订阅按钮
     */
    ImageView subscribeButton;

    /**
     * 更新听单结果回调
     */
    HintResultListener resultListener;

    /**
     * 是否开启听单引导
     */
    private boolean hintEnabled = true;

    /**
     * 请求听单相关的帮助类
     */
    private UserSubscribeRequestHelper subscribeHelper;

    /**
     * 听单信息请求回调
     */
    private ResultCallback<SubscribeInfo> subscribeCallback = new SubscribeHintResultCallback(this);

    /**
     * 引导类型（电台，浏览器）
     */
    SubscribePageType pageType;

    public SubscribeHintView(Context context) {
        this(context, null);
    }

    public SubscribeHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view stays hidden until a matching subscription arrives in
        // SubscribeHintResultCallback.
        setVisibility(GONE);
        // 初始化并添加听单引导的View
        LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_hint, this);
        initViews();
        initHelper();
        // This registration is undone in destroy().
        EventBusManager.register(this, new EventBusType[]{EventBusType.SUBSCRIBE});
    }

    /**
     * The casts assume ra_view_subscribe_hint contains these ids with these view types.
     */
    private void initViews() {
        hintArea = (LinearLayout) findViewById(R.id.subscribe_hint_area);
        infoImage = (ImageView) findViewById(R.id.subscribe_info_img);
        nameText = (TextView) findViewById(R.id.txtview_subscribe_name);
        subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
        closeButton = findViewById(R.id.close_btn);
    }

    private void initHelper() {
        subscribeHelper = new UserSubscribeRequestHelper();
    }

    /**
     * 设置引导Type
     * @param pageType
     */
    public void setPageType(SubscribePageType pageType) {
        this.pageType = pageType;
    }

    /**
     * 设置是否开启听单引导
     *
     * @param enabled
     */
    public void setHintEnabled(boolean enabled) {
        hintEnabled = enabled;
    }

    /**
     * 拉取订阅引导数据
     *
     * @param name             讲单名称
     * @param resultListener
     */
    public void refreshData(String name, HintResultListener resultListener) {
        SdkLog.debug(LOG_TAG, "refreshData()| subscribeName = " + name);

        // The name is stored before any check, so even a skipped request changes which response
        // name the callback will accept.
        subscribeName = name;

        // On every early return the new listener is neither stored nor called, and any listener
        // left from an earlier call stays in place.
        if (!hintEnabled) {
            SdkLog.debug(LOG_TAG, "refreshData()| not need show");
            return;
        }

        // 判断听单名称是否为空,为空直接返回
        if (StringUtils.isEmpty(subscribeName)) {
            SdkLog.debug(LOG_TAG, "refreshData()| subscribeName is null");
            return;
        }

        // 判断听单是否被主动关闭过
        if (SubscribeHintCloseHelper.getInstance().isClosed(subscribeName)) {
            return;
        }

        SdkLog.debug(LOG_TAG, "refreshData()| sendRequest");
        subscribeHelper.sendRequest(subscribeName, subscribeCallback);

        // The listener is stored only when a request is actually sent.
        this.resultListener = resultListener;
    }

    /**
     * 清除听单数据
     */
    public void clearData() {
        // Clearing the name makes the callback ignore any pending response, because a returned
        // name never equals null.
        subscribeName = null;
        subscribeInfo = null;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(EventBaseParam event) {
        if (!hintEnabled) {
            return;
        }
        // 同步听单状态
        if (event instanceof SubscribeManager.SubscribeEvent) {
            SubscribeInfo info = ((SubscribeManager.SubscribeEvent) event).subscribeInfo;
            // Only a visible hint showing the same list by name is synced. Both the cached
            // subscribeInfo's flag and the button are updated.
            if (getVisibility() == View.VISIBLE && subscribeInfo != null && subscribeInfo
                    .getName().equals(info.getName())) {
                subscribeInfo.setSubed(info.isSubed());
                if (info.isSubed()) {
                    subscribeButton.setSelected(true);
                } else {
                    subscribeButton.setSelected(false);
                }
            }
        }
    }

    /**
     * After this, responses still in flight are dropped by the callback's dismissed check.
     */
    public void destroy() {
        dismissed = true;
        EventBusManager.unregister(this, EventBusType.SUBSCRIBE);
    }

    /**
     * One-shot result of refreshData: true when a matching subscription was shown, false on a
     * request error.
     */
    public interface HintResultListener {
        void onResult(boolean success);
    }
}
