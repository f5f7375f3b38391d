/*
 * Asks the server to send a verification code. The setters store the values, and fillRequest
 * copies the user name and flow number into the inherited param when each is present. The handler
 * pulls the flow number out of the reply and passes it to SendVerifyListener, which reports
 * success or failure to the session.
 */
package com.iflytek.drip.passport.sdk.account.request;

import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.pb.transport.PbResultHandler;
import com.iflytek.readassistant.dependency.generated.pb.nano.SendVerifyResponseProto;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 发送验证码请求
 */
public class SendVerifyRequest extends AbstractPbRequest<SendVerifyResponseProto.SendVerifyResponse> {

	public static SendVerifyRequest create() {
		return new SendVerifyRequest();
	}

	private SendVerifyRequest() {
	}

	// listener
	private ResultCallback2<String> listener = new SendVerifyListener(this);
	LoginCallback session;
	private String phone;
	private String userName;
	private String flowNo;

	@Override
	protected void fillRequest() {
		String phoneAccount = this.phone;
		// Null values are skipped, so param keeps whatever it already holds for them. For example,
		// setting only a user name leaves flowno untouched.
		if (userName != null)
			param.userName = userName;
		if (flowNo != null)
			param.flowno = flowNo;
	}

	public SendVerifyRequest setPhone(String phone) {
		this.phone = phone;
		return this;
	}

	public SendVerifyRequest setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	public SendVerifyRequest setFlowNo(String flowNo) {
		this.flowNo = flowNo;
		return this;
	}

	public SendVerifyRequest setSession(LoginCallback session) {
		this.session = session;
		return this;
	}

	@Override
	protected void prepare() {
		responseClass = SendVerifyResponseProto.SendVerifyResponse.class;
	}

	@Override
	protected ResultCallback2<SendVerifyResponseProto.SendVerifyResponse> createHandler() {
		return new SendVerifyResponseHandler(listener);
	}

	@Override
	protected String getCommandId() {
		return "1204";
	}

	@Override
	protected String getRequestName() {
		return "SendVerifyPbRequest";
	}

	// 响应处理类
	private class SendVerifyResponseHandler extends
			PbResultHandler<SendVerifyResponseProto.SendVerifyResponse, String> {
		SendVerifyResponseHandler(ResultCallback2<String> callback) {
			super(callback);
		}

		@Override
		protected String convertResponse(SendVerifyResponseProto.SendVerifyResponse response) {
			// This flow number is the success value that SendVerifyListener receives.
			return response.flowNo;
		}
	}
}
