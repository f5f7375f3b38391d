// Stand-in for Baidu OCR's GeneralResult (com.baidu.ocr.sdk.model), an outside recognition service
// that no registry serves: the text pieces recognised in a picture, in reading order.
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {
    private final List<WordSimple> mWordList;

    public GeneralResult(List<WordSimple> wordList) {
        mWordList = wordList == null ? new ArrayList<WordSimple>() : wordList;
    }

    public List<WordSimple> getWordList() {
        return mWordList;
    }
}
