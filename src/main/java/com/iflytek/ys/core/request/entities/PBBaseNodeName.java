/*
 * Constant names of the request parameter nodes used for account, device, client and package
 * details, added to those from BaseNodeName. Interface fields are implicitly public static final.
 * Any class implementing this interface can use the names without qualification.
 */
package com.iflytek.ys.core.request.entities;

public interface PBBaseNodeName extends BaseNodeName {
    public static final String accountId = "accountId";
    public static final String oaid = "oaid";
    public static final String cellId = "cellId";
    public static final String androidId = "androidId";
    public static final String accountResourceId = "accountResourceId";
    public static final String density = "density";
    // 客户端版本号
    public static final String clientVer = "clientVer";
    public static final String cpu = "cpu";
    public static final String sno = "sno";
    public static final String mac = "mac";
    public static final String userId = "userId";
    public static final String appid = "appid";
    public static final String pkgName = "pkgName";
    public static final String pkgSign = "pkgSign";
    public static final String token = "token";
}
