package com.iflytek.ys.core.request.encrypt;

/**
 * 请求加解密接口
 *
 */
public interface RequestEncrypt {

    /**
     * 设置时间戳，用于计算加解密密钥
     */
    void setTimestamp(long timestamp);


    /**
     * 加密方法
     */
    byte[] encrypt(byte[] bodyBytes) throws Exception;


    /**
     * 解密方法
     */
    byte[] decrypt(byte[] result) throws Exception;

}
