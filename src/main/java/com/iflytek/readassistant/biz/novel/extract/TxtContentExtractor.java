/*
 * Splits a plain-text novel into chapters given as character offsets, and reads a chapter back by
 * seeking to those offsets. getChapters scans lines once and tracks two layouts at the same time:
 * chapters starting at heading lines, and fixed-size chunks. The chunks are used only when no
 * heading is found. Any resulting chapter of at least SPLIT_THRESHOLD characters is then cut by
 * splitChapter at sentence ends. readContent reopens the file each time with the encoding chosen
 * in the constructor.
 */
package com.iflytek.readassistant.biz.novel.extract;

import com.iflytek.readassistant.biz.novel.chapter.analysis.TxtDataHelper;
import com.iflytek.readassistant.biz.novel.book.BookInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.file.FileUtils;
import com.iflytek.ys.core.io.LineReader;
import com.iflytek.ys.core.util.common.CharUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

class TxtContentExtractor implements BookInfo {

	private static final String TAG = "TxtContentExtractor";
	/**
	 * Characters per fallback chunk, and the minimum length of each piece cut by splitChapter.
	 */
	private static final int CHUNK_SIZE = 3500;
	/**
	 * A chapter of 21000 characters or more is split into pieces.
	 */
	private static final int SPLIT_THRESHOLD = CHUNK_SIZE * 6;

	/**
	 * A line longer than this is never taken as a heading.
	 */
	private static final int MAX_LINE_LENGTH = 52;
	/**
	 * Matches 第, then 1 to 10 characters, then a unit character, then whitespace, a colon or an
	 * enumeration comma, at the start of a line or after whitespace. For example, "第十二章 重逢"
	 * matches.
	 */
	private Pattern CHAPTER_PATTERN = Pattern
			.compile("(^|\\s+)第.{1,10}(章|节|集|卷|回|篇|讲)(\\s|：|、)+");

	private final String filePath;

	private String encoding;

