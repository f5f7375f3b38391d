// Stand-in for Baidu OCR's WordSimple (com.baidu.ocr.sdk.model), an outside recognition service
// that no registry serves: one recognised piece of text.
package com.baidu.ocr.sdk.model;

public class WordSimple {
    private final String mWords;

    public WordSimple(String words) {
        mWords = words;
    }

    public String getWords() {
        return mWords;
    }
}
