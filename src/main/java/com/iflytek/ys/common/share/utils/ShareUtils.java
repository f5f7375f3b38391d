/*
 * Lists the installed activities that accept an ACTION_SEND intent of a given MIME type and wraps
 * each one as a ShareChannel marked as a system channel. getShareResolveInfo runs the
 * PackageManager query, and getAllSystemShareActivity copies the package, class, labels and icon
 * from each result.
 */
package com.iflytek.ys.common.share.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    public static List<ShareChannel> getAllSystemShareActivity(Context context, String intentType) {
        List<ResolveInfo> activityList = getShareResolveInfo(context, intentType);
        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null.
        if (null == activityList || activityList.isEmpty()) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        List<ShareChannel> filterAdapterList = new ArrayList<ShareChannel>();
        for (ResolveInfo resInfo : activityList) {
            // Null entries are skipped, so the returned list can be shorter than the query result.
            if (null == resInfo) {
                continue;
            }

            ShareChannel adapter = new ShareChannel();
            adapter.setPackageName(resInfo.activityInfo.applicationInfo.packageName);
            // appLabel holds the application's label, while label below holds the activity's own
            // label, and the two can differ for an app with several share targets.
            adapter.setAppLabel(resInfo.activityInfo.applicationInfo.loadLabel(packageManager).toString());
            adapter.setClassName(resInfo.activityInfo.name);
            adapter.setLabel(resInfo.loadLabel(packageManager).toString());
            adapter.setIcon(resInfo.loadIcon(packageManager));
            adapter.setIntentType(intentType);
            adapter.setSystem(true);
            adapter.setChannelType(ShareChannelType.SYSTEM);

            filterAdapterList.add(adapter);
        }
        return filterAdapterList;
    }

    private static List<ResolveInfo> getShareResolveInfo(Context context, String mimeType) {
        Intent sendIntent= new Intent(Intent.ACTION_SEND);
        // MATCH_DEFAULT_ONLY below keeps only activities that declare CATEGORY_DEFAULT, which
        // matches the category added here.
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.setType(mimeType);

        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activityList = packageManager.queryIntentActivities(sendIntent,
                PackageManager.MATCH_DEFAULT_ONLY);

        return activityList;
    }
}
