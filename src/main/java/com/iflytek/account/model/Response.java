/*
 * Immutable result handed to AccountCallback: a status code, a description and the response data
 * as a raw JSON string, with no setters.
 */
package com.iflytek.account.model;

/**
 * SDK回调响应
 */

public class Response {

    /**
     * 返回状态码
     */
    private String code;

    /**
     * 返回信息描述
     */
    private String desc;

    /**
     * 返回JSON数据
     */
    private String data;

    public Response(String code, String desc, String data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    /**
     * 返回状态码
     * <p>000000：成功</p>
     * @return
     */
    public String getCode() {
        return code;
    }

    /**
     * 返回信息描述
     * @return
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 返回JSON数据
     * @return
     */
    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed without quotes because it already holds JSON text.
        return "Response{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", data=" + data +
                '}';
    }
}
