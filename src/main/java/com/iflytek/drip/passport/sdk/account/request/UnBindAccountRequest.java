/*
 * Removes an account binding for a user. setUserId and setSession configure the request,
 * fillRequest copies the user id into the inherited param when one was set, and the base-class
 * hooks give the response type, handler and command id. The handler reduces the reply to its base
 * return code, and UnBindAccountListener turns the outcome into a success or failure on the
 * session.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.readassistant.dependency.generated.pb.nano.UnBindAccountResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 解除账号绑定请求
 */
public class UnBindAccountRequest extends
		AbstractPbRequest<UnBindAccountResponseProto.UnBindAccountResponse> {

	public static UnBindAccountRequest create() {
		return new UnBindAccountRequest();
	}

	private UnBindAccountRequest() {
	}

	// listener
	private ResultCallback2<String> listener = new UnBindAccountListener(this);
	LoginCallback session;
	private String userId;

	@Override
	protected void fillRequest() {
		// With a null user id this method never assigns param.userId, so no null is written over
		// it.
		if (userId != null)
			param.userId = userId;
	}

	public UnBindAccountRequest setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public UnBindAccountRequest setSession(LoginCallback session) {
		this.session = session;
		return this;
	}

	@Override
	protected void prepare() {
		responseClass = UnBindAccountResponseProto.UnBindAccountResponse.class;
	}

	@Override
	protected ResultCallback2<UnBindAccountResponseProto.UnBindAccountResponse> createHandler() {
		return new UnBindAccountResponseHandler(listener);
	}

	@Override
	protected String getCommandId() {
		return "1209";
	}

	@Override
	protected String getRequestName() {
		return "UnBindAccountPbRequest";
	}

	// 响应处理类
	private class UnBindAccountResponseHandler extends
			PbResultHandler<UnBindAccountResponseProto.UnBindAccountResponse, String> {
		UnBindAccountResponseHandler(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String convertResponse(UnBindAccountResponseProto.UnBindAccountResponse response) {
			return response.base.retCode;
		}
	}
}
