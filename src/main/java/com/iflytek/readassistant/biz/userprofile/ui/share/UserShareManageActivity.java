/*
 * Lets the user pick several shared articles and delete them in one request. The cards arrive
 * through the static ShareCardHolder, which start fills and onCreate empties, and a RecyclerView
 * shows them through one adapter delegate. Selections live in selectionMap, keyed by card, and
 * drive the count on the delete button. Deleting shows a loading overlay on the error view and
 * hands the selected cards to DeleteResultCallback, and finish returns the deleted flag to the
 * caller.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.userprofile.avatar.ShareCardHolder;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.DeleteShareArticleRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserShareManageActivity extends BaseActivity {

	public static final String EXTRA_DELETED = "deleted";
	private static final String TAG = "UserShareManageActivity";
	private PageTitleView pageTitleView;
	private RecyclerView recyclerView;
	private TextView deleteButton;

	List<ShareCardInfo> shareList;
	MultiTypeAdapter adapter;
	/**
	 * Maps each card to its selection; a card that is absent, or mapped to null or false, counts
	 * as unselected.
	 */
	HashMap<ShareCardInfo, Boolean> selectionMap = new HashMap<>();

	/**
	 * Reported to the caller by finish under EXTRA_DELETED.
	 */
	boolean deleted;

	ErrorView errorView;

	private DeleteShareArticleRequestHelper shareDeleter = new DeleteShareArticleRequestHelper();

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	public static void start(Activity activity, List<ShareCardInfo> cards) {
		Intent intent = new Intent(activity, UserShareManageActivity.class);
		// The list goes through a static holder instead of the intent, so the cards never need to
		// be parcelled; onCreate reads the holder once and then clears it.
		ShareCardHolder.setProfiles(cards);
		// Request code 0; the caller gets the result in onActivityResult.
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_user_share_manage);
		shareList = ShareCardHolder.getProfiles();
		// Clearing the holder at once means that a later onCreate finds null and closes, instead
		// of reusing stale cards.
		ShareCardHolder.setProfiles(null);
		if (shareList == null) {
			SdkLog.debug(TAG, "onCreate() data error");
			finish();
			return;
		}
		initViews();
		initList();
	}

	private void initViews() {
		pageTitleView = (PageTitleView) findView(R.id.page_title_view);
		pageTitleView
				.setLeftPadding(DisplayUtils.dpToPx(this, 15.0), DisplayUtils.dpToPx(this, 15.0))
				.setMiddleSize(17f).setMiddleText("批量管理");

		recyclerView = (RecyclerView) findView(R.id.recycler_view);
		deleteButton = (TextView) findView(R.id.delete_btn);
		errorView = (ErrorView) findView(R.id.error_view);

		deleteButton.setOnClickListener(new DeleteShareClickListener(this));
	}

	final void deleteSelectedCards() {
		List<ShareCardInfo> cards = getSelectedCards();
		// Does nothing when no card is selected.
		if (!CollectionUtils.isEmpty(cards)) {
			errorView.setLoadingText("正在刪除");
			errorView.showLoading();
			errorView.setVisibility(View.VISIBLE);

			List<String> articleIds = new ArrayList<>();
			for (ShareCardInfo card : cards) {
				// The ids follow HashMap iteration order, not the order of the list.
				articleIds.add(card.getArticleInfo().getArticleId());
			}

			shareDeleter.sendRequest(
					articleIds, new DeleteResultCallback(this, cards));
		}
	}

	private void initList() {

		adapter = new MultiTypeAdapter();
		// Every item uses view type 0, matching the single Pair passed to createItems.
		adapter.registerDelegate(0, new ShareArticleAdapter2(this));
		adapter.setItems(
				ItemDataUtils.createItems(
					new Pair<>(0, shareList)
				)
		);

		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);

		// Initial state: the button reads 删除(0) until cards are selected, and an empty list shows
		// the empty message.
		updateDeleteButton();
		updateEmptyView();
	}

	final List<ShareCardInfo> getSelectedCards() {
		List<ShareCardInfo> list = new ArrayList<>();
		// Builds a fresh list on each call; for example, three entries with two mapped to true
		// give a list of two, in no fixed order.
		for (Map.Entry<ShareCardInfo, Boolean> entry : selectionMap.entrySet()) {
			Boolean selected = entry.getValue();
			if (selected == null) selected = false;

			if (selected) {
				list.add(entry.getKey());
			}
		}
		return list;
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_DELETED, deleted);
		// RESULT_CANCELED is set even after deletions, so callers must read EXTRA_DELETED, not the
		// result code.
		setResult(RESULT_CANCELED, intent);
		super.finish();
	}

	final void updateDeleteButton() {
		// Recounts from selectionMap on each call, so it must be called after every change in
		// selection to keep the label current.
		int count = getSelectedCards().size();
		deleteButton.setText("删除(" + count + ")");
	}

	final void updateEmptyView() {
		if (CollectionUtils.isEmpty(shareList)) {
			errorView.showError(null);
			errorView.setErrorText("啥文章都木有");
			errorView.setVisibility(View.VISIBLE);
		} else {
			errorView.setVisibility(
					View.GONE
			);
		}
	}

}
