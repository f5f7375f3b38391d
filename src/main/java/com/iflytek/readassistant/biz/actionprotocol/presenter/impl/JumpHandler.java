/*
 * Routes a "jump" protocol call to one of many in-app pages, chosen by the "location" parameter
 * and often given an id read from the JSON in the "extra" parameter. Most destinations need Home
 * in the activity stack; when it is missing, the parameters are handed to ProtocolQueue under
 * "jump" and false is returned. channel_page instead requires Home to be the top activity, and
 * copy_read_setting and home start without any Home check. Pages open through ActivityUtil, route
 * modules, a storage-permission request or UserSessionHelper.interceptResume callbacks.
 * channel_page switches Home's tab and current channel through events instead of starting a page.
 */
package com.iflytek.readassistant.biz.actionprotocol.presenter.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.actionprotocol.presenter.AbsHandler;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolQueue;
import com.iflytek.readassistant.biz.channel.manager.event.ChannelUpdatedEvent;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.column.ui.weibo.WeiboArticleActivity;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.ui.AddLocalFileActivity;
import com.iflytek.readassistant.biz.session.model.UserSessionHelper;
import com.iflytek.readassistant.biz.settings.listencard.H5CommonActivity;
import com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinActivity;
import com.iflytek.readassistant.biz.subscribe.ui.main.SubscribeMainActivity;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.dependency.base.event.EventSwitchHomeTab;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/**
 * 打开特定页面的处理
 * 
 */
public class JumpHandler extends AbsHandler {
	private static final String TAG = "JumpHandler";

	@Override
	protected boolean handleImpl(Map<String, String> paramMap) {
		Logging.d(TAG, "handleImpl() paramMap = " + paramMap);
		// Computed once before any branch and reused by every branch that needs Home in the stack.
		boolean isHomeExist = ActivityStack.getInstance().isActivityExist(Home.class);
		if (paramMap == null) {
			return false;
		}

		String location = paramMap.get("location");
		if(TextUtils.isEmpty(location)) {
			Logging.d(TAG, "handleImpl() location is empty");
			return false;
		}

		/**
		 * 复制阅读设置页面
		 */
		if("copy_read_setting".equals(location)){
			// 跳转到首页
			Intent intent = new Intent(mContext, Home.class);
			// This branch starts Home itself with the action string below, so it skips the Home
			// check.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction("com.iflytek.readassistant.ENTER_COPYREAD");
			ActivityUtil.startActivity(getContext(), intent);
			return true;
		}

		/**
		 * 首页
		 */
		else if ("home".equals(location)) {
			// Like copy_read_setting, opening Home needs no Home check and passes no extras.
			ActivityUtil.gotoActivity(getContext(), Home.class, null);

			return true;
		}
		/**
		 * 排行榜
		 */
		else if ("column_rank".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}

            Bundle extra = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            // The rank page always gets this fixed column id; the extra parameter is not read.
            columnInfo.setColumnId("200003");
            extra.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
            // 跳转到排行榜
			ActivityUtil.gotoActivity(getContext(), RankArticleActivity.class, extra);
			return true;
		}
		/**
		 * 频道历史
		 */
		else if ("column_history".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}

