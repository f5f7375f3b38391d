/*
 * Provides the base Dialog for this package. The constructor asks subclasses for a content view
 * and wraps it in a RoundRadiusLayout with per-corner radii, which sits inside a horizontally
 * centred RangeLinearLayout. show() opens the dialog once per instance, only for an Activity
 * context that is not finishing. Each time, it runs doInit, sets gravity, starts the show
 * animation, sizes the width, applies the skin and then shows the window. dismiss() sets a one-way
 * flag and hands off to runHideAnim, and the window only closes when notifyHideAnimEnd runs. Key
 * presses go to a VolumeKeyHandler before the default Dialog handling.
 */
package com.iflytek.readassistant.dependency.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.VolumeKeyHandler;
import com.iflytek.readassistant.dependency.base.ui.view.RangeLinearLayout;
import com.iflytek.readassistant.dependency.base.ui.view.RoundRadiusLayout;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 具有动画效果的对话框，子类只需要实现其中的回调方法即可<br>
 * 【注意】必须实现的方法为：{@link #createContentView(android.content.Context)}
 */
public abstract class AnimatedDialog extends Dialog {
  /**
   * 窗体的上下文对象
   */
  public Context context;
  /**
   * 判断对话框对象是否已经被取消
   */
  private boolean dismissed;
  
  /**
   * 侦测并处理按键事件
   */
  private VolumeKeyHandler backKeyHandler;
  
  /**
   * 窗体的视图对象
   */
  protected View contentView;

  public AnimatedDialog(Context context, int theme) {

    super(context, theme);
    this.context = context;

    // These hooks run from this constructor, before any subclass constructor body or field
    // initializer. Overrides of beforeContentViewBind, createContentView and the radius getters
    // can only rely on state set by superclasses.
    beforeContentViewBind(context);
    View viewContent = createContentView(context);
    // A null content view leaves contentView null. show then skips the animation and width sizing,
    // and dismiss closes at once without runHideAnim.
    if (viewContent != null) {
      RangeLinearLayout layoutRange = new RangeLinearLayout(context);
      layoutRange.setOrientation(LinearLayout.HORIZONTAL);
      
      RoundRadiusLayout layoutRound = new RoundRadiusLayout(context);
      // Every radius getter returns 0 unless a subclass overrides it.
      layoutRound.setRadius(getRadius());
      layoutRound.setTopLeftRadius(getTopLeftRadius());
      layoutRound.setTopRightRadius(getTopRightRadius());
      layoutRound.setBottomLeftRadius(getBottomLeftRadius());
      layoutRound.setBottomRightRadius(getBottomRightRadius());
      layoutRound.addView(viewContent);
      
      layoutRange.addView(layoutRound);
      layoutRange.setGravity(Gravity.CENTER_HORIZONTAL);

      // contentView holds the outer wrapper, not the subclass view, so animation, width and skin
      // all act on the wrapper.
      setContentView(layoutRange);
      contentView = layoutRange;
    }
    // Created last. onKeyDown uses it, and key events only arrive after construction.
    backKeyHandler = new VolumeKeyHandler(context);
  }

  /**
   * 定义窗体日志TAG
   * 
   * @return
   */
  public abstract String getLogTag();

  /**
   * 绑定窗体视图之前回调
   * 
   * @param context
   *          窗体上下文
   */
  protected void beforeContentViewBind(Context context) {
    if (SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "beforeContentViewBind()");
    }
  }

  /**
   * 创建当前窗体的视图布局对象。<b>【注意：】该视图对象不需要处理 AlertDialog 外围的边角形状，不需要处理AlertDialog 的背景色，所有的矩
   * 形边角指的都是contentView的边角距离。
   * 
   * @param context
   *          窗体上下文
   * @return 创建的视图对象
   */
  protected abstract View createContentView(Context context);
  
  
  protected int getRadius() {
    return 0;
  }
  
  protected int getTopLeftRadius() {
    return 0;
  }
  
  protected int getTopRightRadius() {
    return 0;
  }
  
  protected int getBottomLeftRadius() {
    return 0;
  }
  
  protected int getBottomRightRadius() {
    return 0;
  }
  
  @Override
  public void show() {
    if (SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "show()");
    }

    // dismissed is never reset, so after dismiss has run, this instance ignores every later show
    // call.
    if(!isShowing() && !dismissed) {
      
      // An application context or a finishing Activity turns show into a logged no-op.
      if((context instanceof Activity) && !((Activity) context).isFinishing()) {
        doInit();
        
        int iGravity = getGravity();
        // Returning 0 keeps the gravity the theme gives the window.
        if(iGravity != 0) {
          getWindow().getAttributes().gravity = iGravity;
        }
        
        // 添加窗口显示动画
        if (contentView != null) {
          runShowAnim(contentView);
        }
        
        //设置弹框宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if(isFullWidth()) {
          getWindow().getAttributes().width = screenWidth;
        }
        else if(contentView instanceof RangeLinearLayout) {
          // Example: a screen 1080 px wide with the default 0.9 ratio gives 972 px, used both as
          // the wrapper's maximum width and as its layout width.
          int dialogWidth = (int)(screenWidth * getWidthRatio());
          ((RangeLinearLayout)contentView).setMaxWidth(dialogWidth);
          android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialogWidth, 
              FrameLayout.LayoutParams.WRAP_CONTENT);
          contentView.setLayoutParams(params);
        }
        // The skin is applied to the whole wrapper tree on every show, after width sizing and
        // before the window appears.
        SkinManagerFactory.getSkinManager().applySkin(contentView, true);
        super.show();
      }
      else {
        if(SdkLog.isEnabled()) {
          SdkLog.d(getLogTag(), "context is not valid, ignore");
        }
      }
    }
    else {
      if(SdkLog.isEnabled()) {
        SdkLog.d(getLogTag(), "isShowing or dismissed, ignore");
      }
    }
  }

  /**
   * 是否占满全屏的宽度，默认为否
   * 
   * @return
   */
  protected boolean isFullWidth() {
    return false;
  }
  
  /**
   * 如果不占满全屏宽度，则通过该系数设置宽度比例，默认为90%
   * 
   * @return
   */
  protected float getWidthRatio() {
    // Used only when isFullWidth returns false and the content view exists.
    return 0.9f;
  }
  
  /**
   * 初始化弹出框，默认只打印日志
   * <br>每次show()时回调
   */
  protected void doInit() {
    if (SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "doInit()");
    }
  }
  
  /**
   * 执行显示的动画，默认只打印日志<br>
   * 【注意】该方法在创建之后，每次show()的时候回调
   * 
   * @param anchorView
   *          对话框根布局视图
   */
  protected void runShowAnim(View anchorView) {
    if (SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "runShowAnim()");
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // 优先处理携带的按键侦测
    if (backKeyHandler.handleKey(keyCode, event)) {
      // If the handler reports the key as handled, Dialog's default key handling is skipped.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
    
  @Override
  public void dismiss() {
    if(SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "dismiss()");
    }

    if(!dismissed) {
      if(SdkLog.isEnabled()) {
        SdkLog.d(getLogTag(), "dialog is not dismissed");
      }
      // Set before the hide animation starts, so a second dismiss during the animation is ignored.
      dismissed = true;
      
      // 添加窗口隐藏动画
      if (contentView != null) {
        if(SdkLog.isEnabled()) {
          SdkLog.d(getLogTag(), "contentView is not null, run hide anim");
        }
        // The window stays attached until this method, or its override, calls notifyHideAnimEnd.
        runHideAnim(contentView);
      }
      else {
        if(SdkLog.isEnabled()) {
          SdkLog.d(getLogTag(), "contentView is null, super dismiss");
        }
        try{
          // Any exception from the platform dismiss is logged and swallowed instead of reaching
          // the caller.
          super.dismiss();
        }
        catch(Exception e){
          if(SdkLog.isEnabled()) {
            SdkLog.d(getLogTag(), "dismiss() e = " + e);
          }
        }
      }
    }
    else {
      if(SdkLog.isEnabled()) {
        SdkLog.d(getLogTag(), "dialog is dismissed, ignore");
      }
    }
  }
  
  /**
   * 执行隐藏动画，默认直接通知隐藏动画结束<br>
   * 【注意】隐藏动画结束后一定要回调，否则对话框不会真正关闭
   * 
   * @param anchorView
   *          对话框根布局视图
   */
  protected void runHideAnim(View anchorView) {
    if (SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "runHideAnim()");
    }
    // The default has no animation, so the dialog closes immediately.
    notifyHideAnimEnd();
  }
  
  /**
   * 通知隐藏动画结束<br>
   * 【注意】如果不通知，对话框不会真正关闭
   */
  protected void notifyHideAnimEnd() {
    if (SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "notifyHideAnimEnd()");
    }
    // 动画结束后真正关闭对话框
    try {
      // Calls Dialog.dismiss directly, bypassing this class's dismiss and its flag, which is
      // already set by this point.
      super.dismiss();
    }
    catch (Exception e) {
      if(SdkLog.isEnabled()) {
        SdkLog.d(getLogTag(), "notifyHideAnimEnd() e = " + e);
      }
    }
    
    if(SdkLog.isEnabled()) {
      SdkLog.d(getLogTag(), "dialog dismiss from window");
    }
  }

  /**
   * 对话框显示位置，返回0时不修改窗口的gravity
   */
  protected int getGravity() {
    return 0;
  }
}
