// Stand-in for MuPDF's OutlineItem (com.artifex.mupdfdemo), a native library that cannot load in
// a JVM: one entry of a PDF's outline (bookmarks).
package com.artifex.mupdfdemo;

public class OutlineItem {
    /** 0 for a top-level entry, 1 for an entry under it, and so on. */
    public final int level;
    public final String title;
    /** The page the entry leads to, counted from 0. */
    public final int page;

    public OutlineItem(int level, String title, int page) {
        this.level = level;
        this.title = title;
        this.page = page;
    }
}
