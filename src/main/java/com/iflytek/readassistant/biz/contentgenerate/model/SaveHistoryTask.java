/*
 * Writes the serialized edit history to persistent settings on the background handler.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.common.util.FlySettings;

import org.json.JSONArray;

class SaveHistoryTask implements Runnable {
    
    final ArticleEditHistoryManager manager;
    final JSONArray array;

    SaveHistoryTask(ArticleEditHistoryManager ownerIn,JSONArray jsonArrayIn) {
        this.manager = ownerIn;
        this.array = jsonArrayIn;
    }

    @Override
    public void run() {
        // The key must equal the one ArticleEditHistoryManager.loadCache reads, or saved history
        // would not be found on the next start.
        FlySettings.getSettings().putString("key_article_edit_history_list",
                this.array.toString());
    }

}
