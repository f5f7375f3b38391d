/*
 * Builds two built-in articles from bundled asset text files and adds them to the document store
 * as embedded subscribe items, both using the same named speaker. Each article goes through the
 * same steps: read the asset, strip a leading byte order mark, fill a MetaData, wrap it in a
 * DocumentItem and add it to the store. The elapsed time is logged at the end.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

public class DefaultDocumentInserter {
    private static final String LOG_TAG = "DefaultDocumentHelper";

    public static final String MAGIC_STRING = "MCryZFRD";

    public static void insertDefaultDocuments() {
        long t0 = System.currentTimeMillis();

        Context context = ReadAssistantApp.getAppContext();

        String content1 = FileUtils.readAssetText(context,
                "default_articles/linqingxian.txt");
        if(!StringUtils2.isEmpty(content1) && (content1.charAt(0) == '\uFEFF')) {
            content1 = content1.substring(1);
        }
        SpeakerInfo speaker = UserVoiceManager.getInstance().getVoiceByName("xiaoxi");

        MetaData metaData1 = new MetaData();
        // Derived from the already stripped text, so the byte order mark does not affect the id.
        metaData1.setOriginId(SourceIdUtils.buildUserEditId(content1));
        metaData1.setTitle("林清玄：这是我见过最好的生活态度");
        metaData1.setContent(content1);
        metaData1.setCreateTime(System.currentTimeMillis());
        metaData1.setSpeaker(speaker);
        // ArticleSource.embed is not named in DocumentUtil.getDocumentType's switch, so these
        // items get ARTICLE_DOC through its default branch.
        DocumentItem documentItem1 = SubscribeUtils.
                createSubscribeItem(metaData1, ArticleSource.embed);
        DocumentListController.getInstance().getStore().addItem(documentItem1);

        String content2 = FileUtils.readAssetText(context,
                "default_articles/san_wei_shu_wu.txt");
        if(!StringUtils2.isEmpty(content2) && (content2.charAt(0) == '\uFEFF')) {
            content2 = content2.substring(1);
        }

        SpeakerInfo speaker2 = UserVoiceManager.getInstance().getVoiceByName("xiaoxi");

        MetaData metaData2 = new MetaData();
        metaData2.setOriginId(SourceIdUtils.buildUserEditId(content2));
        metaData2.setTitle("鲁迅：从百草园到三味书屋");
        metaData2.setContent(content2);
        metaData2.setCreateTime(System.currentTimeMillis());
        metaData2.setSpeaker(speaker2);
        DocumentItem documentItem2 = SubscribeUtils.
                createSubscribeItem(metaData2, ArticleSource.embed);
        DocumentListController.getInstance().getStore().addItem(documentItem2);

        // Difference of two currentTimeMillis readings, in milliseconds. It covers both asset
        // reads and both store inserts.
        SdkLog.debug(LOG_TAG, "insertDefaultDocument()" + "| " +
                "finished, waste time= " + (System.currentTimeMillis() - t0));
    }
}
