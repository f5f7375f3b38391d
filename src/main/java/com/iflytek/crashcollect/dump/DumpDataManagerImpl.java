/*
 * Keeps an in-memory list of crash dump records, mirrored as a JSON array in the app-private file
 * dump_file_cache.dat, so dumps survive restarts until they are deleted. The constructor loads
 * that file, drops records older than 14 days or whose dump file is gone, then zips any unzipped
 * dump files, on a new thread when needed. save and delete change the list and rewrite the whole
 * file each time, and the synchronized methods share the list and its file. getDumpEntities hands
 * out the list only once the initialized flag is true.
 */
package com.iflytek.crashcollect.dump;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.FileReadUtils;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtils;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.string.StringUtils2;
import com.iflytek.crashcollect.util.zip.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 奔溃的manager
 */
public class DumpDataManagerImpl implements DumpManager {

    /**
     * Used both to resolve app-private file paths and to rewrite the cache file.
     */
    private Context context;

    /**
     * In-memory copy of the cache file; every change to it is followed by a rewrite of that file.
     */
    private List<DumpEntity> entities;
    /**
     * Read without a lock by getDumpEntities, which returns null while it is false.
     */
    volatile boolean initialized = false;

    public DumpDataManagerImpl(Context context) {
        this.context = context;
        initialize();
    }

    private void initialize() {
        initialized = false;

        entities = new ArrayList<>();

        // Order matters: load, then prune, then compress, so only records that still have a dump
        // file get zipped.
        List<DumpEntity> crashEntities = readDumpEntities();
        if (!CollectionUtils.isEmpty(crashEntities)) {
            entities.addAll(crashEntities);
        }

        clearOutOfDated();

        checkAndCompressDump();
    }

    @Override
    public synchronized void save(CrashInfo crashInfo, String filename) {
        if (crashInfo == null || StringUtils2.isEmpty(filename)) {
            return;
        }
        final String TAG = "DumpDataManagerImpl";
        Logging.d(TAG, "save | crashId = " + crashInfo.id + ", filename = " + filename);

        DumpEntity dumpEntity = new DumpEntity();

        dumpEntity.crashid = crashInfo.id;
        dumpEntity.filepath = filename;
        // createtime must be in yyyy-MM-dd HH:mm:ss.SSS form; any other text parses as 0 in
        // parseTimeMillis, so the record is dropped as expired on the next start.
        dumpEntity.createtime = crashInfo.crashTime;

        entities.add(dumpEntity);
        saveDumpEntities(context, entities);
    }

    /**
     * read dump data
     */
    private List<DumpEntity> readDumpEntities() {
        // Empty text gives null. Malformed JSON gives an empty or partial list, because parsing
        // stops at the first error but keeps the records already read.
        String json = FileReadUtils.readFile(getDumpFilePath(context));
        if (StringUtils2.isEmpty(json)) {
            return null;
        } else {
            List<DumpEntity> entities = new ArrayList<>();

            try {
                JSONArray jsarray = new JSONArray(json);
                for (int i = 0; i < jsarray.length(); i++) {
                    // optJSONObject gives null for non-object elements, and fromJson then returns
                    // null, so such elements are skipped.
                    JSONObject jsobj = jsarray.optJSONObject(i);
                    DumpEntity entity = DumpEntity.fromJson(jsobj);
                    if (entity != null) {
                        entities.add(entity);
                    }
                }
            } catch (Exception e) {
                final String TAG = "DumpDataManagerImpl";
                Logging.d(TAG, "readDumpEntities | error", e);
            }
            return entities;
        }
    }

    /**
     * save dump data
     */
    private void saveDumpEntities(Context context, List<DumpEntity> entities) {
        final String TAG = "DumpDataManagerImpl";
        // An empty list removes the cache file instead of writing an empty array.
        File file = context.getFileStreamPath("dump_file_cache.dat");
        if (CollectionUtils.isEmpty(entities)) {
            Logging.d(TAG, "saveDumpEntities | list is empty, delete dump file");
            FileUtil.delete(file);
            return;
        } else {
            JSONArray array = new JSONArray();
            for (DumpEntity entity : entities) {
                array.put(entity.toJSONObject());
            }
            String data = array.toString();

            FileOutputStream outputStream = null;
            try {
                try {
                    // MODE_PRIVATE truncates the file, so each write replaces all earlier content.
                    // A failed write is only logged, and the in-memory list stays ahead of the
                    // file.
                    outputStream = context.openFileOutput("dump_file_cache.dat", Context.MODE_PRIVATE);
                    FileUtil.write(outputStream, data);
                    Logging.v(TAG, "saveRunData | finished");
                } catch (Exception e) {
                    Logging.e(TAG, "readData | close inputstream error", e);
                }
            } finally {
                FileUtil.close(outputStream);
            }
        }
    }

    private String getDumpFilePath(Context context) {
        return context.getFileStreamPath("dump_file_cache.dat").getAbsolutePath();
    }

    @Override
    public synchronized void delete(List<DumpEntity> dumpentities) {
        final String TAG = "DumpDataManagerImpl";
        Logging.d(TAG, "delete");

        if (context == null || CollectionUtils.isEmpty(dumpentities)) {
            return;
        }

        for (DumpEntity entity : dumpentities) {
            String filepath = entity.filepath;

            FileUtil.delete(filepath);
            entities.remove(entity);

            Logging.v(TAG, "delete | filename = " + filepath);
        }

        saveDumpEntities(context, entities);
    }

