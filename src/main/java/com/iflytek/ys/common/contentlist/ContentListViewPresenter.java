/*
 * Presenter that owns a list's cached items and forwards display actions to an attached list view.
 * Incoming CONTENT lists are wrapped into ContentListData by transformData, stored in mDataManager
 * at the front or the end, and then the view is told to refresh. The view gets the same data
 * manager and the category through init, so both read one shared cache. Calls that drive the view
 * go through ConditionCommandExecutor under a per-instance identifier, with the condition set to
 * whether a view is attached. Attaching a view runs that identifier again with the condition true,
 * and reset clears its commands.
 */
package com.iflytek.ys.common.contentlist;

import com.iflytek.ys.common.contentlist.datacache.BaseCacheListManager;
import com.iflytek.ys.common.contentlist.datacache.ICacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.contentlist.interfaces.IContentListView;
import com.iflytek.ys.common.contentlist.interfaces.IContentListViewPresenter;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.common.contentlist.utils.ContentDataUtils;
import com.iflytek.ys.core.command.ConditionCommandExecutor;
import com.iflytek.ys.core.command.SimpleCommand;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.List;

public class ContentListViewPresenter<CATEGORY, CONTENT> implements IContentListViewPresenter<CATEGORY, CONTENT> {

    /**
     * Created once per presenter and handed to every view set up by setContentListView or
     * setCategory, so the view reads the items added here.
     */
    protected BaseCacheListManager<ContentListData<CONTENT>> mDataManager = new BaseCacheListManager<>();
    protected IContentListView<CATEGORY, CONTENT> mContentListView;
    protected CATEGORY mCategory;

    @Override
    public void setContentListView(IContentListView<CATEGORY, CONTENT> listView) {
        mContentListView = listView;
        if (mContentListView != null) {
            // The view is initialized first because the executor run on the next line works
            // through commands that call methods on mContentListView.
            mContentListView.init(mCategory, mDataManager);
            // Re-executes this presenter's identifier with a true condition; every forwarding
            // method below uses the same key with the condition mContentListView != null.
            ConditionCommandExecutor.identifier(mIdentifier).condition(true).execute();
        }
    }

    @Override
    public void setListActionListener(IListActionListener<CATEGORY> listActionListener) {
        // The listener is only passed on when a view is attached; the presenter does not store it,
        // so a listener set before setContentListView is lost.
        if (mContentListView != null) {
            mContentListView.setActionListener(listActionListener);
        }
    }

    @Override
    public void addContentList(List<CONTENT> list, boolean atFront) {
        List<ContentListData<CONTENT>> cardInfoList = transformData(list);
        beforeModifyCardInfoList(cardInfoList, atFront);

        if (!ArrayUtils.isEmpty(cardInfoList)) {
            if (atFront) {
                mDataManager.addCacheAtFront(cardInfoList);
            } else {
                mDataManager.addCacheAtEnd(cardInfoList);
            }

        }

        afterModifyCardInfoList(cardInfoList, atFront);

        if (mContentListView != null) {
            mContentListView.refreshList();
        }
    }

    /**
     * Override this to change how raw CONTENT items become ContentListData; the default delegates
     * to ContentDataUtils.
     */
    protected List<ContentListData<CONTENT>> transformData(List<CONTENT> list) {
        return ContentDataUtils.transformData(list);
    }

    /**
     * Called after insertion with the same list and direction, before the view refreshes.
     */
    protected void afterModifyCardInfoList(List<ContentListData<CONTENT>> cardList, boolean atFront) {
    }

    /**
     * Called before insertion with the very list that is then cached, so an override can change
     * what gets stored.
     */
    protected void beforeModifyCardInfoList(List<ContentListData<CONTENT>> cardList, boolean atFront) {
    }

    @Override
    public void deleteCache(int infoId) {
        // The field is protected and writable, so it is checked for null before deleting by infoId
        // through the data manager.
        if (mDataManager == null) {
            return;
        }
        mDataManager.deleteCache(infoId);
        refreshList();
    }

    @Override
    public void refreshList() {
        if (mContentListView != null) {
            mContentListView.refreshList();
        }
    }

    @Override
    public CATEGORY getCategory() {
        return mCategory;
    }

    @Override
    public void setCategory(CATEGORY category) {
        // A new category re-initializes an attached view with the same cache. Without a view the
        // category is only stored and is passed on at the next setContentListView.
        mCategory = category;
        if (mContentListView != null) {
            mContentListView.init(mCategory, mDataManager);
        }
    }

