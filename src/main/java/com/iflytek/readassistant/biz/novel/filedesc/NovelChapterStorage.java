/*
 * Maps a novel, its source site and its chapters onto paths under one cache root, and reads and
 * writes the files stored there. Paths are built in layers: the root comes from the app cache dir,
 * then a digest of title and novel id names the novel dir, then a digest of novel id and site id
 * names the site dir. Inside the site dir sits either the digest-named chapter-list file or a
 * chapter file named by the digest of the chapter's resource URL. Writers first create the parent
 * directory, then stream bytes through EncryptingOutputStream or a plain FileOutputStream. Readers
 * check that the file exists, then decode it through DecryptingInputStream or NovelFileReader. The
 * cache root is computed once when the class loads and is shared by every path method.
 */
package com.iflytek.readassistant.biz.novel.filedesc;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.chapter.ChapterListCache;
import com.iflytek.readassistant.biz.novel.crypto.DecryptingInputStream;
import com.iflytek.readassistant.biz.novel.crypto.EncryptingOutputStream;
import com.iflytek.readassistant.biz.novel.crypto.NovelFileReader;
import com.iflytek.readassistant.route.common.entities.BookSource;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小说相关的文件操作工具类
 */
public class NovelChapterStorage {
	private static final String TAG = "NovelFileUtils";
	
	/**
	 * Keys read from each JSON object of the chapter-list file in readChapterList, giving a
	 * chapter's index, name and URL.
	 */
	public static final String CHAPTER_INDEX_KEY = "ci";
	public static final String CHAPTER_NAME_KEY = "cn";
	public static final String CHAPTER_URL_KEY = "url";
	
	/**
	 * Both are compared in readChapterText with the book source's compress mode and encrypt
	 * policy; only the exact string "1" turns the option on.
	 */
	private static final String VALUE_ONE = "1";
	private static final String FLAG_ONE = "1";
	
	/**
	 * Resolved once at class load, so every path method uses this value even if the cache location
	 * changes later.
	 */
	private static String cacheRootPath = getCacheRootPath();
	
	private NovelChapterStorage() {}//utils class should not be instantiated.
	
	/**
	 * Prefers the app cache dir and falls back to a cache/ subfolder of the files dir when that is
	 * null. Either way the result ends with a slash, so a files dir of /data/x becomes
	 * /data/x/cache/ and callers can append names directly.
	 */
	public static String getCacheRootPath(){
		String cacheRootPath;
		File cacheDir = FileUtils.getCacheDir(ReadAssistantApp.getAppContext());
		if (cacheDir == null) {
			String filesDir = EnvironmentInfo.getFilesDir();
			// Adds the separator only when it is missing, so no double slash appears.
			if(!filesDir.endsWith("/"))
				filesDir += "/";
			cacheRootPath = filesDir + "cache/";
		} else {
			cacheRootPath = cacheDir.getAbsolutePath();
			if(!cacheRootPath.endsWith("/")){
				cacheRootPath += "/";
			}
		}
		return cacheRootPath;
	}
	
	/**
	 * 
	 * @param item 书籍信息
	 * @return 由书名和小说id生成的小说目录名称，若无法获取小说信息，返回null
	 */
	public static String getNovelDirHash(NovelItem item){
		if(item == null)
			return null;
		// Title and id come from the server form of the item; if the conversion yields null, this
		// returns null, and so does every path derived from it.
		ServerNovelInfo novel = NovelUtils.toNovel(item);
		if(novel == null)
			return null;
		// The folder name is the digest of title + "_" + id, so the same title and id always map
		// to the same folder.
		return FileDigest.digest(novel.getTitle() + "_" + novel.getNovelId());
	}
	
	/**
	 * 获取小说保存根目录(缓存目录/小说目录名称/)
	 * 
	 * @param item 书籍信息
	 * @return 小说保存根目录，若无法获取小说目录名称，返回null
	 */
	public static String getNovelDirPath(NovelItem item){
		String novelDirName = getNovelDirHash(item);
		// A null or empty name means no folder can be named, so this returns null rather than the
		// bare root.
		if(StringUtils2.isEmpty(novelDirName)){
			return null;
		}
		return cacheRootPath + novelDirName + "/";
	}
	
