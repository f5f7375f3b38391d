package com.iflytek.voiceplatform.base.request;

/**
 * 请求返回的基础结果信息
 */
public class BaseResponse{
    private String retCode; //结果码
    private String desc; //结果描述
    /**
     * 获取结果码
     * @return 结果码
     */
    public String getRetCode() {
        return retCode;
    }

    /**
     * 设置结果码
     * @param retCode 结果码
     */
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    /**
     * 获取描述
     * @return 结果描述
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 设置描述
     * @param mDesc 描述信息
     */
    public void setDesc(String mDesc) {
        this.desc = mDesc;
    }

    /**
     * Only "000000" counts as success, ignoring case; a null code is a failure.
     */
    public boolean isSuccess() {
        return "000000".equalsIgnoreCase(retCode);
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "mRetCode='" + retCode + '\'' +
                ", mDesc='" + desc + '\'' +
                '}';
    }
}
