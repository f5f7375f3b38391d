/*
 * Drives a payment from request to result callback. createPayment validates the Charge, checks
 * that the chosen channel is configured and usable on the device, then asks PayFactory for an IPay
 * and initializes it. If the IPay's paySession isn't registered yet, it stores a Payment holding
 * the charge and listener, then starts the payment. Results come back through dispatchSuccess,
 * dispatchError or dispatchCancel, which look up the session, remove it and call the matching
 * listener method. The config set through setConfig and the session map are static and shared by
 * all callers.
 */
package com.iflytek.drippaysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.drippaysdk.channel.IPayChannel;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.entities.Payment;
import com.iflytek.drippaysdk.exception.DripPayException;
import com.iflytek.drippaysdk.listener.IPayListener;
import com.iflytek.drippaysdk.pay.abs.IPay;
import com.iflytek.drippaysdk.pay.impl.PayFactory;
import com.iflytek.drippaysdk.v2.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DripPayImpl {
	
	private static final String TAG = "DripPay";
	
	/**
	 * Null until setConfig is called; checkPayChannel substitutes an empty default config in that
	 * case, while getWxAppId and getWxPartnerId expect it to be set.
	 */
	private static DripPayConfig config;
	
    /**
     * Each put, get and remove on this ConcurrentHashMap is atomic on its own; an entry lives from
     * createPayment until the first dispatch for its session.
     */
    private static Map<String, Payment> paymentMap;

	static {
		paymentMap = new ConcurrentHashMap<String, Payment>();
	}

    /**
     * Returns the Payment previously stored under this session, or null if there was none.
     */
    static Payment addPayment(String paySession, Payment payment) {
        return paymentMap.put(paySession, payment);
    }

    private static void checkParams(String v, String errorMessage) throws DripPayException {
        // TextUtils.isEmpty rejects both null and "", so an unset setting and a blank one fail the
        // same way.
        if (TextUtils.isEmpty(v)) {
            LogUtils.d(TAG, errorMessage);
            throw new DripPayException(errorMessage);
        }
    }

    static void checkPayChannel(Activity activity, PayWay payWay, String msgType)
            throws DripPayException {
        DripPayConfig config = DripPayImpl.getConfig();
        // With no config set, an all-default config is used, so the qpay and wxpay checks below
        // fail with a "not set" message instead of dereferencing null.
        if (config == null) {
            config = new DripPayConfig.Builder().build();
        }
        // Each channel needs its IDs set and its app present; alipay, unionpay and any other
        // channel pass this method without checks.
        if (PayWay.qpay == payWay) {
            checkParams(config.getQqAppId(),
                    "createPayment() qqAppId is not set to DripPayOne");
            checkParams(config.getQqBargainerId(),
                    "createPayment() qqBargainerId is not set to DripPayOne");
            checkParams(config.getQqCallbackScheme(),
                    "createPayment() qqCallbackScheme is not set to DripPayOne");

            // 能不能支持QQ支付
            if (!DripPayImpl.isSupportQQPay(activity)) {
                String errorMessage = "device has no qq pay ability, please upgrade or install qq";
                LogUtils.d(TAG, "createPayment() " + errorMessage);
                throw new DripPayException(errorMessage);
            }
        } else if (PayWay.wxpay == payWay) {
            checkParams(config.getWxAppId(),
                    "createPayment() wxAppId is not set to DripPayOne");
            checkParams(config.getWxPartnerId(),
                    "createPayment() wxPartnerId is not set to DripPayOne");
            if (!DripPayImpl.isSupportWXPay(activity)) {
                String errorMessage = "device has no wechat pay ability, please upgrade or install wechat";
                LogUtils.d(TAG, "createPayment() " + errorMessage);
                throw new DripPayException(errorMessage);
            }
        } else if (PayWay.ylsw_app == payWay) {
            // For ylsw_app the real target is msgType: wxpay_js also needs wxAppId, and every
            // msgType needs its matching app, e.g. a null msgType fails isSupportYlswPay and
            // throws.
            if (TextUtils.equals(PayWay.wxpay_js.toString(), msgType)
                    && TextUtils.isEmpty(config.getWxAppId())) {
                String errorMessage = "createPayment() wxAppId is not set to DripPayOne";
                LogUtils.d(TAG, errorMessage);
                throw new DripPayException(errorMessage);

            }

            if (!DripPayImpl.isSupportYlswPay(activity, msgType)) {
                // The message names the missing app for wxpay_js or alipay_js and leaves the name
                // out for any other msgType.
                String errorMessage = "银联商务支付失败，请检查是否安装"
                        + (TextUtils.equals(PayWay.wxpay_js.toString(), msgType) ? "微信"
                                : TextUtils.equals(PayWay.alipay_js.toString(), msgType)
                                        ? "支付宝" : "")
                        + "支付渠道对应app";
                LogUtils.d(TAG, errorMessage);
                throw new DripPayException(errorMessage);
            }
        }
    }

    /**
     * 发起支付
     *
     * @param activity 支付发起方，Activity实例
     * @param charge 支付参数
     * @param payListener 支付回调
     * @throws DripPayException
     */
    public static void createPayment(Activity activity, Charge charge,
          IPayListener payListener) throws DripPayException {

        LogUtils.d(TAG, "createPayment() activity = " + activity + ", charge = "
                + charge + ", payListener = " + payListener);

        // 1. 检查参数
        if (activity == null) {
            LogUtils.d(TAG, "createPayment() activity can't be null");
            throw new DripPayException("activity can't be null");
        }
        if (charge == null) {
            LogUtils.d(TAG, "createPayment() charge can't be null");
            throw new DripPayException("charge can't be null");
        }
        if (!charge.checkParams()) {
            LogUtils.d(TAG, "createPayment() charge is invalid");
            throw new DripPayException("charge is invalid");
        }

        // 2.校验支付功能是否可用
        String msgType = null;
        // msg_type is read only for ylsw_app; for every other channel msgType stays null and
        // checkPayChannel ignores it.
        if (charge.getChannel() == PayWay.ylsw_app && charge.getChannelResult() != null) {
            msgType = (String) charge.getChannelResult().get("msg_type");
        }
        checkPayChannel(activity, charge.getChannel(), msgType);

        // 3.创建支付
        IPay pay = PayFactory.createPay(charge);
        // A null IPay means PayFactory has no implementation for this charge's channel.
        if (pay == null) {
            String errorMessage = "pay channel '" + charge.getChannel()
                    + "' is not supported, you may need to upgrade DripPayOne SDK";
            LogUtils.d(TAG, "createPayment() " + errorMessage);
            throw new DripPayException(errorMessage);
        }
        LogUtils.d(TAG, "createPayment() pay is created, pay = " + pay);

        // 4.初始化支付
        pay.init(activity, charge);

        // 5.启动支付
        String paySession = pay.getPaySession();
        LogUtils.d(TAG, "createPayment() pay is initialized, paySession = " + paySession);
        // A session already in the map means a payment with that session is still awaiting its
        // result, so the new request is dropped without notifying its listener.
        Payment payment = DripPayImpl.getPayment(paySession);
        if (payment == null) {
            // 5.1 保存payment
            payment = new Payment();
            payment.setCharge(charge);
            payment.setPayListener(payListener);
            // The Payment is registered before pay() so that a result dispatched during or right
            // after pay() finds its listener.
            DripPayImpl.addPayment(paySession, payment);

            // 5.2 支付
            pay.pay();
            LogUtils.d(TAG, "createPayment() launch pay");
        } else {
            LogUtils.d(TAG, "createPayment() pay with same paySession is running, ignore this pay");
        }
    }
	
	
	/**
	 * 回调取消状态
	 *
	 * @param paySession
	 */
	public static void dispatchCancel(String paySession) {
		LogUtils.d(TAG, "dispatchCancel() paySession = " + paySession);
		if (paySession == null) {
			LogUtils.e(TAG, "dispatchCancel() paySession is null");
			return;
		}
		Payment payment = DripPayImpl.getPayment(paySession);
		if (payment != null) {
			// Removing before notifying makes each session deliver at most one callback; a
			// repeated dispatch for it finds no payment and only logs.
			DripPayImpl.removePayment(paySession);
			IPayListener listener = payment.getPayListener();
			if (listener != null) {
				listener.onCancel(payment.getCharge());
				LogUtils.d(TAG, "dispatchCancel() dispatched");
			} else {
				LogUtils.d(TAG, "dispatchCancel() listener is null, ignore");
			}
		} else {
			LogUtils.d(TAG, "dispatchCancel() payment not exist");
		}
	}

	/**
	 * 回调错误状态
	 *
	 * @param paySession
	 * @param errMsg
	 */
	public static void dispatchError(String paySession, String errMsg) {
		LogUtils.d(TAG, "dispatchError() paySession = " + paySession + ", errMsg = " + errMsg);
		if (paySession == null) {
			LogUtils.e(TAG, "dispatchError() paySession is null");
			return;
		}
		Payment payment = DripPayImpl.getPayment(paySession);
		if (payment != null) {
			// The same removal as in dispatchCancel, after which onError receives the caller's
			// errMsg unchanged.
			DripPayImpl.removePayment(paySession);
			IPayListener listener = payment.getPayListener();
			if (listener != null) {
				listener.onError(payment.getCharge(), errMsg);
				LogUtils.d(TAG, "dispatchError() dispatched");
			} else {
				LogUtils.d(TAG, "dispatchError() listener is null, ignore");
			}
		} else {
			LogUtils.e(TAG, "dispatchError() payment not exist");
		}
	}

	/**
	 * 回调成功状态
	 *
	 * @param paySession
	 */
	public static void dispatchSuccess(String paySession) {
		LogUtils.d(TAG, "dispatchSuccess() paySession = " + paySession);
		if (paySession == null) {
			LogUtils.e(TAG, "dispatchSuccess() paySession is null");
			return;
		}
		Payment payment = DripPayImpl.getPayment(paySession);
		if (payment != null) {
			// The same removal as in dispatchCancel, so a success and a later error for one
			// session can't both reach the listener.
			DripPayImpl.removePayment(paySession);
			IPayListener listener = payment.getPayListener();
			if (listener != null) {
				listener.onSuccess(payment.getCharge());
				LogUtils.d(TAG, "dispatchSuccess() dispatched");
			} else {
				LogUtils.d(TAG, "dispatchSuccess() listener is null, ignore");
			}
		} else {
			LogUtils.d(TAG, "dispatchSuccess() payment not exist");
		}
	}

	public static DripPayConfig getConfig() {
		return config;
	}
	
	/** 
	 * 根据paySession取payment对象
	 *
	 * @param paySession
	 * @return Payment
	 */ 
	static Payment getPayment(String paySession) {
		return paymentMap.get(paySession);
	}
	
	/** 
	 * 返回微信appid
	 *
	 * @return String
	 */ 
	public static String getWxAppId() {
		// Expects setConfig to have been called first; with no config this call throws a
		// NullPointerException.
		return getConfig().getWxAppId();
	}
	
	/** 
	 * 返回微信商户号
	 *
	 * @return String
	 */ 
	public static String getWxPartnerId() {
		return getConfig().getWxPartnerId();
	}
	
	/** 
	 * 检查当前设备是否可以支持此支付方式
	 *
	 * @param payWay
	 * @param context
	 * @param msgType
	 * @return boolean
	 */ 
	public static boolean isSupport(PayWay payWay, Context context, String msgType){
		boolean result = false;
		// wxpay and qpay use their own checks, and qpay also requires qqAppId. alipay and unionpay
		// go straight to the channel lookup, and ylsw_app is decided by msgType. Any other PayWay,
		// such as wxpay_js, reports false.
		switch (payWay) {
		case wxpay:
			result = isSupportWXPay(context);
			break;
		case alipay:
			result = isSupport(context.getApplicationContext(), payWay);
			break;
		case qpay:
			result = isSupportQQPay(context);
			break;
		case unionpay:
			result = isSupport(context.getApplicationContext(), payWay);
			break;
		case ylsw_app:
			result = isSupportYlswPay(context, msgType);
			break;

		default:
			result = false;
			break;
		}
		return result;
	}
	
	/** 
	 * 检查手机是否安装了支付宝
	 *
	 * @return boolean
	 */ 
	static boolean isSupportAlipay(Context context) {
		return isSupport(context, PayWay.alipay);
	}

	/**
	 * 检查手机是否安装了支付宝--js支付
	 *
	 * @return boolean
	 */
	static boolean isSupportAlpayJs(Context context) {
		// Checks only whether some installed activity can handle a view intent for this URI;
		// nothing is started.
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/** 
	 * 检查手机是否安装了QQ钱包
	 *
	 * @return boolean
	 */ 
	static boolean isSupportQQPay(Context context) {
		if(context == null){
			String errorMessage = "context can't be null";
			LogUtils.d(TAG, "isSupportQQPay() "+errorMessage);
			throw new IllegalArgumentException(errorMessage);
		}
		
		// Unlike the other support checks, this throws IllegalStateException when no config or no
		// qqAppId is set instead of returning false.
		if (getConfig() == null 
				|| TextUtils.isEmpty(getConfig().getQqAppId())) {
			String errorMessage = "qqAppId is not set to DripPayOne";
			LogUtils.d(TAG, "isSupportQQPay() "+errorMessage);
			throw new IllegalStateException(errorMessage);
		}
		
		return isSupport(context.getApplicationContext(), PayWay.qpay);
	}
	
	/** 
	 * 检查手机是否支持银联支付渠道
	 *
	 * @return boolean     
	 */ 
	static boolean isSupportUnionPay(Context context) {
		return isSupport(context, PayWay.unionpay);
	}
	
	/** 
	 * 检查手机是否安装了微信
	 *
	 * @return boolean
	 */ 
	static boolean isSupportWXPay(Context context) {
		return isSupport(context.getApplicationContext(), PayWay.wxpay);
	}

    static boolean isSupportYlswPay(Context context, String msgType) {
        // msgType is compared with PayWay names; null or any unlisted msgType returns false.
        if (TextUtils.equals(PayWay.unionpay.toString(), msgType)) {
            return isSupportUnionPay(context);
        } else if (TextUtils.equals(PayWay.wxpay_js.toString(), msgType)) {
            return isSupportWXPay(context);
        } else if (TextUtils.equals(PayWay.alipay_js.toString(), msgType)) {
            return isSupportAlpayJs(context);
        } else if (TextUtils.equals(PayWay.alipay.toString(), msgType)) {
            return isSupportAlipay(context);
        }
        return false;
    }

    static Payment removePayment(String paySession) {
        return paymentMap.remove(paySession);
    }

    /**
     * Replaces the shared config for all later calls; the caller's instance is stored as is.
     */
    static void setConfig(DripPayConfig config) {
        DripPayImpl.config = config;
    }
    
    /**
     * 是否支持以此种方式支付
     *
     * @param context
     * @param payWay
     * @return boolean
     */
     static boolean isSupport(Context context, PayWay payWay) {
    	if(context == null){
			String errorMessage = "context can't be null";
			LogUtils.d(TAG, "isSupportWXPay() "+errorMessage);
			throw new IllegalArgumentException(errorMessage);
    	}
    	
        // A PayWay with no registered channel counts as unsupported rather than raising an error.
        IPayChannel payChannel = PayChannelMgr.getPayChannel(payWay);
        return payChannel != null && payChannel.isSupport(context);
    }
}