    private synchronized void clearOutOfDated() {
        final String TAG = "DumpDataManagerImpl";

        Logging.v(TAG, "clearOutOfDated");
        // Without the cache file there are no stored records, so nothing is pruned.
        if (!context.getFileStreamPath("dump_file_cache.dat").exists()) {
            Logging.v(TAG, "clearOutOfDated | dump file not existed!");
            return;
        }

        if (CollectionUtils.isEmpty(entities)) {
            Logging.v(TAG, "clearOutOfDated | dump data not existed!");
            return;
        }

        Iterator<DumpEntity> iterator = entities.iterator();

        boolean needSave = false;

        long currentTime = System.currentTimeMillis();
        while (iterator.hasNext()) {
            DumpEntity entity = iterator.next();
            String createtime = entity.createtime;
            String filepath = entity.filepath;

            // Example: a record created 15 days ago is 1,296,000,000 ms old, above the limit, so
            // its file and record are removed. A createtime that fails to parse gives 0, so its
            // age is the full current epoch time and the record is always dropped.
            long ts = parseTimeMillis(createtime);
            // dump files are kept for 14 days
            if (currentTime - ts > 1209600000L) {
                FileUtil.delete(filepath);
                iterator.remove();

                Logging.v(TAG, "clearOutOfDated | delete " + filepath);
                needSave = true;
            } else {
                // Records younger than the limit are still dropped when their dump file no longer
                // exists; nothing is deleted on disk in that case.
                File file = new File(filepath);
                if (!file.exists()) {
                    iterator.remove();

                    Logging.v(TAG, "clearOutOfDated | " + filepath + " is not existed!");
                    needSave = true;
                }
            }
        }

        if (needSave) {
            saveDumpEntities(context, entities);
        }
    }

    private void checkAndCompressDump() {
        // When no file needs zipping, the manager is ready at once. Otherwise zipping runs on a
        // new thread through DumpCompressTask, and initialized stays false here.
        boolean hasUncompressFile = hasUncompressedFile();
        if (!hasUncompressFile) {
            final String TAG = "DumpDataManagerImpl";

            Logging.v(TAG, "checkAndCompressDump | All file has zipped");
            initialized = true;
        } else {
            new Thread(new DumpCompressTask(this)).start();
        }
    }

    /**
     * Zips each record whose path does not end in .zip, points the record at the zip file and
     * deletes the original. A failure on one file is only logged and that record keeps its old
     * path, so it is tried again on a later start. Holding the lock blocks save and delete until
     * zipping ends.
     */
    final synchronized void checkAndCompressDumpImpl() {
        final String TAG = "DumpDataManagerImpl";
        boolean needSave = false;

        for (DumpEntity entity : entities) {
            String filepath = entity.filepath;
            if (!isZipped(filepath)) {
                try {
                    Logging.d(TAG, "checkAndCompressDumpImpl | zip start");
                    File zipFile = ZipUtils.zip(filepath);
                    Logging.d(TAG, "checkAndCompressDumpImpl | zip finished");
                    entity.filepath = zipFile.getAbsolutePath();
                    FileUtil.delete(filepath);
                    Logging.d(TAG, "checkAndCompressDumpImpl | delete uncompress dump file!");
                    needSave = true;
                } catch (Throwable e) {
                    Logging.e(TAG, "checkAndCompressDumpImpl | compress file error", e);
                }
            }
        }

        if (needSave) {
            saveDumpEntities(context, entities);
        }
    }

    /**
     * true if uncompressed file exist
     */
    private synchronized boolean hasUncompressedFile() {
        // Stops at the first path that does not end in .zip; a null path counts as unzipped.
        if (CollectionUtils.isEmpty(entities)) {
            return false;
        } else {
            boolean hasUnCompressFile = false;

            for (DumpEntity entity : entities) {
                String filepath = entity.filepath;
                hasUnCompressFile = !isZipped(filepath);
                if (hasUnCompressFile) {
                    break;
                }
            }
            return hasUnCompressFile;
        }
    }

    private boolean isZipped(String filepath) {
        // Only the name's extension is checked, not the file content.
        return filepath != null && filepath.endsWith(".zip");
    }

    @Override
    public List<DumpEntity> getDumpEntities() {
        final String TAG = "DumpDataManagerImpl";
        // Returns the live internal list, not a copy, so callers see later changes made by save,
        // delete and compression.
        if (initialized) {
            Logging.d(TAG, "getDumpEntities | inited = true");
            return entities;
        } else {
            Logging.d(TAG, "getDumpEntities | inited = false");
            return null;
        }
    }

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat state is shared between threads.
     * Null or unparseable input returns 0, which clearOutOfDated treats as expired.
     */
    public static long parseTimeMillis(String time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            Date date = format.parse(time);
            return date.getTime();
        } catch (Exception e) {
            final String TAG = "DumpDataManagerImpl";
            Logging.e(TAG, "fmtStrToDate error", e);
            return 0;
        }
    }
}
