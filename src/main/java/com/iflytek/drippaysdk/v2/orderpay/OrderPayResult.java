/*
 * Carries a result code with its message and a success flag, plus static helpers that validate an
 * order, parse its expiry and format money. setCode is where msg is filled from getMsgForCode and
 * checkSuccess is set to code <= 0. So every code at or below zero, including -1, -2 and -22,
 * counts as success. checkOrder runs its checks in a fixed order and returns at the first one that
 * fails.
 */
package com.iflytek.drippaysdk.v2.orderpay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;

public class OrderPayResult {

	public static class Code {
		/**
		 * 返回码：成功
		 */
		public static final int CODE_ORDER_OK = 0;

		/**
		 * 返回码：订单信息为空
		 */
		public static final int CODE_ORDER_NULL = 1;

		/**
		 * 返回码：订单无可用的支付渠道
		 */
		public static final int CODE_NO_SUPPORT_PAY_CHANNEL = 2;

		/**
		 * 返回码：订单金额不合法
		 */
		public static final int CODE_AMOUNT_NOT_CORRECT = 3;
		
		/**
		 * 返回码：订单不可支付（已超时或已取消）
		 */
		public static final int CODE_NOT_PAYABLE = 4;

		/**
		 * 返回码：订单支付超时，请重新下单
		 */
		public static final int CODE_PAY_TIMEOUT = 5;

		/**
		 * 返回码：从服务器获取订单信息失败
		 */
		public static final int CODE_ORDER_GET_INFO_FAILED = 6;

		/**
		 * 返回码：从服务器获取支付信息失败
		 */
		public static final int CODE_PAY_GET_INFO_FAILED = 7;

		/**
		 * 返回码：生成支付订单失败
		 */
		public static final int CODE_GEN_PAY_INFO_FAILED = 21;

		/**
		 * 返回码：调用第三方支付失败
		 */
		public static final int CODE_CALL_THIRD_PAY_FAILED = -22;

		/**
		 * 返回码：支付成功
		 */
		public static final int CODE_PAY_SUCCESS = -1;

		/**
		 * 返回码：用户取消支付
		 */
		public static final int CODE_PAY_CANCELED = -2;

		/**
		 * 返回码：未知错误
		 */
		public static final int CODE_UNKNOWN_ERROR = 100;
	}
	
	private static final String TAG = "OrderPayChecker";

	/**
	 * The checks go: null order gives 1, no channels 2, negative amount 3, not payable 4, expired
	 * or unparsable expiry 5, and otherwise 0. For example, a payable order with one channel and
	 * amount 0 that is past its expiry returns 5.
	 */
	public static OrderPayResult checkOrder(@Nullable OrderInfoResp orderInfo) {
		OrderPayResult rs = new OrderPayResult();

		if (orderInfo == null) {
			rs.setCode(Code.CODE_ORDER_NULL);
			return rs;
		}

		// 检查支付渠道
		List<String> payChalls = orderInfo.getPayChannels();
		if (payChalls == null || payChalls.isEmpty()) {
			rs.setCode(Code.CODE_NO_SUPPORT_PAY_CHANNEL);
			return rs;
		}

		// 检查金额
		double amt = orderInfo.getAmount();
		if (amt < 0) {
			rs.setCode(Code.CODE_AMOUNT_NOT_CORRECT);
			return rs;
		}
		
		// 检查是否可支付
		if (!orderInfo.getPayable()) {
			rs.setCode(Code.CODE_NOT_PAYABLE);
			return rs;
		}

		// 检查订单时间
		if (!checkOrderTimeExpire(orderInfo)) {
			rs.setCode(Code.CODE_PAY_TIMEOUT);
			return rs;
		}

		// 检查成功，无错误
		rs.setCode(0);
		return rs;
	}
	
