/*
 * Value holder for one user guide page, built only through the three factory methods, which set
 * type. A pic item carries just a drawable. An enter-page item keeps drawableResId at 0 and title
 * and content null. A common-page item fills every field.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.userguide;

/**
 * An item of the user guide.
 */
public class UserGuideItem {
    public static final int TYPE_USER_GUIDE_PIC =1;

    public static final int TYPE_USER_GUIDE_ENTER_PAGE =2;

    public static final int TYPE_USER_GUIDE_COMMON_PAGE = 3;

    public int type;

    public int drawableResId;

    public String title;

    public String content;

    /**
     * Private so each item is built by a factory method that sets a matching type.
     */
    private UserGuideItem(){

    }

    /**
     * Create user guide pic item.
     */
    public static UserGuideItem createPicItem(int drawableResId) {
        UserGuideItem item = new UserGuideItem();
        item.drawableResId = drawableResId;
        item.type =  UserGuideItem.TYPE_USER_GUIDE_PIC;
        return item;
    }

    /**
     * Create user guide enter page item.
     */
    public static UserGuideItem createEnterPageItem() {
        UserGuideItem item = new UserGuideItem();
        item.type = UserGuideItem.TYPE_USER_GUIDE_ENTER_PAGE;
        return item;
    }

    /**
     * Create user guide common page item.
     */
    public static UserGuideItem createCommonPageItem(int drawableResId, String title, String content){
        UserGuideItem item = new UserGuideItem();
        item.type = UserGuideItem.TYPE_USER_GUIDE_COMMON_PAGE;
        item.drawableResId = drawableResId;
        item.title = title;
        item.content = content;
        return item;
    }
}
