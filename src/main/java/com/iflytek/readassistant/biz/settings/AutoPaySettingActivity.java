/*
 * Screen for managing the membership auto-renewal contract. onCreate shows loading, subscribes to
 * the default event bus and asks AutoPayStatusHelper for the status. The AutoPayStatusEvent that
 * follows selects one of three areas: the signed result with its switch, the not-signed layout, or
 * a retryable error. Turning the switch on opens CancelAutoPayDialog. Confirming it checks the uid
 * and sends the cancel request; on success the switch is unchecked and AutoPayChangedEvent is
 * posted. errorView serves as both the loading indicator and the error panel.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.common.model.request.PBAbility;
import com.iflytek.readassistant.biz.common.model.request.PBRequestResultHandler;
import com.iflytek.readassistant.biz.settings.help.AutoPayChangedEvent;
import com.iflytek.readassistant.biz.settings.help.AutoPayStatusEvent;
import com.iflytek.readassistant.biz.settings.help.AutoPayStatusHelper;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.base.model.BaseRequestParam;
import com.iflytek.readassistant.dependency.base.utils.CustomConfig;
import com.iflytek.readassistant.dependency.generated.pb.nano.CancelAutoPayResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.request.chain.SimpleRequestCreator;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

/****************************************
 * 功能说明:自动续费管理页面,用来处理用户解约的逻辑
 *
 * <BR>
 ****************************************
 */
public class AutoPaySettingActivity extends BaseActivity {
    private static final String TAG = "AutoPaySettingActivity";

    private PageTitleView titleView;
    private LinearLayout resultContainer;
    private ErrorView errorView;
    private RelativeLayout notAutoPayLayout;
    private CancelAutoPaySettingView cancelAutoPayView;
    private CancelAutoPayDialog cancelDialog;

    /**
     * Used as the retry action of the error panel; the new status arrives later through
     * onEventMainThread, not through this click.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //重新请求签约状态
            AutoPayStatusHelper.getInstance(AutoPaySettingActivity.this).requestStatus();
        }
    };

    private void initViews() {
        //设置标题
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // Title text at 17 in size, with 15 dp converted to pixels for both left padding
        // arguments.
        titleView.setMiddleSize(17).setMiddleText("自动续费").setLeftPadding(DimensionUtils.dip2px(this, 15), DimensionUtils.dip2px(this, 15));
        notAutoPayLayout = (RelativeLayout) findViewById(R.id.rl_not_auto_pay);
        //展示签约信息的容器
        resultContainer = (LinearLayout) findViewById(R.id.auto_pay_result_part);
        //自动续费开关
        cancelAutoPayView = (CancelAutoPaySettingView) findViewById(R.id.cancel_auto_pay);
        //解约对话框
        cancelDialog = new CancelAutoPayDialog(this, new CancelAutoPayDialog.CancelAutoPayDialogListener() {
            // Runs only once the user confirms in the dialog, so the errorView field read here has
            // been assigned further down in initViews by then.
            @Override
            public void onConfirm() {
                //确认取消签约
                errorView.setVisibility(View.VISIBLE);
                errorView.setLoadingText("正在取消").showLoading();
                // The listener serves both failure paths: a uid check that fails and a cancel
                // request that fails. Either way the signed layout comes back and a failure toast
                // is shown.
                ensureUidThenCancel(new IResultListener<String>() {
                    @Override
                    public void onResult(String result, long sid) {
                        //取消成功
                        showAutoPay();
                        // After a successful cancel the switch is shown as off, matching the
                        // cancelled contract.
                        cancelAutoPayView.setChecked(false);
                        //发送签约状态变更的消息
                        EventBusManager.getEventBus(EventBusType.DEFAULT).post(
                                new AutoPayChangedEvent());
                        ToastUtils.toast(AutoPaySettingActivity.this, "取消成功");
                    }


                    @Override
                    public void onCancel(long sid) {
                        //请求被取消，恢复展示
                        showAutoPay();
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage, long sid) {
                        //出现了错误
                        Logging.e(TAG, "onError() | errorCode=" + errorCode + " errorMsg=" + errorMessage);
                        showAutoPay();
                        ToastUtils.toast(AutoPaySettingActivity.this, "取消失败");
                    }
                });
            }
        });
        //打开开关时弹出解约对话框
        cancelAutoPayView.setReopenListener(new CancelAutoPaySettingView.ReopenListener() {
            @Override
            public void onReopen() {
                cancelDialog.show();
            }
        });
        //初始化错误页面
        errorView = (ErrorView) findViewById(R.id.auto_pay_error_view);
        // Ends in the loading state, so the screen shows progress until the first status event
        // arrives.
        errorView.setLoadingImage(R.drawable.ra_layout_bg_loading_day_listen);
        //默认展示loading
        showLoading("正在请求付费状态");
    }

    /**
     * 显示没有签约状态的数据
     */
    public void showNotAutoPay() {
        // Each show method sets all three areas, leaving exactly one of them visible.
        resultContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        notAutoPayLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 展示已经自动续费后的结果
     */
    public void showAutoPay() {
        resultContainer.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        notAutoPayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_auto_pay);
        initViews();
        //注册event bus
        EventBusManager.register(this, EventBusType.DEFAULT);
        // Registration happens first, so the AutoPayStatusEvent posted in reply finds this
        // activity subscribed.
        AutoPayStatusHelper.getInstance(this).requestStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from reaching a destroyed activity.
        EventBusManager.unregister(this, EventBusType.DEFAULT);
    }

