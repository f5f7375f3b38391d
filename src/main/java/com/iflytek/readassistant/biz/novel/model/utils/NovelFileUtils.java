/*
 * Lays out a per-novel cache directory tree and reads and writes the chapter-list file and the
 * chapter text files inside it. Each path is built from the shared base path mBasePath, then
 * MD5(title_novelId)/, then MD5(novelId_siteId)/, and ends in MD5(novelId_chapter) for the chapter
 * list or MD5(resUrl) for one chapter's text. Save methods first make sure the parent directory
 * exists, then stream bytes through NovelOutputStream, or through a plain FileOutputStream in the
 * copy variant. Read methods check that the file exists first, then decode it through
 * NovelInputStream or NovelFileReader. The parsed chapter list is also stored in
 * NovelChapterInfoCache.
 */
package com.iflytek.readassistant.biz.novel.model.utils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.model.NovelChapterInfoCache;
import com.iflytek.readassistant.biz.novel.crypto.NovelFileReader;
import com.iflytek.readassistant.biz.novel.model.io.NovelInputStream;
import com.iflytek.readassistant.biz.novel.model.io.NovelOutputStream;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NovelFileUtils {
    private static final String TAG = "NovelFileUtils";

    /**
     * Compared with the book source's compress mode in readNovelContent; only the exact string "1"
     * turns gzip decoding on.
     */
    private static final String COMPRESS_MODE_GZIP = "1";
    /**
     * Compared with the book source's encrypt policy; only the exact string "1" turns decryption
     * on.
     */
    private static final String ENCRY_PLICY_AES = "1";

    /**
     * Keys of each object in the chapter-list JSON array: index (read with optInt, so a missing
     * key gives 0), name and resource URL (read with optString, so a missing key gives "").
     */
    public static final String CI = "ci";
    public static final String CN = "cn";
    public static final String URL = "url";

    /**
     * Set once when the class initializes and shared by every path builder, so a later change in
     * the cache location is not picked up; it always ends with "/".
     */
    private static String mBasePath = getNovelCacheDirPath();

    /**
     * Prefers the app's external cache directory and falls back to the data path plus "cache/"
     * when that is null. Either way a trailing "/" is ensured, because callers append names
     * without a separator. For example, a data path of "/data/x" gives "/data/x/cache/".
     */
    public static String getNovelCacheDirPath() {
        File cacheDir = FileUtils.getExternalCacheDir(ReadAssistantApp.getAppContext());
        String cacheDirPath;
        if (cacheDir == null) {
            cacheDirPath = IflyEnviroment.getDataPath();
            if (!cacheDirPath.endsWith("/")) {
                cacheDirPath += "/";
            }
            cacheDirPath += "cache/";
        } else {
            cacheDirPath = cacheDir.getAbsolutePath();
            if (!cacheDirPath.endsWith("/")) {
                cacheDirPath += "/";
            }
        }
        return cacheDirPath;
    }

    private NovelFileUtils() {
    }

    /**
     * The hash input combines the converted novel's title and id, so the same id under a different
     * title gets a different directory. A null item or a failed conversion gives null.
     */
    public static String getNovelDirName(NovelItem novelItem) {
        if (novelItem == null) {
            return null;
        }

        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novelItem);
        if (serverNovelInfo == null) {
            return null;
        }
        return MD5Utils.md5Encode(serverNovelInfo.getTitle() + "_" + serverNovelInfo.getNovelId());
    }

    public static String getNovelDirPath(NovelItem novelItem) {
        String novelDir = getNovelDirName(novelItem);
        if (StringUtils.isEmpty(novelDir)) {
            return null;
        }

        // For example, mBasePath "/c/" and name "ab12" give "/c/ab12/"; the trailing "/" lets site
        // directory names be appended directly.
        return mBasePath + novelDir + "/";
    }

    /**
     * Unlike the novel directory name, the title is left out: the name depends only on the novel
     * id and the site id, and the directory is nested under the novel directory.
     */
    public static String getNovelSiteDirName(NovelItem novelItem, NovelSourceSite sourceSite) {
        if (novelItem == null || sourceSite == null) {
            return null;
        }

        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novelItem);
        if (serverNovelInfo == null) {
            return null;
        }

        String novelId = serverNovelInfo.getNovelId();
        String siteId = sourceSite.getSiteId();

        // A null site id hashes as "novelId_" instead of "novelId_null", so such a site still gets
        // a stable directory.
        if (siteId == null) {
            siteId = "";
        }

        Logging.d(TAG, "getNovelSiteDirName()| novelId "+novelId + " siteId= " + siteId);
        return MD5Utils.md5Encode(novelId + "_" + siteId);
    }

    public static String getNovelSiteDirPath(NovelItem novelItem, NovelSourceSite sourceSite) {
        if (novelItem == null || sourceSite == null) {
            return null;
        }

        String novelDirPath = getNovelDirPath(novelItem);
        String siteDirName = getNovelSiteDirName(novelItem, sourceSite);
        // Either part being null makes the whole path null, which the save and read methods treat
        // as failure.
        if (StringUtils.isEmpty(novelDirPath) || StringUtils.isEmpty(siteDirName)) {
            return null;
        }
        return novelDirPath + siteDirName + "/";
    }

    /**
     * Takes the id straight from NovelItem rather than from the converted ServerNovelInfo. The
     * name does not depend on the site; the enclosing site directory keeps each site's chapter
     * list apart.
     */
    public static String getChapterFileName(NovelItem novelItem) {
        if (novelItem == null) {
            return null;
        }

        return MD5Utils.md5Encode(novelItem.getNovelId() + "_chapter");
    }

    public static String getChapterFilePath(NovelItem novelItem, NovelSourceSite sourceSite) {
        if (novelItem == null|| sourceSite == null) {
            return null;
        }

        String novelSiteDirPath = getNovelSiteDirPath(novelItem, sourceSite);
        String chapterFileName = getChapterFileName(novelItem);
        Logging.d(TAG, "getChapterFilePath()| novelSiteDirPath= " + novelSiteDirPath + " chapterFileName= " + chapterFileName);
        if (StringUtils.isEmpty(novelSiteDirPath) || StringUtils.isEmpty(chapterFileName)) {
            return null;
        }
        return novelSiteDirPath + chapterFileName;
    }

    /**
     * One text file per chapter, keyed only by its resource URL, so two chapters with the same URL
     * share one file.
     */
    public static String getContentFileName(ChapterInfo chapterInfo) {
        if (chapterInfo == null) {
            return null;
        }
        return MD5Utils.md5Encode(chapterInfo.getResUrl());
    }

    public static String getContentFilePath(NovelItem novelItem, NovelSourceSite sourceSite, ChapterInfo chapterInfo) {
        if (novelItem == null || sourceSite == null || chapterInfo == null) {
            return null;
        }

        String novelSiteDirPath = getNovelSiteDirPath(novelItem, sourceSite);
        String contentFileName = getContentFileName(chapterInfo);
        if (StringUtils.isEmpty(novelSiteDirPath) || StringUtils.isEmpty(contentFileName)) {
            return null;
        }
        return novelSiteDirPath + contentFileName;
    }

    public static boolean createNovelDir(NovelItem novelItem) {
        return createDir(getNovelDirPath(novelItem));
    }

    /**
     * Deletes the whole novel directory, including every site subdirectory and the chapter files
     * nested under it.
     */
    public static void deleteNovelDir(NovelItem novelItem) {
        String novelDirPath = getNovelDirPath(novelItem);
        FileUtils.deleteFileFromPath(novelDirPath);
    }

    public static boolean createNovelSiteDir(NovelItem novelItem, NovelSourceSite sourceSite) {
        return createDir(getNovelSiteDirPath(novelItem, sourceSite));
    }

    /**
     * Returns true when the directory already exists or was just created. A failure to create the
     * .nomedia marker is only logged and does not change the result.
     */
    private static boolean createDir(String dirPath) {
        if (StringUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }

        // The .nomedia marker keeps Android's media scanner from indexing the cached files.
        File nomediaFile = new File(dir, ".nomedia");

        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
            } catch (Exception e) {
                Logging.d(TAG, "Cannot create \".nomedia\" file in " + dirPath, e);
            }
        }

        return true;
    }

    /**
     * 保存小说章节信息
     */
    public static boolean saveNovelChapter(NovelItem novelItem, NovelSourceSite sourceSite, String chapterSourcePath) {
        // Copies an existing file into the chapter-list path, encoding it through a
        // NovelOutputStream tied to this novel.
        if (novelItem == null || sourceSite == null || StringUtils.isEmpty(chapterSourcePath)) {
            return false;
        }

        String chapterPath = getChapterFilePath(novelItem, sourceSite);
        // Also covers an unresolvable novel or site, because a null path makes createParentDir
        // return false.
        if (!createParentDir(chapterPath)) {
            return false;
        }

        FileInputStream fis = null;
        NovelOutputStream nos = null;
        try {
            fis = new FileInputStream(chapterSourcePath);
            nos = new NovelOutputStream(novelItem, chapterPath);

            // Copies in 128-byte chunks and writes only ret bytes each time, so a final partial
            // chunk adds no stale bytes.
            byte[] buffer = new byte[128];
            int ret = -1;
            while ((ret = fis.read(buffer)) != -1) {
                nos.write(buffer, 0, ret);
            }
            nos.flush();
        } catch (Exception e) {
            Logging.d(TAG, "saveNovelChapter()| error happened", e);
            // Returning from the catch still runs the finally block, so both streams are closed on
            // failure.
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Logging.d(TAG, "saveNovelChapter()| error happened", e);
                }
            }
            if (nos != null) {
                try {
                    nos.close();
                } catch (Exception e) {
                    Logging.d(TAG, "saveNovelChapter()| error happened", e);
                }
            }
        }

        return true;
    }

    /**
     * 保存小说章节文本内容
     */
    public static boolean saveNovelContent(NovelItem novelItem, NovelSourceSite sourceSite, ChapterInfo chapterInfo, String chapterContent) {
        // Empty content is rejected up front, so no empty content file is ever created here.
        if (novelItem == null || sourceSite == null || chapterInfo == null || StringUtils.isEmpty(chapterContent)) {
            return false;
        }

        String contentPath = getContentFilePath(novelItem, sourceSite, chapterInfo);
        if (!createParentDir(contentPath)) {
            return false;
        }

        NovelOutputStream nos = null;
        try {
            nos = new NovelOutputStream(novelItem, contentPath);
            // The text is encoded with the platform default charset before NovelOutputStream
            // writes it.
            nos.write(chapterContent.getBytes());
            nos.flush();
        } catch (Exception e) {
            Logging.d(TAG, "saveNovelChapter()| error happened", e);
            return false;
        } finally {
            if (nos != null) {
                try {
                    nos.close();
                } catch (Exception e) {
                    Logging.d(TAG, "saveNovelChapter()| error happened", e);
                }
            }
        }
        return true;
    }

    /**
     * 将章节文本文件原样复制到默认源站的内容路径下
     */
    public static boolean saveNovelContent(NovelItem novelItem, ChapterInfo chapterInfo, String chapterSourcePath) {
        // chapterInfo is not checked here; a null makes getContentFilePath return null, and
        // createParentDir then makes this return false.
        if (novelItem == null || StringUtils.isEmpty(chapterSourcePath)) {
            return false;
        }

        // The target is always the site from NovelUtils.createDefaultType(), and the bytes are
        // copied unchanged, without going through NovelOutputStream.
        String contentPath = getContentFilePath(novelItem, NovelUtils.createDefaultType(), chapterInfo);
        if (!createParentDir(contentPath)) {
            return false;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(chapterSourcePath);
            fos = new FileOutputStream(contentPath);

            byte[] buffer = new byte[128];
            int ret = -1;
            while ((ret = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, ret);
            }
            fos.flush();
        } catch (Exception e) {
            Logging.d(TAG, "saveNovelChapter()| error happened", e);
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    Logging.d(TAG, "saveNovelChapter()| error happened", e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Logging.d(TAG, "saveNovelChapter()| error happened", e);
                }
            }
        }

        return true;
    }

    /**
     * Only checks that the file exists, not that its contents can be decoded.
     */
    public static boolean hasNovelChapterFile(NovelItem novelItem, NovelSourceSite sourceSite) {
        if (novelItem == null || sourceSite == null) {
            return false;
        }
        String chapterPath = getChapterFilePath(novelItem, sourceSite);
        Logging.d(TAG, "hasNovelChapterFile()| readChapterPath= " + chapterPath);
        return FileUtils.isExist(chapterPath);
    }

    /**
     * 读取小说章节信息
     */
    public static List<ChapterInfo> readNovelChapterList(NovelItem novelItem, NovelSourceSite sourceSite) {
        // A missing file, a failed read and empty content all give null here.
        String chapterString = readNovelChapterContent(novelItem, sourceSite);
        if (StringUtils.isEmpty(chapterString)) {
            return null;
        }

        try {
            List<ChapterInfo> chapterInfoList = new ArrayList<ChapterInfo>();
            // For example, [{"ci":3,"cn":"A","url":"u"}] yields one ChapterInfo with index 3.
            // Elements that are not objects are skipped, "[]" yields and caches an empty list, and
            // a parse error returns null without touching the cache.
            JSONArray array = new JSONArray(chapterString);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    ChapterInfo chapterInfo = ChapterInfo.createWithIndex(object.optInt(CI), object.optString(CN), object.optString(URL));
                    chapterInfoList.add(chapterInfo);
                }
            }

            // 缓存信息
            NovelChapterInfoCache.setCache(novelItem.getNovelId(), chapterInfoList);
            return chapterInfoList;
        } catch (Exception e) {
            Logging.d(TAG, "readNovelChapterList()| parse chapter list failed", e);
        }
        return null;
    }

    /**
     * 读取章节列表内容
     */
    public static String readNovelChapterContent(NovelItem novelItem, NovelSourceSite sourceSite) {
        Logging.d(TAG, "readNovelChapterContent()| item= " + novelItem + " sourceSite= " + sourceSite);
        if (novelItem == null || sourceSite == null) {
            Logging.d(TAG, "readNovelChapterContent()| param is null");
            return null;
        }
        // Checking existence first means a missing file returns null without opening a stream.
        if (!hasNovelChapterFile(novelItem, sourceSite)) {
            Logging.d(TAG, "readNovelChapterContent()| no chapter file");
            return null;
        }
        String readChapterPath = getChapterFilePath(novelItem, sourceSite);

        return readNovelFileContent(novelItem, readChapterPath);
    }

    public static boolean hasNovelContentFile(NovelItem novelItem, NovelSourceSite sourceSite, ChapterInfo chapterInfo) {
        if (novelItem == null || sourceSite == null || chapterInfo == null) {
            return false;
        }
        String chapterPath = getContentFilePath(novelItem, sourceSite, chapterInfo);
        return FileUtils.isExist(chapterPath);
    }

    /**
     * Unlike the chapter list, chapter text is decoded by NovelFileReader with flags taken from
     * the novel's book source rather than through NovelInputStream.
     */
    public static String readNovelContent(NovelItem novelItem, NovelSourceSite sourceSite, ChapterInfo chapterInfo) {
        if (novelItem == null || sourceSite == null || chapterInfo == null) {
            return null;
        }

        if (!hasNovelContentFile(novelItem, sourceSite, chapterInfo)) {
            return null;
        }

        String contentPath = getContentFilePath(novelItem, sourceSite, chapterInfo);

        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novelItem);
        if (serverNovelInfo == null) {
            Logging.d(TAG, "readNovelChapterContent()| serverNovelInfo is null");
            return null;
        }

        BookSource bookSource = serverNovelInfo.getBookSource();
        if (bookSource == null) {
            Logging.d(TAG, "readNovelChapterContent()| serverNovelInfo is null");
            return null;
        }

        String compressMode = bookSource.getCompressMode();
        String encryPolicy = bookSource.getEncryptPolicy();

        // equals is called on the constants, so a null mode or policy simply gives false. For
        // example, mode "1" with policy "0" reads gzip-decompressed, unencrypted text.
        boolean isCompress = COMPRESS_MODE_GZIP.equals(compressMode);
        boolean isEncry = ENCRY_PLICY_AES.equals(encryPolicy);
        return NovelFileReader.readFileContent(contentPath, isEncry, isCompress);
    }

    private static boolean createParentDir(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        // Returns true if the parent already exists or mkdirs creates it. Paths from the builders
        // above always contain a directory part, so getParentFile is not null for them.
        return file.getParentFile().exists() || file.getParentFile().mkdirs();
    }

    private static String readNovelFileContent(NovelItem novelItem, String filePath) {
        Logging.d(TAG, "readNovelFileContent()| item= " + novelItem + " filePath= " + filePath);
        // 1024 is only the starting capacity; the buffer grows to fit the whole file.
        ByteArrayOutputStream boos = new ByteArrayOutputStream(1024);
        NovelInputStream nis = null;
        try {
            nis = new NovelInputStream(novelItem, filePath);
            byte[] buffer = new byte[128];
            int ret = -1;
            while ((ret = nis.read(buffer)) != -1) {
                boos.write(buffer, 0, ret);
            }
            boos.flush();
            // The decoded bytes are turned into text with the platform default charset.
            return new String(boos.toByteArray());
        } catch (Exception e) {
            Logging.d(TAG, "readNovelChapter()| error happened", e);
            // Any read or decode error returns null, which callers cannot tell apart from a
            // missing file.
            return null;
        } finally {
            if (nis != null) {
                try {
                    nis.close();
                } catch (Exception e) {
                    Logging.d(TAG, "readNovelChapter()| error happened", e);
                }
            }
            try {
                boos.close();
            } catch (Exception e) {
                Logging.d(TAG, "readNovelChapter()| error happened", e);
            }
        }
    }
}