	TxtContentExtractor(String filePath) {
		File file = new File(filePath);
		if (!file.exists()) {
			throw new IllegalArgumentException("txt file does't exist: " + filePath);
		}
		// Files under the cache dir are read as UTF-8. Other files use the detected charset, and
		// GBK when detection yields null.
		if (filePath.startsWith(TxtDataHelper.getCacheDir())) {
			encoding = "UTF-8";// 缓存另存文件为UTF-8
		} else {
			encoding = FileUtils.readFileCharset(filePath);
		}
		if (encoding == null) {
			encoding = "GBK";
		}
		this.filePath = filePath;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getCharset() {
		return encoding;
	}

	@Override
	public List<ChapterInfo> getChapters() {
		long start = System.currentTimeMillis();
		// 扫描文本，出现"第*章"、"第*节"等标志以及总内容长度超过3500字时创建一个章节
		LineReader lineReader = null;
		try {
			lineReader = new LineReader(new InputStreamReader(new FileInputStream(filePath),
					encoding));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		List<ChapterInfo> chapterInfoList = new ArrayList<>();
		List<ChapterInfo> chunkList = new ArrayList<>();
		int readLen = 0;
		int chunkBegin = 0;
		int chunkEnd = 0;
		int chapterBegin = 0;
		String title = null;
		try {
			while (true) {
				String nextLine = lineReader.readLine();
				if (nextLine == null) {
					break;
				}
				readLen += nextLine.length();
				// A chunk closes only at a line end, so it can exceed CHUNK_SIZE. Lines totalling
				// 3480 followed by a 40-character line give a chunk from 0 to 3520, and the next
				// chunk starts at 3520.
				if (readLen - chunkBegin >= CHUNK_SIZE) {
					String index = ("第" + (chunkList.size() + 1)) + "章";
					chunkList.add(ChapterInfo.createWithPosition(index, chunkBegin, readLen));
					chunkBegin = readLen;
				}
				if (nextLine.length() > MAX_LINE_LENGTH) {// 超过最大长度的整行文本不为标题
					// Long lines still advance chunkEnd so it keeps pace with readLen.
					chunkEnd += nextLine.length();
					continue;
				}
				// At this point chunkEnd is the offset where the current line starts. The previous
				// chapter therefore ends just before the new heading, and the next chapter begins
				// at it.
				if (CHAPTER_PATTERN.matcher(nextLine).find()) {// 找到了一个章节
					// The first heading only records its title. Because chapterBegin is still 0,
					// any text before that heading becomes part of the first chapter.
					if (title != null) {
						chapterInfoList.add(ChapterInfo.createWithPosition(title.trim(),
								chapterBegin, chunkEnd));
						chapterBegin = chunkEnd;
					}
					title = nextLine;
				}
				chunkEnd += nextLine.length();
			}
		} catch (Exception e) {
			// A read error ends the scan, and the chapters found so far are kept.
			SdkLog.debug(TAG, "resolveChapter()| error happened", e);
		} finally {
			try {
				// lineReader is non-null here because a failed open returned earlier.
				lineReader.close();
			} catch (IOException e) {
				SdkLog.debug(TAG, "resolveChapter()| error happened", e);
			}
		}
		// The remaining text after the last full chunk becomes the final chunk.
		if (readLen > chunkBegin) {
			String index = ("第" + (chunkList.size() + 1)) + "章";
			chunkList.add(ChapterInfo.createWithPosition(index, chunkBegin, readLen));
		}

		if (title != null) {
			// The last heading's chapter runs to the end of the scanned text.
			if (chapterBegin < chunkEnd) {
				chapterInfoList.add(ChapterInfo.createWithPosition(title.trim(), chapterBegin,
						chunkEnd));
			}
		}
		SdkLog.debug(TAG, "resolveChapter()| resolve finished, used time= "
				+ (System.currentTimeMillis() - start));
		// With no headings found, the fixed-size chunks become the chapters.
		if (CollectionUtils.isEmpty(chapterInfoList)) {
			chapterInfoList = chunkList;
		}
		// 逐一检查章节长度是否过长
		start = System.currentTimeMillis();
		// The loop walks a copy because chapterInfoList is changed inside it.
		ArrayList<ChapterInfo> list = new ArrayList<>(chapterInfoList);
		for (ChapterInfo chapterInfo : list) {
			int chapterLength = chapterInfo.getPosChapterEnd() - chapterInfo.getPosChapterBegin();
			if (chapterLength < SPLIT_THRESHOLD) {
				continue;// 章节长度未超过阈值，忽略
			}
			List<ChapterInfo> splits = splitChapter(chapterInfo);
			if (splits == null) {
				continue;
			}
			// indexOf finds the chapter's current position, which has shifted as earlier splits
			// inserted pieces.
			int splitIndex = chapterInfoList.indexOf(chapterInfo);
			chapterInfoList.remove(splitIndex);// 删除过长的章节
			chapterInfoList.addAll(splitIndex, splits);// 替换为切分的多个章节
		}
		SdkLog.debug(TAG, "resolveChapter()| split finished, used time= "
				+ (System.currentTimeMillis() - start));
		// 调试用
		if (SdkLog.isEnabled()) {
			for (ChapterInfo chapterInfo : chapterInfoList) {
				SdkLog.debug(TAG, "resolveChapter()| extract chapter: " +chapterInfo);
			}
		}
		return chapterInfoList;
	}

	private List<ChapterInfo> splitChapter(ChapterInfo chapterInfo) {
		int chapterBegin = chapterInfo.getPosChapterBegin();
		int chapterEnd = chapterInfo.getPosChapterEnd();
		int splitBegin = chapterBegin;
		boolean splitPointReached = false;
		int distanceAfterPoint = 0;
		String title = chapterInfo.getChapterName();
		List<ChapterInfo> splitChapters = new ArrayList<>();
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(filePath), encoding);
			reader.skip(chapterBegin);
		} catch (Exception e) {
			SdkLog.debug(TAG, "splitChapterByPunctuation()| exception happened", e);
			return null;
		}
		int ch;
		try {
			// chapterBegin counts characters read and serves as the running offset.
			while (chapterBegin < chapterEnd && (ch = reader.read()) != -1) {
				chapterBegin++;
				if (chapterBegin - splitBegin >= CHUNK_SIZE) {// 分块超过3500字后，按照标点（或最多再读100字）做进一步细分
					splitPointReached = true;
				}
				if (splitPointReached) {
					distanceAfterPoint++;
					// After CHUNK_SIZE characters, the piece ends at the first sentence-ending
					// character within the next 100. If none appears, it ends at the 101st
					// character, so a piece is at most 3600 characters long.
					if (distanceAfterPoint <= 100 && !CharUtils.isSentenceEnd((char) ch)) {
						continue;
					}
					// Pieces are named with the chapter title plus a 1-based number, for example
					// "第三章 (2)".
					splitChapters.add(ChapterInfo.createWithPosition(title + " ("
							+ (splitChapters.size() + 1) + ")", splitBegin, chapterBegin));
					splitBegin = chapterBegin;
					splitPointReached = false;
					distanceAfterPoint = 0;
				}
			}
		} catch (Exception e) {
			SdkLog.debug(TAG, "splitChapterByPunctuation()| error happened", e);
		} finally {
			try {
				reader.close();
			} catch (Exception e) {
				SdkLog.debug(TAG, "splitChapterByPunctuation()| error happened", e);
			}
		}
		// Text left over at the end of the chapter becomes one last piece.
		if (chapterBegin > splitBegin) {// 直到结尾还没有踩到标点处，划分为一个单独分块
			splitChapters.add(ChapterInfo.createWithPosition(title + " ("
					+ (splitChapters.size() + 1) + ")", splitBegin, chapterBegin));
		}
		return splitChapters;
	}

	@Override
	public String readContent(ChapterInfo chapterInfo) {
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(filePath), encoding);
			reader.skip(chapterInfo.getPosChapterBegin());
			int begin = chapterInfo.getPosChapterBegin();
			int chapterSize = chapterInfo.getPosChapterEnd() - begin;
			char[] charArray = new char[chapterSize];
			// A single read may return fewer characters than requested, so the array is trimmed to
			// what was read.
			int read = reader.read(charArray);
			// The read returns -1 when the begin offset is at or past the end of the file.
			if (read == -1) {
				return null;
			}
			if (read != charArray.length) {
				char[] readCopy = new char[read];
				System.arraycopy(charArray, 0, readCopy, 0, read);
				charArray = readCopy;
			}
			return new String(charArray);
		} catch (Exception e) {
			SdkLog.debug(TAG, "readContent()| error happened", e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					SdkLog.debug(TAG, "readContent()| error happened", e);
				}
			}
		}
		// Null is returned after any exception during open, skip or read.
		return null;
	}

	@Override
	public void destroy() {
		// Only the encoding is cleared. The file path is final and stays set.
		encoding = null;
	}

	@Override
	public String getCoverUrl() {
		return null;
	}
}
