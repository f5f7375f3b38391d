package com.iflytek.crashcollect.crashdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.file.CrashCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The crash collector's storage: a crash is cached to a file when it happens, and the next start
 * moves it into the xorm-backed database, where the uploader reads and marks it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashDataManagerImplTest {

    @Test
    public void storedCrashReadsBackThroughTheDao() {
        Context context = RuntimeEnvironment.getApplication();
        String stack = "java.lang.IllegalStateException: boom\n\tat com.example.A.run(A.java:7)";
        CrashInfo crash = new CrashInfo(0, stack, "boom", 1, "main");
        new CrashDataManagerImpl(context, true).addCrash(crash);

        // the next start of the collector takes the cached crash into the database
        CrashDataManagerImpl store = new CrashDataManagerImpl(context, true);
        File[] left = CrashCacheHelper.searchCaches(context);
        assertEquals(0, left == null ? 0 : left.length);
        List<CrashEntity> rows = store.getAllCrashs();
        assertEquals(1, rows.size());
        CrashEntity row = rows.get(0);
        assertTrue(row.id > 0);
        assertEquals(CrashEntity.STATE_CREATE, row.state);
        assertEquals(stack.hashCode(), row.hashcode);
        assertEquals(0, row.type);
        CrashInfo back = CrashInfo.fromJson(row.crashinfo);
        assertNotNull(back.id);
        assertEquals("boom", back.crashMsg);
        assertEquals(stack, back.crashStack);
        assertEquals(crash.crashTime, back.crashTime);
        assertEquals(1, store.getUnUploadCount());
        assertEquals(1, store.getUnUploadCrashs(10).size());

        // an uploaded crash is no longer unsent, and a deleted one is gone
        row.state = CrashEntity.STATE_UPLOADED;
        store.update(row);
        assertEquals(0, store.getUnUploadCount());
        assertEquals(CrashEntity.STATE_UPLOADED, store.getAllCrashs().get(0).state);
        store.delete(row);
        assertEquals(0, store.getAllCrashs().size());
    }
}
