/*
 * String codes that tell channel, home and novel banners apart, held in public static fields.
 */
package com.iflytek.readassistant.biz.banner.constant;

/**
 * @ClassName: BannerType
 * @Description: Banner type
 */
public final class BannerType {
    
    public static String CHANNEL = "1";
    
    public static String HOME = "2";
    
    public static String NOVEL = "3";

}
