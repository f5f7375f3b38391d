/*
 * Bottom-anchored, full-width dialog for picking a reading voice from two swipeable pages.
 * createBodyView inflates the indicator and pager, onCreate binds them through a TitleAdapter and
 * a SpeakerPagerAdapter, and the adapter builds each page on demand, storing it in pageOne or
 * pageTwo. Pages report a ready speaker through the two page listeners, which write speaker and
 * stop the other page's audition. Confirming either hands speaker to the select listener or, for a
 * locked voice, offers sharing to unlock it; event-bus voice updates refresh whichever pages
 * exist.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceOption;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionContract;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockChecker;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpeakerChooseDialog extends ButtonDialog {

  public static final String TAG = "SpeakerChooseDialog";
  Activity activity;
  /**
   * Currently chosen speaker; it seeds each page's audition when the adapter builds that page and
   * is overwritten by either page listener.
   */
  SpeakerInfo speaker;
  private SpeakerSelectListener listener;
  /**
   * Tab labels; their count of 2 sets both the pager's and the indicator's page count.
   */
  String[] titles = {"高品质", "免流量"};
  EnableScrollViewPager viewPager;
  private MagicIndicator indicator;
  SpeakerAuditionContract.AuditionCallback pageOneListener = new PageOneSelectListener(this);
  SpeakerAuditionContract.AuditionCallback pageTwoListener = new PageTwoSelectListener(this);
  /**
   * Null until the pager instantiates the matching position, so every use checks for null first.
   */
  SpeakerAuditionContract pageOne;
  SpeakerAuditionContract pageTwo;

  public SpeakerChooseDialog(Activity activity) {
    super(activity);
    this.activity = activity;
    getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
  }

  /**
   * Instance field initialisers run before the constructor body whatever their position in the
   * source, so the adapter already exists when onCreate uses it.
   */
  private PagerAdapter pagerAdapter = new SpeakerPagerAdapter(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // indicator and viewPager are assigned only in createBodyView, so that method must have run
    // before this point.
    initIndicator();
    viewPager.setAdapter(pagerAdapter);
  }

  private void initIndicator() {
    net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
    SkinManagerFactory.createSkinAttrBuilder(commonNavigator)
        .addAttrGroups(new SkinAttrGroup("commonNavigatorChange"));
    commonNavigator.setAdapter(new TitleAdapter(this));
    indicator.setNavigator(commonNavigator);
    LinearLayout titleContainer = commonNavigator.getTitleContainer();
    titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    // 24dp of padding is applied at both ends of each divider; colour 0 makes the divider
    // transparent, so it acts as a 1dp gap between titles.
    titleContainer.setDividerPadding(DisplayUtils.dpToPx(getContext(), 24));
    titleContainer.setDividerDrawable(new DividerDrawable(this, 0));

    // Binding makes pager swipes drive the indicator's selection and scroll position.
    net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, viewPager);
  }

  @Override
  protected View createBodyView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_read_config, null);
    indicator = view.findViewById(R.id.magic_indicator);
    viewPager = view.findViewById(R.id.read_setting_view_pager);
    viewPager.setScrollEnabled(true);
    return view;
  }

  @Override
  protected View createExtraView(Context context) {
    return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
  }

  @Override
  protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
    ThinFooter footer = new ThinFooter(context, callback);
    TextView positiveButton = footer.getView().findViewById(R.id.positive_btn);
    SkinManagerFactory.createSkinAttrBuilder(positiveButton)
        .addAttr("textColor", R.color.ra_color_main)
        .applySkin(false);
    footer.setNegativeText("取消");
    footer.setPositiveText("确定");
    return footer;
  }

  @Override
  public void dismiss() {
    // The pager builds pages only on demand, so either page may still be null. Each page that
    // exists is told destroy before the window closes.
    if (pageOne != null) {
      pageOne.destroy();
    }
    if (pageTwo != null) {
      pageTwo.destroy();
    }

    super.dismiss();
  }

  @Override
  protected void onPositiveClick(View view) {
    // A locked speaker cannot be applied directly: sharing is offered instead, and
    // super.onPositiveClick is not called on this branch, so the base dialog's positive handling
    // is skipped.
    if (SpeakerUnlockChecker.isSpeakerLocked(speaker)) {
      ActionSheetBuilder.create()
          .setTitle("分享文章即可解锁声音“" + speaker.getNickName() + "”")
          .setCancelText("取消")
          .setConfirmText("去分享")
          .setCancelable(true)
          .setCallback(new ShareConfirmCallback(this))
          .show(activity);

      // Logged once the sheet is shown, while ShareConfirmCallback logs a separate event when
      // sharing is confirmed.
      DataStatisticsHelper.recordOpEvent("FT09006");
    } else {
      if (listener != null) {
        listener.onSpeakerSelected(speaker);
      }
      super.onPositiveClick(view);
    }
  }

  /**
   * Opens the in-app browser at the activity page tied to speaker's user voice, with play, share,
   * more and add-to-document controls hidden. A missing voice or missing activity info shows a
   * toast and returns early.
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

  public void setSpeaker(SpeakerInfo speaker) {
    this.speaker = speaker;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registration follows window attachment and is undone on detach, so SYNTHESIZE events reach
    // onEventMainThread only while the dialog is attached; the IfNotRegistered form makes repeated
    // attaches harmless.
    EventBusManager.registerIfNotRegistered(this, EventBusType.SYNTHESIZE);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventBusManager.unregisterIfRegistered(this, EventBusType.SYNTHESIZE);
  }

  @Override
  public void show() {
    super.show();
    // Runs after super.show, which creates the views on first show, so viewPager is set here. An
    // offline current voice opens on page index 1, the offline page, without animation.
    if (OfflineVoiceHelper.isCurrentVoiceOffline()) {
      viewPager.setCurrentItem(1, false);
    }
  }

  /**
   * Any VoiceOption event refreshes both pages, whichever voice it carries.
   */
  public void onEventMainThread(VoiceOption voice) {

    // Pages the pager has not built yet are skipped.
    if (pageOne != null) {
      pageOne.refreshData();
    }
    if (pageTwo != null) {
      pageTwo.refreshData();
    }
  }

  public void setSelectListener(SpeakerSelectListener listener) {
    this.listener = listener;
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  public interface SpeakerSelectListener {
    void onSpeakerSelected(SpeakerInfo speaker);
  }

  @Override
  protected int getGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  protected boolean isFullWidth() {
    return true;
  }

}
