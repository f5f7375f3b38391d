/*
 * Orders scan items for display by one of four keys chosen through SortType, with date as the
 * default. Date and size put the newest or largest first. Type sorts by a fixed format rank and
 * breaks ties by date, and name uses a Chinese-locale collator on the title.
 */
package com.iflytek.readassistant.biz.novel.sort;

import com.iflytek.readassistant.biz.novel.entity.DocumentScanItem;
import com.iflytek.readassistant.biz.novel.scan.DocFileScanner;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileComparator implements Comparator<DocumentScanItem> {
	// 中文排序器
	private Comparator collator = Collator.getInstance(Locale.CHINA);
	private SortType sortType = SortType.date;
	
	public enum SortType {
		date("按时间"),
		size("按大小"),
		type("按类型"),
		name("按名称");
		
		String label;
		SortType(String label) {
			this.label = label;
		}
		
		public String getLabel() {
			return label;
		}
	}

	public FileComparator() {
	}

	public FileComparator(SortType sortType) {
		this.sortType = sortType;
	}

	public SortType getSortType() {
		return sortType;
	}

	public FileComparator setSortType(SortType sortType) {
		this.sortType = sortType;
		return this;
	}

	@Override
	public int compare(DocumentScanItem item1, DocumentScanItem item2) {
		return compareItems(item1, item2);
	}
	
	public int compareItems(DocumentScanItem item1, DocumentScanItem item2) {
		switch (sortType) {
		case date:
			// sort by date
			if (item1.getDate() == item2.getDate()) {
				return 0;
			} else if (item1.getDate() > item2.getDate()) {
				// The reversed sign gives descending order: a later date comes first.
				return -1;
			} else {
				return 1;
			}
		case size:
			// sort by size
			if (item1.getSize() == item2.getSize()) {
				return 0;
			} else if (item1.getSize() > item2.getSize()) {
				return -1;
			} else {
				return 1;
			}
		case type:
			// sort by suffix, then date
			if (extensionRank(item1.getSuffix()) > extensionRank(item2.getSuffix())) {
				return -1;
			} else if (extensionRank(item1.getSuffix()) < extensionRank(item2.getSuffix())) {
				return 1;
			} else if (item1.getDate() == item2.getDate()) {
				return 0;
			} else if (item1.getDate() > item2.getDate()) {
				return -1;
			} else {
				return 1;
			}
		case name:
			// sort by name
			return collator.compare(item1.getTitle(), item2.getTitle());
		default:
			return -1;
		}
	}
	
	/**
	 * epub > mobi > pdf > txt
	 */
	private int extensionRank(String ext) {
		// Null and unrecognised suffixes both rank -1, so they sort after .txt in type order.
		if (ext == null) {
			return -1;
		} else if (DocFileScanner.EPUB_EXT.equalsIgnoreCase(ext)) {
			return 3;
		} else if (DocFileScanner.MOBI_EXT.equalsIgnoreCase(ext)) {
			return 2;
		} else if (DocFileScanner.PDF_EXT.equalsIgnoreCase(ext)) {
			return 1;
		} else if (DocFileScanner.TXT_EXT.equalsIgnoreCase(ext)) {
			return 0;
		}
		return -1;
	}

}
