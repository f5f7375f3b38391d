/*
 * A bottom-anchored, full-width dialog that shows the current playlist and acts as the view for a
 * PlaylistDialogPresenter. The presenter pulls chapters from the document manager and pushes the
 * list, title, mode icon, sort state and scroll position back through the PlaylistView methods
 * here. Helper listeners in the package reach into the package-private presenter, listView and
 * adapter fields and route taps on rows, the title area, the sort area and load-more back to the
 * presenter. Dismissing the dialog detaches the presenter, so later presenter calls land on its
 * no-op view.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 播放列表
 */
public class ChapterListDialog extends ButtonDialog implements PlaylistDialogPresenter.PlaylistView, ViewCallback {
	private static final String logTag = "ChapterListDialog";

	PlaylistAdapter adapter;
	CommonListView listView;

	private ImageView modeFlagView;
	private TextView titleView;
	private ImageView sortIconView;
	private TextView sortTitleView;
	private TextView countView;

	PlaylistDialogPresenter presenter;

	
	/**
	 * The presenter is created and given this dialog as its controller before loadChapters runs,
	 * so the initial chapter list, mode flag and sort state are pushed into this dialog's views
	 * rather than the presenter's empty fallback view.
	 */
	public ChapterListDialog(Context context) {
		super(context);
		this.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
		
		presenter = new PlaylistDialogPresenter();
		presenter.setController(this);

		presenter.loadChapters();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the controller after dismissing means any event or chapter-load callback that
		// arrives later is absorbed by the presenter's no-op view, and the presenter stops
		// listening to the chapter list manager.
		presenter.clearController();
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected boolean isFullWidth() {
		return true;
	}

	@Override
	protected View createBodyView(Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.ra_dialog_broadcast_chapter_list, null);
	}

	@Override
	protected void onBodyAdded(View bodyView) {
		listView = (CommonListView) bodyView.findViewById(R.id.list_view);
		// Fast scroll lets long chapter lists be dragged through quickly.
		listView.getInnerListView().setFastScrollEnabled(true);

		modeFlagView = (ImageView) bodyView.findViewById(R.id.broadcast_mode_flag);
		titleView = (TextView) bodyView.findViewById(R.id.title_text);
		countView = (TextView) bodyView.findViewById(R.id.tv_chapter_list_count);

		sortIconView = (ImageView) bodyView.findViewById(R.id.iv_chapter_list_sort_icon);
		sortTitleView = (TextView) bodyView.findViewById(R.id.iv_chapter_list_sort_title);

		// The pull gestures are switched off here; load-more is turned on later only when the
		// presenter calls setLoadMoreEnabled(true), which it does for online public books.
		listView.setPullEnabled(false, false);
		listView.getInnerListView().setDividerHeight(0);
		listView.getInnerListView().setOnItemClickListener(new ChapterItemClickListener(this));
		adapter = new PlaylistAdapter();
		listView.setAdapter(adapter);

		((View)titleView.getParent()).setOnClickListener(new TitleClickListener(this));

		// The list's load-more callback asks the presenter for more chapters; each outcome ends in
		// refreshList or setLoadMoreEnabled, which stop the load-more indicator.
		listView.setLoadMoreListener(new ListCallbackListener(this));

		((View)sortTitleView.getParent()).setOnClickListener(new ClearClickListener(this));
	}

	@Override
	protected View createExtraView(Context context) {
		View splitter = LayoutInflater.from(context)
				.inflate(R.layout.ra_dialog_splitter, null);
		// The splitter's background is registered with the skin manager so it follows the active
		// skin instead of keeping a fixed colour.
		SkinManagerFactory.createSkinAttrBuilder(splitter)
				.addAttr("background", R.color.color_white_bg)
				.apply(false);
		return splitter;
	}

	@Override
	protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
		ThinFooter footer = new ThinFooter(context, callback);
		footer.setNegativeText("关闭");
		return footer;
	}

	@Override
	public void showErrorMessage(String error) {
		ToastUtils.showToast(getContext(), error);
	}

	@Override
	public void showTextRes(int resId) {
		
	}

	@Override
	public void scrollToPosition(final int position) {
		// Selection is posted to the list view, so it runs later on the UI thread, after the
		// adapter change pushed just before it has been handled.
		listView.post(new ScrollToPositionTask(this, position));
	}

	@Override
	public void setChapters(List<Readable> chapters) {
		adapter.setChapters(chapters);
		adapter.notifyDataSetChanged();
		// The counter shows the list size followed by "篇"; for example 12 chapters display as
		// "12篇".
		countView.setText(chapters.size() + "篇");

	}

	@Override
	public void setModeFlagVisible(boolean visible) {
		modeFlagView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void setModeFlagLevel(int currentMode) {
		modeFlagView.setImageLevel(currentMode);
	}

	@Override
	public void setLoadMoreEnabled(boolean enabled) {
		listView.setPullLoadEnabled(enabled);
		// Stopping load-more here also clears any load-more indicator that is still shown when the
		// flag changes.
		listView.stopLoadMore();
	}

	@Override
	public void showLoadingHint(String subTitle) {

	}

	@Override
	public void hideLoadingHint() {
		
	}

	@Override
	public void refreshList() {
		listView.stopLoadMore();
	}

	@Override
	public void setSortOrder(boolean order) {
		// true selects the forward-order icon and the label "正序"; false selects the reverse icon
		// and "倒序". The icon goes through the skin manager so it can be themed.
		int iconResId = order ? R.drawable.ra_ic_play_list_order : R.drawable.ra_ic_play_list_order_reverse;
		SkinManagerFactory.createSkinAttrBuilder(sortIconView)
				.addDrawableAttr("src", iconResId)
				.apply(false);

		sortTitleView.setText(order ? "正序" : "倒序");
	}

	@Override
	public void setSortVisibility(int visibility) {
		((View)sortTitleView.getParent()).setVisibility(visibility);
	}

	@Override
	public String getLogTag() {
		return logTag;
	}
}
