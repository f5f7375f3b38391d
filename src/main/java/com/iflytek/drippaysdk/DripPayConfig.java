/*
 * Holds the payment SDK's settings as an object that offers only getters: channel app IDs, server
 * address, keys, subscription fields and timeout. The constructor is private, so instances come
 * only from the nested Builder. Callers set values with its chainable setters, then call build,
 * which copies every field into a new instance. DripPayImpl keeps the built config and checks the
 * channel IDs in it before each payment.
 */
package com.iflytek.drippaysdk;

public class DripPayConfig {
	/**
	 * These fields are assigned only in Builder.build and no setters exist, so a config stays
	 * unchanged once it has been built.
	 */
	private String wxAppId;
	private String wxPartnerId;
	private String qqAppId;
	private String qqBargainerId;
	private String qqCallbackScheme;
	private String sign;
	private String osspAppid;
	private boolean debugMode;


	private String unPayMode;
	private String osspServerUrl;
	private String notify_url;
	private String userid;//用户注册id
	private String planid;//订购计划id
	private String contract_display_account;//服务或商品标题
	private int connectTimeout;
	private String prk;
	private String pk;

	/**
	 * 构造方法
	 */
	private DripPayConfig(){

	}

	/**
	 * Returns 1500 unless the Builder's setConnectTimeout was called with another value.
	 */
	public int getConnectTimeout() {
		return connectTimeout;
	}

	public String getContract_display_account() {
		return contract_display_account;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getOsspAppid() {
		return osspAppid;
	}

	/**
	 * Holds the Builder's preset server address unless setOsspServerUrl replaced it.
	 */
	public String getOsspServerUrl() {
		return osspServerUrl;
	}

	public String getPk() {
		return pk;
	}

	public String getPlanid() {
		return planid;
	}

	public String getPrk() {
		return prk;
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public String getQqBargainerId() {
		return qqBargainerId;
	}

	public String getQqCallbackScheme() {
		return qqCallbackScheme;
	}

	public String getSign() {
		return sign;
	}

	/**
	 * Defaults to "00"; build copies whatever the Builder held, including a null passed to
	 * setUnPayMode.
	 */
	public String getUnPayMode() {
		return unPayMode;
	}

	public String getUserid() {
		return userid;
	}

	public String getWxAppId() {
		return wxAppId;
	}

	public String getWxPartnerId() {
		return wxPartnerId;
	}

	public boolean isDebugMode() {
		return debugMode;
	}



	/**
	 * Mutable staging object: each setter stores its argument unchecked and returns this for
	 * chaining. Null and empty strings are accepted here and are only rejected later by
	 * DripPayImpl's checks for the channel in use.
	 */
	public static class Builder {
		private String wxAppId;
		private String wxPartnerId;
		private String qqAppId;
		private String qqBargainerId;
		private String qqCallbackScheme;
		private String sign;
		private String osspAppid;
		/**
		 * These four fields carry defaults and every other field stays null until set, which is
		 * also what DripPayImpl gets when it builds a config without calling any setter.
		 */
		private boolean debugMode = false;
		private String unPayMode = "00";
		private String osspServerUrl = "http://test.payserver.example/drippay/api/";
		private String notify_url;
		private String userid;//用户注册id
		private String planid;//订购计划id
		private String contract_display_account;//服务或商品标题
		private int connectTimeout = 1500;
		private String prk;
		private String pk;

		public Builder setConnectTimeout(int connectTimeout) {
			this.connectTimeout = connectTimeout;
			return this;
		}

		public Builder setContract_display_account(String contract_display_account) {
			this.contract_display_account = contract_display_account;
			return this;
		}

		public Builder setDebugMode(boolean debugMode) {
			this.debugMode = debugMode;
			return this;
		}

		public Builder setNotify_url(String notify_url) {
			this.notify_url = notify_url;
			return this;
		}

		public Builder setOsspAppid(String osspAppid) {
			this.osspAppid = osspAppid;
			return this;
		}

		public Builder setOsspServerUrl(String osspServerUrl) {
			this.osspServerUrl = osspServerUrl;
			return this;
		}

		public Builder setPlanid(String planid) {
			this.planid = planid;
			return this;
		}


		/**
		 * 设置程序开发者公钥
		 *
		 * @param pk 公钥
		 * @return Builder
		 */
		public Builder setPublicKey(String pk) {
			this.pk = pk;
			return this;
		}

		/**
		 * 设置程序开发者私钥
		 *
		 * @param prk 私钥
		 * @return Builder
		 */
		public Builder setPrivateKey(String prk) {
			this.prk = prk;
			return this;
		}

		public Builder setQqAppId(String qqAppId) {
			this.qqAppId = qqAppId;
			return this;
		}

		public Builder setQqBargainerId(String qqBargainerId) {
			this.qqBargainerId = qqBargainerId;
			return this;
		}

		public Builder setQqCallbackScheme(String qqCallbackScheme) {
			this.qqCallbackScheme = qqCallbackScheme;
			return this;
		}

		public Builder setSign(String sign) {
			this.sign = sign;
			return this;
		}

		public Builder setUnPayMode(String unPayMode) {
			this.unPayMode = unPayMode;
			return this;
		}

		public Builder setUserid(String userid) {
			this.userid = userid;
			return this;
		}

		public Builder setWxAppId(String wxAppId) {
			this.wxAppId = wxAppId;
			return this;
		}

		public Builder setWxPartnerId(String wxPartnerId) {
			this.wxPartnerId = wxPartnerId;
			return this;
		}

		/**
		 * Each call returns a new instance holding a snapshot of the current values, so changing
		 * the Builder afterwards leaves configs already built unchanged.
		 */
		public DripPayConfig build() {
			DripPayConfig config = new DripPayConfig();
			config.wxAppId = wxAppId;
			config.wxPartnerId = wxPartnerId;
			config.qqAppId = qqAppId;
			config.qqBargainerId = qqBargainerId;
			config.qqCallbackScheme = qqCallbackScheme;

			config.debugMode = debugMode;
			config.unPayMode = unPayMode;
			config.osspAppid = osspAppid;
			config.osspServerUrl = osspServerUrl;
			config.sign = sign;
			config.notify_url = notify_url;
			config.userid = userid;
			config.planid = planid;
			config.contract_display_account = contract_display_account;
			config.connectTimeout = connectTimeout;
			config.prk = prk;
			config.pk = pk;
			return config;
		}
	}
}
