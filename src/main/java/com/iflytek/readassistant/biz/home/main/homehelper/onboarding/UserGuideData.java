/*
 * Static content for the guide pages: three parallel arrays of four entries each.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import com.iflytek.readassistant.R;

public class UserGuideData {
    /**
     * Index i here belongs with TITLES[i] and CONTENTS[i], so adding, removing or reordering an
     * entry means changing all three arrays together.
     */
    public static final int[] PIC_RES_IDS = new int[]{
            R.drawable.ra_ic_state_userguide_pic4,
            R.drawable.ra_ic_state_userguide_pic1,
            R.drawable.ra_ic_state_userguide_pic2,
            R.drawable.ra_ic_state_userguide_pic3,

    };

    public static final String[] TITLES = new String[]{
            "朗读微信文章",
            "朗读网页文章",
            "朗读小说",
            "真人般音质"
    };

    public static final String[] CONTENTS = new String[]{
            "轻松关注，不再错过有价值的信息",
            "浏览器中复制即可朗读",
            "导入本地文件即可朗读",
            "磁性男声、婉转女声、标准英语"
    };

}