	/**
	 * 获取小说站点的目录名称(由novelId_siteId生成)
	 * 
	 * @param item 书籍信息
	 * @param sourceSite	小说源
	 * @return 小说站点目录名称，如果参数为空或无法获取小说信息都返回null
	 */
	public static String getNovelSiteDirHash(NovelItem item, NovelSourceSite sourceSite) {
		if(item == null || sourceSite == null){
			return null;
		}
		ServerNovelInfo novel = NovelUtils.toNovel(item);
		if(novel == null)
			return null;
		String novelId = novel.getNovelId();
		//如果sourceSite中sourceId为空则作为空字符串来生成sourceSiteDir路径
		String sourceId = sourceSite.getSiteId();
		// A null site id becomes an empty string, so novel id n with no site id is named by the
		// digest of "n_" instead of failing.
		if(sourceId == null)
			sourceId = "";
		SdkLog.debug(TAG, "getNovelSiteDirName()| novelId " + novelId + " siteId= " + sourceId);
		return FileDigest.digest(novelId + "_" + sourceId);
	}
	
	
	/**
	 * 获取小说站点的目录(小说根目录/站点目录名称/)
	 * 
	 * @param item 书籍信息
	 * @param sourceSite	小说源
	 * @return 获取小说站点保存目录，如果参数为空，或无法生成目录都返回null
	 */
	public static String getNovelSiteDirPath(NovelItem item, NovelSourceSite sourceSite) {
		if(item == null || sourceSite == null){
			return null;
		}
		String novelDirPath = getNovelDirPath(item);
		String siteDirName = getNovelSiteDirHash(item, sourceSite);
		// Both parts are required, because the site dir always lives inside the novel dir.
		if(StringUtils2.isEmpty(novelDirPath) || StringUtils2.isEmpty(siteDirName))
			return null;
		return novelDirPath + siteDirName + "/";
	}
	
	/**
	 * 获取在阅读时使用的章节目录文件
	 * @param item 书籍
	 * @return
	 */
	public static String getChapterFileName(NovelItem item){
		if(item == null)
			return null;
		String flag = "_chapter";
		// Uses the item's own id, not the converted novel, and no site id, so the file name is the
		// same for every site. Only the enclosing site directory keeps chapter lists from
		// different sites apart.
		String chapterFileName = item.getNovelId() + flag;
		chapterFileName = FileDigest.digest(chapterFileName);
		return chapterFileName;
	}
	
	/**
	 * 获取小说章节目录文件路径
	 * @param item 
	 * @param sourceSite
	 * @return
	 */
	public static String getChapterFilePath(NovelItem item, NovelSourceSite sourceSite){
		if(item == null || sourceSite == null)
			return null;
		String novelSiteDirPath = getNovelSiteDirPath(item, sourceSite);
		String chapterFileName = getChapterFileName(item);
		SdkLog.debug(TAG, "getChapterFilePath()| novelSiteDirPath= " + novelSiteDirPath + " chapterFileName= " + chapterFileName);
		if(StringUtils2.isEmpty(novelSiteDirPath) || StringUtils2.isEmpty(chapterFileName))
			return null;
		return novelSiteDirPath + chapterFileName;
	}
	
	/**
	 * 获取给定章节的hash
	 * @param chapter
	 * @return
	 */
	public static String getChapterHash(ChapterInfo chapter){
		if(chapter == null)
			return null;
		// Chapter files are named by the digest of the resource URL, so two chapters with the same
		// URL share one file.
		return FileDigest.digest(chapter.getResUrl());
	}
	
	/**
	 * 获取给定章节的文件路径（站点目录/章节hash）
	 * @param item
	 * @param sourceSite
	 * @param chapter
	 * @return
	 */
	public static String getChapterPath(NovelItem item, NovelSourceSite sourceSite, ChapterInfo chapter){
		if(item == null || sourceSite == null || chapter == null)
			return null;
		String novelSiteDirPath = getNovelSiteDirPath(item, sourceSite);
		String chapterHash = getChapterHash(chapter);
		if(StringUtils2.isEmpty(novelSiteDirPath) || StringUtils2.isEmpty(chapterHash))
			return null;
		return novelSiteDirPath + chapterHash;
	}
	
	/**
	 * 判断小说根目录是否已经存在
	 * @param item
	 * @return
	 */
	public static boolean hasNovelDir(NovelItem item) {
		String novelDirPath = getNovelDirPath(item);
		// Creates the directory and its .nomedia file when they are absent; returns false only for
		// a null or empty path or a failed mkdirs.
		return ensureDirWithNomedia(novelDirPath);//目录存在或创建成功才会返回true
	}
	
