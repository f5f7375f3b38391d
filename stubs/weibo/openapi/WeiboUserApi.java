// Stand-in for the Weibo 4.x SDK's OpenAPI users request (users/show: a user's profile by uid),
// which the served Weibo SDK 11.11.1 no longer has. There is no Weibo OpenAPI here: every request
// answers, on the main thread, with an error saying so.
package weibo.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboUserApi {

    /** The answer to a request: the profile JSON, or why there is none. */
    public interface RequestListener {
        void onComplete(String response);

        void onError(Exception e);
    }

    public WeiboUserApi(Context context, String appKey, Oauth2AccessToken token) {
    }

    /** Answers listener.onError: the Weibo OpenAPI is not available. */
    public void requestUserInfo(long uid, final RequestListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new IllegalStateException("Weibo OpenAPI is not available"));
            }
        });
    }
}
