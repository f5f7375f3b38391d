/*
 * Singleton that keeps the novel list in an EntityIdMatcher store keyed by novel id and reports
 * changes on the NOVEL event bus. loadData starts the store's asynchronous init, and
 * NovelListInitListener posts the first list-changed event when it ends; add, update and delete
 * post later ones with isInit false. Deletes remove store rows first, then post a ChapterSelection
 * of the removed items, then hand file removal to the background handler so disk work runs off the
 * calling thread. Reads go straight to the store, and getAllNovels returns them newest-first by
 * order value.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.matcher.EntityIdMatcher;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.selection.ChapterSelection;
import com.iflytek.readassistant.biz.novel.selection.SwitchState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 小说列表及相关数据管理控制类，单例
 */
public class NovelListController {
    private static final String TAG = "NovelListController";
    private static NovelListController instance;
    /**
     * Package-visible so NovelListInitListener can hand the same store to DefaultNovelHelper once
     * loading finishes.
     */
    EntityIdMatcher dataManager ;

    private NovelListController() {
        dataManager = new EntityIdMatcher(ReadAssistantApp.getAppContext());
    }

    /**
     * Creates the controller on the first call, and with it the store; later calls return that
     * same object.
     */
    public static NovelListController getInstance() {
        if (instance == null) {
            synchronized (NovelListController.class) {
                if (instance == null) {
                    instance = new NovelListController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; NovelListInitListener.onResult runs when the store has loaded and posts the
     * list-changed event with isInit true.
     */
    public void loadData() {  //异步操作，通过 ListCallback<NovelItem> 的回调处理加载结果
        if (dataManager != null) {
            dataManager.init(new NovelListInitListener(this));
        }
    }

    public boolean isLoading() {
        // True until the store reports it has loaded.
        return !dataManager.isLoaded();
    }

    /**
     * 添加小说，添加前会检查要添加的小说是否已存在
     * @param novelItem 待添加的小说
     */
    public void addNovel(NovelItem novelItem) {
        if (novelItem == null) {
            SdkLog.info(TAG, "insertOrUpdatePlayListInfo but info is empty");
            return;
        }
        // 判重
        if (dataManager.getOne(novelItem.getNovelId()) != null) {
            // A novel whose id is already stored is left as it is, with no statistics event and no
            // notification.
            SdkLog.debug(TAG, "insertItem()| has item, not exist");
            return;
        }
        // Recorded only for novels that pass the null and duplicate checks, so each novel added
        // counts once.
        DataStatisticsHelper.recordHtEventWithParams("FT11003",

                EventExtraBuilder.create().setExtra("d_type", "4")
                        .setExtra("d_source", null)
                        .setExtra("d_article_id", null)
                        .setExtra("d_title", novelItem.getTitle())
                        .setExtra("d_url", null)
                        .getExtraMap());


        // The insert time becomes the sort key: NovelTimeComparator puts larger values first, so a
        // novel added at 2000 ms is listed above one added at 1000 ms.
        novelItem.setOrder( System.currentTimeMillis());
        dataManager.insert(novelItem);

        notifyNovelListChanged(false);
    }

    public void deleteNovel(String novelId) {
        if (TextUtils.isEmpty(novelId)) {
            SdkLog.info(TAG, "deleteItemByKey but novelId is empty");
            return;
        }

        // The item is read before deletion because the ChapterSelection event and NovelDeleteTask
        // both need the removed object.
        NovelItem novelItem = dataManager.getOne(novelId);
        if (novelItem == null) {
            // 不存在
            SdkLog.debug(TAG, "deleteItemByKey()| novel not exists, return");
            return;
        }

        dataManager.delete(novelId);

        notifyNovelListChanged(false);

        // Listeners get the list-changed event before the deleted-items event, and the files are
        // removed later on the background thread, so they may still exist while listeners react.
        postNovelsDeleted(novelItem);

        // 删除小说文件
        TaskRunner.getBackgroundHandler().post(new NovelDeleteTask(this, novelItem));
    }

    /**
     * Unlike deleteNovel there is no existence check: every id in the list is passed to the store,
     * and every item goes into the event and the file task.
     */
    public void deleteNovels(List<NovelItem> novelItems) {
        if (CollectionUtils.isEmpty(novelItems)) {
            SdkLog.debug(TAG, "deleteList()| param is empty");
            return;
        }

        // the store deletes by key, as deleteNovel does (updateAll only rewrote the rows)
        List<String> novelIds = new ArrayList<String>();
        for (NovelItem novelItem : novelItems) {
            novelIds.add(novelItem.getNovelId());
        }
        dataManager.deleteAll(novelIds);

        // The array feeds the varargs parameter of postNovelsDeleted so one event carries all
        // removed items.
        NovelItem[] novelItemArray = new NovelItem[novelItems.size()];
        novelItems.toArray(novelItemArray);
        notifyNovelListChanged(false);

        postNovelsDeleted(novelItemArray);

        // 删除小说文件
        ArrayList<NovelItem> deleteNovels = new ArrayList<NovelItem>(novelItems);

        // The task gets its own copy of the list, so later changes to the caller's list do not
        // affect which directories are deleted.
        TaskRunner.getBackgroundHandler().post(new NovelBatchDeleteTask(this, deleteNovels));
    }



    /**
     * 更新一条{@link NovelItem}数据
     *
     * @param item 待更新的小说数据
     * @param isNotify 是否更新完后通知小说列表更新
     */
    public void updateNovel(NovelItem item, boolean isNotify) {
        // Unlike addNovel there is no duplicate check and order is not touched; the item is saved
        // as it is.
        if (item == null) {
            SdkLog.info(TAG, "updateItem item is empty");
            return;
        }

        if(dataManager != null){
            dataManager.save(item);
        }

        if (isNotify) {
            notifyNovelListChanged(false);
        }
    }

    /**
     * Saves the item and always posts a list-changed event.
     */
    public void refreshNovel(NovelItem item) {
        updateNovel(item, true);
    }

    /**
     * Only empties the store: no event is posted and no chapter files are deleted.
     */
    public void clearNovels() {
        dataManager.clear();
    }


    public NovelItem getNovel(String novelId) {
        return dataManager.getOne(novelId);
    }

    public List<NovelItem> getAllNovels() {
        // The store's list is sorted in place before it is returned.
        List<NovelItem> novelList = dataManager.listAll();
        sortNovels(novelList);
        return novelList;
    }

    /**
     * Sets the flag on the current source site and also on every entry in the site list with the
     * same site id, so both copies agree, then saves and notifies through refreshNovel. With no
     * current site it returns without saving.
     */
    public void setHasUpdate(NovelItem novelItem, boolean hasUpdate) {
        SdkLog.debug(TAG, "setUpdate() novelItem = " + novelItem + ", hasUpdate = " + hasUpdate);
        if(novelItem == null) {
            return;
        }
        NovelSourceSite currentSite = novelItem.getCurrentSourceSite();
        if(currentSite == null) {
            return;
        }
        currentSite.setHasUpdate(hasUpdate);

        List<NovelSourceSite> siteList = novelItem.getNovelSourceSiteList();
        if(!CollectionUtils.isEmpty(siteList)) {
            for (NovelSourceSite site : siteList) {
                if(StringUtils2.isEqual(site.getSiteId(), currentSite.getSiteId())) {
                    site.setHasUpdate(hasUpdate);
                }
            }
        }
        NovelListController.getInstance().refreshNovel(novelItem);
    }

    /**
     * Reads only the current source site; other sites in the list are not consulted.
     */
    public boolean hasUpdate(NovelItem novelItem) {
        if(novelItem == null) {
            return false;
        }
        NovelSourceSite currentSite = novelItem.getCurrentSourceSite();
        if(currentSite == null) {
            return false;
        }
        return currentSite.getHasUpdate();
    }

    /**
     * 在当前小说列表中搜索：
     * 1、匹配标题，同时也匹配作者
     * 2、匹配到的关键字高亮为主题色
     */
    public List<NovelItem> searchNovels(String key) {
        // Leading and trailing spaces are dropped, so " ab " searches for "ab"; a null, blank or
        // whitespace-only key returns null rather than an empty list.
        if (key != null) {
            key = key.trim();
        }

        if (StringUtils2.isEmpty(key)) {
            return null;
        }

        // 获取所有数据
        List<NovelItem> novelItemList = getAllNovels();

        // No stored novels also gives null, while novels with no match give an empty list.
        if (CollectionUtils.isEmpty(novelItemList)) {
            return null;
        }

        // 在标题和作者中搜索
        List<NovelItem> result = new ArrayList<NovelItem>();

        // The theme's main color as a string, used in the font tags of the highlighted copies.
        String colorString = ColorUtils.toColorString(SkinManagerFactory.getSkinManager().getSkinResources().getColor(R.color.ra_color_main));

        String targetKey = key;
        //待匹配的文本
        String title;
        String author;
        //是否匹配到
        boolean isHit;
        //在线小说的详细信息
        ServerNovelInfo novel ;
        for (NovelItem item : novelItemList) {
            isHit = false;
            title = item.getTitle();
            // The author comes from the converted server info; when conversion yields null, only
            // the title is searched.
            novel = NovelUtils.toNovel(item);
            author = novel!=null?novel.getAuthor():null;

            //如果标题里包含匹配的文本
            if (!StringUtils2.isEmpty(title)) {
                // Matching is case-sensitive, and the author is tested only when the title does
                // not already match.
                isHit = title.contains(targetKey);
            }

            //如果作者是有意义的信息且作者姓名中包含匹配的文本
            if(!isHit && !StringUtils2.isEmpty(author)){
                isHit = author.contains(targetKey);
            }

            if (isHit) {
                // Highlighting is applied to a copy, so stored items keep their plain title and
                // author.
                NovelItem copyObj = item.copy();
                //更改标题中匹配项的颜色
                if (!StringUtils2.isEmpty(title)) {
                    // Every occurrence is wrapped, and both fields are marked whichever one
                    // matched: title "ab ab" with key "ab" becomes two font-wrapped "ab" pieces.
                    copyObj.setHighLightTitle(title.replace(targetKey, "<font color=\"" + colorString + "\">" + targetKey + "</font>"));
                    // The same marking with hl tags, stored separately from the colored version.
                    copyObj.setOriginTitle(title.replace(targetKey, "<hl>"+targetKey+"</hl>"));
                }
                //更改作者名字中匹配项的颜色
                if(!StringUtils2.isEmpty(author)){
                    copyObj.setHighLightAuthor(author.replace(targetKey, "<font color=\"" + colorString + "\">" + targetKey + "</font>"));
                    copyObj.setOriginAuthor(author.replace(targetKey, "<hl>"+targetKey+"</hl>"));
                }
                result.add(copyObj);
            }
        }
        return result;
    }

    /**
     * 按时间排序
     */
    private void sortNovels(List<NovelItem> list) {
        if (list == null) return;
        // Sorts by descending order value; see NovelTimeComparator.
        Collections.sort(list, new NovelTimeComparator(this));
    }


    /**
     * 通知小说列表变化
     */
    public void notifyNovelListChanged(boolean isInit) {
        // isInit is carried as the SwitchState enabled flag. The load callback posts true, and
        // edits in this class post false.
        SwitchState state = new SwitchState();
        state.setEnabled(isInit);
        EventBusManager.getEventBus(EventBusType.NOVEL).post(state);
    }

    private void postNovelsDeleted(NovelItem... novelItems) {
        // One event carries every removed item, whether one novel or a batch was deleted.
        ChapterSelection selection = new ChapterSelection(novelItems);
        EventBusManager.getEventBus(EventBusType.NOVEL).post(selection);
    }

}
