/*
 * Adds optional encryption to the request pipeline. transformRequest encrypts outgoing bytes and
 * doFinalReverse decrypts incoming ones, and each acts only when mNeedEncrypt is set and a
 * RequestEncrypt is present. preHandleStartRequest stops the request when no network is available;
 * otherwise it passes the instance's creation timestamp to the encryptor. setNeedEncrypt and
 * setRequestEncrypt keep the flag and the encryptor in step.
 */
package com.iflytek.ys.core.request.abs;

import com.iflytek.ys.core.request.encrypt.CommonRequestEncrypt;
import com.iflytek.ys.core.request.encrypt.RequestEncrypt;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnvironment;

/**
 * 处理请求加密解密的请求类的抽象实现 </br>
 * 请求数据实体类型为Param，先包装成WrappedParam类型再加密；
 * 请求返回数据结果实体类型为Result，先解密的到解析成Result类型
 */
public abstract class AbsEncryptRequest<Param, WrappedParam, Result> extends BaseRequestEx<Param, WrappedParam, Result>
{
    //请求加密类
    private RequestEncrypt mRequestEncrypt;
    /**
     * Both setters keep this flag equal to mRequestEncrypt != null, and both transform methods
     * check the two together.
     */
    private boolean mNeedEncrypt;
    
    /**
     * 得到解密后的数据
     * @return
     * @throws Exception 
     */
    protected byte[] doFinalReverse(byte[] data) throws Exception
    {
        byte[] result = data;
        if (mNeedEncrypt && mRequestEncrypt != null)
        {
            //如果需要加密，则解密
            result = mRequestEncrypt.decrypt(data);
        }
        return result;
    }

    /**
     * 前置处理请求参数
     */
    protected String preHandleStartRequest(int type, String url, Param param, boolean isGet)
    {
        // A return other than "000000" makes BaseRequest.startRequestReal deliver that code as an
        // error without sending. "801702" is the code used here when no network is available.
        String result = "000000";
        // 先判断网络连接情况
        if (!IflyEnvironment.isNetworkAvailable())
        {
            Logging.d(getTag(), "preHandleStartRequest()| network not available");
            result = "801702";
        }
        else
        {
            if (mRequestEncrypt != null)
            {
                mRequestEncrypt.setTimestamp(mRequestTimeStamp);
            }
        }

        return result;
    }

    /**
     * 命令是否加密传输
     * @param needEncrypt
     */
    public void setNeedEncrypt(boolean needEncrypt)
    {
        this.mNeedEncrypt = needEncrypt;
        if (mNeedEncrypt)
        {
            if (mRequestEncrypt == null)
            {
                //默认传输加密
                mRequestEncrypt = new CommonRequestEncrypt();
            }
        }
        else
        {
            mRequestEncrypt = null;
        }
    }

    /**
     * 设置请求加密类
     * @param encrypt
     */
    public void setRequestEncrypt(RequestEncrypt encrypt)
    {
        this.mNeedEncrypt = encrypt != null;
        this.mRequestEncrypt = encrypt;
    }

    /**
     * 根据需要加密请求参数
     */
    protected byte[] transformRequest(byte[] data) throws Exception
    {
        byte[] result = data;
        if (mNeedEncrypt && mRequestEncrypt != null)
        {
            //默认传输加密
            result = mRequestEncrypt.encrypt(data);
        }
        return result;
    }

}
