package com.iflytek.readassistant.biz.broadcast.model.synthesize;

/**
 * 合成场景
 */
public interface SynthesizeScene {
    /** 正常阅读合成*/
    int READ = 1;
    /** 试听发音人*/
    int SPEAKER_AUDITION = 2;
    /** 试听音色商城中的发音人*/
    int VOICE_SHOP_AUDITION = 3;
}
