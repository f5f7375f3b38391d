/*
 * Holds the parameter names for account-related requests, adding device, app and user identifiers
 * to the shared command and request keys inherited from CommonParamKeys.
 */
package com.iflytek.ys.core.request.params;

public interface AccountParamKeys extends CommonParamKeys
{
    /**
     * Names here are camelCase, such as androidId and cellId, whereas XmlParamKeys uses
     * all-lowercase androidid and cellid, so the two sets are not interchangeable.
     */
    public static final String OAID = "oaid";
    /**
     * 用户id
     */
    public static final String USER_ID = "userId";

    /**
     * 应用id
     */
    public static final String APP_ID = "appid";

    /**
     * 客户端版本号
     */
    public static final String CLIENT_VER = "clientVer";

    /**
     * andriod id
     */
    public static final String ANDROID_ID = "androidId";

    /**
     * cpu
     */
    public static final String CPU = "cpu";

    /**
     * mac地址
     */
    public static final String MAC = "mac";

    /**
     * 基站情况
     */
    public static final String CELL_ID = "cellId";

    /**
     * 屏幕密度
     */
    public static final String DENSITY = "density";

    /**
     * 账户id
     */
    public static final String ACCOUNT_ID = "accountId";

    /**
     * 渠道编号
     */
    public static final String SNO = "sno";

    /**
     * 资源标识
     */
    public static final String ACCOUNT_RESOURCE_ID = "accountResourceId";

    /**
     * 包名
     */
    public static final String PKG_NAME = "pkgName";

    /**
     * 签名
     */
    public static final String PKG_SIGN = "pkgSign";

    /**
     * 令牌
     */
    public static final String TOKEN = "token";

}
