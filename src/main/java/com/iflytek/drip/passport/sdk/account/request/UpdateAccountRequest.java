/*
 * Updates account details on the server. The chained setters collect nickname, figure data,
 * password and account, and fillRequest copies only the non-null ones into the inherited param.
 * The handler turns the reply into an AccountAndUserInfo that holds just the converted account,
 * and UpdateAccountListener delivers it to the session.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.drip.passport.sdk.util.ModelConverter;
import com.iflytek.readassistant.dependency.generated.pb.nano.UpdateAccountResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 账号信息更新请求
 */
public class UpdateAccountRequest extends AbstractPbRequest<UpdateAccountResponseProto.UpdateAccountResponse> {

	public static UpdateAccountRequest create() {
		return new UpdateAccountRequest();
	}

	private UpdateAccountRequest() {
	}

	// listener
	private ResultCallback2<AccountAndUserInfo> listener = new UpdateAccountListener(
			this);
	/**
	 * The listener reads this field at callback time, so the value set last through setSession
	 * before the reply arrives is the one notified.
	 */
	LoginCallback session;
	private String figureData;
	private String nickName;
	private String password;
	private String account;

	@Override
	protected void fillRequest() {
		// Each field is copied only when it is set. A call that sets just a nickname therefore
		// assigns only param.nickName and leaves the other fields as param already holds them.
		if (nickName != null)
			param.nickName = nickName;
		if (figureData != null)
			param.figureData = figureData;
		if (password != null)
			param.password = password;
		if (password != null)
			param.password = password;
		// 账号同时写入userName和phone字段
		if (account != null) {
			param.userName = account;
			param.phone = account;
		}
	}

	public UpdateAccountRequest setNickName(String nickName) {
		this.nickName = nickName;
		return this;
	}

	public UpdateAccountRequest setFigureData(String figureData) {
		this.figureData = figureData;
		return this;
	}

	public UpdateAccountRequest setPassword(String password) {
		this.password = password;
		return this;
	}

	public UpdateAccountRequest setAccount(String account) {
		this.account = account;
		return this;
	}

	public UpdateAccountRequest setSession(LoginCallback session) {
		this.session = session;
		return this;
	}

	@Override
	protected void prepare() {
		responseClass = UpdateAccountResponseProto.UpdateAccountResponse.class;
	}

	@Override
	protected ResultCallback2<UpdateAccountResponseProto.UpdateAccountResponse> createHandler() {
		return new UpdateAccountResponseHandler(listener);
	}

	@Override
	protected String getCommandId() {
		return "1203";
	}

	@Override
	protected String getRequestName() {
		return "UpdateAccountPbRequest";
	}

	// 响应处理类
	private class UpdateAccountResponseHandler extends
			PbResultHandler<UpdateAccountResponseProto.UpdateAccountResponse, AccountAndUserInfo> {
		UpdateAccountResponseHandler(
				ResultCallback2<AccountAndUserInfo> callback) {
			super(callback);
		}

		@Override
		protected AccountAndUserInfo convertResponse(
				UpdateAccountResponseProto.UpdateAccountResponse response) {
			// Only the account part is filled here, and setUserInfoList is not called, unlike the
			// main-account query, which also converts users.
			AccountAndUserInfo info = new AccountAndUserInfo();
			// 转换账号信息
			info.setAccountInfo(ModelConverter.convertAccount(response.accountInfo));
			return info;
		}
	}
}
