/*
 * Keeps an in-memory record, per ad ID, of which report events (show, click, ignore, deep-link
 * wake success, wake fail) have already been sent, and sends each event's notice URLs through
 * AdsReportUtils only when that event is not yet recorded. Every is/mark pair reads or writes one
 * AdsReportInfo in the shared static map. Each report method checks its flag, sends when the
 * network is available, and then marks. handleAdClick dispatches a click by the ad's action code:
 * it reports the click first and then opens a URL, a URI or a deep link with a fallback. isSupport
 * filters ads by action code and material type, and splitUrl turns a semicolon-joined string into
 * the URL list that reportUrl sends.
 */
package com.iflytek.readassistant.biz.ads.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.ads.entities.AdsReportInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.news.utils.AdsReportUtils;
import com.iflytek.readassistant.route.common.entities.DripAdInfo;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告工具类
 *
 */
public class AdsUtils {

    /**
     * log tag
     */
    private static final String TAG = "AdsUtils";

    /**
     * 广告上报缓存
     */
    private static final Map<String, AdsReportInfo> sAdsReportMap = new HashMap<>();

    /**
     * DripAdInfo对象是否已曝光过
     *
     * @param dripAdInfoId 资讯广告实体对象ID
     * @return true表示已曝光过，反之则未曝光过
     */
    public static boolean isShowed(final String dripAdInfoId) {
        // A null or empty ID is never stored by the mark methods, so it always reads as not shown;
        // an ad without an ID is therefore sent again on every reportShow call.
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return false;
        }
        // No entry means no event of any kind has been marked for this ID yet.
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            return false;
        }
        return report.isShowed();
    }

    /**
     * DripAdInfo对象是否已曝光过
     *
     * @param dripAdInfo 资讯广告实体对象
     * @return true表示已曝光过，反之则未曝光过
     */
    public static boolean isShowed(final DripAdInfo dripAdInfo) {
        // The check is by ID, so two DripAdInfo objects with the same ID share one state.
        if (dripAdInfo == null) {
            return false;
        }
        return isShowed(dripAdInfo.getId());
    }

    /**
     * 将广告信息对象标识为已曝光
     *
     * @param dripAdInfoId 广告信息对象ID
     */
    public static void markAdsShowed(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return;
        }
        // Entries are created on first mark and shared by all five flags, so marking a click on an
        // ad already marked shown updates the same AdsReportInfo rather than replacing it.
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            report = new AdsReportInfo();
            sAdsReportMap.put(dripAdInfoId, report);
        }
        // Flags only move to true; nothing in this class removes map entries or clears a flag, so
        // the state lasts as long as the static map does.
        report.setShowed(true);
    }

    /**
     * 将广告信息对象标识为已曝光
     *
     * @param dripAdInfo 广告信息对象
     */
    public static void markAdsShowed(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return;
        }
        markAdsShowed(dripAdInfo.getId());
    }

    /**
     * DripAdInfo对象是否已点击过
     *
     * @param dripAdInfoId 资讯广告实体对象ID
     * @return true表示已点击过，反之则未点击过
     */
    public static boolean isClicked(final String dripAdInfoId) {
        // Same rule as the other queries: an empty ID or a missing entry means false.
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return false;
        }
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            return false;
        }
        return report.isClicked();
    }

    /**
     * DripAdInfo对象是否已点击过
     *
     * @param dripAdInfo 资讯广告实体对象
     * @return true表示已点击过，反之则未点击过
     */
    public static boolean isClicked(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return false;
        }
        return isClicked(dripAdInfo.getId());
    }

    /**
     * 将广告信息对象标识为已点击
     *
     * @param dripAdInfoId 广告信息对象ID
     */
    public static void markAdsClicked(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return;
        }
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        // Lazily creates the shared entry, as in markAdsShowed.
        if (report == null) {
            report = new AdsReportInfo();
            sAdsReportMap.put(dripAdInfoId, report);
        }
        report.setClicked(true);
    }

    /**
     * 将广告信息对象标识为已点击
     *
     * @param dripAdInfo 广告信息对象
     */
    public static void markAdsClicked(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return;
        }
        markAdsClicked(dripAdInfo.getId());
    }

    /**
     * DripAdInfo对象是否已忽略过
     *
     * @param dripAdInfoId 资讯广告实体对象ID
     * @return true表示已忽略过，反之则未忽略过
     */
    public static boolean isIgnored(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return false;
        }
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            return false;
        }
        return report.isIgnored();
    }

    /**
     * DripAdInfo对象是否已忽略过
     *
     * @param dripAdInfo 资讯广告实体对象
     * @return true表示已忽略过，反之则未忽略过
     */
    public static boolean isIgnored(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return false;
        }
        return isIgnored(dripAdInfo.getId());
    }

    /**
     * 将广告信息对象标识为已忽略
     *
     * @param dripAdInfoId 广告信息对象ID
     */
    public static void markAdsIgnore(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return;
        }
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            report = new AdsReportInfo();
            sAdsReportMap.put(dripAdInfoId, report);
        }
        report.setIgnored(true);
    }

    /**
     * 将广告信息对象标识为已忽略
     *
     * @param dripAdInfo 广告信息对象
     */
    public static void markAdsIgnore(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return;
        }
        markAdsIgnore(dripAdInfo.getId());
    }

    /**
     * DripAdInfo对象是否已深度唤醒过
     *
     * @param dripAdInfoId 资讯广告实体对象ID
     * @return true表示已深度唤醒过，反之则未深度唤醒过
     */
    public static boolean isWakeSuccess(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return false;
        }
        // A missing entry is possible even after a deep-link launch, because the flag is set only
        // when the network was available at report time.
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            return false;
        }
        return report.isWakeSuccess();
    }

    /**
     * DripAdInfo对象是否已深度唤醒过
     *
     * @param dripAdInfo 资讯广告实体对象
     * @return true表示已深度唤醒过，反之则未深度唤醒过
     */
    public static boolean isWakeSuccess(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return false;
        }
        return isWakeSuccess(dripAdInfo.getId());
    }

    /**
     * 将广告信息对象标识为已深度唤醒
     *
     * @param dripAdInfoId 广告信息对象ID
     */
    public static void markAdsWakeSuccess(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return;
        }
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            report = new AdsReportInfo();
            sAdsReportMap.put(dripAdInfoId, report);
        }
        report.setWakeSuccess(true);
    }

    /**
     * 将广告信息对象标识为已深度唤醒
     *
     * @param dripAdInfo 广告信息对象
     */
    public static void markAdsWakeSuccess(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return;
        }
        markAdsWakeSuccess(dripAdInfo.getId());
    }

    /**
     * DripAdInfo对象是否已深度唤醒失败过
     *
     * @param dripAdInfoId 资讯广告实体对象ID
     * @return true表示已深度唤醒失败过，反之则未深度唤醒失败过
     */
    public static boolean isWakeFail(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return false;
        }
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            return false;
        }
        return report.isWakeFail();
    }

    /**
     * DripAdInfo对象是否已深度唤醒失败过
     *
     * @param dripAdInfo 资讯广告实体对象
     * @return true表示已深度唤醒失败过，反之则未深度唤醒失败过
     */
    public static boolean isWakeFail(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return false;
        }
        return isWakeFail(dripAdInfo.getId());
    }

    /**
     * 将广告信息对象标识为已深度唤醒失败
     *
     * @param dripAdInfoId 广告信息对象ID
     */
    public static void markAdsWakeFail(final String dripAdInfoId) {
        if (TextUtils.isEmpty(dripAdInfoId)) {
            return;
        }
        AdsReportInfo report = sAdsReportMap.get(dripAdInfoId);
        if (report == null) {
            report = new AdsReportInfo();
            sAdsReportMap.put(dripAdInfoId, report);
        }
        report.setWakeFail(true);
    }

    /**
     * 将广告信息对象标识为已深度唤醒失败
     *
     * @param dripAdInfo 广告信息对象
     */
    public static void markAdsWakeFail(final DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return;
        }
        markAdsWakeFail(dripAdInfo.getId());
    }

    /**
     * 执行资讯广告的动作参数
     *
     * @param actionParam 资讯广告的动作参数
     */
    public static void executeActionParam(String actionParam) {
        // A null or empty parameter does nothing, with no toast or log.
        if (TextUtils.isEmpty(actionParam)) {
            return;
        }
        // Any value starting with "http", including "https" URLs, opens in the in-app browser;
        // anything else, such as a custom scheme, is handed to actionViewByUri.
        if (actionParam.startsWith("http")) {
            // The browser page is opened with its play, share, more and add-to-document controls
            // hidden.
            ActivityUtil.gotoBrowserActivity(ReadAssistantApp.getAppContext(), BrowserData.create().setUrl(actionParam)
                    .setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                    .setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                    .setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                    .setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW));
        } else {
            ActivityUtil.actionViewByUri(actionParam);
        }
    }

    /**
     * 处理广告点击事件（包含点击上报和唤醒操作）
     *
     * @param dripAdInfo 广告Item实体
     */
    public static void handleAdClick(DripAdInfo dripAdInfo) {
        Logging.d(TAG, "handleAdClick() dripAdInfo = " + dripAdInfo);
        if (dripAdInfo == null) {
            return;
        }
        // Each supported branch reports the click before navigating, so the click notice goes out
        // even if opening the target then fails.
        if (dripAdInfo.getAction() == 1) {
            // view url
            AdsUtils.reportClick(dripAdInfo);
            AdsUtils.executeActionParam(dripAdInfo.getActionParam());
        } else if (dripAdInfo.getAction() == 2) {
            AdsUtils.reportClick(dripAdInfo);
            // Action 2 skips the http check and always goes through actionViewByUri.
            ActivityUtil.actionViewByUri(dripAdInfo.getActionParam());
        } else if (dripAdInfo.getAction() == 8) {
            // deep link
            // report click and wake
            AdsUtils.reportClick(dripAdInfo);
            try {
                // uri
                Uri uri = Uri.parse(dripAdInfo.getDeepLink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK is needed because the intent is started from the
                // application context rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A null from resolveActivity means no installed app handles the deep link;
                // MATCH_DEFAULT_ONLY limits the check to activities that accept the default
                // category, as implicit startActivity calls do.
                if (ReadAssistantApp.getAppContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    // wake new activity
                    ActivityUtil.startActivity(ReadAssistantApp.getAppContext(), intent);
                    // Wake success is reported only once startActivity has returned without
                    // throwing.
                    AdsUtils.reportWakeSuccess(dripAdInfo);
                } else {
                    // Throwing here sends the no-handler case down the same path as a parse or
                    // launch exception, so all of them report wake failure and fall back.
                    throw new Exception();
                }
            } catch (Exception e) {
                Logging.d(TAG, "handleAdClick() start deep link fail, try load url", e);
                // Wake failure is reported before the fallback opens actionParam through the same
                // http/URI split as action 1. For example, a deep link to an uninstalled app with
                // an https actionParam ends in the in-app browser, with click and wake-fail
                // notices sent.
                AdsUtils.reportWakeFail(dripAdInfo);
                AdsUtils.executeActionParam(dripAdInfo.getActionParam());
            }
        } else {
            // Other codes, including 0, which isSupport accepts, send no click notice and only
            // show a toast.
            Logging.d(TAG, "handleAdClick() ads not support click, don't report");
            ToastUtils.toast(ReadAssistantApp.getAppContext(), "该广告不支持点击");
        }
    }

    /**
     * 判断广告是否支持处理
     *
     * @param dripAdInfo 资讯广告实体Item
     * @return true表示支持广告，反之则不支持
     */
    public static boolean isSupport(DripAdInfo dripAdInfo) {
        if (dripAdInfo == null) {
            return false;
        }
        // 资讯广告类型
        switch (dripAdInfo.getAction()) {
            // Action codes 0, 1, 2 and 8 fall through to the material check; any other code is
            // rejected at once.
            case 0:
            case 1:
            case 2:
            case 8:
                break;
            default:
                return false;
        }
        // 物料类型
        if (dripAdInfo.getMatType() != 0) {
            // Only material type 0 is accepted, so an ad with action 8 and material type 1 is
            // unsupported.
            return false;
        }
        return true;
    }

    /**
     * 将链接组装成Url链接列表，然后进行上报
     *
     * @param url 组装上报url链接
     */
    public static void reportUrl(String url) {
        // An empty url gives a null list from splitUrl, which is passed to reportToUrls as is.
        AdsReportUtils.reportToUrls(splitUrl(url));
    }

    /**
     * 资讯广告实体点击上报
     *
     * @param dripAdInfo 广告实体Item
     */
    public static void reportClick(DripAdInfo dripAdInfo) {
        Logging.d(TAG, "reportClick() dripAdInfo = " + dripAdInfo);
        if (dripAdInfo != null) {
            // This check makes click reporting happen once per ID for the life of the map, however
            // many times the ad is tapped.
            if (AdsUtils.isClicked(dripAdInfo)) {
                Logging.d(TAG, "reportClick() ads already report clicked, don't report");
                return;
            }
            // 判断网络是否可用
            if (IflyEnviroment.isNetworkAvailable()) {
                Logging.d(TAG, "reportClick() click url = " + dripAdInfo.getClickNoticeUrl());
                // 上报
                AdsUtils.reportUrl(dripAdInfo.getClickNoticeUrl());
                // Marking happens only on the network-available branch, right after reportUrl
                // returns and without looking at any result; an offline call leaves the flag
                // false, so a later call tries again.
                AdsUtils.markAdsClicked(dripAdInfo);
            } else {
                Logging.d(TAG, "reportClick() network is not available, ignore");
            }
        }
    }

    /**
     * 资讯广告实体曝光上报
     *
     * @param dripAdInfo 广告实体Item
     */
    public static void reportShow(DripAdInfo dripAdInfo) {
        Logging.d(TAG, "reportShow() dripAdInfo = " + dripAdInfo);
        if (dripAdInfo != null) {
            // Same once-only check as reportClick, applied to the show notice.
            if (AdsUtils.isShowed(dripAdInfo)) {
                Logging.d(TAG, "reportShow() ads already report show, don't report");
                return;
            }
            // 判断网络是否可用
            if (IflyEnviroment.isNetworkAvailable()) {
                Logging.d(TAG, "reportShow() show reported, show url = " + dripAdInfo.getNoticeUrl());
                // 上报
                AdsUtils.reportUrl(dripAdInfo.getNoticeUrl());
                // As with clicks, an offline call is not marked, so a later display can still send
                // the show notice.
                AdsUtils.markAdsShowed(dripAdInfo);
            } else {
                Logging.d(TAG, "reportShow() network is not available, ignore");
            }
        }
    }

    /**
     * 资讯广告实体忽略上报
     *
     * @param dripAdInfo 广告实体Item
     */
    public static void reportIgnore(DripAdInfo dripAdInfo) {
        Logging.d(TAG, "reportIgnore() dripAdInfo = " + dripAdInfo);
        if (dripAdInfo != null) {
            // Once an ignore is recorded for this ID, further ignore calls send nothing.
            if (AdsUtils.isIgnored(dripAdInfo)) {
                Logging.d(TAG, "reportIgnore() ads already report ignore, don't report");
                return;
            }
            // 判断网络是否可用
            if (IflyEnviroment.isNetworkAvailable()) {
                Logging.d(TAG, "reportIgnore() ignore url = " + dripAdInfo.getIgnoreNoticeUrl());
                // 上报
                AdsUtils.reportUrl(dripAdInfo.getIgnoreNoticeUrl());
                // The ignore flag is independent of the show and click flags, so an ad can carry
                // all three.
                AdsUtils.markAdsIgnore(dripAdInfo);
            } else {
                Logging.d(TAG, "reportIgnore() network is not available, ignore");
            }
        }
    }

    /**
     * 资讯广告实体唤醒成功上报
     *
     * @param dripAdInfo 广告实体Item
     */
    public static void reportWakeSuccess(DripAdInfo dripAdInfo) {
        Logging.d(TAG, "reportWakeSuccess() dripAdInfo = " + dripAdInfo);
        if (dripAdInfo != null) {
            // On a second click of a deep-link ad, neither the click nor the wake success is sent
            // again, since both flags are already set.
            if (AdsUtils.isWakeSuccess(dripAdInfo)) {
                Logging.d(TAG, "reportWakeSuccess() ads already report wake success, don't report");
                return;
            }
            // 判断网络是否可用
            if (IflyEnviroment.isNetworkAvailable()) {
                Logging.d(TAG, "reportWakeSuccess() wake success url = " + dripAdInfo.getWakeSuccessUrl());
                // 上报
                AdsUtils.reportUrl(dripAdInfo.getWakeSuccessUrl());
                // Set only after a network-available send, like the other flags.
                AdsUtils.markAdsWakeSuccess(dripAdInfo);
            } else {
                Logging.d(TAG, "reportWakeSuccess() network is not available, ignore");
            }
        }
    }

    /**
     * 资讯广告实体唤醒失败上报
     *
     * @param dripAdInfo 广告实体Item
     */
    public static void reportWakeFail(DripAdInfo dripAdInfo) {
        Logging.d(TAG, "reportWakeFail() dripAdInfo = " + dripAdInfo);
        if (dripAdInfo != null) {
            // Repeated launch failures for the same ID send the wake-fail notice only once.
            if (AdsUtils.isWakeFail(dripAdInfo)) {
                Logging.d(TAG, "reportWakeFail() ads already report wake fail, don't report");
                return;
            }
            // 判断网络是否可用
            if (IflyEnviroment.isNetworkAvailable()) {
                Logging.d(TAG, "reportWakeFail() wake fail url = " + dripAdInfo.getWakeFailUrl());
                // 上报
                AdsUtils.reportUrl(dripAdInfo.getWakeFailUrl());
                // Success and failure are separate flags, so one ID can end up marked with both if
                // a later launch of the same ad succeeds.
                AdsUtils.markAdsWakeFail(dripAdInfo);
            } else {
                Logging.d(TAG, "reportWakeFail() network is not available, ignore");
            }
        }
    }

    /**
     * 将多个url进行分割，然后组装成List<String>列表
     *
     * @param concatUrl 多个url链接
     * @return 返回分割好的Url链接列表
     */
    public static List<String> splitUrl(String concatUrl) {
        // Returns null rather than an empty list for a null or empty input.
        if (TextUtils.isEmpty(concatUrl)) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        // "a;;b;" splits to "a", "", "b" (String.split drops trailing empty strings), and the loop
        // keeps "a" and "b"; the split argument is a regex, but ";" has no special meaning in it.
        String[] tpm = concatUrl.split(";");
        for (int i = 0; i < tpm.length; i++) {
            if (TextUtils.isEmpty(tpm[i])) {
                continue;
            }
            // URL order is preserved and duplicates are kept.
            urls.add(tpm[i]);
        }
        return urls;
    }
}