    @Override
    public boolean isContentListEmpty() {
        // Fast path: an empty cache counts as empty without a scan.
        if (mDataManager.isCacheEmpty()) {
            return true;
        }
        // the list counts as empty when no item of type 0 is cached
        ContentListData<CONTENT> contentItem = mDataManager.queryCache(null,
                new ICacheListManager.IMatchCallBack<ContentListData<CONTENT>, Object>() {
            @Override
            public boolean isMatch(ContentListData<CONTENT> data, Object o) {
                // Null entries never count as content.
                if (data == null) {
                    return false;
                }
                return data.type == 0;
            }
        });
        // A null result means no entry matched. For example, a cache whose entries all have type 1
        // is reported empty even though its size is 1 or more.
        return contentItem == null;
    }

    @Override
    public BaseCacheListManager<ContentListData<CONTENT>> getDataManager() {
        return mDataManager;
    }

    @Override
    public void clearCache() {
        // Clears all cached items and refreshes an attached view so it stops showing them.
        mDataManager.clearCache();
        if (mContentListView != null) {
            mContentListView.refreshList();
        }
    }

    /**
     * Per-instance key for ConditionCommandExecutor; hashCode() gives different presenters
     * different keys in the normal case. Field initializers run during construction, so the key is
     * set before any method uses it.
     */
    private String mIdentifier = "list_view_not_null_" + hashCode();

    @Override
    public void scrollToItem(final int position) {
        // Every forwarding method below follows one pattern: the call on mContentListView is
        // wrapped in a SimpleCommand and executed under mIdentifier with the condition
        // mContentListView != null. The parameters are final because the anonymous command
        // captures them.
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.scrollToItem(position);
            }
        }).execute();
    }

    @Override
    public void refreshShowingItem() {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.refreshShowingItem();
            }
        }).execute();
    }

    @Override
    public void showListTopTip(final String tip) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.showListTopTip(tip);
            }
        }).execute();
    }

    @Override
    public void hideListTopTip() {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.hideListTopTip();
            }
        }).execute();
    }

    @Override
    public void showLoadingDialog(final String loadingTip) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.showLoadingDialog(loadingTip);
            }
        }).execute();
    }

    @Override
    public void showPullDownLoadingState(final boolean isShow) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                // One boolean chooses between the show call and the hide call on the view.
                if (isShow) {
                    mContentListView.showPullDownLoadingState();
                } else {
                    mContentListView.hidePullDownLoadingState();
                }
            }
        }).execute();
    }

    @Override
    public void showPullUpLoadingState(final boolean isShow) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                if (isShow) {
                    mContentListView.showPullUpLoadingState();
                } else {
                    mContentListView.hidePullUpLoadingState();
                }
            }
        }).execute();
    }

    @Override
    public void pullDownRefreshList() {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.pullDownRefreshList();
            }
        }).execute();
    }

    @Override
    public void pullUpLoadMore() {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.pullUpLoadMore();
            }
        }).execute();
    }

    @Override
    public void setPullDownEnabled(final boolean isEnabled) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.setPullDownEnabled(isEnabled);
            }
        }).execute();
    }

    @Override
    public void setPullUpEnabled(final boolean isEnabled) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.setPullUpEnabled(isEnabled);
            }
        }).execute();
    }

    @Override
    public void setHasMore(final boolean hasMore) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.setHasMore(hasMore);
            }
        }).execute();
    }

    @Override
    public void setShowFooterWhileNoMore(final boolean isShow) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.setShowFooterWhileNoMore(isShow);
            }
        }).execute();
    }

    @Override
    public void setShowFooterWhileNotLoading(final boolean isShow) {
        ConditionCommandExecutor.identifier(mIdentifier).condition(mContentListView != null).command(new SimpleCommand() {
            @Override
            public void execute() {
                mContentListView.setShowFooterWhileNotLoading(isShow);
            }
        }).execute();
    }

    @Override
    public void reset() {
        // The view is reset first, then every command registered under this presenter's identifier
        // is cleared from the executor.
        if (mContentListView != null) {
            mContentListView.reset();
        }
        ConditionCommandExecutor.identifier(mIdentifier).clearCommands();
    }

    @Override
    public void destroy() {
        // reset runs while the view is still attached; then the view is destroyed and dropped, so
        // later forwarding calls carry a false condition. The data manager and the category are
        // kept.
        reset();
        if (mContentListView != null) {
            mContentListView.destroy();
            mContentListView = null;
        }
    }

    @Override
    public void init() {

    }

}
