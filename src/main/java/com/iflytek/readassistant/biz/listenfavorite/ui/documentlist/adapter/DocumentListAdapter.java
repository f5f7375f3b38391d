/*
 * List adapter for a document set's articles: it shows one ArticleDocItemView per document plus a
 * trailing add-article row. Clicks on parts of an item lead to playback, a voice-lock check, the
 * more-actions dialog or the item manager. DocumentItemPlayPresenter drives playback and calls
 * back through refresh and the message and loading methods of DocumentItemView. The documents list
 * is shared with PlayConfirmCallback and OpenItemManagerCallback and is changed in place by
 * reversal and read filtering. release detaches the adapter from the presenter.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.DocumentItemMoreDialogHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentAddArticleView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant.ViewTypeConstants;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentListAdapter extends BaseAdapter implements ArticleDocItemView.ItemActionListener,
		DocumentGuideLineView.GuideLineListener, DocumentItemPlayPresenter.DocumentItemView {

	private static final String TAG = "DocumentListAdapter";
	/**
	 * Package-visible so the callback classes can read it; used for toasts, dialogs and starting
	 * activities.
	 */
	Context context;
	/**
	 * Id of the document set being shown; onItemClick refuses to act while it is empty.
	 */
	String documentSetId;
	private DocumentItemMoreDialogHelper actionsManager;
	DocumentItemPlayPresenter playHelper;
	/**
	 * Rows shown; null or empty means the list shows nothing, not even the add-article row.
	 */
	List<DocumentItem> documents;

	private LoadingDialog loadingDialog;
	/**
	 * Last parent passed to getView, kept so refresh can walk the visible rows.
	 */
	private ViewGroup parentView;

	public DocumentListAdapter(Context context) {
		this.context = context;
		this.actionsManager = new DocumentItemMoreDialogHelper(context, this);
		playHelper = new DocumentItemPlayPresenter();
		playHelper.setController(this);
	}

	@Override
	public int getCount() {
		// With no documents the add-article row is hidden as well.
		if (CollectionUtils.isEmpty(documents)) {
			return 0;
		}
		// one extra row for the add-article entry at the end
		return documents.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself; row data is read from documents directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the last position is the add-article row; for example, with 4 documents getCount is
		// 5, position 4 is add-article and positions 0 to 3 are articles.
		if (position == getCount() - 1) {
			return ViewTypeConstants.TYPE_ADD_ARTICLE;
		} else {
			return ViewTypeConstants.TYPE_ARTICLE;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.parentView = parent;
		Context context = parent.getContext();

		// A view is built for its type only when nothing can be recycled; a recycled view keeps
		// its class, so the instanceof checks below bind both cases.
		if (convertView == null) {
			int viewType = getItemViewType(position);
            if (viewType == ViewTypeConstants.TYPE_GUIDE_LINE) {
                convertView = new DocumentGuideLineView(context);
            } else if (viewType == ViewTypeConstants.TYPE_ADD_ARTICLE) {
                convertView = new DocumentAddArticleView(context);
            } else if (viewType == ViewTypeConstants.TYPE_ARTICLE) {
                convertView = new ArticleDocItemView(context);
            }
		}

        if (convertView instanceof DocumentGuideLineView) {
            DocumentGuideLineView guideLineView = (DocumentGuideLineView) convertView;
            guideLineView.hideDeleteAllButton();
            guideLineView.setListener(this);
        } else if (convertView instanceof ArticleDocItemView) {
            ArticleDocItemView articleView = (ArticleDocItemView) convertView;
            // Position is below documents.size() here because the last position is the add-article
            // view.
            articleView.refreshData(documents.get(position));

			DocumentItem item = documents.get(position);
			// Play state comes from the presenter, and the favourite and read flags come from
			// metadata looked up by origin id.
			articleView.showPlayState(playHelper.getPlayState(item),
					MetaDataUpdateHelper.getInstance().isFavorite(item.getOriginId()),
					MetaDataUpdateHelper.getInstance().isReadFlagged(item.getOriginId()));
			articleView.setItemActionListener(this);
		}
		// Skin is applied on every bind, so recycled views are styled as well as new ones.
		SkinManagerFactory.getSkinManager().applySkin(convertView, true);
		return convertView;
	}

	public void setDocumentSetId(String documentSetId) {
		this.documentSetId = documentSetId;
	}

	public void setDocuments(List<DocumentItem> documents) {
		// The given list is kept, not copied, so the read filter below removes items from the
		// caller's list.
		this.documents = documents;
		// When the read filter is on, items that are fully read are removed before the redraw.
		if (DocumentFilterManager.getInstance().isFilterReaded()) {
            openArticleSource();
        }
		notifyDataSetChanged();
	}

	/**
	 * Reverses in place; calling it twice restores the original order.
	 */
	public void reverseDocumentOrder() {
		if (CollectionUtils.isEmpty(documents)) {
			return;
		}
		Collections.reverse(documents);
		notifyDataSetChanged();
	}

	@Override
	public void onGuideDismissed() {
		UmengEventHelper.recordEvent("homeDocument_play_all_click");
		DataStatisticsHelper.recordOpEvent("FT01020");
		// Play-all starts at the first document in the current order, so after a reversal it
		// starts with what was the last one.
		List<DocumentItem> documents = this.documents;
		if (!CollectionUtils.isEmpty(documents)) {
			playHelper.playItem(documentSetId, documents, documents.get(0), true, false);
		}
	}

	@Override
	public void onDeleteAllRequested() {


	}

	@Override
	public void onSortOrderChanged() {
		if (CollectionUtils.isEmpty(documents)) {
			return;
		}
		// Same in-place reversal as reverseDocumentOrder.
		Collections.reverse(documents);
		notifyDataSetChanged();
	}

	@Override
	public void onRememberToggled(boolean rememberRead) {
		if (documents == null) {
			return;
		}

		// Turning the filter on removes read items from the current list. Turning it off reloads
		// the selected category's favourite items and applies the stored reverse order again,
		// because items already removed cannot be got back from the filtered list.
		if (rememberRead) {
            openArticleSource();
		} else {
			documents = SubscribeUtils
					.getFavoriteItems(DocumentFilterManager.getInstance().getSelectedCategory());

			if (documents != null && DocumentSortSetting.isSortReversed()) {
				Collections.reverse(documents);
			}
		}

		notifyDataSetChanged();
	}

	/**
	 * Removes every document whose metadata score is exactly 1.0; for example, scores 0.4, 1.0 and
	 * 0.9 keep the first and third items.
	 */
	private void openArticleSource() {
		SdkLog.info(TAG, "start filterReadedArticle()");
		// Matches are collected first and removed afterwards, since removing while iterating with
		// for-each would throw ConcurrentModificationException.
		List<DocumentItem> readeItems = new ArrayList<>();
		for (DocumentItem item : documents) {
			if (MetaDataUpdateHelper.getInstance().getScore(item.getOriginId()) == 1.0) {
				readeItems.add(item);
			}
		}
		documents.removeAll(readeItems);
	}

	@Override
	public void onItemClick(View parentView, int itemViewId, DocumentItem item) {
		// Without a set id no action is possible, so a toast is shown instead.
		if (TextUtils.isEmpty(documentSetId)) {
			showErrorMessage("听单信息为空");
			return;
		}
		switch (itemViewId) {
			case R.id.fl_view_article_item_root:
				// The presenter decides what a row tap does; statistics are recorded afterwards.
				playHelper.handleItemClick(documentSetId, documents, item);
				UmengEventHelper
						.recordEvent("homeArticle_list_click");
				DataStatisticsHelper.recordOpEvent("FT01027");
				recordArticleClick(item);
				break;
			case R.id.fl_layout_article_item_article_pic_wrapper:
				UmengEventHelper
						.recordEvent("homeArticle_list_play_btn_click");
				DataStatisticsHelper.recordOpEvent("FT01026");
				// User-sourced articles go through the voice-lock check unless this same article
				// is the one playing and the player is ready; when the check passes,
				// PlayConfirmCallback plays the article.
				if (ContentTypeUtils.isUserSourced(item.getSource())
						&& (!DocumentUtil.isPlayingArticleId(item.getOriginId()) || !DocumentManager
						.getInstance().isReady())) {
					UserVoiceLockChecker userVoiceLockChecker = UserVoiceLockChecker.create(context);
					userVoiceLockChecker.setDialog(new PlayConfirmCallback(this, item)).checkCurrentUser();
				} else {
					playHelper.playArticle(documentSetId, documents, item);
				}
				break;
			case R.id.fl_layout_article_item_article_actions:
				// Opens the more-actions dialog for this item within the current set.
				actionsManager.showMoreDialog(documentSetId, item);
				UmengEventHelper
						.recordEvent("homeArticle_list_more_click");
				DataStatisticsHelper.recordOpEvent("FT01053");
				break;
		}
	}

	@Override
	public void refresh() {
		// Works only after getView has run with a ListView as parent.
		if (!(parentView instanceof ListView)) {
			return;
		}
		ListView list = (ListView) parentView;
		int first = list.getFirstVisiblePosition();
		int end = list.getLastVisiblePosition();
		// Visible positions map to child indexes by subtracting the first visible position; for
		// example, first 3 and last 6 give children 0 to 3.
		for (int i = first; i <= end; ++i) {
			int index = i - first;
			View view = list.getChildAt(index);
			if (view instanceof ArticleDocItemView) {
				ArticleDocItemView view1 = (ArticleDocItemView) view;
				DocumentItem data = view1.getArticle();
				view1.showPlayState(playHelper.getPlayState(data),
						MetaDataUpdateHelper.getInstance().isFavorite(data.getOriginId()),
						MetaDataUpdateHelper.getInstance().isReadFlagged(data.getOriginId()));
				// A row whose score has reached 1.0 runs setDocuments again, which drops it when
				// the read filter is on and redraws the list.
				if (1.0 == MetaDataUpdateHelper.getInstance().getScore(
						data.getOriginId())) {
					setDocuments(documents);
				}
			}
		}
	}

	@Override
	public void onItemLongClick(View parentView, int itemViewId, DocumentItem item) {
		// A long press on the row opens the item manager, but only after login.
		if (itemViewId == R.id.fl_view_article_item_root) {
			DataStatisticsHelper.recordOpEvent("FT01067");
			LoginHelper.requireLogin(new OpenItemManagerCallback(this, item));
		}
	}

	public void release() {
		playHelper.clearController();
	}

	@Override
	public void showErrorMessage(String msg) {
		ToastUtils.showToast(context, msg);
	}

	@Override
	public void showTextRes(int resId) {
		showErrorMessage(context.getResources().getString(resId));
	}

	@Override
	public void showLoadingHint(String subTitle) {
		// Any open dialog is dismissed first, so only one loading dialog shows at a time.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = new LoadingDialog(context);
		loadingDialog.setHintText(subTitle);
		loadingDialog.show();
	}

	@Override
	public void hideLoadingHint() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Reports the click for recommendation statistics only when the item's metadata converts to
	 * ArticleInfo; a null item or a null conversion skips it.
	 */
	private void recordArticleClick(DocumentItem item) {
		if (item == null) {
			return;
		}
		ArticleInfo articleInfo = MetaDataUtils.toArticle(item.getMetaData());
		if (articleInfo == null) {
			return;
		}
		RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);
	}
}
