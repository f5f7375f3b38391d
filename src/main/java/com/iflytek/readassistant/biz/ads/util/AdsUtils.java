/*
 * Tracks ad reporting events and opens ad links when an ad is clicked. A static map keyed by ad id
 * holds one AdsReportInfo per ad; each is/mark pair reads or sets one flag in it, and the AdEntity
 * overloads only forward the id. Each report method logs, returns if its flag is already set and,
 * only while the network is available, sends the semicolon-separated notice URLs and then sets the
 * flag, so an attempt made offline can be retried. handleAdClick picks an opening path by the ad's
 * action code and triggers the click and wake reports.
 */
package com.iflytek.readassistant.biz.ads.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.ads.model.AdsReportInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.news.stats.AdsReportUtils;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告相关业务逻辑
 *
 */
public class AdsUtils {
    private static final String TAG = "AdsUtils";

    /**
     * Keys are ad ids. A null or empty id is never stored, because every accessor returns early
     * for it. Entries are never removed here, so an id that was reported once stays reported for
     * the life of the process.
     */
    private static final Map<String, AdsReportInfo> reportInfoMap = new HashMap<String, AdsReportInfo>();

    /**
     * An empty key and a key that was never marked both read as false, so false means either
     * unknown or not yet reported.
     */
    public static boolean isShowed(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            return false;
        }

