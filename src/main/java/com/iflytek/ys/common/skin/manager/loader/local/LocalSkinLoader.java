package com.iflytek.ys.common.skin.manager.loader.local;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.iflytek.ys.common.skin.manager.SkinLoader;
import com.iflytek.ys.common.skin.manager.loader.SkinLoadListener;

import java.io.File;

/**
 * Loads a skin built into the app: its resources are the app's own, named with the skin
 * identifier as suffix (see SkinResourcesImpl), so loading only switches to the identifier.
 * An identifier that names a file is a skin file (a resource package, as an apk holds): its
 * resources stand in for the app's of the same name.
 */
public class LocalSkinLoader implements SkinLoader {

    private final Context context;

    public LocalSkinLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(String identifier, SkinLoadListener listener) {
        if (listener == null) {
            return;
        }
        listener.onLoadStart(identifier);
        if (new File(identifier).isFile()) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageArchiveInfo(identifier, 0);
            try {
                if (info != null) {
                    info.applicationInfo.sourceDir = identifier;
                    info.applicationInfo.publicSourceDir = identifier;
                    listener.onLoadSuccess(identifier, new SkinPackageResources(context,
                            packageManager.getResourcesForApplication(info.applicationInfo), info.packageName));
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // reported as a failed load below
            }
            listener.onLoadFailed(identifier, -1);
            return;
        }
        listener.onLoadSuccess(identifier, null);
    }
}
