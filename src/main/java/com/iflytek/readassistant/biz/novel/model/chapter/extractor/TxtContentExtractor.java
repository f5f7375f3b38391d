/*
 * Splits a plain-text novel into chapters given as character offsets, and reads one chapter's text
 * back from those offsets. The constructor fixes the charset once. resolveChapter makes one pass
 * over the lines, doing two jobs at once: it collects heading-delimited chapters and it cuts
 * fixed-size segments. The fixed segments are used only when no heading matches. Chapters of 21000
 * or more characters are then re-split by splitChapterByPunctuation. Both that method and
 * readContent reopen the file and skip to an offset, so the offsets only hold for the same
 * charset.
 */
package com.iflytek.readassistant.biz.novel.model.chapter.extractor;

import com.iflytek.readassistant.biz.novel.model.chapter.TxtDataHelper;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IContentExtractor;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.ys.core.chareset.CharsetUtils;
import com.iflytek.ys.core.io.WholeLineBufferedReader;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.ValueUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TxtContentExtractor implements IContentExtractor {
	private static final String TAG = "TxtContentExtractor";
	/**
	 * 最长章节内容长度（字符数），达到此长度的章节会被拆分
	 */
	private static final int MAX_CHAPTER_LENGTH = 21000;
	/**
	 * 按字数分段时每段的字符数
	 */
	private static final int DEFAULT_CHAPTER_SIZE = 3500;
	/**
	 * 文件路径
	 */
	private final String mFilePath;
	
	/**
	 * 字符集
	 */
	private String mCharset;
	
	/**
	 * 正则表达式匹配的章节最多字符数
	 */
	private static final int MAX_REG_CHAPTER_LENGTH = 52;

	/**
	 * 文件章节解析正则表达式
	 */
	private Pattern mChapterPattern = Pattern.compile("(^|\\s+)第.{1,10}(章|节|集|卷|回|篇|讲)(\\s|：|、)+");
	
	/**
	 * txt文件内容解析器
	 * @param filePath 文件路径
	 */
	TxtContentExtractor(String filePath) {
		// A missing file fails here with IllegalArgumentException instead of surfacing later in
		// resolveChapter or readContent.
		if(!new File(filePath).exists()) {
			throw new IllegalArgumentException("txt file does't exist: "+filePath);
		}
		// Every offset computed later is counted in decoded characters of this charset, so it must
		// match the encoding the file was written in.
		if(filePath.startsWith(TxtDataHelper.getTxtCachePath())) {//小说缓存改为根据保存时的编码
			this.mCharset = "UTF-8";
		}else {
			this.mCharset = CharsetUtils.getCharset(filePath);
		}
		this.mFilePath = filePath;
	}
	
	@Override
	public String resolveTitle() {
		// This extractor resolves no title or cover; callers always get null from both.
		return null;
	}
	
	@Override
	public String resolveCover() {
		return null;
	}

	@Override
	public List<ChapterInfo> resolveChapter() {
		long startTime = System.currentTimeMillis();
		int currentPos = 0;//当前位置
		int lastSplitChapterPos = 0;//最后一次分段后的位置
		List<ChapterInfo> subChapterList = new ArrayList<ChapterInfo>();//根据规则分段的段，主要处理无明确章节结构的文档
		List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();//txt文档中直接解析出的章节
		WholeLineBufferedReader reader;
		try {
			// If the charset is unsupported or the file cannot be opened, the method returns null
			// rather than an empty list.
			reader = new WholeLineBufferedReader(new InputStreamReader(new FileInputStream(mFilePath), mCharset));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
		
		String line = null;
		String lastChapterTitle = null;
		int lastChapterStartPos = 0;
		int chapterLength = 0;//已扫描内容的长度
		try {
			while ((line = reader.readLine()) != null) {
				currentPos += line.length();
				// A segment closes at the end of the first line that reaches 3500 characters since
				// the last cut, so it can exceed 3500 by up to one line. With 2000-character
				// lines, cuts fall at 4000 and 8000.
				if(currentPos - lastSplitChapterPos >= DEFAULT_CHAPTER_SIZE) {
					subChapterList.add(ChapterInfo.createChapterInfo("第"+(subChapterList.size()+1)+"章", lastSplitChapterPos, currentPos));
					lastSplitChapterPos = currentPos;
				}
				
				// Long lines skip the heading test but still count toward chapter offsets.
				if (line.length() > MAX_REG_CHAPTER_LENGTH){//大于此长度的不做章节判断
					chapterLength += line.length();
					continue;
				}
				// 第XXX章
				Matcher m = mChapterPattern.matcher(line);
				// find() accepts a heading anywhere in the line, provided "第" opens the line or
				// follows whitespace, then 1 to 10 characters, a listed suffix, and whitespace,
				// "：" or "、".
				if(m.find()) {//匹配到章节
					// The closed chapter ends before this heading line, so each heading belongs to
					// the chapter it opens. Because lastChapterStartPos stays 0 until the first
					// close, text before the first heading joins the first chapter.
					if(lastChapterTitle != null) {//前一个章节退出
						chapterList.add(ChapterInfo.createChapterInfo(lastChapterTitle.trim(), 
								lastChapterStartPos, chapterLength));
						lastChapterStartPos = chapterLength;
					}
					lastChapterTitle = line;//记录当前章的章节名
				}
				chapterLength += line.length();
			}
		}catch(Exception e) {
			Logging.d(TAG, "resolveChapter()| error happened", e);
		}finally {
			try {
				reader.close();
			} catch (IOException e) {
				Logging.d(TAG, "resolveChapter()| error happened", e);
			}
		}
		// The remainder shorter than 3500 becomes the last segment. An empty file yields no
		// segments.
		if(currentPos > lastSplitChapterPos) {
			subChapterList.add(ChapterInfo.createChapterInfo("第"+(subChapterList.size()+1)+"章", lastSplitChapterPos, currentPos));
		}
		
		if(lastChapterTitle != null && lastChapterStartPos < chapterLength) {
			chapterList.add(ChapterInfo.createChapterInfo(lastChapterTitle.trim(), lastChapterStartPos, chapterLength));
		}
		
		Logging.d(TAG, "resolveChapter()| resolve finished, used time= "+(System.currentTimeMillis() - startTime));
		//没有匹配到章节，使用定数分段
		if(ArrayUtils.isEmpty(chapterList)) {
			chapterList = subChapterList;
		}
		
		startTime = System.currentTimeMillis();
		//扫描chapterList，将较长的章，根据标点和段落拆分
		for(ChapterInfo chapterInfo : new ArrayList<ChapterInfo>(chapterList)) {
			if(chapterInfo.getPosChapterEnd() - chapterInfo.getPosChapterBegin() >= MAX_CHAPTER_LENGTH) {
				List<ChapterInfo> splitChapterList = splitChapterByPunctuation(chapterInfo);
				// A null result means the file could not be opened or skipped; the chapter is then
				// kept whole.
				if(splitChapterList == null) continue;//拆分失败
				int index = chapterList.indexOf(chapterInfo);
				chapterList.remove(index);
				chapterList.addAll(index, splitChapterList);
			}
		}
		Logging.d(TAG, "resolveChapter()| split finished, used time= "+(System.currentTimeMillis() - startTime));
		if(Logging.isDebugLogging()) {
			for(ChapterInfo chapterInfo : chapterList) {
				Logging.d(TAG, "resolveChapter()| extract chapter: "+chapterInfo);
			}
		}
		return chapterList;
	}

	/**
	 * 将原本较长的章节根据标点拆成适合长度的章节
	 * @param chapterInfo 待拆分的章节
	 * @return 拆分后的章节列表，打开文件失败时返回null
	 */
	private List<ChapterInfo> splitChapterByPunctuation(ChapterInfo chapterInfo) {
		int currentPos = chapterInfo.getPosChapterBegin();
		int end = chapterInfo.getPosChapterEnd();
		
		InputStreamReader reader;
		String splitTitle = chapterInfo.getChapterName();
		try {
			reader = new InputStreamReader(new FileInputStream(mFilePath), mCharset);
			// After skip, the reader stands at the chapter's start offset, matching how
			// readContent locates text.
			reader.skip(currentPos);
		}catch(Exception e) {
			Logging.d(TAG, "splitChapterByPunctuation()| exception happened", e);
			return null;
		}
		List<ChapterInfo> childChapterList = new ArrayList<ChapterInfo>();
		int ch = 0;
		int segmentStart = currentPos;//当前段的起始位置
		int paragraph = 0;//遇到断点后已读的字符数
		boolean breakpoint = false;
		try {
			while(currentPos < end) {
				ch = reader.read();
				if(ch==-1) {
					break;
				}
				currentPos += 1;
				// From 3500 characters on, the piece is cut at the first punctuation or at the
				// 101st character. Without punctuation, a cut falls at 3600, so pieces run 3500 to
				// 3600 characters.
				if(currentPos - segmentStart >= DEFAULT_CHAPTER_SIZE) {
					breakpoint = true;//标记遇到断点
				}
				if(breakpoint) {//遇到断点，寻找合适的断章点
					paragraph += 1;
					if(paragraph > 100 || ValueUtils.isPunctuation((char)ch)) {//找到了断章点
						childChapterList.add(ChapterInfo.createChapterInfo(
								splitTitle+" ("+(childChapterList.size()+1)+")", 
								segmentStart, currentPos));
						segmentStart = currentPos;
						paragraph = 0;
						breakpoint = false;
					}
				}
			}
		}catch(Exception e) {
			Logging.d(TAG, "splitChapterByPunctuation()| error happened", e);
		}finally {
			try {
				reader.close();
			} catch (Exception e) {
				Logging.d(TAG, "splitChapterByPunctuation()| error happened", e);
			}
		}
		//剩余内容作为最后一段
		if(currentPos > segmentStart) {
			childChapterList.add(ChapterInfo.createChapterInfo(
					splitTitle+" ("+(childChapterList.size()+1)+")", 
					segmentStart, currentPos));
		}
		return childChapterList;
	}
	
	@Override
	public String readContent(ChapterInfo chapterInfo) {
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new FileInputStream(mFilePath), mCharset);
			reader.skip(chapterInfo.getPosChapterBegin());
			int start = chapterInfo.getPosChapterBegin();
			int length = chapterInfo.getPosChapterEnd() - start;
			// A zero-length chapter gives an empty string. A negative length throws
			// NegativeArraySizeException, which is caught, so the method returns null.
			char[] charBuffer = new char[length];
			// A single read call is used, which may return fewer characters than requested. The
			// buffer is then trimmed to what arrived, and -1 (nothing left after the skip) gives
			// null.
			int realLength = reader.read(charBuffer);
			if(realLength == -1) {
				return null;
			}
			char[] realBuffer = charBuffer;
			if(realLength != length) {//截取实际读取的长度
				realBuffer = new char[realLength];
				System.arraycopy(charBuffer, 0, realBuffer, 0, realLength);
			}
			String content = new String(realBuffer);
			return content;
		} catch (Exception e) {
			Logging.d(TAG, "readContent()| error happened", e);
		}finally {
			if(reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					Logging.d(TAG, "readContent()| error happened", e);
				}
			}
		}
		return null;
	}

	@Override
	public void destroy() {
		// After this, getCharset returns null and readers cannot be built with it, so the
		// extractor should not be used again.
		mCharset = null;
	}

	@Override
	public String getCharset() {
		return mCharset;
	}
	
	
}
