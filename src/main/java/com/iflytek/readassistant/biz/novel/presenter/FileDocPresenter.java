/*
 * Shows the stored novels in a view and reloads them whenever the novel list changes. handleCreate
 * registers for the DOCUMENT and NOVEL event buses and then loads once. loadDocumentList reads
 * every novel from the shared NovelListController, builds the item list and passes it to the view.
 * Events arrive in onEventMainThread, and only EventNovelListChange triggers a reload.
 * handleDestroy sets a flag and unregisters, so any event that still arrives afterwards is
 * dropped.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.model.event.EventNovelListChange;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.ItemDataListBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class FileDocPresenter extends BasePresenter<FileDocPresenter.IFileDocView>{

    /**
     * log调试标志
     */
    private static final String TAG = "FileDocPresenter";
    public final static int TYPE_ENTRY = 0;
    public final static int TYPE_GUIDE_LINE = 1;
    public final static int TYPE_NOVEL = 2;

    public interface IFileDocView extends IBasePresenterView{
        void showData(List<ItemData> itemDataList);
    }

    private boolean mDestroyed = false;
    private NovelListController mDocumentListController = NovelListController.getInstance();

    public void handleCreate(){
        //注册通知中心
        EventBusManager.register(FileDocPresenter.this,
                EventBusType.DOCUMENT, EventBusType.NOVEL);
        loadDocumentList();
    }

    public void loadDocumentList(){
        Logging.d(TAG, "loadDocumentList()");
        List<NovelItem> documentInfoList = mDocumentListController.getAllNovels();

        ItemDataListBuilder itemDataListBuilder = ItemDataListBuilder.newBuilder();
        // The entry row is added before any novels and even when there are none, so an empty store
        // still gives the view a one-item list.
        itemDataListBuilder.addType(TYPE_ENTRY, null);
        // Novels are added as one TYPE_NOVEL group only when the controller returns a non-empty
        // list.
        if(!ArrayUtils.isEmpty(documentInfoList)){
            itemDataListBuilder.addType(TYPE_NOVEL, documentInfoList);
        }

        // The list is built even without a view and is then simply discarded.
        if (mView != null) {
            mView.showData(itemDataListBuilder.build());
        }
    }

    public void clearAllNovel() {
        mDocumentListController.clearNovels();
        // Reloads right away instead of waiting for a list-change event.
        loadDocumentList();
    }

    /**
     * 删除一个收藏
     */
    public void deleteDocument(NovelItem documentInfo){
        Logging.d(TAG, "deleteDocument()| " + " documentInfo = " + documentInfo);
        // Does not reload the list itself. The view changes only when an EventNovelListChange
        // arrives or loadDocumentList runs again.
        mDocumentListController.deleteNovel(documentInfo.getNovelId());
    }


    public void handleDestroy(){
        mDestroyed = true;
        EventBusManager.unregisterSafe(FileDocPresenter.this,EventBusType.DOCUMENT, EventBusType.NOVEL);
    }

    public void onEventMainThread(Object event) {
        //判断是否为空
        if(null == event) {
            return;
        }

        // Keeps an event delivered after handleDestroy from reloading the list or touching a view
        // that is being torn down.
        if(mDestroyed){
            Logging.d(TAG,"handleEvent() finishing return");
            return;
        }

        if (event instanceof EventNovelListChange) {
            handleEventDocumentList((EventNovelListChange)event);
        }
    }

    /**
     * 小说浏览数据变更事件
     */
    private void handleEventDocumentList(EventNovelListChange event){
        Logging.d(TAG, "handleEventNewsList()| event= "+event);
        loadDocumentList();
    }

}
