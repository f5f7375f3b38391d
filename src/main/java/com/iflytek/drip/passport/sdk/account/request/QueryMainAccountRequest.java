/*
 * Fetches the main account together with its users, sending no extra request fields. create and
 * setSession configure the request, and the base-class hooks name the response type, handler and
 * command id. The handler converts the reply into an AccountAndUserInfo through ModelConverter and
 * hands it to QueryMainAccountListener, which reports it to the session.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.drip.passport.sdk.util.ModelConverter;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.dependency.generated.pb.nano.SearchAccountInfoResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取主账号信息请求
 */
public class QueryMainAccountRequest extends AbstractPbRequest<SearchAccountInfoResponseProto.SearchAccountInfoResponse> {

	public static QueryMainAccountRequest create() {
		return new QueryMainAccountRequest();
	}

	private QueryMainAccountRequest() {
	}

	// listener
	private ResultCallback2<AccountAndUserInfo> listener = new QueryMainAccountListener(
			this);
	/**
	 * The listener reads this field only when a reply or error arrives, so whatever setSession
	 * stored last is what gets notified.
	 */
	LoginCallback session;

	public QueryMainAccountRequest setSession(LoginCallback session) {
		this.session = session;
		return this;
	}

	@Override
	protected void prepare() {
		responseClass = SearchAccountInfoResponseProto.SearchAccountInfoResponse.class;
	}

	@Override
	protected ResultCallback2<SearchAccountInfoResponseProto.SearchAccountInfoResponse> createHandler() {
		return new QueryMainAccountResponseHandler(listener);
	}

	@Override
	protected void fillRequest() {
	}

	@Override
	protected String getCommandId() {
		return "1206";
	}

	@Override
	protected String getRequestName() {
		return "QueryMainAccountPbRequest";
	}

	// 响应处理类
	private class QueryMainAccountResponseHandler extends
			PbResultHandler<SearchAccountInfoResponseProto.SearchAccountInfoResponse, AccountAndUserInfo> {
		QueryMainAccountResponseHandler(
				ResultCallback2<AccountAndUserInfo> callback) {
			super(callback);
		}

		@Override
		protected AccountAndUserInfo convertResponse(
				SearchAccountInfoResponseProto.SearchAccountInfoResponse response) {
			// A fresh model is built for each reply, and the account part and the user entries are
			// converted separately.
			AccountAndUserInfo info = new AccountAndUserInfo();
			// 转换账号信息
			info.setAccountInfo(ModelConverter.convertAccount(response.accountInfo));
			// 转换用户信息
			List<UserInfo> userInfoList = new ArrayList<UserInfo>();
			// Each server user entry becomes one UserInfo, in the same order. An empty userInfos
			// array yields an empty list rather than leaving the list unset.
			for (CommonResponseProto.UserInfo pito : response.userInfos) {
				userInfoList.add(ModelConverter.convertUserInfo(pito));
			}
			info.setUserInfoList(userInfoList);
			return info;
		}
	}
}
