/*
 * Process-wide singleton over a TokenCache and a device serial. isTokenLegal accepts the token
 * only when no error is flagged, the token is non-empty and it was fetched on the same day as now.
 * getSn loads the serial lazily and stores unknown on API 28 and above when the phone-state
 * permission is missing.
 */
package com.iflytek.readassistant.dependency.token;

import android.os.Build;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.features.AppContextHolder;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.yousheng.AntiHacker;

public class TokenManager {
    private static final String TAG = "TokenManager";

    private static TokenManager instance;

    private TokenCache tokenCache = new TokenCache();
    private boolean receivedError;

    private String sn;

    private TokenManager() {
    }

    /**
     * Lazily creates the singleton, checking again under the class lock so concurrent first calls
     * build one instance.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public String getToken() {
        // Returns immediately; with an empty cache a background fetch is queued and the returned
        // value may be empty.
        SdkLog.debug(TAG, "token empty:" + StringUtils2.isEmpty(tokenCache.getToken()));
        return tokenCache.getToken();
    }

    public void setReceivedError(boolean receivedError) {
        this.receivedError = receivedError;
    }

    public boolean isTokenLegal() {
        // A flagged error rejects the token regardless of its age until setReceivedError(false) is
        // called.
        if (receivedError) {
            SdkLog.info(TAG, " token isLegal  false mReceivedError=" + receivedError);
            return false;
        }
        if (StringUtils2.isEmpty(getToken())) {
            SdkLog.info(TAG, " token isLegal  false token is empty");
            return false;
        }

        // Valid only when DateTimeUtils.isSameDay reports now and the fetch time as the same day.
        boolean isOneDay = DateTimeUtils.isSameDay(System.currentTimeMillis(), tokenCache.getTokenTime());
        SdkLog.info(TAG, " token isLegal  isOneDay=" + isOneDay);
        return isOneDay;
    }

    /**
     * Unlike TokenCache.getTokenAsync, this always refetches, even when a token is cached.
     */
    public void getTokenAsync(TokenCache.TokenCallback callback) {
        SdkLog.info(TAG, " getTokeAsyn ");
        tokenCache.fetchToken(callback);
    }

    public String getSn() {
        // Only loaded while sn is empty; once set, including to unknown, the stored value is
        // returned without further checks.
        if (TextUtils.isEmpty(sn)) {
            SdkLog.debug(TAG, "当前系统版本:" + Build.VERSION.SDK_INT);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                if(PermissionHandlers
                        .getPhoneStateRequest().hasPermissions(AppContextHolder.getContext())){
                    SdkLog.debug(TAG,"hasBeenGranted PhoneState");
                    loadSn();
                }else{
                    // Stored as unknown; since it is non-empty, later calls return it without
                    // checking the permission again.
                    sn = "unknown";
                }
            }else{
                loadSn();
            }
        }
        SdkLog.debug(TAG,"sn号:"+sn);
        return sn;
    }

    /**
     * Always asks AntiHacker and overwrites sn; TokenFetchTask calls this on every fetch.
     */
    public String loadSn() {
        sn = AntiHacker.sn();
        return sn;
    }
}
