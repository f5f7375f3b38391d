/*
 * Callback through which a caller receives the chosen DocumentSet via onChosen.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.interfaces;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;

public interface IChooseResultListener {
    /**
     * 选择结果
     * @param result
     */
    void onChosen(DocumentSet result);
}
