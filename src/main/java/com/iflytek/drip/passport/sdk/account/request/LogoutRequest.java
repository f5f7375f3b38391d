package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.passport.LogoutProto;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 退出登录请求
 * 
 */
public class LogoutRequest extends AbstractPbRequest<LogoutProto.Response> {

	public static LogoutRequest create() {
		return new LogoutRequest();
	}

	private LogoutRequest() {
	}

	// listener
	private ResultCallback2<String> listener = new LogoutListener(this);
	/**
	 * Package-private so LogoutListener can read it when the result arrives. It stays null unless
	 * setSession is called before the response comes back.
	 */
	LoginCallback session;

	public LogoutRequest setSession(LoginCallback session) {
		this.session = session;
		return this;
	}

	@Override
	protected void prepare() {
		responseClass = LogoutProto.Response.class;
	}

	@Override
	protected ResultCallback2<LogoutProto.Response> createHandler() {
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
	private class LogoutResponseHandler extends PbResultHandler<LogoutProto.Response, String> {
		LogoutResponseHandler(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String convertResponse(LogoutProto.Response response) {
			// This string goes to LogoutListener, which ignores it and dispatches null.
			return response.base.value;
		}
	}

}
