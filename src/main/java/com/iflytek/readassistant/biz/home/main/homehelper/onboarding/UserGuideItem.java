/*
 * Value object for one guide page. Instances come only from three factories, and each one sets
 * viewType plus only the fields that type uses. GuideAdapter switches on viewType to pick the
 * layout and the binding.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

public class UserGuideItem {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_ENTER = 2;
    public static final int TYPE_COMMON = 3;
    public int picRes;
    public int viewType;
    public String title;
    public String content;
    /**
     * The private constructor forces callers through the factories, so viewType is always one of
     * the three constants.
     */
    private UserGuideItem() {
    }
    public static UserGuideItem createImage(int pic) {
        UserGuideItem userGuideItem = new UserGuideItem();
        userGuideItem.picRes = pic;
        userGuideItem.viewType = TYPE_IMAGE;
        return userGuideItem;
    }
    /**
     * An enter item leaves picRes at 0 and title and content null, because its page shows only the
     * finish button.
     */
    public static UserGuideItem createEnter() {
        UserGuideItem userGuideItem = new UserGuideItem();
        userGuideItem.viewType = TYPE_ENTER;
        return userGuideItem;
    }
    public static UserGuideItem createCommon(int pic, String title, String content) {
        UserGuideItem userGuideItem = new UserGuideItem();
        userGuideItem.viewType = TYPE_COMMON;
        userGuideItem.picRes = pic;
        userGuideItem.title = title;
        userGuideItem.content = content;
        return userGuideItem;
    }
}
