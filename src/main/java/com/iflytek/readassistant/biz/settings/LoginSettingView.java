/*
 * Shows the account block of the settings screen: nickname or login prompt, avatar, VIP state, the
 * unread-message dot and three listening-achievement counters drawn as digit images. refreshView
 * reads the session, VipInfoManager and UserIndexDataManager. It rewrites the text and visibility
 * of the views looked up in initView, then refreshes the dot, loads the avatar and requests fresh
 * index data. UserIndexDataCallback receives that data and calls back into setAchievementIcons and
 * formatNumber. Event-bus registration lasts only while the view is attached, and small listener
 * classes holding a reference to this view handle the clicks.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteRouteEntity;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.message.manager.MessageManager;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.session.request.EmptyRouteRequest;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.session.request.UserIndexDataRequestHelper;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.biz.vip.manager.VipRouteC;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.util.TimeFormatter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 用户登录状态view
 *
 */
public class LoginSettingView extends AbsSettingItemView  {
    /**
     * Public so UserIndexDataCallback can log under the same tag.
     */
    public static final String TAG = "LoginSettingView";
    private LinearLayout userPartLayout;
    private TextView nameTextView;
    private TextView vipTipTextView;
    private ImageView vipIconImageView;
    private ShadowImageView iconImageView;
    // 名字正下方提示语
    private TextView hintTextView;
    /**
     * Shown only while MessageManager reports unread messages; refreshMessageRedDot keeps it in
     * step.
     */
    private View redDotView;
    //听书天数布局
    LinearLayout listenDayLayout;
    //听书文字量布局
    LinearLayout listenTextLengthLayout;
    //听书时长布局
    LinearLayout listenTimeLayout;

    //vip中心
    private RelativeLayout vipCenterLayout;
    /**
     * Opens the listen-card page when clicked; visible only for a logged-in session that has
     * UserInfo, hidden for anonymous users.
     */
    private TextView achievementTextView;
//听书成就
    private LinearLayout achievementLayout;
    //用户是否开通会员提示
    private TextView vipHintTextView;
    //如果用户已开通会员这里提示已开通会员
    private TextView openVipHintTextView;
    /**
     * Visible for anonymous users and for VIP status 0 or -1, hidden for status 1.
     */
    private ImageView joinMemberTagImageView;
    // 获取用户相关数据的session manager
    private UserSessionApi sessionManager = UserSessionProvider.getUserSession();

    // 用户收听总时长
    private long listenTime;

