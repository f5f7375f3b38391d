/*
 * Holds three parallel arrays of four entries each. The same index across the drawable, title and
 * content arrays describes one guide page, so any edit must keep them in step.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.userguide;

import com.iflytek.readassistant.R;

public class UserGuideConstant {
    public final static int[] USER_GUIDE_PIC_ARRAY = new int[]{
            R.drawable.ra_ic_state_userguide_pic4,
            R.drawable.ra_ic_state_userguide_pic1,
            R.drawable.ra_ic_state_userguide_pic2,
            R.drawable.ra_ic_state_userguide_pic3
    };

    public final static String[] USER_GUIDE_TITLE_ARRAY = new String[]{
            "朗读微信文章",
            "朗读网页文章",
            "朗读小说",
            "真人般音质"
    };

    public final static String[] USER_GUIDE_CONTENT_ARRAY = new String[]{
            "轻松关注，不再错过有价值的信息",
            "浏览器中复制即可朗读",
            "导入本地文件即可朗读",
            "磁性男声、婉转女声、标准英语"
    };
}
