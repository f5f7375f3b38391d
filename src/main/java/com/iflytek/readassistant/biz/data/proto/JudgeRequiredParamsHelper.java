/*
 * Gates a caller's request behind two prerequisites, a non-empty uid and a legal token, checked in
 * that order. sendRequest starts checkUid, whose command calls checkToken, whose command finally
 * calls request.sendActionRequest. Each check hands ConditionCommandExecutor, under its own
 * identifier, a condition value, a command, a wait object that can fetch the missing value, and an
 * error handler. When fetching fails, the handler removes the command from that identifier and
 * calls its error method, which reports a fixed code and message through request.onError.
 */
package com.iflytek.readassistant.biz.data.proto;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.token.TokenCache;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.anonlogin.AnonyLoginInfo;
import com.iflytek.ys.core.command.ConditionCommandExecutor;
import com.iflytek.ys.core.command.ICommand;
import com.iflytek.ys.core.command.IWaitConditionSatisfy;
import com.iflytek.ys.core.command.IWaitErrorHandler;
import com.iflytek.ys.core.command.SimpleCommand;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 获取必要参数协助类
 */
public class JudgeRequiredParamsHelper {
    /**
     * Log tag used when the token request starts.
     */
    private static final String TAG = "JudgeRequiredParamsHelper";

    /**
     * Uid是否为空 条件唯一标识
     */
    public static final String TRAIN_UID_CONDITION = "uid_not_null";

    /**
     * token是否为空 条件唯一标识
     */
    public static final String TOKEN_CONDITION = "token_not_null";

    /**
     * 发送请求
     */
    public static void sendRequest(IJudgeRequiredParamsRequest request){
        // A null request is ignored; nothing is checked or reported.
        if(request == null)
        return;

        // Only the uid check starts here; the token check is chained from the uid command's
        // execute, so the token is never checked before a uid exists.
        checkUid(request);
    }

    /*检查UID是否为null*/
    private static void checkUid(final IJudgeRequiredParamsRequest request){
        // The condition is evaluated once, when checkUid is called, from the uid UidManager
        // currently holds.
        ConditionCommandExecutor.identifier(TRAIN_UID_CONDITION)
                .condition(!StringUtils.isEmpty(UidManager.getInstance().getUid()))
                .command(new SimpleCommand() {
                    @Override
                    public void execute() {
                        checkToken(request);
                    }

                    @Override
                    public void error() {
                        // Reached through the wait error handler when no uid could be obtained;
                        // the request receives this code and message instead of being sent.
                        request.onError("300004", "error_no_uid");
                    }
                })
                .wait(new SendUidRequest()).waitError(new IWaitErrorHandler() {

            @Override
            public void handleConditionError(ICommand command) {
                // Skips a null command; otherwise the command is removed from this identifier's
                // commands before its error callback runs.
                if(command != null){
                    ConditionCommandExecutor.identifier(TRAIN_UID_CONDITION).clearCommand(command);
                    command.error();
                }
            }
        }).execute();
    }

    /**
     * 检查Token是否为null
     */
    static void checkToken(final IJudgeRequiredParamsRequest request){
        ConditionCommandExecutor.identifier(TOKEN_CONDITION)
                .condition(TokenManager.getInstance().isTokenLegal())
                .command(new SimpleCommand() {
                    @Override
                    public void execute() {
                        // Both prerequisites hold at this point, so the caller's actual request is
                        // sent.
                        request.sendActionRequest();
                    }

                    @Override
                    public void error() {
                        request.onError("300009", "error_no_token");
                    }
                })
                .wait(new SendGetTokenRequest()).waitError(new IWaitErrorHandler() {

            @Override
            public void handleConditionError(ICommand command) {
                if(command != null){
                    ConditionCommandExecutor.identifier(TOKEN_CONDITION).clearCommand(command);
                    command.error();
                }
            }
        }).execute();
    }

    /**
     * 获取必要参数哦request
     */
    public interface IJudgeRequiredParamsRequest {
        void onError(String errorCode, String errorInfo);

        void sendActionRequest();
    }

    /**
     * 发起Uid请求
     */
    static class SendUidRequest implements IWaitConditionSatisfy {
        IWaitConditionSatisfy.IWaitActionResultListener mResultListener;

        /**
         * Private constructor: only code inside JudgeRequiredParamsHelper creates this wait
         * object.
         */
        private SendUidRequest() {}

        @Override
        public void setListener(IWaitActionResultListener listener) {
            // Stored for the callbacks in start; if setListener was never called, the null checks
            // drop the results.
            this.mResultListener = listener;
        }

        @Override
        public void start() {
            // Each start adds a new UidManager listener before calling requestUid; a successful
            // login reports true and any error reports failure.
            UidManager.getInstance().addListener(new UidManager.UidListener() {

                @Override
                public void onResult(AnonyLoginInfo anonyLoginInfo) {
                    if (mResultListener != null) {
                        mResultListener.onResult(true);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (mResultListener != null) {
                        mResultListener.onError();
                    }
                }
            });

            UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
        }
    }

    /**
     * 发起获取token的请求
     */
    static class SendGetTokenRequest implements IWaitConditionSatisfy {

        IWaitActionResultListener mResultListener;

        private SendGetTokenRequest() {}

        @Override
        public void setListener(IWaitActionResultListener listener) {
            this.mResultListener = listener;
        }

        @Override
        public void start() {
            Logging.i(TAG, " SendGetTokenRequest start ");
            // Only success or failure is passed on; the token string itself is not used here.
            TokenManager.getInstance().getTokenAsync(new TokenCache.TokenCallback() {
                @Override
                public void onToken(String token) {
                    if (mResultListener != null) {
                        mResultListener.onResult(true);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (mResultListener != null) {
                        mResultListener.onError();
                    }
                }
            });
        }
    }
}
