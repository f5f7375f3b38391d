/*
 * Builds novel ids by prefixing a NovelModule value to a raw id. Local novels use the MD5 of their
 * markdown content, so equal content maps to the same id; server novels use their server novel id.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelModule;
import com.iflytek.ys.core.util.alc.MD5Utils;
import com.iflytek.ys.core.util.common.StringUtils;

public class NovelIdGenerator {
    public static String generateLocalOriginId(String markdownContent) {
        if(StringUtils.isEmpty(markdownContent)) {
            return null;
        }

        return generateOriginId(NovelModule.LOCAL, MD5Utils.md5Encode(markdownContent));
    }

    public static String generateServerOriginId(ServerNovelInfo serverArticleItem) {
        if(serverArticleItem == null) {
            return null;
        }

        return generateOriginId(NovelModule.SERVER, serverArticleItem.getNovelId());
    }

    public static String generateOriginId(NovelModule module, String id) {
        // Empty or null ids give null; a null module returns the bare id, and otherwise the prefix
        // is joined with no separator.
        if(StringUtils.isEmpty(id)) {
            return null;
        }
        if(module == null) {
            return id;
        }

        return module.getValue() + id;
    }

}
