/*
 * Applies an edit to a saved document and keeps the play list in step with it. run has the play
 * controller modify the document without playing it, resets its score and builds a new play-list
 * item from the result. If the edited article is the one now playing, the cache is cleared and a
 * save is posted to run later. Otherwise, matching entries in the current list receive the new
 * item in place.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.List;

/**
 * Modifies the edited document and updates the matching entry in the play list.
 */
class DocumentSaveRunnable implements Runnable {

    final ArticleEditActivity activity;

    final MetaData sourceItem;

    final ArticleSource category;

    final DocumentHandler.SaveCallback playOption;

    final DocumentManager documentManager;

    DocumentSaveRunnable(ArticleEditActivity activity, MetaData sourceItem, ArticleSource category, DocumentHandler.SaveCallback playOption, DocumentManager documentManager) {
        this.activity = activity;
        this.sourceItem = sourceItem;
        this.category = category;
        this.playOption = playOption;
        this.documentManager = documentManager;
    }

    @Override
    public void run(){
        // Read before modifyDocument so that the lookups below use the id the play list already
        // holds.
        String oldOriginId = activity.articleItem.getOriginId();

        DocumentItem document2 = activity.playController.modifyDocument(activity.articleItem, sourceItem, category,
                PlayMode.noPlay, playOption);

        MetaDataUpdateHelper.getInstance().setScore(document2.getOriginId(), 0.0);

        // An empty play list has nothing to update, so the method stops after the modify and score
        // reset.
        if(PlayListCacheManager.getInstance().getPlayList().isEmpty()){
            return;
        }
        // The manager's state is captured before the cache is cleared, so the delayed save gets
        // the same list, position and type.
        boolean shouldStartPlay = documentManager.shouldStartPlay();
        List<Readable> documents = documentManager.getReadables();
        Readable currentDocument = documentManager.getCurrentReadable();
        int currentPlayIndex = documentManager.getCurrentIndex();
        DocumentType documentModel = documentManager.getDocumentType();
        // The new item pairs the edited metadata with the update time, source and origin id of the
        // modified document.
        PlayListItem item = new PlayListItem();
        item.setMetaData(sourceItem);
        item.setUpdateTime(document2.getUpdateTime());
        item.setSource(document2.getSource());
        item.setOriginId(document2.getOriginId());
        if(DocumentUtil.isPlayingArticleId(oldOriginId)){
            // 先从缓存中删除，然后再延迟保存
            PlayListCacheManager.getInstance().clearPlayListCache();
            DocumentManager.getInstance().setNeedRefresh(true);

            ((CommonReadable) currentDocument).setItem(item);

            // For the playing article, the cache is dropped, the manager is marked for refresh,
            // the current readable gets the new item, and the save runs 200 ms later on the main
            // handler.
            TaskRunner.getMainHandler().postDelayed(new DelayedDocumentSaveRunnable(this, documents, currentPlayIndex, documentModel,
                    shouldStartPlay), 200);
        }else{
            for(Readable readable : documents){
                if(readable instanceof CommonReadable){
                    CommonReadable commonReadable = ((CommonReadable) readable);
                    PlayListItem playListItem = commonReadable.getItem();
                    // Entries without an item are skipped, and an empty old id matches nothing.
                    if(playListItem != null && !TextUtils.isEmpty(oldOriginId) && oldOriginId.equals(playListItem.getOriginId())){
                        commonReadable.setItem(item);
                    }
                }
            }
        }
    }
}