        return info.isShowed();
    }

    /**
     * A null entity reads as false, and so does a non-null entity with an empty id, through the
     * String overload.
     */
    public static boolean isShowed(AdEntity adEntity) {
        if (adEntity == null) {
            return false;
        }
        return isShowed(adEntity.getId());
    }

    /**
     * Get-or-create: the first mark for a key inserts a new record with all flags false and then
     * sets only the shown flag. Any other flags already set on an existing record are left as they
     * are.
     */
    public static void markShowed(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            info = new AdsReportInfo();
            reportInfoMap.put(key, info);
        }

        info.setShowed(true);
    }

    public static void markShowed(AdEntity adEntity) {
        if (adEntity == null) {
            return;
        }
        markShowed(adEntity.getId());
    }

    public static boolean isClicked(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            return false;
        }

        return info.isClicked();
    }

    public static boolean isClicked(AdEntity adEntity) {
        if (adEntity == null) {
            return false;
        }
        return isClicked(adEntity.getId());
    }

    /**
     * Uses the same get-or-create pattern as markShowed, so a click mark and a show mark for one
     * id share a single record.
     */
    public static void markClicked(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            info = new AdsReportInfo();
            reportInfoMap.put(key, info);
        }

        info.setClicked(true);
    }

    public static void markClicked(AdEntity adEntity) {
        if (adEntity == null) {
            return;
        }
        markClicked(adEntity.getId());
    }

    public static boolean isIgnored(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            return false;
        }

        return info.isIgnored();
    }

    public static boolean isIgnored(AdEntity adEntity) {
        if (adEntity == null) {
            return false;
        }
        return isIgnored(adEntity.getId());
    }

    public static void markIgnored(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            info = new AdsReportInfo();
            reportInfoMap.put(key, info);
        }

        info.setIgnored(true);
    }

    public static void markIgnored(AdEntity adEntity) {
        if (adEntity == null) {
            return;
        }
        markIgnored(adEntity.getId());
    }

    public static boolean isWakeSuccess(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            return false;
        }

        return info.isWakeSuccess();
    }

    public static boolean isWakeSuccess(AdEntity adEntity) {
        if (adEntity == null) {
            return false;
        }
        return isWakeSuccess(adEntity.getId());
    }

    /**
     * A wake-success mark does not clear a wake-fail mark for the same id; the two flags are
     * independent.
     */
    public static void markWakeSuccess(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            info = new AdsReportInfo();
            reportInfoMap.put(key, info);
        }

        info.setWakeSuccess(true);
    }

    public static void markWakeSuccess(AdEntity adEntity) {
        if (adEntity == null) {
            return;
        }
        markWakeSuccess(adEntity.getId());
    }

    public static boolean isWakeFail(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            return false;
        }

        return info.isWakeFail();
    }

    public static boolean isWakeFail(AdEntity adEntity) {
        if (adEntity == null) {
            return false;
        }
        return isWakeFail(adEntity.getId());
    }

    public static void markWakeFail(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        AdsReportInfo info = reportInfoMap.get(key);
        if (info == null) {
            info = new AdsReportInfo();
            reportInfoMap.put(key, info);
        }

        info.setWakeFail(true);
    }

    public static void markWakeFail(AdEntity adEntity) {
        if (adEntity == null) {
            return;
        }
        markWakeFail(adEntity.getId());
    }

    /**
     * A URL that starts with http, which also covers https, opens in the in-app browser with the
     * play, share, more and add-to-document controls hidden. Any other start goes to
     * AndroidUtil.openUrl. The check is case-sensitive, so a URL starting with HTTP in capitals
     * takes the openUrl path. An empty URL does nothing.
     */
    public static void openAdLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.startsWith("http")) {
            AndroidUtil.openBrowser(ReadAssistantApp.getAppContext(),
                    BrowserData.create().setUrl(url)
                            .setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                            .setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                            .setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                            .setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW));
        } else {
            AndroidUtil.openUrl(url);
        }
    }

    /**
     * 处理广告点击事件
     *
     */
    public static void handleAdClick(AdEntity adEntity) {
        SdkLog.debug(TAG, "handleAdClick() dripAdInfo = " + adEntity);
        if (adEntity == null) {
            return;
        }

        // The click is reported before the link opens in every branch. Action 1 goes through
        // openAdLink, action 2 always through openUrl, and action 8 tries the deep link first.
        if (adEntity.getAction() == 1) {
            reportClick(adEntity);
            openAdLink(adEntity.getActionParam());
        } else if (adEntity.getAction() == 2) {
            reportClick(adEntity);
            AndroidUtil.openUrl(adEntity.getActionParam());
        } else if (adEntity.getAction() == 8) {
            reportClick(adEntity); // 点击上报，无论deeplink是否跳转成功
            try {
                // Any failure in this block sends the flow to the catch, which reports a wake
                // failure and opens the action param instead. Failures include a null or bad deep
                // link and no activity resolving the Intent.
                final Uri uri = Uri.parse(adEntity.getDeepLink());

                // ACTION_VIEW lets any app registered for the deep link's scheme handle it.
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 判断是否有app能接受DeepLink
                if (ReadAssistantApp
                        .getAppContext()
                        .getPackageManager()
                        .resolveActivity(intent,
                                PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    // 没有app能接受DeepLink, 抛出异常
                    throw new Exception();
                }
                // Wake success is reported as soon as startActivitySafely returns; the code does
                // not check whether the target app actually came up.
                AndroidUtil.startActivitySafely(
                        ReadAssistantApp.getAppContext(), intent);
                // 唤醒成功上报
                reportWakeSuccess(adEntity);
            } catch (Exception exp) {
                // The click was already reported above, so a single click on an ad whose deep link
                // fails sends both a click notice and a wake-fail notice before the fallback link
                // opens.
                SdkLog.debugWithThrowable(TAG,
                        "handleAdClick() start deep link fail, try load url",
                        exp);
                reportWakeFail(adEntity);
                openAdLink(adEntity.getActionParam());
            }
        } else {
            // These actions are neither reported nor opened. Action 0 passes shouldReport but ends
            // up here on click.
            SdkLog.debug(TAG, "handleAdClick() ads not support click, don't report");
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "该广告不支持点击");
        }
    }

    /**
     * 是否需要上报该广告
     *
     * @param adEntity
     * @return
     */
    public static boolean shouldReport(AdEntity adEntity) {
        // Only actions 0, 1, 2 and 8 with a material type of 0 are reportable. Both conditions
        // must hold.
        if (adEntity == null) {
            return false;
        }

        // adType holds getAction(), the same code that handleAdClick branches on.
        int adType = adEntity.getAction();
        switch (adType) {
            case 0:
            case 1:
            case 2:
            case 8:
                break;
            default:
                // 其它类型广告，不在这里处理
                return false;
        }

        // Example: action 1 with material type 0 returns true, action 1 with material type 2
        // returns false, and action 3 returns false before the material type is read.
        if (adEntity.getMatType() != 0) {
            // 非0表示广告不可以上报
            return false;
        }

        return true;
    }

    /**
     * A null or empty string becomes a null list in splitUrls, and that null is passed on to
     * AdsReportUtils.reportToUrls as it is.
     */
    public static void reportUrls(String url) {
        AdsReportUtils.reportToUrls(splitUrls(url));
    }

    /**
     * 上报广告点击事件
     *
     * @param adEntity
     */
    public static void reportClick(AdEntity adEntity) {
        // A click is reported at most once per ad id in a process. While offline nothing is
        // marked, so a later click retries. While online the flag is set right after the URLs are
        // handed to reportToUrls, and no result from that call is checked.
        SdkLog.debug(TAG, "reportClick() dripAdInfo = " + adEntity);
        if (adEntity == null) {
            return;
        }

        if (isClicked(adEntity)) {
            SdkLog.debug(TAG, "reportClick() ads already report clicked, don't report");
            return;
        }

        if (EnvironmentInfo.isNetworkAvailable()) {

            SdkLog.debug(TAG, "reportClick() click url = " + adEntity.getClickNoticeUrl());

            reportUrls(adEntity.getClickNoticeUrl());

            // 标记广告已经上报了点击
            markClicked(adEntity);
        } else {
            SdkLog.debug(TAG, "reportClick() network is not available, ignore");
        }
    }

    /**
     * Follows the same once-only, online-only rule as reportClick, using the show notice URL and
     * the shown flag.
     */
    public static void reportShow(AdEntity adEntity) {
        SdkLog.debug(TAG, "reportShow() dripAdInfo = " + adEntity);
        if (adEntity == null) {
            return;
        }

        if (isShowed(adEntity)) {
            SdkLog.debug(TAG, "reportShow() ads already report show, don't report");
            return;
        }

        if (EnvironmentInfo.isNetworkAvailable()) {

            SdkLog.debug(TAG, "reportShow() show reported, show url = " + adEntity.getNoticeUrl());

            reportUrls(adEntity.getNoticeUrl());

            markShowed(adEntity);
        } else {
            SdkLog.debug(TAG, "reportShow() network is not available, ignore");
        }
    }

    /**
     * Follows the same rule, using the ignore notice URL and the ignored flag.
     */
    public static void reportIgnore(AdEntity adEntity) {
        SdkLog.debug(TAG, "reportIgnore() dripAdInfo = " + adEntity);
        if (adEntity == null) {
            return;
        }

        if (isIgnored(adEntity)) {
            SdkLog.debug(TAG, "reportIgnore() ads already report ignore, don't report");
            return;
        }

        if (EnvironmentInfo.isNetworkAvailable()) {

            SdkLog.debug(TAG, "reportIgnore() ignore url = " + adEntity.getIgnoreNoticeUrl());

            reportUrls(adEntity.getIgnoreNoticeUrl());

            markIgnored(adEntity);
        } else {
            SdkLog.debug(TAG, "reportIgnore() network is not available, ignore");
        }
    }

    /**
     * Follows the same rule, using the wake-success URL and its flag. handleAdClick calls it after
     * a deep link has been started.
     */
    public static void reportWakeSuccess(AdEntity adEntity) {
        SdkLog.debug(TAG, "reportWakeSuccess() dripAdInfo = " + adEntity);
        if (adEntity == null) {
            return;
        }

        if (isWakeSuccess(adEntity)) {
            SdkLog.debug(TAG, "reportWakeSuccess() ads already report wake success, don't report");
            return;
        }

        if (EnvironmentInfo.isNetworkAvailable()) {

            SdkLog.debug(TAG, "reportWakeSuccess() wake success url = " + adEntity.getWakeSuccessUrl());

            reportUrls(adEntity.getWakeSuccessUrl());

            markWakeSuccess(adEntity);
        } else {
            SdkLog.debug(TAG, "reportWakeSuccess() network is not available, ignore");
        }

    }

    /**
     * Follows the same rule, using the wake-fail URL and its flag. It is reached from the catch
     * branch of handleAdClick.
     */
    public static void reportWakeFail(AdEntity adEntity) {
        SdkLog.debug(TAG, "reportWakeFail() dripAdInfo = " + adEntity);
        if (adEntity == null) {
            return;
        }

        if (isWakeFail(adEntity)) {
            SdkLog.debug(TAG, "reportWakeFail() ads already report wake fail, don't report");
            return;
        }

        if (EnvironmentInfo.isNetworkAvailable()) {

            SdkLog.debug(TAG, "reportWakeFail() wake fail url = " + adEntity.getWakeFailUrl());

            reportUrls(adEntity.getWakeFailUrl());

            markWakeFail(adEntity);
        } else {
            SdkLog.debug(TAG, "reportWakeFail() network is not available, ignore");
        }
    }

    // 将;分割的url组拆分保存在list
    public static List<String> splitUrls(String url) {
        // Null or empty input returns null, not an empty list. Empty pieces are dropped: "a;;b;"
        // yields [a, b], because the loop skips the middle empty string and String.split already
        // drops the trailing one. A piece made only of spaces is kept, because isEmpty does not
        // trim.
        if (TextUtils.isEmpty(url)) {
            return null;
        }


        List<String> result = new ArrayList<String>();
        String[] urls = url.split(";");
        for (int i = 0; i < urls.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                result.add(urls[i]);
            }
        }

        return result;
    }
}
