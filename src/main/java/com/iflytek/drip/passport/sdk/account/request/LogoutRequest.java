/*
 * Builds the logout request, which fills no fields of its own. create returns an empty request and
 * setSession attaches the callback that hears the outcome, while the base-class hooks supply the
 * response type, handler and command id. On a reply, LogoutResponseHandler passes the return code
 * to LogoutListener, which reports to the session.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.readassistant.dependency.generated.pb.nano.LogoutResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 退出登录请求
 * 
 */
public class LogoutRequest extends AbstractPbRequest<LogoutResponseProto.LogoutResponse> {

	public static LogoutRequest create() {
		return new LogoutRequest();
	}

	private LogoutRequest() {
	}

	// listener
	private ResultCallback2<String> listener = new LogoutListener(this);
	LoginCallback session;

	public LogoutRequest setSession(LoginCallback session) {
		this.session = session;
		return this;
	}

	@Override
	protected void prepare() {
		responseClass = LogoutResponseProto.LogoutResponse.class;
	}

	@Override
	protected ResultCallback2<LogoutResponseProto.LogoutResponse> createHandler() {
		return new LogoutResponseHandler(listener);
	}

	@Override
	protected void fillRequest() {
	}

	@Override
	protected String getCommandId() {
		return "1202";
	}

	@Override
	protected String getRequestName() {
		return "LogoutPbRequest";
	}

	// 响应处理类
	private class LogoutResponseHandler extends PbResultHandler<LogoutResponseProto.LogoutResponse, String> {
		LogoutResponseHandler(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String convertResponse(LogoutResponseProto.LogoutResponse response) {
			// The return code in the base header is the only value taken from the reply, and
			// LogoutListener then drops it in favour of a null result.
			return response.base.retCode;
		}
	}

}
