package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 * 跟踪码定义
 *
 */
public interface TrackCodes {

    /** 离线下载 */
    /** 流量提醒开启 打开 1 关闭 0  */
    String FT01001 = "FT01001";
    /** 流量提醒播放 日常使用移动网络播放  */
    String FT01002 = "FT01002";
    /** 流量提醒下载 日常使用移动网络下载  */
    String FT01003 = "FT01003";
    /** 流量提醒缓存 日常使用移动网络缓存  */
    String FT01004 = "FT01004";
    /** 流量提醒升级 日常移动网络自动更新  */
    String FT01005 = "FT01005";
    /** 流量提醒点击 日常使用移动网络  */
    String FT01006 = "FT01006";

    /**
     * FT02001-连接讯卡
     */
    String FT02001 = "FT02001";

    /**
     * FT02002-断开讯卡
     */
    String FT02002 = "FT02002";

    /**
     * 蓝牙按钮
     */
    String FT03001 = "FT03001";

    /**
     * 连接蓝牙
     */
    String FT03002 = "FT03002";

    /**
     * 断开蓝牙
     */
    String FT03003 = "FT03003";

    /**
     * 蓝牙后台服务保活
     */
    String FT03004 = "FT03004";
}