    /**
     * refreshView dereferences the views looked up in initView, so they must already be assigned
     * when the constructor reaches it.
     */
    public LoginSettingView(Context context) {
        super(context);
        refreshView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with unregistration in onDetachedFromWindow for the same
        // three types, so onEventMainThread is reached only while the view is attached.
        EventBusManager.register(this, EventBusType.USER, EventBusType.EXTERNAL,EventBusType.VIP);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this, EventBusType.USER, EventBusType.EXTERNAL,EventBusType.VIP);
    }

    @Override
    protected void initView(Context context) {
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_login_setting_item, this);

        userPartLayout = (LinearLayout) findViewById(R.id.login_setting_item_user_part);
        nameTextView = (TextView) findViewById(R.id.login_setting_item_name_textview);
        vipTipTextView = (TextView) findViewById(R.id.tv_vip_tip);
        vipIconImageView = (ImageView) findViewById(R.id.iv_vip_tip);
        iconImageView = (ShadowImageView) findViewById(R.id.login_setting_item_icon_imageview);
        hintTextView = (TextView) findViewById(R.id.login_setting_item_hint_textview);
        redDotView = findViewById(R.id.ra_setting_item_red);
        listenDayLayout = (LinearLayout) findViewById(R.id.ll_listen_day);
        listenTextLengthLayout = (LinearLayout) findViewById(R.id.ll_listen_text_length);
        listenTimeLayout = (LinearLayout) findViewById(R.id.ll_listen_time);
        vipHintTextView = (TextView) findViewById(R.id.tv_vip_hint);
        openVipHintTextView = (TextView) findViewById(R.id.tv_open_vip_hint);
        joinMemberTagImageView=(ImageView)findViewById(R.id.iv_join_member_tag);
        achievementTextView = (TextView) findViewById(R.id.tv_listen_achievement);
        //Vip中心
        vipCenterLayout = (RelativeLayout) findViewById(R.id.rl_mine_vip_center);
        achievementLayout=(LinearLayout) findViewById(R.id.ll_listen_achievement);
        // Starts with the configured vip_ad_setting text, with an empty default; refreshView
        // replaces it for VIP status 1.
        vipTipTextView.setText(GlobalConfigHelper.getInstance().getConfig("vip_ad_setting", ""));
        SkinManagerFactory.createSkinAttrBuilder(vipCenterLayout).setAttr("background", R.drawable.ra_shape_join_member_circle_50)
                .apply(false);
        // Every listener gets this view to reach its context. The achievement text and the
        // achievement layout get two listeners whose bodies open the same page.
        vipCenterLayout.setOnClickListener(new VipCenterClickListener(this));
        achievementTextView.setOnClickListener(new ListenCardClickListener(this));
        achievementLayout.setOnClickListener(new ListenCardSecondClickListener(this));
        userPartLayout.setOnClickListener(new UserProfileClickListener(this,context));

        // 消息数量
        View messageRoot = findViewById(R.id.ra_setting_item_message_root);
        // The message entry is shown only if MessageManager has default messages. Only initView
        // sets this visibility; later events toggle just the red dot.
        messageRoot.setVisibility(
                CollectionUtils.isEmpty(MessageManager.getInstance().getDefaultMessages()) ? View.GONE
                        : View.VISIBLE);
        messageRoot.setOnClickListener(new NewMessageClickListener(this));

        // Starts fetching index data as soon as the views exist; for anonymous users the call
        // returns before sending anything.
        requestUserIndexData();
    }

    /**
     * 发送用户首页数据请求
     */
    public void requestUserIndexData() {
        // Anonymous sessions send no request, so the achievement rows keep whatever they last
        // showed.
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            SdkLog.debug(TAG, "sendUserIndexDataRequest() | user is anonymous, return");
            return;
        }
        // A new helper is built for each request. The reply goes to UserIndexDataCallback, which
        // fills listenDayLayout, listenTextLengthLayout and listenTimeLayout.
        UserIndexDataRequestHelper requestHelper = new UserIndexDataRequestHelper();
        requestHelper.sendRequest(new UserIndexDataCallback(this));
    }

    /**
     * 设置成就数据。听书百字符，听书天数，听书时长
     *
     * @param achievementContainer 容器
     * @param achievement          数据
     */
    final void setAchievementIcons(LinearLayout achievementContainer, String achievement) {
        // Clearing first stops repeated callbacks from appending a second run of digits to the
        // same row.
        if (achievementContainer != null) {
            // 每次都先清空原来添加的子view
            achievementContainer.removeAllViews();
        }
        // An empty string leaves the container empty after the clear above.
        if (achievement.length() > 0) {
            for (int i = 0; i < achievement.length(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setTag(i);
                achievementContainer.addView(imageView);
                char achievementText = achievement.charAt(i);
                if (String.valueOf(achievementText).equals("0")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement0)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals(".")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_point)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("1")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement1)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("2")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement2)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("3")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement3)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("4")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement4)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("5")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement5)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("6")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement6)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("7")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement7)
                            .apply(false);
                } else if (String.valueOf(achievementText).equals("8")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement8)
                            .apply(false);
                }else if (String.valueOf(achievementText).equals("9")) {
                    SkinManagerFactory.createSkinAttrBuilder(imageView).setAttr("background", R.drawable.ra_iv_achievement9)
                            .apply(false);
                }
            }
        }
    }

    /**
     * 采用 Refresh View 的思路解决登录态处理
     */
    private void refreshView() {
        // 1. 先处理达到不同登录态下不同的显示情形
        // 如果未登录，即游客态下，不显示听书时长之类的字段
        if (sessionManager.isAnonymous()) {
            // Anonymous state: login prompt, hidden hint, VIP icon and achievements, shown
            // join-member tag and hint, hidden opened-VIP text, and the configured VIP tip.
            nameTextView.setText("点击登录");
            hintTextView.setVisibility(View.GONE);

            vipIconImageView.setVisibility(View.GONE);
            achievementLayout.setVisibility(View.GONE);
            achievementTextView.setVisibility(View.GONE);
            joinMemberTagImageView.setVisibility(View.VISIBLE);
            vipHintTextView.setVisibility(View.VISIBLE);
            openVipHintTextView.setVisibility(View.GONE);
            vipTipTextView.setText(GlobalConfigHelper.getInstance().getConfig("vip_ad_setting", ""));
        } else {
            // The VIP state comes from VipInfoManager. When it is null, no VIP view is touched,
            // and each keeps what the previous refresh set.
            VipInfo mVipInfo=VipInfoManager.getInstance().getUserInfo();
            SdkLog.debug(TAG,"===用户类型 viptype===:"+(mVipInfo == null ? null : mVipInfo.vipType));
            if (mVipInfo!= null){
               // Status 0 shows the icon and the join-member prompts. getType() "1" selects
               // ra_iv_mine_vip_end and "2" selects ra_iv_mine_svip_end; any other type leaves the
               // icon source unchanged.
               if(mVipInfo.getStatus()==0){
                   //code为0，加入会员
                   vipIconImageView.setVisibility(View.VISIBLE);
                   joinMemberTagImageView.setVisibility(View.VISIBLE);
                   vipHintTextView.setVisibility(View.VISIBLE);
                   vipTipTextView.setText(GlobalConfigHelper.getInstance().getConfig("vip_ad_setting", ""));
                   if("1".equals(mVipInfo.getType())){
                       SkinManagerFactory.createSkinAttrBuilder(vipIconImageView)
                               .setAttr("src", R.drawable.ra_iv_mine_vip_end)
                               .apply(false);
                   }else if("2".equals(mVipInfo.getType())){
                       SkinManagerFactory.createSkinAttrBuilder(vipIconImageView)
                               .setAttr("src", R.drawable.ra_iv_mine_svip_end)
                               .apply(false);
                   }
               }else if(mVipInfo.getStatus()==1){
                   //1代表已开通VIP
                   vipIconImageView.setVisibility(View.VISIBLE);
                   // Status 1 hides the join prompts and sets a fixed renewal tip. The vipType
                   // field then picks the icon and the opened text: "1" gives VIP and "2" gives
                   // SVIP, and other values keep the previous icon and text.
                   joinMemberTagImageView.setVisibility(View.GONE);
                   vipHintTextView.setVisibility(View.GONE);
                   openVipHintTextView.setVisibility(View.VISIBLE);
                   vipTipTextView.setText("查看权限或续费");
                   if("1".equals(mVipInfo.vipType)){
                       SkinManagerFactory.createSkinAttrBuilder(vipIconImageView)
                               .setAttr("src", R.drawable.ra_iv_mine_vip)
                               .apply(false);
                       openVipHintTextView.setText("已开通VIP会员");
                       openVipHintTextView.setVisibility(View.VISIBLE);
                   }else if ("2".equals(mVipInfo.vipType)){
                       SkinManagerFactory.createSkinAttrBuilder(vipIconImageView)
                               .setAttr("src", R.drawable.ra_iv_mine_svip)
                               .apply(false);
                       openVipHintTextView.setText("已开通SVIP会员");
                       openVipHintTextView.setVisibility(View.VISIBLE);
                   }
               }else if(mVipInfo.getStatus()==-1){
                   // Status -1 hides the icon and shows the join prompts; any status other than 0,
                   // 1 or -1 changes no VIP view.
                   vipHintTextView.setVisibility(View.VISIBLE);
                   joinMemberTagImageView.setVisibility(View.VISIBLE);
                   openVipHintTextView.setVisibility(View.GONE);
                   vipIconImageView.setVisibility(View.GONE);
               }
            }
            // 如果用户登录，对于登录姓名，听书时长/文字，相关数据的显示处理
            UserInfo userInfo = sessionManager.getUserInfo();
            if (userInfo == null) {
                return;
            }
            achievementLayout.setVisibility(View.VISIBLE);
            achievementTextView.setVisibility(View.VISIBLE);
            // hintTextView is hidden in both login states; its text is still updated below.
            hintTextView.setVisibility(View.GONE);
            nameTextView.setText(userInfo.getNickName());
            // 获取累计收听时长
            listenTime = -1;
            // listenTime stays -1 when the manager holds no index data, and that value is what
            // TimeFormatter then formats.
            UserIndexData userIndexData = UserIndexDataManager.getInstance()
                    .getUserIndexData();
            if (userIndexData != null) {
                listenTime = userIndexData.getPlayTime();
            }
            hintTextView.setText("累计收听" + TimeFormatter.formatHourMinute(listenTime));

        }
        // 2. 消息数量刷新
        refreshMessageRedDot();
        // 3. 处理头像的显示
        loadAvatar();
        // 4. 获取收听数据
        requestUserIndexData();
    }

    /**
     * Called from refreshView and directly on FavoriteRouteEntity events, which need only the dot
     * and not a full refresh.
     */
    private void refreshMessageRedDot() {
        redDotView.setVisibility(
                MessageManager.getInstance().hasUnread() ? View.VISIBLE : View.GONE);
    }

    /**
     * Anonymous users get the default personal icon through the skin manager. For a logged-in user
     * with an empty picture URL and a local head-picture file, that file is loaded with the memory
     * cache and disk cache turned off, so each load decodes the current file. Otherwise the URL is
     * loaded with Glide's default caching. Both paths use the default icon as placeholder and
     * error image and the same avatar transform.
     */
    private void loadAvatar() {
        if (sessionManager.isAnonymous()) {
            SkinManagerFactory.createSkinAttrBuilder(iconImageView)
                    .setAttr("src", R.drawable.ra_ic_state_personal_default)
                    .apply(false);
        } else {
            // 不为匿名， 更新用户头像
            UserInfo userInfo = sessionManager.getUserInfo();
            // A logged-in session without UserInfo leaves the avatar as it was.
            if (userInfo == null) {
                SdkLog.warn(TAG, "mSessionManager.getUserInfo() null");
                return;
            }

            SdkLog.warn(TAG, "mSessionManager.getUserInfo() :" + userInfo.toString());
            String avatar = userInfo.getUserPic();
            if (StringUtils.isEmpty(avatar) && AvatarFiles.hasHeadPicture()) {
                Glide.with(getContext())
                        .load(AvatarFiles.getHeadPicturePath())
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_state_personal_default)
                        .transform(new ImageLoader.AvatarTransform(getContext()))
                        .into(iconImageView);
            } else {
                // Glide.clear cancels any earlier request into this view before the new URL load
                // starts.
                Glide.clear(iconImageView);
                Glide.with(getContext())
                        .load(avatar)
                        .dontAnimate()
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_state_personal_default)
                        .transform(new ImageLoader.AvatarTransform(getContext()))
                        .into(iconImageView);

            }
        }
    }

    private void loadFavoriteList() {
        List<DocumentItem> favoritesList =
                DocumentListController.getInstance().getAllEntries();
        int favoritesCount = 0;
        if (favoritesList != null) {
            favoritesCount = favoritesList.size();
        }
    }

    /**
     * 格式化数字，0 时返回 "0"，否则保留两位小数
     *
     * @param num 待格式化的数字
     */
    public String formatNumber(double num) {
        String format = "";
        // Exact zero gives "0"; anything else goes through the pattern "0.00", rounding half-even.
        // For example, 1.5 gives "1.50", 0.004 gives "0.00" and 12345.678 gives "12345.68".
        if (num == 0) {
            format = "0";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            format = df.format(num);
        }
        return format;
    }

    // 登录、消息与会员状态变更事件
    public void onEventMainThread(EventBaseParam event) {
        // Null events are ignored. Session-state and session-data changes, EmptyRouteRequest and
        // VipRouteC rerun the whole refreshView, which also requests index data again.
        // FavoriteRouteEntity refreshes only the red dot, and any other type is dropped.
        if (null == event) {
            return;
        }
        if (event instanceof UserSessionApi.UserStateChangeEvent) {
            refreshView();
        } else if (event instanceof EmptyRouteRequest) {
            refreshView();
        } else if (event instanceof UserSessionApi.UserDataChangeEvent) {
            refreshView();
        } else if (event instanceof FavoriteRouteEntity) {
            refreshMessageRedDot();
        } else if (event instanceof VipRouteC) {
            refreshView();
        }
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.LOGIN;
    }
}
