/*
 * Builds local entity ids by joining a resource-origin prefix to an origin id. Local article text
 * is first reduced to a FileDigest digest, while server novels use their novel id. Null or empty
 * input at any of the three entry points yields null.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.ResourceOrigin;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.crypto.FileDigest;

/**
 * 本地实体id生成工具
 */
public class EntityIdUtils {
    /**
     * 本地文章id。
     *
     * @param localArticle 本地文章内容。
     */
    public static String localId(String localArticle) {
        if (StringUtils2.isEmpty(localArticle)) {
            return null;
        }
        // The digest of the content, not the text itself, becomes the origin id.
        return EntityIdUtils.buildId(ResourceOrigin.LOCAL,
                                     FileDigest.digest(localArticle));
    }

    /**
     * 服务器资源id。
     *
     * @param serverNovel 服务器小说实体
     * @return 服务器端原始资源id
     */
    public static String serverId(ServerNovelInfo serverNovel) {
        if (serverNovel == null) {
            return null;
        }

        return buildId(ResourceOrigin.SERVER, serverNovel.getNovelId());
    }

    /**
     * 生成本地实体ID。
     * <br>
     * 格式：资源来源前缀 + 资源原始ID；来源为空时直接返回原始ID。
     */
    public static String buildId(ResourceOrigin resourceOrigin, String originId) {
        if (StringUtils2.isEmpty(originId)) {
            return null;
        }
        // A null origin leaves the id unprefixed, e.g. buildId(null, "42") returns "42"; an origin
        // whose prefix is P gives P + "42".
        if (resourceOrigin == null) {
            return originId;
        }

        return (resourceOrigin.getPrefix() + originId);
    }
}
