/*
 * Keeps the user's selected document category and the "filter read articles" flag in a lazily
 * created singleton, loading both from IflySetting when the instance is built. saveCurrentCategory
 * checks the id, updates memory at once, writes the setting on the background handler, then posts
 * SelectedCategoryChangeEvent on the DOCUMENT bus so lists can refresh. Once waitEvent has
 * registered the instance, two things reset the selection to CATEGORY_ALL: a document change after
 * which the selected category can no longer be found, and a user state change to anonymous.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant.DocumentCategoryConstant;
import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 文章分类逻辑辅助类
 *
 */

public class CategoryHelper {

	/**
	 * volatile is what makes the double-checked locking in getInstance valid, so no thread can see
	 * a reference to a partly built instance.
	 */
	private volatile static CategoryHelper sInstance;

	/**
	 * In-memory copy of the stored flag, so isFilterReaded never reads storage.
	 */
	private boolean mIsFilterReaded;

	private String mCategory;

	public static CategoryHelper getInstance(){
		if(sInstance == null) {
			synchronized (CategoryHelper.class) {
				// Second check under the lock stops two threads that both saw null from each
				// creating an instance.
				if (sInstance == null) {
					sInstance = new CategoryHelper();
				}
			}
		}
		return sInstance;
	}


	/**
	 * 选中分类变化事件
	 */
	public static class SelectedCategoryChangeEvent extends EventBase {
		public SelectedCategoryChangeEvent() {
			super(null, null);
		}
	}

	public void waitEvent() {
		// Until this runs, onEventMainThread gets nothing; both bus types are needed because the
		// two handled events come from different buses.
		EventBusManager.registerSafe(this, EventBusType.DOCUMENT, EventBusType.USER);
	}

	public void onEventMainThread(EventBase event) {
		if (event instanceof EventDocumentChange) {
			// When mCategory is already CATEGORY_ALL, saveCurrentCategory returns early on the
			// equality check, so no extra event is posted.
			if (DocumentUtils.queryCategoryById(mCategory) == null) {
				saveCurrentCategory(DocumentCategoryConstant.CATEGORY_ALL);
			}
		} else if (event instanceof IUserSessionManager.EventUserStateChange) {
			// 退出帐号时，恢复为全部文章选中状态
			if (UserSessionFactory.getUserSessionManager().isAnonymous()) {
				saveCurrentCategory(DocumentCategoryConstant.CATEGORY_ALL);
			}
		}
	}

	// 避免创建多个实例
	private CategoryHelper() {
		loadCategory();
	}

	/**
	 * 设置是否过滤已读文章
	 * @param isFilterReaded 是否过滤
	 */
	public void saveFilterReaded(boolean isFilterReaded) {
		mIsFilterReaded = isFilterReaded;
		// Unlike the category, this flag is written synchronously on the calling thread.
		IflySetting.getInstance().setSetting(
				"com.iflytek.readassistant.KEY_ARTICLE_FILTER_READED", isFilterReaded);
	}

	/**
	 * 是否设置了过滤已读文章
	 */
	public boolean isFilterReaded() {
		return mIsFilterReaded;
	}

	private void loadCategory() {
		// On first run nothing is stored, so the defaults are CATEGORY_ALL and no filtering.
		mCategory = IflySetting.getInstance().getString(
				"com.iflytek.readassistant.KEY_USER_SELECTED_CATEGORY", DocumentCategoryConstant.CATEGORY_ALL);
		mIsFilterReaded = IflySetting.getInstance().getBoolean(
				"com.iflytek.readassistant.KEY_ARTICLE_FILTER_READED", false);
	}

	/**
	 * 保存当前分类
	 * @param categoryId 分类ID
	 */
	public void saveCurrentCategory(String categoryId) {
		// 空分类或与当前分类相同时不处理
		if (TextUtils.isEmpty(categoryId)) {
			// Empty or null ids are ignored, leaving the current selection unchanged.
			return;
		} else if (categoryId.equals(mCategory)) {
			// Re-selecting the same id posts no event; saving "category_all" twice gives one
			// refresh at most.
			return;
		} else if (!DocumentCategoryConstant.CATEGORY_ALL.equals(categoryId)
				&& !DocumentCategoryConstant.CATEGORY_NONE.equals(categoryId)
				&& DocumentListController.getInstance().getCategoryById(categoryId) == null) {
			// 如果是自定义文集分类，验证该分类是否存在
			categoryId = DocumentCategoryConstant.CATEGORY_ALL;
		}

		// Memory is updated before the background write, so getCurrentCategory returns the new id
		// at once even while the write is pending.
		mCategory = categoryId;
		// categoryId may have been reassigned above, so the Runnable needs this final copy.
		final String finalCategoryId = categoryId;
		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {
				IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_USER_SELECTED_CATEGORY", finalCategoryId);
			}
		});

		// 抛出用户选中的文集变化事件，刷新文章列表
		EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new SelectedCategoryChangeEvent());
	}

	/**
	 * 获取当前文集分类
	 */
	public String getCurrentCategory() {
		return mCategory;
	}

}
