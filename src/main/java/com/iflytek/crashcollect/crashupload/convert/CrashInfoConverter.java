/*
 * A lazily created singleton that turns stored crash rows into CrashInfo objects by parsing the
 * crashinfo JSON of each row.
 */
package com.iflytek.crashcollect.crashupload.convert;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns stored rows back into the crash infos to send. Rows whose JSON cannot be read are left
 * out.
 */
public class CrashInfoConverter {
    private static CrashInfoConverter instance;
    private Context context;

    private CrashInfoConverter(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept for good. Later calls get the same instance,
     * whatever context they pass.
     */
    public static synchronized CrashInfoConverter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashInfoConverter(context);
        }
        return instance;
    }

    public List<CrashInfo> convert(List<CrashEntity> entities) {
        List<CrashInfo> infos = new ArrayList<CrashInfo>();
        // A null list gives an empty list, never null.
        if (entities == null) {
            return infos;
        }
        for (CrashEntity entity : entities) {
            // A null entity is skipped just like an unreadable row. The result can be shorter than
            // the input, but it keeps the input's order.
            CrashInfo info = entity == null ? null : CrashInfo.fromJson(entity.crashinfo);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }
}
