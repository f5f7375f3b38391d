/*
 * A first-run channel picker for a new user. updateVisibility asks shouldShow whether the picker
 * appears, then fills a three-column grid with the sp manager's channels and hands each cell to
 * ChannelGridAdapter. The grid cells and ChannelItemClickListener share the package-visible
 * selectedChannels map, keyed by grid position, and set the confirm button's state from it. On
 * confirm the chosen channels become the user's own channels and are uploaded. Either button hides
 * the picker and posts the home route events.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.HomeRoute;
import com.iflytek.readassistant.dependency.base.event.ParagraphIndexEvent;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelEditFirstView extends FrameLayout implements View.OnClickListener {

  public static final String TAG = "ChannelEditFirstView";
  private Context context;
  private List<Channel> channelList;
  private MultiTypeAdapter adapter;
  Button confirmButton;
  private LinearLayout jumpLayout;
  private RecyclerView recyclerView;
  /**
   * Maps grid position to chosen channel. ChannelGridAdapter seeds it with preselected channels,
   * ChannelItemClickListener toggles entries, and confirm reads it.
   */
  Map<Integer, Channel> selectedChannels = new HashMap<>();

  public ChannelEditFirstView(Context context, AttributeSet attrs,  int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initViews();
  }

  public ChannelEditFirstView(Context context) {
    this(context, null);
  }

  public ChannelEditFirstView(Context context,  AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * True only when the uid is new, the one-time setting is still true (it defaults to true) and
   * the sp manager lists more than one channel. It also stores that list in channelList, which
   * updateVisibility uses to fill the grid.
   */
  public boolean shouldShow() {
    if (!UidManager.getInstance().isUidNew()) {
      return false;
    }
    boolean isShouldShow = FlySettings.getSettings()
        .getBoolean("com.iflytek.readassistant.KEY_SHOW_SP_SETTING", true);

    channelList = ChannelManagerFactory.getSpManager().getAllChannels();
    SdkLog.info(TAG, "channelList="+channelList.toString());

    return isShouldShow && channelList.size() > 1;
  }


  public void updateVisibility() {
    boolean isShouldShow = shouldShow();
    setVisibility(isShouldShow ? VISIBLE : GONE);
    // HomeDefaultRoute is posted whether or not the picker shows. HomeRoute is posted here only
    // when the picker stays hidden; otherwise it waits for one of the two buttons.
    EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
    SdkLog.info(TAG, "isShouldShow="+isShouldShow);
    if (isShouldShow) {
      // the selection page is shown only once
      FlySettings.getSettings()
          .setSetting("com.iflytek.readassistant.KEY_SHOW_SP_SETTING", false);
      SdkLog.info(TAG, "isShouldShow set false");

      adapter = new MultiTypeAdapter();
      // All channels become items of view type 0, the type the delegate registered next renders.
      adapter.setItems(ItemDataUtils.createItems(new Pair<>(0, channelList)));

      adapter.registerDelegate(0, new
          ChannelGridAdapter(ChannelEditFirstView.this));
      // Three columns, which matches the row striping SpSettingItemView.applyBackground computes
      // from position / 3.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
      recyclerView.setLayoutManager(gridLayoutManager);
      recyclerView.setAdapter(adapter);
    } else {
      EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeRoute());
    }
  }

  private void initViews() {
    LayoutInflater.from(context).inflate(R.layout.ra_view_channel_edit_first, this);
    confirmButton = findViewById(R.id.bt_sp_setting_confirm);
    jumpLayout = findViewById(R.id.ll_sp_setting_jump);
    confirmButton.setOnClickListener(this);
    jumpLayout.setOnClickListener(this);
    recyclerView = findViewById(R.id.recycler_view);
    // A vertical list layout that stays until updateVisibility swaps in the grid when the picker
    // is shown.
    recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager
        .VERTICAL, false));
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_sp_setting_confirm:
        // The picker is hidden and both route events are posted before the selection is checked.
        // With an empty selection the picker still closes and home is reached, but nothing is
        // saved.
        setVisibility(GONE);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeRoute());
        List<Channel> channels = new ArrayList<>();
        StringBuilder selectedChannelName = new StringBuilder();
        // Channels come in the map's iteration order, not tap order. Names get a trailing comma,
        // so picking A and B gives "A,B,".
        for (Channel channel : selectedChannels.values()) {
          channels.add(channel);
          selectedChannelName.append(channel.getName() + ",");
        }
        if (channels.size() == 0) {
          return;
        }
        // The picks are saved locally first and then uploaded; ChannelUploadCallback clears the
        // manager's need-upload flag only on success.
        ChannelManagerFactory.getManager().setOwnChannels(channels);
        ChannelManagerFactory.getManager()
            .uploadChannels(channels,new ChannelUploadCallback(this));

        // Posted sticky, so a subscriber that registers later still receives this index-0 event.
        EventBusManager.getEventBus(EventBusType.EXTERNAL).postSticky(new ParagraphIndexEvent(0));
        DataStatisticsHelper.recordOpEventWithBuilder("FT21027",
            EventExtraBuilder.create().setExtra("d_channel_name",selectedChannelName
                .toString()));
        break;
      // Skipping records its own event and saves nothing. The one-time setting was already cleared
      // when the picker was shown, so the picker does not come back.
      case R.id.ll_sp_setting_jump:
        setVisibility(GONE);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeRoute());
        DataStatisticsHelper.recordOpEvent("FT21026");
        break;
      default:
        break;
    }
  }


}
