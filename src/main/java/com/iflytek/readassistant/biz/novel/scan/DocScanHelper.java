/*
 * Holds the rules that decide which scanned files and items to drop, plus a cached set of file
 * paths already in the novel list. The item check rejects null, zero-size or directory items, then
 * falls through to the file check. The file check drops missing, hidden and empty files and any
 * path containing the log or debug keywords, then applies separate rules to directories and to
 * files. The known-path set is built lazily on first lookup and rebuilt by refreshKnownPaths; both
 * methods synchronize on the class.
 */
package com.iflytek.readassistant.biz.novel.scan;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.entity.DocumentScanItem;
import com.iflytek.readassistant.biz.novel.extract.ExtractorFactory;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DocScanHelper {

    private static final String TAG = "DocScanHelper";

    private static final String LOG_KEYWORD = "log";
    private static final String DEBUG_KEYWORD = "debug";

    /**
     * Byte size below which a .txt file with no CJK character in its path is dropped.
     */
    private static final int SIZE_LIMIT = 102;

    /**
     * Matches one character in U+4E00 to U+9FBF, the CJK unified ideograph block.
     */
    private static Pattern CHINESE_PATTERN = Pattern.compile("[\\u4E00-\\u9FBF]");
    /**
     * Keys are file paths and values are always empty strings, so a non-null lookup means the path
     * is known.
     */
    private static Map<String, String> knownPaths;

    public static boolean shouldSkipItem(DocumentScanItem item) {
            if (item == null) {
                return true;
            }
            if (item.getSize() == 0) {
                return true;
            }
            File file = new File(item.getPath());
            if (file.isDirectory()) {
                return true;
            }
            return shouldSkipFile(file, false);
        }



        /**
         * Returns true when the file should be left out of the scan results.
         */
        public static boolean shouldSkipFile(File file, boolean fromMediaStore) {
            if (!file.exists() || file.isHidden()) {
                return true;
            }
            if (file.length() == 0){
                return true;
            }
            String filePath = file.getPath().toLowerCase();
            // Tested on the lowercased full path, so /sdcard/Logs/a.txt is dropped, and so is
            // catalog.pdf, which contains log.
            if (filePath.contains(LOG_KEYWORD) || filePath.contains(DEBUG_KEYWORD)) {
                return true;
            }
            if (file.isDirectory()) {
                // Every directory coming from the media index is dropped; in the directory walk
                // only the novel chapter cache root is.
                return (fromMediaStore || isIgnoredDir(file));
            } else {
                return isSmallTextFile(file);
            }
        }

        private static boolean isIgnoredDir(File file) {
            String path = file.getPath();
            return NovelChapterStorage.getCacheRootPath().equals(path);
        }

        private static boolean isSmallTextFile(File file) {
            String path = file.getPath();
            // Keeps the trailing slash: /a/b/c.txt gives /a/b/.
            String parentPath = path.substring(0, path.lastIndexOf("/") + 1);
            if (NovelChapterStorage.getCacheRootPath().equals(parentPath)) {
                return true;
            }
            // Any format ExtractorFactory does not support is dropped as well.
            if (!ExtractorFactory.isSupported(path)) {
                return true;
            }
            String suffix = FileUtils.getFileSuffix(path);
            // Example: /sdcard/a.txt of 50 bytes is dropped; the same file at 200 bytes, or with a
            // CJK character in its path, is kept.
            return suffix.equalsIgnoreCase(DocFileScanner.TXT_EXT)
                    && !CHINESE_PATTERN.matcher(path).find() && file.length() < SIZE_LIMIT;
        }

    public static synchronized void refreshKnownPaths() {
        // Rebuilt from scratch, so paths removed from the novel list stop counting as known.
        List<NovelItem> novelList = NovelListController.getInstance().getAllNovels();
        if( knownPaths == null ) {
            knownPaths = new HashMap<>();
        }else{
            knownPaths.clear();
        }
        if( novelList != null ) {
            for( NovelItem item : novelList ) {
                if( item != null ) {
                    knownPaths.put(item.getFilePath(), "");
                }
            }
        }
    }

    public static synchronized boolean isKnownPath(String path) {
        if( knownPaths == null ) {
            // Lazy first load; later calls see the cached set until refreshKnownPaths runs again.
            refreshKnownPaths();
        }
        if( knownPaths.get(path) != null ) {
            return true;
        }
        return false;
    }
}