    /**
     * 数据变更回调
     */
    @Override
    public void onEventMainThread(EventBaseParam event) {
        // Any other event is ignored.
        if (event instanceof AutoPayStatusEvent) {
            //收到事件
            int status = AutoPayStatusHelper.getInstance(this).getStatus();
            //1为签约，0为不是签约
            if (status == 1) {
                // The status is read from the helper singleton, not from the event itself. A value
                // of 1 shows the signed result, 0 shows the not-signed layout, and any other value
                // shows the error with retry.
                showAutoPay();
            } else if (status == 0) {
                showNotAutoPay();
            } else {
                //其他值表示请求失败
                showErrorWithAction(true, "获取签约状态失败");
            }
        }
    }

    /**
     * 显示错误信息
     *
     * @param hasRetry 是否可重试
     * @param msg      错误信息
     */
    public void showErrorWithAction(boolean hasRetry, String msg) {
        resultContainer.setVisibility(View.GONE);
        notAutoPayLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // When hasRetry is false, showError gets a null listener, so the panel offers no retry
        // action.
        errorView.setErrorText(msg).showError(hasRetry ? cancelClickListener : null);
    }

    /**
     * 展示loading页面
     *
     * @param msg 提示信息
     */
    public void showLoading(String msg) {
        resultContainer.setVisibility(View.GONE);
        notAutoPayLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText(msg).showLoading();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * 发送取消自动续费请求
     *
     * @return long 请求id
     */
    private long sendCancelRequest(IResultListener<String> resultListener) {
        // The custom parameter is left empty, and PBAbility is filled by baseParam's buildPb. The
        // request is command 1320, version 1.0, encrypted, posted to the business URL plus /do,
        // and its result is delivered on the main thread.
        RequestProto.CustomizedParam requestParam = new RequestProto.CustomizedParam();
        PBAbility authRequest = new PBAbility();
        CancelAutoPayResultParser resultParser = new CancelAutoPayResultParser(resultListener);
        return SimpleRequestCreator.newProtoRequest(CancelAutoPayResponseProto.CancelAutoPayResponse.class,
                authRequest)
                .cmd("1320")
				.protocolVersion("1.0")
				.encrypt(true)
                .deliverResultOnMainThread(true)
                .tag("Business_ProtobufRequest")
                .listen(resultParser)
                .url(CustomConfig.getBusinessUrl() + "/do")
                .customParam(requestParam)
                .baseParam(BaseRequestParam.Builder.newBuilder().buildPb(authRequest))
                .start();
    }

    /**
     * 先获取uid，再发送取消签约请求
     */
    private void ensureUidThenCancel(final IResultListener<String> sucListener) {
        // The cancel request is sent only after judgeUid reports success.
        JudgeRequiredParamsHelper.judgeUid(new JudgeRequiredParamsHelper.Callback() {
            @Override
            public void onSuccess() {
                Logging.d(TAG, "sendActionRequest() | uid success");
                //获取uid成功再继续请求接口
                sendCancelRequest(sucListener);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                Logging.e(TAG, "onError() | errorCode=" + errCode + " errorMsg=" + errMsg);
                // Uid failures reach the same listener as request errors, using -1 as the sid
                // because no request was started.
                sucListener.onError(errCode, errMsg, -1);
            }
        });
    }


    /**
     * 解析取消自动续费请求的返回结果
     */
    private static class CancelAutoPayResultParser extends PBRequestResultHandler<CancelAutoPayResponseProto.CancelAutoPayResponse, String> {

        /**
         * Adapts the proto response to the String listener that ensureUidThenCancel receives.
         */
        CancelAutoPayResultParser(IResultListener<String> out) {
            super(out);
        }

        @Override
        protected String parseFrom(CancelAutoPayResponseProto.CancelAutoPayResponse response) {
            Logging.d(TAG, "GetCancelAutoPayResultResultParser() response=" + response);
            // The response content is only logged and an empty string is returned, so callers
            // learn nothing beyond the fact that onResult was reached.
            return "";
        }
    }


}
