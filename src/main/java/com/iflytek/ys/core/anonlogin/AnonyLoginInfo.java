package com.iflytek.ys.core.anonlogin;

import com.iflytek.ys.core.request.params.OsspBaseResult;

/**
 * Status fields come from OsspBaseResult. uid and sid stay null when the response has no userinfo
 * node.
 */
public final class AnonyLoginInfo extends OsspBaseResult {
	private String uid;
	private String sid;
	/** 是否为新用户*/
	private boolean isNewUser = true;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public boolean isNewUser() {
		return isNewUser;
	}

	/**
	 * Stays true unless the isnew field parses to a number other than 1.
	 */
	public void setNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}

	@Override
	public String toString() {
		return super.toString() + "AnonyLoginInfo{" + "mUid='" + uid + '\'' + ", mSid='" + sid + '\'' + ", mIsNewUser="
				+ isNewUser + '}';
	}
}