	/**
	 * 删除小说文件目录
	 * @param item
	 */
	public static void deleteNovelDir(NovelItem item){
		String novelDirPath = getNovelDirPath(item);
		// Removes the whole novel folder, which holds every site dir, chapter list and chapter
		// file beneath it.
		FileUtils.deleteDir(novelDirPath);
	}

    /**
     * 判断小说站点目录是否已经存在
     * @param item
     * @param sourceSite
     * @return 当目录已经存在或创建目录成功时返回true
     */
    public static boolean hasNovelSiteDir(NovelItem item, NovelSourceSite sourceSite) {
        String novelSiteDirPath = getNovelSiteDirPath(item, sourceSite);
        return ensureDirWithNomedia(novelSiteDirPath);
    }
    
    /**
	 * 保证某个目录存在，当目录本身不存在时会新建，并在该目录中创建".nomedia"文件
	 * @param dirPather
	 * @return 如果目录存在或创建目录成功则返回true，否则为false
	 */
	private static boolean ensureDirWithNomedia(String dirPather){
		if(StringUtils2.isEmpty(dirPather))
			return false;
		
		File dir = new File(dirPather);
		if(!dir.exists()){
			// mkdirs also creates any missing ancestors, so the novel dir and the site dir can be
			// made in one call.
			boolean result = dir.mkdirs();
			//如果目录创建失败
			if(!result)
				return false;
		}
		
		//检查目录中是否存在".nomedia"文件，如果没有则创建该文件来屏蔽文件扫描
		File nomedia = new File(dir, ".nomedia");
		// A failure to create .nomedia is only logged; the directory still counts as ready and
		// true is returned.
		if (! nomedia.exists()) {
			try {
				nomedia.createNewFile();
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG, "Cannot create \".nomedia\" file in " + dirPather, e);
			}
		}
		return true;
	}
	
	/**
	 * Encrypts the plain file at saveFilePath into this item's and site's chapter-list file, using
	 * the item as input to EncryptingOutputStream; returns true only if the whole copy and flush
	 * succeed.
	 */
	public static boolean encryptChapterFile(NovelItem item, NovelSourceSite sourceSite, String saveFilePath){
		if(item == null || sourceSite == null || StringUtils2.isEmpty(saveFilePath)){
			return false;
		}
		// The target is the chapter-list file, not a chapter file.
		String saveToFilePath = getChapterFilePath(item, sourceSite);
		boolean result = false;
		//先保证目录存在
		if(!ensureParentDir(saveToFilePath))
			return false;
		
		FileInputStream fis = null;
		EncryptingOutputStream efos = null;

		try{
			fis = new FileInputStream(saveFilePath);
			efos = new EncryptingOutputStream(item, saveToFilePath);
			// Copies in 128-byte chunks and writes only the len bytes actually read, so a short
			// final chunk is not padded.
			byte[] bufer = new byte[128];
			while(true){
				int len = fis.read(bufer);
				if(len == -1)
					break;
				efos.write(bufer, 0, len);
			}
			efos.flush();
			// result is set only after flush, so any read or write error leaves it false.
			result = true;
		}catch(Exception e){
			SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);	
		}finally{
			// Each stream is closed in its own try, so a failed close of one still closes the
			// other; close errors are logged and do not change result.
			if(fis != null){
				try{fis.close();}catch(Exception e){
					SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);	
				}
			}
			if(efos != null){
				try{efos.close();}catch(Exception e){
					SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);	
				}
			}
		}
		
		return result;
	}
    
	/**
     * 将给定的书籍章节内容写入文件
     *
     * @param item
     *            小说信息载体
     * @param sourceSite
     *            小说源
     * @param chapter
     *            小说章节
     * @param content
     *            小说内容
     * @return 是否写入成功
     */
    public static boolean saveChapterContent(NovelItem item, NovelSourceSite sourceSite, ChapterInfo chapter,
            String content) {
        // Empty content is rejected, so an empty chapter is never written.
        if (item == null || sourceSite == null || chapter == null || StringUtils2.isEmpty(content)) {
            return false;
        }

        // The target is the per-chapter path named by the URL digest inside the site dir.
        String saveToFilePath = getChapterPath(item, sourceSite, chapter);
        boolean result = false;
        // 先保证目录存在
        if (!ensureParentDir(saveToFilePath))
            return false;

        EncryptingOutputStream outputStream = null;

        try {
            outputStream = new EncryptingOutputStream(item, saveToFilePath);
            // getBytes uses the platform default charset, the same one readFileContent decodes
            // with.
            outputStream.write(content.getBytes());
            outputStream.flush();
            result = true;
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);
                }
            }
        }

        return result;
    }
	
	/**
	 * Copies an already prepared file byte for byte, without encryption, into the chapter path
	 * under the default source site from NovelUtils.createDefaultType.
	 */
	public static boolean copyChapterFile(NovelItem item, ChapterInfo chapter, String saveFilePath){
		if(item == null  || StringUtils2.isEmpty(saveFilePath)){
			return false;
		}
		String saveToFilePath = getChapterPath(item, NovelUtils.createDefaultType(), chapter);
		boolean result = false;
		//先保证目录存在
		if(!ensureParentDir(saveToFilePath))
			return false;
		
		FileInputStream fis = null;
		FileOutputStream fos = null;

		try{
			fis = new FileInputStream(saveFilePath);
			fos = new FileOutputStream(saveToFilePath);
			byte[] bufer = new byte[128];
			while(true){
				int len = fis.read(bufer);
				if(len == -1)
					break;
				fos.write(bufer, 0, len);
			}
			fos.flush();
			result = true;
		}catch(Exception e){
			SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);	
		}finally{
			if(fis != null){
				try{fis.close();}catch(Exception e){
					SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);	
				}
			}
			if(fos != null){
				try{fos.close();}catch(Exception e){
					SdkLog.debugWithThrowable(TAG, "saveNovelChapter()| error happened", e);	
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 判断章节目录文件是否存在
	 * @param item
	 * @param sourceSite
	 * @return 当文件存在时返回true
	 */
	public static boolean hasChapterFile(NovelItem item, NovelSourceSite sourceSite) {
		if(item == null || sourceSite == null)
			return false;
		String readChapterPath = getChapterFilePath(item, sourceSite);
		SdkLog.debug(TAG, "hasNovelChapterFile()| readChapterPath= " + readChapterPath);
		// Checks only that the file exists, not that it can be decrypted or parsed.
		return FileUtils.exists(readChapterPath);
	}
	
	
	
	/**
	 * 返回小说章节目录文件中的章节列表
	 * @param item
	 * @param sourceSite
	 * @return 解析失败时返回null
	 */
	public static List<ChapterInfo> readChapterList(NovelItem item, NovelSourceSite sourceSite) {
		// Reads and decrypts the chapter-list file; an empty result, such as when no file exists,
		// gives null.
		String chapterContent = readChapterContent(item, sourceSite);
		if(StringUtils2.isEmpty(chapterContent))
			return null;
		List<ChapterInfo> chapterList = null;
		try {
			chapterList = new ArrayList<ChapterInfo>();
			JSONArray novelChapterListArray = new JSONArray(chapterContent);
			for(int i = 0; i < novelChapterListArray.length(); i++){
				// Entries that are not objects are skipped, and missing keys fall back to optInt's
				// 0 and optString's empty string.
				JSONObject jo = novelChapterListArray.optJSONObject(i);
				if(jo == null)
					continue;
				int chapterIndex = jo.optInt(CHAPTER_INDEX_KEY);
				String chapterName = jo.optString(CHAPTER_NAME_KEY);
				String chapterUrl = jo.optString(CHAPTER_URL_KEY);
				chapterList.add(ChapterInfo.createWithIndex(chapterIndex, chapterName, chapterUrl));
			}
			//目录缓存到内存中
			ChapterListCache.cacheChapterList(item.getNovelId(), chapterList);
		} catch (Exception e) {
			// A parse failure returns null and nothing is cached. On success the parsed list,
			// which is empty for "[]", is also stored in ChapterListCache under the novel id.
			SdkLog.debugWithThrowable(TAG, "readNovelChapterList()| parse chapter list failed", e);
			return null;
		}
		return chapterList;
	}
	
	
	/**
	 * 获取小说章节目录文件
	 * @param item 书籍信息
	 * @param sourceSite	章节来源
	 * @return
	 */
	public static String readChapterContent(NovelItem item, NovelSourceSite sourceSite) {
		SdkLog.debug(TAG, "readNovelChapterContent()| item= " + item + " sourceSite= " + sourceSite);
		if(item == null || sourceSite == null){
			SdkLog.debug(TAG, "readNovelChapterContent()| param is null");
			return null;
		}
		// Existence is checked first so readFileContent is called only on a file that exists, as
		// its contract requires.
		if(!hasChapterFile(item, sourceSite)){
			SdkLog.debug(TAG, "readNovelChapterContent()| no chapter file");
			return null;
		}
		String readChapterPath = getChapterFilePath(item, sourceSite);
		return readFileContent(item, readChapterPath);
	}
	
	
	/**
	 * 判断小说章节内容文件是否存在
	 * @param item
	 * @param sourceSite
	 * @param chapter
	 * @return 文件存在返回true,否则false
	 */
	public static boolean hasChapterContent(NovelItem item, NovelSourceSite sourceSite, ChapterInfo chapter) {
		if(item == null || sourceSite == null || chapter == null)
			return false;
		String chapterPath = getChapterPath(item, sourceSite, chapter);
		// The same path rule as saveChapterContent, so this is true once that method has written
		// the chapter.
		return FileUtils.exists(chapterPath);
	}
	
	/**
	 * 读取小说章节内容
	 * @param item
	 * @param sourceSite
	 * @param chapter
	 * @return
	 */
	public static String readChapterText(NovelItem item, NovelSourceSite sourceSite, ChapterInfo chapter) {
		if(item == null || sourceSite == null || chapter == null)
			return null;
		//章节内容文件不存在时返回null
		if(!hasChapterContent(item, sourceSite, chapter)){
			return null;
		}
		String chapterPath = getChapterPath(item, sourceSite, chapter);
		
		// The chapter's storage format comes from the book source: the compress mode and encrypt
		// policy decide how NovelFileReader decodes the file.
		ServerNovelInfo novel = NovelUtils.toNovel(item);
		if(novel == null){
			SdkLog.debug(TAG, "readNovelChapterContent()| serverNovelInfo is null");
			return null;
		}
		BookSource bookSource = novel.getBookSource();
		if(bookSource == null){
			SdkLog.debug(TAG, "readNovelChapterContent()| serverNovelInfo is null");
			return null;
		}
		
		String compressMode = bookSource.getCompressMode();
		String securityPolicy = bookSource.getEncryptPolicy();
		
		// For example, compress mode "1" with encrypt policy "0" reads the file as compressed but
		// not encrypted.
		boolean isCompressed = VALUE_ONE.equals(compressMode);
		boolean isEncrypted = FLAG_ONE.equals(securityPolicy);
		
		return NovelFileReader.readFileContent(chapterPath, isEncrypted, isCompressed);
	}
	
	
	/******************************** private method ********************************************/
	/**
	 * 保证文件的父目录存在
	 * @return 如果目标文件的目录结构创建成功，则为true，否则为false
	 */
	private static boolean ensureParentDir(String targetFile) {
		boolean result = false;
		if(StringUtils2.isEmpty(targetFile))
			return false;
	
		File f = new File(targetFile);
		// Short-circuits, so mkdirs runs only when the parent is missing; for example,
		// .../site/hash needs .../site/ to exist or be created. Unlike ensureDirWithNomedia, no
		// .nomedia file is added.
		result = f.getParentFile().exists() || f.getParentFile().mkdirs();
		return result;
	}
	
	/**
	 * 读取给定文件的内容，该方法调用时调用者一定要保证给定的文件存在，并且该文件一定是加密的
	 * @param item	书籍信息
	 * @param filePath	文件地址
	 * @return 读取失败时返回null
	 */
	private static String readFileContent(NovelItem item, String filePath){
		SdkLog.debug(TAG, "readNovelFileContent()| item= " + item + " filePath= " + filePath);
		String fileContent = "";
		// The initial 1024-byte buffer grows as needed for larger files.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
		DecryptingInputStream dis = null;
		
		try{
			dis = new DecryptingInputStream(item, filePath);
		    byte[] buffer = new byte[128];
			while (true) {
				int len = dis.read(buffer);
				if (len == -1)
					break;
				bos.write(buffer, 0, len);
			}
			bos.flush();
			// Decodes with the platform default charset, matching getBytes in saveChapterContent.
			fileContent = new String(bos.toByteArray());
		}catch(Exception e){
			SdkLog.debugWithThrowable(TAG, "readNovelChapter()| error happened", e);	
			// An error returns null while an empty decrypted file returns "", so callers can tell
			// the two apart; the finally block still closes both streams.
			return null;
		}finally{
			if(dis != null){
				try{dis.close();}catch(Exception e){
					SdkLog.debugWithThrowable(TAG, "readNovelChapter()| error happened", e);	
				}
			}
			if(bos != null){
				try{bos.close();}catch(Exception e){
					SdkLog.debugWithThrowable(TAG, "readNovelChapter()| error happened", e);	
				}
			}
		}
		return fileContent;
	}
}
