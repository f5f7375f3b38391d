package com.iflytek.readassistant.biz.settings;

/**
 * SettingViewFactory turns these into views. DEFAULT, CUSTOM_SERVICE and the AGREEMENT_* constants
 * have no case there, so they yield null and SettingsFragment skips them.
 */
public enum SettingType {
    // 默认
    DEFAULT,
    // 意见建议
    SUGGESTION_SETTING,
    // 更新检查
    VERSION_UPDATE,
    // 分享应用
    SHARE_APP,
    // 复制朗读
    COPY_READ,
    // 耳机控制
    HEADSET_CONTROL,
    // 离线模式
    OFFLINE_MODE,
    // 定时关闭
    COUNT_DOWN,
    // 登录
    LOGIN,
    // 关于
    ABOUT,
    // 在线客服
    CUSTOM_SERVICE,
    // 其他设置
    OTHER_SET,
    // 推送消息
    PUSH_HISTORY,
    // 当前活动
    CURRENT_ACTIVITY,
    // 帮助
    HELP,
    // 黑夜模式
    NIGHT_MODE,
    // 字体大小
    FONT_SIZE,
    // 绑定手机
    BIND_PHONE,
    // 服务协议
    AGREEMENT_SERVICE,
    // 隐私政策
    AGREEMENT_PRIVACY,
    // 定制训练音协议
    AGREEMENT_TRAIN_VOICE,
    // 锁屏界面设置
    LOCK_SCREEN,
    // 听新闻卡片
    LISTEN_CARD,
    // 内容偏好设置
    SP_SETTING,
    // 订阅号入驻
    SUB_JOIN,
    // 配音
    VOICE_MAKE,
    // 快闻
    FAST_NEWS,
    // 快闻推送
    FAST_NEWS_PUSH,
    // 快闻播报
    FAST_NEWS_PLAY,
    // 账号绑定
    ACCOUNT_BIND,
    // 小游戏
    DUCK_GAME,
    // 播放时屏幕常亮
    KEEP_SCREEN_ON,
    // 桌面悬浮球
    DESKTOP_FLOAT,
    // 接受cookies
    ACCEPT_COOKIES
}
