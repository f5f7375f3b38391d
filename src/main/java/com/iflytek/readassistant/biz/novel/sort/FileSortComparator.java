/*
 * Orders DocumentScanItem entries by one of four modes, chosen through SortType. The mode is kept
 * in a mutable field that defaults to date and can be set in the constructor or with setSortType.
 * Date and size put larger values first. Type ranks items by file suffix and breaks ties by newest
 * date, and name compares titles with a Chinese-locale Collator.
 */
package com.iflytek.readassistant.biz.novel.sort;

import com.iflytek.readassistant.biz.novel.model.chapter.entities.DocumentScanItem;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileSortComparator implements Comparator<DocumentScanItem> {
	
	/**
	 * Each constant carries a Chinese label, read through getValue.
	 */
	public static enum SortType {
		date("按时间"), size("按大小"), type("按类型"), name("按名称");
		String value;
		private SortType(String value) {
			this.value = value;
		}
		public String getValue() {
			return value;
		}
	}
	
	/**
	 * 记录排序方式
	 */
	private SortType mSortType = SortType.date;
	
	public FileSortComparator() {}
	
	public FileSortComparator(SortType sort) {
		this.mSortType = sort;
	}
	
	public SortType getSortType() {
		return mSortType;
	}

	/**
	 * Returns this so calls can be chained, e.g. new
	 * FileSortComparator().setSortType(SortType.size).
	 */
	public FileSortComparator setSortType(SortType sortType) {
		this.mSortType = sortType;
		return this;
	}
	
	/**
	 * A Collator for Locale.CHINA orders titles by Chinese collation rules rather than by raw char
	 * codes.
	 */
	private Comparator mCmp = Collator.getInstance(Locale.CHINA);
	
	@Override
	public int compare(DocumentScanItem object1, DocumentScanItem object2) {
		
		switch (mSortType) {
			case date : 
				if (object1.getDate() == object2.getDate()) {
					return 0;
				} else if (object1.getDate() > object2.getDate()) {
					// The larger date comes first, so the newest item leads: dates 200 and 100
					// give -1.
					return -1;
				} else {
					return 1;
				}
			case size :
				if (object1.getSize() == object2.getSize()) {
					return 0;
				} else if (object1.getSize() > object2.getSize()) {
					return -1;
				} else {
					return 1;
				}
			case type :
				// A higher rank sorts first: .epub (3), then .mobi, .pdf, .txt (0), then null or
				// unknown suffixes (-1). Equal ranks fall back to newest date first.
				if (getMappedValue(object1.getSuffix()) > getMappedValue(object2.getSuffix())) {
					return -1;
				} else if (getMappedValue(object1.getSuffix()) < getMappedValue(object2.getSuffix())) {
					return 1;
				} else {
					if (object1.getDate() == object2.getDate()) {
						return 0;
					} else if (object1.getDate() > object2.getDate()) {
						return -1;
					} else {
						return 1;
					}
				}
			case name :
				return mCmp.compare(object1.getTitle(), object2.getTitle());
		}
		
		return -1;
	}
	
	/**
	 * 获取文件排序
	 */
	private int getMappedValue(String suffix) {
		
		// Null and unrecognised suffixes share rank -1. The match ignores case and needs the
		// leading dot, so ".EPUB" ranks 3 but "epub" ranks -1.
		if (suffix == null) {
			return -1;
		}
		
		if (".epub".equalsIgnoreCase(suffix)) {
			return 3;
		} else if (".mobi".equalsIgnoreCase(suffix)) {
			return 2;
		} else if (".pdf".equalsIgnoreCase(suffix)) {
			return 1;
		} else if (".txt".equalsIgnoreCase(suffix)) {
			return 0;
		}
		
		return -1;
	}

}
