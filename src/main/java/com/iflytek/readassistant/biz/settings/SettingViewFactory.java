/*
 * Maps a SettingType to a newly built setting row view, and each call constructs a new instance.
 * SettingsFragment uses it to turn its ordered list of types into rows and skips any null it gets
 * back.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

public class SettingViewFactory {
    /**
     * Returns null for a null type and for the five types with no case here: DEFAULT,
     * CUSTOM_SERVICE, AGREEMENT_SERVICE, AGREEMENT_PRIVACY and AGREEMENT_TRAIN_VOICE.
     */
    public static AbsSettingItemView createSettingView(Context context, SettingType type) {
        // Checked first because a switch on a null enum throws NullPointerException.
        if (type == null) {
            return null;
        }

        // Stays null when no case matches, which the default branch relies on.
        AbsSettingItemView route = null;
        switch (type) {
            case SUGGESTION_SETTING:
                route = new SuggestionSettingView(context);
                break;

            case VERSION_UPDATE:
                route = new VersionCheckSettingView(context);
                break;

            case SHARE_APP:
                route = new ShareAppSettingView(context);
                break;

            case COPY_READ:
                route = new CopyReadSettingView(context);
                break;

            case HEADSET_CONTROL:
                route = new HeadsetControlSettingView(context);
                break;

            case OFFLINE_MODE:
                route = new OfflineModeSettingView(context);
                break;

            case COUNT_DOWN:
                route = new CountDownSettingView(context);
                break;

            case LOGIN:
                route = new LoginSettingView(context);
                break;

            case ABOUT:
                route = new AboutSettingView(context);
                break;

            case OTHER_SET:
                route = new OtherSettingView(context);
                break;

            case PUSH_HISTORY:
                route = new PushHistorySettingView(context);
                break;

            case CURRENT_ACTIVITY:
                route = new CurrentActivitySettingView(context);
                break;

            case HELP:
                route = new HelpSettingView(context);
                break;

            case NIGHT_MODE:
                route = new NightModeSettingView(context);
                break;

            case KEEP_SCREEN_ON:
                route = new KeepScreenOnSettingView(context);
                break;

            case DESKTOP_FLOAT:
                route = new DesktopFloatSettingView(context);
                break;

            case ACCEPT_COOKIES:
                route = new AcceptCookieSettingView(context);
                break;

            case FONT_SIZE:
                route = new FontSizeSettingView(context);
                break;

            case BIND_PHONE:
                route = new BindPhoneSettingView(context);
                break;

            case LOCK_SCREEN:
                route = new LockScreenSettingView(context);
                break;

            case LISTEN_CARD:
                route = new ListenCardSettingView(context);
                break;

            case SP_SETTING:
                route = new ContentPreferenceSettingView(context);
                break;

            case SUB_JOIN:
                route = new SubscribeJoinSettingView(context);
                break;

            case VOICE_MAKE:
                route = new VoiceMakeSettingView(context);
                break;

            case FAST_NEWS:
                route = new FastNewsSettingView(context);
                break;

            case FAST_NEWS_PUSH:
                route = new FastNewsPushSettingView(context);
                break;

            case FAST_NEWS_PLAY:
                route = new FastNewsPlaySettingView(context);
                break;

            case ACCOUNT_BIND:
                route = new AccountBindSettingView(context);
                break;

            case DUCK_GAME:
                route = new GameSettingItemView(context);
                break;

            // A type without a case reaches here and yields null, so a new SettingType needs its
            // own case or its row silently drops out of the settings list.
            default:
                break;
        }
        return route;
    }
}
