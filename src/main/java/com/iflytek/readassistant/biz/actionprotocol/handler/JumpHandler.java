/*
 * Handles the jump protocol action by reading the "location" parameter and opening the matching
 * screen, with most targets taking their ids from a JSON "extra" parameter. Most targets need the
 * Home activity to exist in the activity stack. When it does not, the parameter map is enqueued
 * with the dispatcher under "jump" and false is returned. "channel_page" is stricter: it needs
 * Home on top of the stack, because it switches the channel manager's current channel instead of
 * opening a page. Targets that need login or storage permission hand off to small callback
 * classes, which start the page once the check reports back.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.channel.manager.event.ChannelUpdatedEvent;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.column.ui.weibo.WeiboArticleActivity;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinActivity;
import com.iflytek.readassistant.biz.subscribe.ui.main.SubscribeMainActivity;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.dependency.base.event.ParagraphIndexEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/**
 * 跳转处理
 */
public class JumpHandler extends ProtocolHandler {
    /**
     * Also serves as the action name returned by getAction.
     */
    private static final String TAG = "JumpHandler";

    @Override
    protected String getAction() {
        return TAG;
    }

    @Override
    protected boolean handle(Map<String, String> paramMap) {
        SdkLog.debug(TAG, "handleImpl() paramMap = " + paramMap);

        // Computed once before the null check; every location except copy_read_setting, home and
        // channel_page consults it.
        final boolean isHomeOn = ActivityStack.getInstance().isActivityExist(Home.class);

        // A null map ends handling without being enqueued.
        if (paramMap == null) {
            return false;
        }
        // An empty or missing location is logged and rejected without being enqueued.
        String location = paramMap.get("location");
        if (TextUtils.isEmpty(location)) {
            SdkLog.debug(TAG, "handleImpl() location is empty");
            return false;
        }
        if ("copy_read_setting".equals(location)) {
            Intent intent = new Intent(appContext, Home.class);
            // Handled without the Home check. NEW_TASK lets the intent start even when the context
            // used is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("com.iflytek.readassistant.ENTER_COPYREAD");
            AndroidUtil.startActivitySafely(getContext(), intent);
            return true;
        }

        if ("home".equals(location)) {
            // 普通跳转，指定目的activity跳转
            AndroidUtil.gotoActivity(getContext(), Home.class, null);
            return true;
        }

        if ("column_rank".equals(location)) {
            // 排行文章列表
            if (!isHomeOn) {
                // When Home is not in the stack, the same map is handed back to the dispatcher
                // under "jump" and the call reports false; the later branches repeat this pattern.
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            // The rank list uses a fixed column id instead of one from extra.
            columnInfo.setColumnId("200003");
            bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            AndroidUtil.gotoActivity(getContext(), RankArticleActivity.class, bundle);
            return true;
        }

        else if ("column_history".equals(location)) {
            // 栏目历史
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String extraStr = paramMap.get("extra");
            // Here, unlike subscribe_detail and the targets after it, extra is parsed without URL
            // decoding; an empty columnId returns false without navigating.
            String columnId = JsonUtils.parseStringOpt(extraStr,
                    "columnId");
            if (StringUtils2.isEmpty(columnId)) {
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(columnId);
            bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            AndroidUtil.gotoActivity(getContext(), ColumnHistoryActivity.class, bundle);
            return true;
        }

        else if ("day_listen".equals(location)) {
            // 每日听
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String extraStr = paramMap.get("extra");
            String columnId = JsonUtils.parseStringOpt(extraStr,
                    "columnId");
            if (StringUtils2.isEmpty(columnId)) {
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(columnId);
            bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            // No return follows, so control reaches the final return false after the page starts.
            AndroidUtil.gotoActivity(getContext(), DayListenActivity.class, bundle);
        }

        else if ("weibo_news".equals(location)) {
            // 微博新闻
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String extraStr = paramMap.get("extra");
            String columnId = JsonUtils.parseStringOpt(extraStr,
                    "columnId");
            if (StringUtils2.isEmpty(columnId)) {
                return false;
            }
            Bundle bundle = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(columnId);
            // Same column info as the other column targets, but stored under a different bundle
            // key.
            bundle.putSerializable("EXTRA_WEIBO_NEWS_INFO", columnInfo);
            AndroidUtil.gotoActivity(getContext(), WeiboArticleActivity.class, bundle);
        }

        else if ("offline_setting".equals(location)) {
            // 离线合成设置页面
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            // The offline voice screen is started through the route module rather than by activity
            // class.
            OfflineVoiceRoute offlineVoiceRoute = ModuleFactory.getModule(OfflineVoiceRoute.class);
            offlineVoiceRoute.startOfflineVoiceListActivity(getContext());
        }

        else if ("subscribe_detail".equals(location)) {
            // 订阅详情页
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String encodedParams = paramMap.get("extra");
            // URLDecoder.decode turns percent escapes and '+' back into characters; an empty or
            // null extra is passed on undecoded.
            String extra = !TextUtils.isEmpty(encodedParams) ?
                    URLDecoder.decode(encodedParams) : encodedParams;
            String subId = JsonUtils.parseStringOpt(extra, "subId");
            if (StringUtils2.isEmpty(subId)) {
                return false;
            }
            SubscribeInfo subscribeInfo = new SubscribeInfo();
            subscribeInfo.setSubId(subId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
            // Started from appContext rather than getContext().
            AndroidUtil.gotoActivity(appContext, SubscribeDetailActivity.class, bundle);
            return true;
        }

        else if ("channel_page".equals(location)) {
            // 栏目页
            // 只有当前页面为主页时才进行跳转
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (!(activity instanceof Home)) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String encodedParams = paramMap.get("extra");
            String extra = !TextUtils.isEmpty(encodedParams) ?
                    URLDecoder.decode(encodedParams) : encodedParams;
            String channelId = JsonUtils.parseStringOpt(extra,
                    "channelId");

            if (StringUtils2.isEmpty(channelId)) {
                return false;
            }

            // 快讯通过跳转页面实现
            if ("9000001".equals(channelId)) {
                AndroidUtil.gotoActivity(appContext, FastNewsActivity.class, null);
                return true;
            }

            // Only the user's own channels are searched; an id not among them, or an empty list,
            // changes nothing yet still returns true.
            List<Channel> allChannels = ChannelManagerFactory.getManager().getOwnChannels();
            Channel targetChannel = null;
            if (!CollectionUtils.isEmpty(allChannels)) {
                for (Channel channel : allChannels) {
                    if (channelId.equals(channel.getId())) {
                        targetChannel = channel;
                        break;
                    }
                }
                if (targetChannel != null) {
                    // The sticky event is posted before the channel switch and its update event;
                    // sticky posting keeps it for subscribers that register later.
                    EventBusManager.getEventBus(EventBusType.EXTERNAL)
                            .postSticky(new ParagraphIndexEvent(2));
                    ChannelManagerFactory.getManager().setCurrentChannel(targetChannel);
                    EventBusManager.getEventBus(EventBusType.CHANNEL).post(new ChannelUpdatedEvent());
                }
            }
            return true;
        }

        else if ("listen_doc".equals(location)) {
            // 听读文稿
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            // Storage access is requested with a tip; StoragePermissionCallback opens
            // AddLocalFileActivity only when it is granted.
            PermissionHandlers.getStorageRequest().requestWithTip(appContext, new StoragePermissionCallback(this));
        }

        else if ("listen_subscribe".equals(location)) {
            // 听读订阅分类页
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String encodedParams = paramMap.get("extra");
            String extra = !TextUtils.isEmpty(encodedParams) ?
                    URLDecoder.decode(encodedParams) : encodedParams;
            // No empty check here: whatever parseStringOpt returns for a missing categoryId is put
            // into the intent.
            String categoryId = JsonUtils.parseStringOpt(extra,
                    "categoryId");
            Intent intent = new Intent(getContext(), SubscribeMainActivity.class);
            intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
            AndroidUtil.startActivitySafely(getContext(), intent);
        }

        else if ("subscribe_join".equals(location)) {
            // 订阅提交页
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            AndroidUtil.gotoActivity(getContext(), SubscribeJoinActivity.class, null);
        }

        else if ("custom_voice".equals(location)) {
            // 定制发音人页面
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            // The voice-make page is opened by VoiceMakeCallback after the login step reports
            // back.
            LoginHelper.requireLoginWithResult(new VoiceMakeCallback(this));
        }

        else if ("fast_news".equals(location)) {
            // 快讯页面
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            AndroidUtil.gotoActivity(getContext(), FastNewsActivity.class, null);
        }

        else if ("vip_center".equals(location)) {
            // 会员中心页面
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String encodedParams = paramMap.get("extra");
            String extra = !TextUtils.isEmpty(encodedParams) ?
                    URLDecoder.decode(encodedParams) : encodedParams;
            String tab = JsonUtils.parseStringOpt(extra,
                    "multi_page_tab");

            Intent intent = new Intent(getContext(), VipCenterActivity.class);
            // The multi_page_tab value from extra is passed on under the "type.key" intent extra.
            intent.putExtra("type.key", tab);
            AndroidUtil.startActivitySafely(getContext(), intent);
        }

        else if ("h5_activity".equals(location)) {
            // 打开H5页面
            if (!isHomeOn) {
                ProtocolDispatcher.getInstance().enqueueWithParams("jump", paramMap);
                return false;
            }
            String encodedParams = paramMap.get("extra");
            String extra = !TextUtils.isEmpty(encodedParams) ?
                    URLDecoder.decode(encodedParams) : encodedParams;
            String activityTitle = JsonUtils.parseStringOpt(extra,
                    "activity_title");
            String activityUrl = JsonUtils.parseStringOpt(extra,
                    "activity_url");
            // Title and URL are captured now; H5ActivityCallback opens the page once login reports
            // back.
            LoginHelper.requireLoginWithResult(new H5ActivityCallback(this, activityTitle, activityUrl));
        }
        // Reached by unmatched locations and by the branches above that start a page or callback
        // without returning, so those also report false.
        return false;
    }
}