            // Here extra is parsed as it arrives, without the URL decoding done in
            // subscribe_detail and later branches; a missing columnId returns false and starts
            // nothing.
            String columnId = JsonUtils.parseStringOpt(paramMap.get("extra"), "columnId");
            if(StringUtils.isEmpty(columnId)) {
                return false;
            }
            Bundle extra = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(columnId);
            extra.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
			// 跳转到频道历史
			ActivityUtil.gotoActivity(getContext(), ColumnHistoryActivity.class, extra);
			return true;
		}
		/**
		 * 每日听
		 */
		else if ("day_listen".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}

            // Same columnId handling as column_history, but this branch has no return of its own,
            // so after starting the page it ends at the final return false.
            String columnId = JsonUtils.parseStringOpt(paramMap.get("extra"), "columnId");
            if(StringUtils.isEmpty(columnId)) {
                return false;
            }
            Bundle extra = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(columnId);
            extra.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
			// 跳转到每日听
			ActivityUtil.gotoActivity(getContext(), DayListenActivity.class, extra);
		}
		/**
		 * 微博频道
		 */
		else if ("weibo_news".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}

            String columnId = JsonUtils.parseStringOpt(paramMap.get("extra"), "columnId");
            if(StringUtils.isEmpty(columnId)) {
                return false;
            }
            Bundle extra = new Bundle();
            ColumnInfo columnInfo = new ColumnInfo();
            columnInfo.setColumnId(columnId);
            // The weibo page receives its ColumnInfo under EXTRA_WEIBO_NEWS_INFO, not
            // EXTRA_COLUMN_INFO.
            extra.putSerializable("EXTRA_WEIBO_NEWS_INFO", columnInfo);
			// 跳转到微博
			ActivityUtil.gotoActivity(getContext(), WeiboArticleActivity.class, extra);
		}
		/**
		 * 离线语音管理页面
		 */
		else if ("offline_setting".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}

			// 跳转到离线语音管理页面
			ModuleFactory.getModule(OfflineVoiceRoute.class).startOfflineVoiceListActivity(getContext());
		}
		/**
		 * 订阅内容详情页面
		 */
		else if ("subscribe_detail".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}

			String extra = paramMap.get("extra");
			if (!TextUtils.isEmpty(extra)) {
				// extra arrives URL-encoded, so "%7B%22subId%22%3A%2212%22%7D" becomes
				// {"subId":"12"} before subId is parsed.
				extra = URLDecoder.decode(extra);
			}
			String subId = JsonUtils.parseStringOpt(extra, "subId");
			if (StringUtils.isEmpty(subId)) {
				return false;
			}
			SubscribeInfo subscribeInfo = new SubscribeInfo();
			subscribeInfo.setSubId(subId);
			Bundle bundle = new Bundle();
			bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
			ActivityUtil.gotoActivity(mContext, SubscribeDetailActivity.class, bundle);
			return true;
		}
		/**
		 * 跳转频道小分类页
		 */
		else if ("channel_page".equals(location)) {
			// Unlike the other branches, this one queues unless Home is the top activity, not
			// merely present in the stack.
			if(!(ActivityStack.getInstance().getTopActivity() instanceof Home)) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}
			String extra = paramMap.get("extra");
			if(!TextUtils.isEmpty(extra)) {
				extra = URLDecoder.decode(extra);
			}
			String channelId = JsonUtils.parseStringOpt(extra, "channelId");
			if(StringUtils.isEmpty(channelId)){
				return false;
			}
			// This one channel id opens FastNewsActivity directly, without consulting the
			// own-channel list.
			if("9000001".equals(channelId)) {
                // 跳转到闪电播报页面
				ActivityUtil.gotoActivity(mContext, FastNewsActivity.class, null);
				return true;
			}

			List<Channel> ownChannels = ChannelManagerFactory.getManager().getOwnChannels();
			// With no own channels, the call still returns true but nothing is switched.
			if (ArrayUtils.isEmpty(ownChannels)) {
				return true;
			}
            // 如果是自有频道才能跳转到对应自有频道页
			Channel targetChannel = null;
			// Linear search by id where the first match wins; an id not in the list also returns
			// true with nothing switched.
			for(Channel channel : ownChannels) {
				if(channelId.equals(channel.getId())) {
					targetChannel = channel;
					break;
				}
			}
			if(targetChannel != null) {
				// The sticky tab-switch event is posted first, then the current channel is set,
				// then ChannelUpdatedEvent announces the change. Sticky delivery lets a subscriber
				// that registers later still receive the tab switch.
				EventBusManager.getEventBus(EventBusType.EXTERNAL).postSticky(new EventSwitchHomeTab(2));
				ChannelManagerFactory.getManager().setCurrentChannel(targetChannel);
				EventBusManager.getEventBus(EventBusType.CHANNEL).post(new ChannelUpdatedEvent());
			}

			return true;
		}
        /**
         * 跳转听文档
         */
        else if ("listen_doc".equals(location)) {
            if(!isHomeExist) {
    			ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
    			return false;
    		}
            // The permission result arrives in a callback, so handleImpl has already returned
            // before AddLocalFileActivity opens or the denial toast shows.
            PermissionHandlers.getStorageRequest().requestWithTip(mContext, new PermissionRequest2.PermissionCallback() {

                @Override
                public void onGranted(List<PermissionState> accessEntities) {
                	ActivityUtil.gotoActivity(mContext, AddLocalFileActivity.class, null);
                }

                @Override
                public void onDenied(List<PermissionState> denyEntities, List<PermissionState> forbidEntities) {
                    ToastUtils.toast(mContext, "未获取到存储访问权限");
                }
            });
        }
        /**
         * 跳转订阅主页
         */
        else if ("listen_subscribe".equals(location)) {
            if(!isHomeExist) {
    			ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
    			return false;
    		}
            String extra = paramMap.get("extra");
			if (!TextUtils.isEmpty(extra)) {
				extra = URLDecoder.decode(extra);
			}
			// No check follows: whatever parseStringOpt yields for a missing categoryId is passed
			// on as EXTRA_CATEGORY_ID.
			String categoryId = JsonUtils.parseStringOpt(extra, "categoryId");

			Intent intent = new Intent(getContext(), SubscribeMainActivity.class);
			intent.putExtra("EXTRA_CATEGORY_ID", categoryId);
			ActivityUtil.startActivity(getContext(), intent);
        }
        /**
         * 打开订阅加入页
         */
        else if ("subscribe_join".equals(location)) {
            if(!isHomeExist) {
    			ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
    			return false;
    		}
    		ActivityUtil.gotoActivity(getContext(), SubscribeJoinActivity.class, null);

        }
		/**
		 * 打开自定义音色
		 */
		else if ("custom_voice".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}
			// The voice-make page starts inside the interceptResume callback, which ignores its
			// isResume argument.
			UserSessionHelper.interceptResume(new UserSessionHelper.InterceptResumeOperation() {
				@Override
				public void doSomething(boolean isResume) {
                    ModuleFactory.getModule(VoiceMakeRoute.class).startVoiceMakeActivity(getContext());
				}
			});

		}
        /**
         * 打开-闪电播报
         */
        else if ("fast_news".equals(location)) {
            if(!isHomeExist) {
    			ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
    			return false;
    		}
    		ActivityUtil.gotoActivity(getContext(), FastNewsActivity.class, null);
        }
        /**
         * 跳转到VIP中心页面
         */
        else if ("vip_center".equals(location)) {
            if(!isHomeExist) {
    			ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
    			return false;
    		}
            ActivityUtil.gotoActivity(getContext(), VipCenterActivity.class, null);
        }
		/**
		 * 打开H5活动页面，传入活动标题和活动链接
		 */
		else if ("h5_activity".equals(location)) {
			if(!isHomeExist) {
				ProtocolQueue.getInstance().enqueueProtocolAction("jump", paramMap);
				return false;
			}
			String extra = paramMap.get("extra");
			if (!TextUtils.isEmpty(extra)) {
				extra = URLDecoder.decode(extra);
			}
			// Title and URL are final so the callback can capture them; neither is checked for
			// emptiness before going into the bundle.
			final String h5Title = JsonUtils.parseStringOpt(extra, "activity_title");
			final String h5Url = JsonUtils.parseStringOpt(extra, "activity_url");
			UserSessionHelper.interceptResume(new UserSessionHelper.InterceptResumeOperation() {

				@Override
				public void doSomething(boolean isResume) {
					Bundle bundle = new Bundle();
                    bundle.putString("EXTRA_H5_ACTIVITY_TITLE", h5Title);
                    bundle.putString("EXTRA_H5_ACTIVITY_URL", h5Url);
					ActivityUtil.gotoActivity(getContext(), H5CommonActivity.class, bundle);
				}
			});
		}

		// Unknown locations end here, and so do the branches that start a page without a return of
		// their own, so those also report false.
		return false;
	}

	@Override
	protected String getTAG() {
		return TAG;
	}
	
}
