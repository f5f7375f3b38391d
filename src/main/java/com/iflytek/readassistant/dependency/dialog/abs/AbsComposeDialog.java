/*
 * Composes a dialog body from optional parts stacked vertically: header, top splitter, body,
 * bottom splitter and footer buttons. Each part a subclass returns non-null is added in that order
 * and then passed to its on*Bind hook; onContentViewBind gets the finished column. Footer clicks
 * come back through onClickFooterView, which dispatches by view id to the negative, positive or
 * neutral handler. Each handler runs its registered listener or, when none is set, dismisses the
 * dialog.
 */
package com.iflytek.readassistant.dependency.dialog.abs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;

/**
 * 合成一个对话框
 */
public abstract class AbsComposeDialog extends AbsBaseDialog implements IFooterViewContainer {

	private View.OnClickListener mPositiveClick;
	private View.OnClickListener mNegativeClick;
	private View.OnClickListener mNeutralClick;

	/**
	 * Assigned by bindContentView while the superclass constructor runs; having no initializer,
	 * the field keeps that value after this class's fields are initialized.
	 */
	private AbsFooterView mFooterView;
	

	public AbsComposeDialog(Context context) {
		super(context);
	}

	public AbsComposeDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	@Override
	protected View bindContentView(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		View header = bindHeaderView(context);
		if (header != null){
			layout.addView(header);
			onHeaderViewBind(header);
		}

		View topSplitter = bindTopSplitter(context);
		if (topSplitter != null){
			layout.addView(topSplitter);
			onTopSplitterBind(topSplitter);
		}
		
		View body = bindBodyView(context);
		if (body != null){
			layout.addView(body);
			onBodyViewBind(body);
		}
		
		View splitter = bindBottomSplitter(context);
		if (splitter != null){
			layout.addView(splitter);
			onBottomSplitterBind(splitter);
		}
		
		mFooterView = bindFooterView(context, this);
		// A footer object whose getView() is null adds nothing but is still kept for the button
		// setters.
		if (mFooterView != null && mFooterView.getView() != null){
			layout.addView(mFooterView.getView());
			onFooterViewBind(mFooterView.getView());
		}

		onContentViewBind(layout);
		return layout;
	}

	/**
	 * 绑定顶部View
	 * @param context
	 * @return
	 */
	protected View bindHeaderView(Context context){
		return null;
	}

	/**
	 * header 下面的分割线
	 * @param context
	 * @return
	 */
	protected View bindTopSplitter(Context context){
		return null;
	}
	
	/**
	 * 绑定主体View
	 * @return
	 */
	protected abstract View bindBodyView(Context context);
	
	/**
	 * 
	 * 中间分割View
	 * @return
	 */
	protected View bindBottomSplitter(Context context){
		return null;
	} 
	
	/**
	 * 绑定底部按钮容器
	 * @return
	 */
	protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container){
		return null;
	}

	/**
	 * 内容View绑定完成
	 * @param contentView
	 */
	protected void onContentViewBind(View contentView){

	}

	protected void onHeaderViewBind(View header) {
		
	}
	
	protected void onBodyViewBind(View body) {
		
	}
	
	protected void onTopSplitterBind(View topSplitter){
		
	}
	
	protected void onBottomSplitterBind(View bottomSplitter) {
		
	}
	
	protected void onFooterViewBind(View footerView) {
		
	}
	
	protected void onClickNegativeBtn(View negativeBtn){
		if (mNegativeClick != null){
			mNegativeClick.onClick(negativeBtn);
		} else {
			// Without a listener the button just dismisses; a set listener replaces this, so it
			// must call dismiss() itself if the dialog should close.
			dismiss();
		}
	}
	
	protected void onClickNeutralBtn(View neutralBtn){
		if (mNeutralClick != null){
			mNeutralClick.onClick(neutralBtn);
		} else {
			dismiss();
		}
	} 
	
	protected void onClickPositiveBtn(View positiveBtn){
		if (mPositiveClick != null){
			mPositiveClick.onClick(positiveBtn);
		} else {
			dismiss();
		}
	} 

	@Override
	public void onClickFooterView(View btn) {
		// Ids other than the three button ids are ignored.
		int id = btn.getId();
		if (id == R.id.negative_btn) {
			onClickNegativeBtn(btn);
		} else if (id == R.id.positive_btn){
			onClickPositiveBtn(btn);
		} else if (id == R.id.neutral_btn){
			onClickNeutralBtn(btn);
		}
	}
	
	/**
	 * Text goes to the footer only if one was bound; the listener is stored either way, and
	 * passing null restores the default dismiss.
	 */
	public void setPositiveButton(String text, View.OnClickListener listener){
		if (mFooterView != null){
			mFooterView.setPositiveButton(text);
		}
		mPositiveClick = listener;
	}
	
	public void setNegativeButton(String text, View.OnClickListener listener){
		if (mFooterView != null){
			mFooterView.setNegativeButton(text);
		}
		mNegativeClick = listener;
	}
	
	public void setNeutralButton(String text, View.OnClickListener listener){
		if (mFooterView != null){
			mFooterView.setNeutralButton(text);
		}
		mNeutralClick = listener;
	}
}
