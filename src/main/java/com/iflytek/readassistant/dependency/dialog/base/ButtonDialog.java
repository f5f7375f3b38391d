/*
 * Builds a dialog layout as a vertical stack: header, message, body, extra section, then footer.
 * Only the body is required from subclasses, and each section that is added triggers its matching
 * on...Added hook. The footer gets this dialog as its FooterClickCallback, and onButtonClick
 * routes taps by view id to onPositiveClick, onNeutralClick or onNegativeClick. Each of these runs
 * the stored listener, or dismisses the dialog when none is set. The setXxxButton methods push
 * text into the footer and store the matching listener.
 */
package com.iflytek.readassistant.dependency.dialog.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;

/**
 * 带有button的对话框父类，子类需要实现方法{@link #createBodyView(android.content.Context)}
 * 
 * <br>
 */
public abstract class ButtonDialog extends StyledDialog implements FooterClickCallback {
  /**
   * 窗体底部布局的封装对象
   */
  private DialogFooter footer;
  /**
   * 点击正向按钮的监听器
   */
  private View.OnClickListener positiveListener;
  /**
   * 点击中间按钮的监听器
   */
  private View.OnClickListener neutralListener;
  /**
   * 点击反向按钮的监听器
   */
  private View.OnClickListener negativeListener;

  public ButtonDialog(Context context) {
    super(context);
  }

  public ButtonDialog(Context context, int theme) {
    super(context, theme);
  }

  @Override
  protected View createContentView(Context context) {
    // This runs from the AnimatedDialog constructor, before this class's field initializers.
    LinearLayout linNeutral = new LinearLayout(context);
    linNeutral.setOrientation(LinearLayout.VERTICAL);
    
    View viewBody;
    // 创建顶部布局
    View viewHeader = createHeaderView(context);
    // Sections stack top to bottom in this order. Each optional section is skipped when its
    // factory returns null, and its hook then does not run.
    if (viewHeader != null) {
      linNeutral.addView(viewHeader);
      onHeaderAdded(viewHeader);
    }
    // 创建顶部消息布局，该部分一般不用重写
    View viewMessage = createMessageView(context);
    if (viewMessage != null) {
      linNeutral.addView(viewMessage);
      onMessageAdded(viewMessage);
    }
    // 创建中间内容部分布局
    viewBody = createBodyView(context);
    if (viewBody != null) {
      linNeutral.addView(viewBody);
      onBodyAdded(viewBody);
    }
    // 创建扩展部分，默认也没有布局对象
    View viewExtra = createExtraView(context);
    if (viewExtra != null) {
    	linNeutral.addView(viewExtra);
    	onExtraAdded(viewExtra);
    }
    // 创建底部按钮
    footer = createFooter(context, this);
    // A footer whose getView is null is kept for the setters but not added to the layout.
    if (footer != null && footer.getView() != null) {
      linNeutral.addView(footer.getView());
      onFooterAdded(footer.getView());
    }
    
    onLayoutCreated(linNeutral);
    return linNeutral;
  }
  
  protected void onLayoutCreated(View view) {}
  
  /**
   * 创建顶部抬头视图，默认为null
   * 
   * @param context
   * @return
   */
  protected View createHeaderView(Context context) {
    return null;
  }

  protected void onHeaderAdded(View viewHeader) {
    
  }
  
  /**
   * 创建顶部内容视图，默认为null
   * 
   * @param context
   * @return
   */
  protected View createMessageView(Context context) {
    return null;
  }
  
	/**
	 * 创建中间内容视图
	 * 
	 * @param context
	 * @return
	 */
  protected abstract View createBodyView(Context context);

  /**
   * 创建底部视图，默认为null
   * @param context
   * @param callback
   * @return
   */
  protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
    return null;
  }

  /**
   * 创建扩展部分视图，默认为null
   * <b>子类可覆盖该方法创建不同UI</b>,该扩展部分出现在中间内容部分和底部布局之间
   * @param context UI的上下文对象
   * @return 创建的可添加到UI的视图
   */
  protected View createExtraView(Context context) {
	  return null;
  }

  protected void onMessageAdded(View viewMessage) {
    
  }
  
  protected void onBodyAdded(View viewBody) {
   
  }
  
  protected void onExtraAdded(View viewExtra) {
	  
  }
  
  protected void onFooterAdded(View viewFooter) {
    
  }
  
  @Override
  public void onButtonClick(View v) {
    // Every footer uses the same positive_btn, negative_btn and neutral_btn ids, so one dispatcher
    // serves all footer types. Clicks from views with any other id are ignored.
    int iId = v.getId();
    if(iId == R.id.negative_btn) {
      onNegativeClick(v);
    }
    else if(iId == R.id.positive_btn) {
      onPositiveClick(v);
    }
    else if(iId == R.id.neutral_btn) {
      onNeutralClick(v);
    }
  }
  
  /**
   * 点击了反向按钮
   * @param v 反向按钮视图
   */
  protected void onNegativeClick(View v) {
    // A listener replaces the default dismiss, so it must call dismiss itself if the dialog should
    // close. Passing null restores the default.
    if(negativeListener != null) {
      negativeListener.onClick(v);
    }
    else {
      dismiss();
    }
  }
  
  /**
   * 点击了中间按钮
   * @param v 中间按钮视图
   */
  protected void onNeutralClick(View v) {
    if(neutralListener != null) {
      neutralListener.onClick(v);
    }
    else {
      dismiss();
    }
  }
  
  /**
   * 点击了正向按钮
   * @param v 正向按钮视图
   */
  protected void onPositiveClick(View v) {
    if(positiveListener != null) {
      positiveListener.onClick(v);
    }
    else {
      dismiss();
    }
  }

  /**
   * 定义底部布局的正向的按钮回调
   * @param text
   * @param listener
   */
  public void setPositiveButton(String text, View.OnClickListener listener) {
    // Without a footer, the text is dropped but the listener is still stored.
    if(footer != null) {
      footer.setPositiveText(text);
    }
    positiveListener = listener;
  }
  
  /**
   * 定义底部布局反向的按钮回调
   * @param text
   * @param listener
   */
  public void setNegativeButton(String text, View.OnClickListener listener) {
    if(footer != null) {
      footer.setNegativeText(text);
    }
    negativeListener = listener;
  }
  

  /**
   * 设置中间文字按钮的文字释义以及点击回调
   * @param text 要设置的文字
   * @param listener 点击回调
   */
  public void setNeutralButton(String text, View.OnClickListener listener) {
    if(footer != null) {
      // Footers with an empty setNeutralText, such as RoundFooter and ThinFooter, ignore this
      // text.
      footer.setNeutralText(text);
    }
    neutralListener = listener;
  }
}
