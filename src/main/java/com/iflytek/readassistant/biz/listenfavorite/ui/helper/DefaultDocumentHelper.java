/*
 * Builds two starter articles from text files bundled in the app's assets and adds them to the
 * document list store. For each article it reads the asset, strips a leading byte-order mark, and
 * wraps the text in MetaData with a fixed title, the current time and the same speaker. It then
 * turns that MetaData into a DocumentItem with the embed source and adds it to the store. The
 * elapsed time is logged at the end.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.helper;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.OriginIdGenerator;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 默认文档帮助类
 */
public class DefaultDocumentHelper {

    private static final String TAG = "DefaultDocumentHelper";

    public static final String DEFAULT_GUIDE_ARTICLE_ID = "MCryZFRD";

    /**
     * 创建默认文档内容
     */
    public static void insertDefaultDocument() {
        long startTime = System.currentTimeMillis();
        Context context = ReadAssistantApp.getAppContext();
        /***************** 林清玄 **********************/
        String content = FileUtils.readStringFromAssetsFile(context, "default_articles/linqingxian.txt");
        // 去掉内容中的BOM
        if (!StringUtils.isEmpty(content)) {
            // Only the first character is checked, and only non-empty content reaches this point,
            // so charAt(0) cannot go out of range.
            char c = content.charAt(0);
            if (c == '\ufeff') {
                content = content.substring(1);
            }
        }
        SpeakerInfo speaker = UserVoiceManager.getInstance().getSpeaker("xiaoxi");
        // 封装metaData
        MetaData metaData = new MetaData();
        // The origin id is derived from the cleaned content, so it has to be set after the BOM
        // strip; otherwise a file with and without a BOM would give different ids.
        metaData.setOriginId(OriginIdGenerator.generateUserEditOriginId(content));
        metaData.setTitle("林清玄：这是我见过最好的生活态度");
        metaData.setContent(content);
        metaData.setCreateTime(System.currentTimeMillis());
        metaData.setSpeaker(speaker);
        // Both articles use DocumentSource.embed, and the item is built only after all MetaData
        // fields are set.
        DocumentItem documentItem = DocumentUtils.createDocumentInfo(metaData, DocumentSource.embed);
        // 插入数据库
        DocumentListController.getInstance().getStore().addItem(documentItem);


        /****************** 从百草园到三味书屋 ***********************/
        String contentSanWei = FileUtils.readStringFromAssetsFile(context, "default_articles/san_wei_shu_wu.txt");
        // 去掉内容中的BOM
        if (!StringUtils.isEmpty(contentSanWei)) {
            // Same strip as above; the second article repeats the whole read, wrap and insert
            // sequence on its own, with nothing shared with the first.
            char c = contentSanWei.charAt(0);
            if (c == '\ufeff') {
                contentSanWei = contentSanWei.substring(1);
            }
        }
        SpeakerInfo speakerSanWei = UserVoiceManager.getInstance().getSpeaker("xiaoxi");
        // 封装metaData
        MetaData metaDataSanWei = new MetaData();
        metaDataSanWei.setOriginId(OriginIdGenerator.generateUserEditOriginId(contentSanWei));
        metaDataSanWei.setTitle("鲁迅：从百草园到三味书屋");
        metaDataSanWei.setContent(contentSanWei);
        metaDataSanWei.setCreateTime(System.currentTimeMillis());
        metaDataSanWei.setSpeaker(speakerSanWei);
        DocumentItem documentItem2 = DocumentUtils.createDocumentInfo(metaDataSanWei, DocumentSource.embed);
        // 插入数据库
        DocumentListController.getInstance().getStore().addItem(documentItem2);

        // Logs total time for both reads and both store inserts.
        Logging.d(TAG, "insertDefaultDocument()| finished, waste time= " + (System.currentTimeMillis() - startTime));
    }
}
