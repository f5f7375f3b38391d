/*
 * Lists the installed activities that accept an ACTION_SEND intent of a given MIME type and turns
 * each into a ShareChannel marked as a system channel. queryResolveInfos builds the query;
 * getShareTargets copies package, app label, activity class, activity label, icon and the type
 * into each channel.
 */
package com.iflytek.ys.common.share.target;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;

import java.util.ArrayList;
import java.util.List;

public class SystemShareTargets {
    public static List<ShareChannel> getShareTargets(Context ctx, String type) {
        List<ResolveInfo> resolveInfos = queryResolveInfos(ctx, type);
        // No matching activity yields null, not an empty list, so callers must check for null.
        if (resolveInfos == null || resolveInfos.isEmpty()) {
            return null;
        }
        List<ShareChannel> shareChannels = new ArrayList<>();
        PackageManager pm = ctx.getPackageManager();
        for (ResolveInfo resolveInfo : resolveInfos) {
            // Null entries are skipped, so the result can be shorter than the query result.
            if (resolveInfo == null) {
                continue;
            }
            ShareChannel channel = new ShareChannel();
            channel.setPackageName(resolveInfo.activityInfo.applicationInfo.packageName);
            channel.setAppLabel(resolveInfo.activityInfo.applicationInfo.loadLabel(pm).toString());
            channel.setClassName(resolveInfo.activityInfo.name);
            channel.setLabel(resolveInfo.loadLabel(pm).toString());
            channel.setIcon(resolveInfo.loadIcon(pm));
            channel.setIntentType(type);
            channel.setSystem(true);
            channel.setChannelType(ShareChannelType.SYSTEM);
            shareChannels.add(channel);
        }
        return shareChannels;
    }

    private static List<ResolveInfo> queryResolveInfos(Context ctx, String type) {
        Intent intentForShare = new Intent(Intent.ACTION_SEND);
        intentForShare.addCategory(Intent.CATEGORY_DEFAULT);
        intentForShare.setType(type);
        PackageManager pm = ctx.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, matching the
        // category added above.
        int flagsForResolve = PackageManager.MATCH_DEFAULT_ONLY;
        return pm.queryIntentActivities(intentForShare, flagsForResolve);
    }
}