	/**
	 * 检查订单是否未过期
	 */
	public static boolean checkOrderTimeExpire(OrderInfoResp resp) {
		// The order counts as unexpired only when a date parsed and lies strictly after the
		// current time. A missing or unparsable date counts as expired.
		Date d = resp.getExpireDate();
		if (d != null && d.getTime() > System.currentTimeMillis()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Formats with the default locale's number pattern. If an ArithmeticException occurs, it falls
	 * back to two decimals, then to plain string concatenation.
	 */
	public static String formatMoney(double tm) {
		String s = null;
		try {
			DecimalFormat df = new DecimalFormat();
			s = df.format(tm);
		}
		catch (ArithmeticException e) {
			try {
				s = String.format(Locale.CHINA, "%.2f", tm);
			}
			catch (IllegalFormatException e1) {
				s = tm+"";
			}
		}
		
		return s;
	}
	
	public static OrderPayResult newResult(int code) {
		OrderPayResult rs = new OrderPayResult(code);
		return rs;
	}
	
	/**
	 * 创建调用支付成功或失败的返回数据
	 * @param code 结果代码
	 * @param extraMsg 额外的说明
	 */
	public static OrderPayResult newResult(int code, String extraMsg) {
		OrderPayResult rs = new OrderPayResult(code);
		rs.extraMsg = extraMsg;
		return rs;
	}
	
	/**
	 * 解析订单过期时间
	 */
	public static Date parseExpireDate(@NonNull OrderInfoResp resp) {
		String s;
		Date tm = null;
		
		// 尝试用时间戳的方式解析
		s = resp.getTimeExpire();
		try {
			long ms = Long.parseLong(s);
			tm = new Date();
			tm.setTime(ms);
			
			return tm;
		} catch (NumberFormatException e) {
			Log.w(TAG, "parse expire date failed");
		}
		
		// Each failed attempt only logs, so the second parse runs on the same string.
		s = resp.getTimeExpire();
		
		// 尝试用日期格式的方式解析
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
			tm = sdf.parse(s);
			
			return tm;
		}
		catch (ParseException e) {
			Log.w(TAG, "parse expire date failed");
		}
		
		return tm;
		
	}

	private int code;
	private boolean checkSuccess;
	private String extraMsg;
	private String msg;
	public OrderPayResult() {

	}

	public OrderPayResult(int code) {
		setCode(code);
	}

	public int getCode() {
		return code;
	}
	/**
	 * 获取额外的说明。一般用于返回具体的错误信息
	 */
	public String getExtraMsg() {
		return extraMsg;
	}
	
	public String getMsg() {
		return msg;
	}

	public boolean isCheckSuccess() {
		return checkSuccess;
	}
	

	protected void setCheckSuccess(boolean checkSuccess) {
		this.checkSuccess = checkSuccess;
	}
	
	/**
	 * Overwrites msg, so setMsg must be called after setCode for custom text to stay.
	 */
	public void setCode(int code) {
		this.code = code;
		this.msg = getMsgForCode(code);
		this.checkSuccess = (code <= 0);
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Codes not listed, including 0, map to the empty string.
	 */
	public static String getMsgForCode(int code) {
		String msg = "";
		switch (code) {
		case -2:
			msg = "用户取消支付";
			break;
		case -1:
			msg = "支付成功";
			break;
		case 1:
			msg = "订单信息为空";
			break;
		case 2:
			msg = "订单无可用的支付渠道";
			break;
		case 3:
			msg = "订单金额不合法";
			break;
		case 4:
			msg = "订单不可支付（已超时或已取消）";
			break;
		case 5:
			msg = "订单支付超时，请重新下单";
			break;
		case 6:
			msg = "从服务器获取订单信息失败";
			break;
		case 7:
			msg = "从服务器获取支付信息失败";
			break;
		case 21:
			msg = "生成支付订单失败";
			break;
		case -22:
			msg = "调用第三方支付失败";
			break;
		case 100:
			msg = "未知错误";
			break;
		}

		return msg;
	}
}
