/*
 * Holds the order data the server returns: amount, content, keywords, available channels, a
 * payable flag and an expiry string. getExpireDate parses timeExpire through
 * OrderPayResult.parseExpireDate and caches the result in a transient field. getDuration derives
 * the milliseconds left from that date. OrderPayResult.checkOrder reads these getters to validate
 * an order.
 */
package com.iflytek.drippaysdk.v2.orderpay;

import androidx.annotation.Nullable;

import java.util.Date;
import java.util.List;

/**
 * 请求订单信息返回数据
 */
public class OrderInfoResp {

	/**
	 * 订单关键字段
	 */
	public static class Keyword {
		private String key;
		private String text;
		
		public String getKey() {
			return key;
		}
		public String getText() {
			return text;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public void setText(String text) {
			this.text = text;
		}
		
		
	}
	
	private Double amount;
	private String content;
	private String endTime;
	private List<Keyword> keywords;
	/**
	 * 可用的支付渠道名称
	 */
	private List<String> payChannels;
	
	/**
	 * 订单是否可支付
	 */
	private Boolean payable;
	
	/**
	 * 过期时间。毫秒时间戳，或形如 yyyy-MM-dd HH:mm:ss 的日期
	 */
	private String timeExpire;
	
	/**
	 * Transient, so Java serialization skips it. Changing timeExpire later does not clear a date
	 * that is already cached.
	 */
	private transient Date expireDate;

	public Double getAmount() {
		return amount;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns 0 when no expiry parses and a negative value once the expiry has passed. For
	 * example, an expiry 60000 ms ahead gives about 60000.
	 */
	public long getDuration() {
		return getExpireDate() == null ? 0 : (getExpireDate().getTime() - System
				.currentTimeMillis());
	}

	public String getEndTime() {
		return endTime;
	}

	@Nullable
	public Date getExpireDate() {
		// A null parse result is not cached, so an unparsable timeExpire is parsed again on every
		// call.
		if (expireDate == null) {
			expireDate = OrderPayResult.parseExpireDate(this);
		}
		return expireDate;
	}

	public List<Keyword> getKeywords() {
		return keywords;
	}

	public List<String> getPayChannels() {
		return payChannels;
	}

	public Boolean getPayable() {
		return payable;
	}

	public String getTimeExpire() {
		return timeExpire;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

	public void setKeywords(List<Keyword> keywords) {
		this.keywords = keywords;
	}

	public void setPayChannels(List<String> payChannels) {
		this.payChannels = payChannels;
	}

	public void setPayable(Boolean payable) {
		this.payable = payable;
	}

	public void setTimeExpire(String timeExpire) {
		this.timeExpire = timeExpire;
	}
	
	
	
}
