/*
 * Bottom-anchored, full-width dialog that stacks three voice panels in one scrolling column, each
 * headed by a title row with an icon. The constructor builds a TabItem per title, pairing a title
 * view, a panel from createPanel and an ItemSelectListener; onCreate sets up the indicator, then
 * setupTabs adds the title and panel views to rootLayout. When any panel reports a ready speaker,
 * its listener records it, stops audition in the other panels and confirms at once, either passing
 * the speaker to the listener or offering sharing to unlock a locked voice. Certain event-bus
 * events refresh every panel.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineResDefault;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceOption;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionContract;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockChecker;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.CopyVoiceContainerView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.CustomScrollView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.DialogItemTitleView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OfflineSpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerListView;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.base.event.ReadStatusEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpeakerListDialog extends ButtonDialog {

  public static final String TAG = "u";

  private Activity activity;

  private SpeakerInfo speaker;

  /**
   * Called straight from a panel's selection, not from a footer button.
   */
  private SpeakerListListener listener;

  /**
   * 导航栏标题
   */
  String[] titles = {"个人主播", "优质主播", "离线主播"};

  /**
   * 标题图标
   */
  private int [] icons = {R.drawable.ra_ic_broadcast_speaker_user, R.drawable.ra_ic_broadcast_speaker_online,
      R.drawable.ra_ic_broadcast_speaker_offline};

  /**
   * 指示器
   */
  MagicIndicator indicator;

  /***
   * 滚动布局
   */
  CustomScrollView scrollView;

  /***
   * 选项卡
   */
  List<TabItem> tabs;

  /**
   * 当前选中的选项卡
   */
  private int selectedIndex;

  /**
   * 承载主播项的容器
   */
  LinearLayout rootLayout;

  boolean ready = true;

  public SpeakerListDialog(Activity activity) {
    super(activity);
    this.activity = activity;
    getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    tabs = new ArrayList<TabItem>();
    // titles and icons are indexed together, so both arrays must keep the same length; three
    // entries give three tabs in this order.
    for(int i=0;i<titles.length;i++){
      // Panels are created here, before onCreate, which is why dismiss and the event handler can
      // reach every panel even if the dialog was never shown.
      TabItem tabItem = new TabItem(new DialogItemTitleView(this.activity, titles[i], icons[i]),createPanel(i), new ItemSelectListener(i));
      tabs.add(tabItem);
    }

  }

  /**
   * 创建对应的声音页面
   */
  private SpeakerAuditionContract createPanel(int index){
    SpeakerAuditionContract panel;
    // Index 0 gives a CopyVoiceContainerView, 1 a SpeakerListView, and 2 or any other index an
    // OfflineSpeakerChoosePageView; setupTabs casts every result to View, so each panel type must
    // be a View.
    switch (index){
      case 0:
        panel = new CopyVoiceContainerView(activity);
        break;
      case 1:
        panel = new SpeakerListView(activity);
        break;
      case 2:
        panel = new OfflineSpeakerChoosePageView(activity);
        break;
      default:
        panel = new OfflineSpeakerChoosePageView(activity);
    }
    return panel;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The indicator is configured before the tabs are added; both rely on views that
    // createBodyView assigns.
    initIndicator();
    setupTabs();
  }

  private void initIndicator() {
    net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
    SkinManagerFactory.createSkinAttrBuilder(commonNavigator)
            .addAttrGroups(new SkinAttrGroup("commonNavigatorChange"));
    // The indicator here is not bound to a ViewPager; selectTab moves it by hand.
    commonNavigator.setAdapter(new TitleAdapter2(this));
    indicator.setNavigator(commonNavigator);
    LinearLayout titleContainer = commonNavigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    titleContainer.setDividerPadding(DisplayUtils.dpToPx(getContext(), 24));
    titleContainer.setDividerDrawable(new DividerDrawable2(this, 0));
  }

  @Override
  protected View createBodyView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_speaker_choose, null);
    indicator = view.findViewById(R.id.magic_indicator);
    scrollView = view.findViewById(R.id.sv_broadcast_speaker_dialog_root);
    rootLayout = view.findViewById(R.id.ll_broadcast_speaker_root);
    return view;
  }

  @Override
  protected View createExtraView(Context context) {
    return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  @Override
  public void dismiss() {
    // Panels exist from construction, so no null check is needed. Every panel is told
    // destroy before the window closes.
    for(int i=0;i<tabs.size();i++){
      SpeakerAuditionContract vp = tabs.get(i).contentView;
      vp.destroy();
    }
    super.dismiss();
  }

  /**
   * 确认选择
   */
  private void confirmSelection() {
    // A locked speaker is not passed on; a share sheet is offered instead and its confirm is
    // handled by BackCallback.
    if (SpeakerUnlockChecker.isSpeakerLocked(speaker)) {
      ActionSheetBuilder.create()
              .setTitle("分享文章即可解锁声音“" + speaker.getNickName() + "”")
              .setCancelText("取消")
              .setConfirmText("去分享")
              .setCancelable(true)
              .setCallback(new BackCallback(this))
              .show(activity);

      DataStatisticsHelper.recordOpEvent("FT09006");
    } else {
      // With no listener set, picking an unlocked speaker has no effect beyond updating speaker.
      if (listener != null) {
        listener.onSpeakerSelected(speaker);
      }
    }
  }



  /**
   * Same lookup as the pager dialog's version: toast and return when the voice or its activity
   * info is missing, otherwise open the activity URL in the in-app browser with its extra controls
   * hidden.
   */
  final void showDetail() {
    UserVoiceManager manager = UserVoiceManager.getInstance();
    UserVoice voice = manager.getUserVoice(speaker);
    if (voice == null) {
      ToastUtils.showToast(activity, "没有声音信息");
      return;
    }
    ActivityInfo activityInfo = voice.getActivityInfo();
    if (activityInfo == null) {
      ToastUtils.showToast(activity, "没有活动信息");
      return;
    }

    BrowserData data = BrowserData
            .create()
            .setUrl(activityInfo.getUrl())
            .setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
            .setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
            .setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
            .setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW);
    AndroidUtil.openBrowser(activity, data);
  }

  /**
   * 设置主播
   */
  public void setSpeaker(SpeakerInfo speaker) {
    this.speaker = speaker;
  }

  /**
   * 选中主播监听器
   */
  private class ItemSelectListener implements SpeakerAuditionContract.AuditionCallback {
    /**
     * Position of the owning tab, used to skip that tab when stopping auditions.
     */
    private int index;
    ItemSelectListener(int index){
      this.index = index;
    }
    @Override
    public void onAuditionSpeakerReady(SpeakerInfo speakerInfo) {
      // Writes the outer dialog's speaker, which confirmSelection then reads.
      speaker = speakerInfo;
      for(int i=0;i<tabs.size();i++){
        SpeakerAuditionContract vp = tabs.get(i).contentView;
        // Every other panel stops its audition so only the selecting panel keeps playing; for
        // example, a pick in tab 1 stops tabs 0 and 2.
        if(i!=index && vp !=null){
          vp.stopAudition();
        }
      }

      // Selection confirms immediately, so picking a speaker in any panel notifies the listener
      // without a separate confirm press.
      confirmSelection();
    }
  }

  @Override
  protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
    ThinFooter footer = new ThinFooter(context, callback);
    TextView positiveButton = footer.getView().findViewById(R.id.positive_btn);
    // 18dp is converted to pixels and applied in pixel units, giving the same physical size across
    // densities.
    positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dpToPxStatic(18.0));
    SkinManagerFactory.createSkinAttrBuilder(positiveButton)
            .addAttr("textColor", R.color.ra_color_title)
            .applySkin(false);
    // Only the negative label is set here; confirmation happens through panel selection rather
    // than the footer.
    footer.setNegativeText("关闭");
    return footer;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Listens on both SYNTHESIZE and VOICE_MAKE while attached; the detach handler removes both,
    // so no events arrive after the dialog leaves the window.
    EventBusManager.registerIfNotRegistered(this, EventBusType.SYNTHESIZE, EventBusType.VOICE_MAKE);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBusManager.unregisterIfRegistered(this, EventBusType.SYNTHESIZE, EventBusType.VOICE_MAKE);
  }

  @Override
  public void show() {
    super.show();
    // CacheClearTask is posted to the shared background handler, so its work stays off the main
    // thread.
    TaskRunner.getBackgroundHandler().post(new CacheClearTask(this));
  }

  public void onEventMainThread(EventBaseParam eventParam) {
    // Only these three event types refresh the panels. Other EventBaseParam events on the registered
    // buses are ignored.
    if (eventParam instanceof VoiceOption
            || eventParam instanceof ReadStatusEvent
            || eventParam instanceof OfflineResDefault) {
      // Every panel refreshes, including ones scrolled out of view.
      for (int i=0;i<tabs.size();i++) {
        SpeakerAuditionContract vp = tabs.get(i).contentView;
        if (vp != null) {
          vp.refreshData();
        }
      }
    }
  }

  public void setListener(SpeakerListListener listener) {
    this.listener = listener;
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupTabs() {
    // Clearing first keeps the column from holding duplicate views if this runs again.
    rootLayout.removeAllViews();
    for (int i=0;i<tabs.size();i++){
      rootLayout.addView(tabs.get(i).titleView);
      SpeakerAuditionContract vp = tabs.get(i).contentView;
      // Each panel is seeded with the current speaker, so setSpeaker must be called before
      // onCreate runs on the first show for the panels to receive it.
      vp.audition(speaker);
      // Each panel gets its own tab's listener, which knows that panel's index.
      vp.setAuditionCallback(tabs.get(i).selectListener);
      rootLayout.addView((View) vp);
    }

    scrollView.setOnTouchListener(new ScrollTouchListener(this));
    scrollView.setOnScrollChangedListener(new ScrollListener(this));
    // layoutListener is a field initialised when the instance is built, so it is already non-null
    // when setupTabs runs from onCreate.
    rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }

  ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener(this);

  /**
   * Moves the indicator to index as if that page were selected and fully scrolled, with offset 0.
   * The indicator is touched only when the index changes; selectedIndex starts at 0, so
   * selectTab(0) before any other call leaves the indicator as it is.
   */
  void selectTab(int index) {
    if (this.selectedIndex != index) {
      indicator.onPageSelected(index);
      indicator.onPageScrolled(index, 0.0F, 0);
    }
    this.selectedIndex = index;
  }

  @Override
  protected int getGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  protected boolean isFullWidth() {
    return true;
  }

  /**
   * 选中主播回调
   */
  public interface SpeakerListListener {

    void onSpeakerSelected(SpeakerInfo selectedSpeaker);
  }

  /**
   * Groups one tab's title row, content panel and selection callback, built together in the
   * dialog's constructor.
   */
  class TabItem {
    SpeakerAuditionContract contentView;
    DialogItemTitleView titleView;
    private SpeakerAuditionContract.AuditionCallback selectListener;

    TabItem(DialogItemTitleView titleView, SpeakerAuditionContract contentView, SpeakerAuditionContract.AuditionCallback selectListener){
      this.titleView = titleView;
      this.contentView = contentView;
      this.selectListener = selectListener;
    }
  }

}
