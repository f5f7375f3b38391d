/*
 * Builds origin ids by putting an IdPrefixType's prefix before a base value. The base is the
 * server article id for the two server types, a FileDigest of the detail url for url parsing, or a
 * digest of the content for user edits. buildSourceId picks the base by type, and each
 * single-purpose builder fixes one type. All of them finish in buildId, which gives null when the
 * base is empty.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.crypto.FileDigest;

/**
 * 数据来源id生成工具类
 */
public class SourceIdUtils {

  /**
   * 生成数据来源id
   *
   * @param data 原始数据
   * @param prefixType 前缀类型
   * @return
   */
  public static String buildSourceId(ArticleInfo data, IdPrefixType prefixType) {
    if (data == null) {
      return null;
    }

    // A null type is treated as USER_EDIT, so the id is derived from the article content.
    if (prefixType == null) {
      prefixType = IdPrefixType.USER_EDIT;
    }

    String result = null;
    switch (prefixType) {
      case SERVER_AUDIO:
      case SERVER_TTS:
        result = buildId(prefixType, data.getArticleId());
        break;
      case URL_PARSE:
        result = buildId(prefixType, FileDigest.digest(DetailPageUtils.getDetailUrl(data)));
        break;
      case USER_EDIT:
        result = buildId(prefixType, FileDigest.digest(data.getContent()));
        break;
      default:
        // A prefix type outside these four gives an empty string, not null.
        result = "";
    }

    return result;
  }

  /**
   * 根据文章的详情url生成id
   * @param info
   * @return
   */
  public static String buildUrlIdFromArticle(ArticleInfo info) {
    if (info == null) {
      return null;
    }
    
    return buildUrlId(DetailPageUtils.getDetailUrl(info));
  }
  
  /**
   * 根据url的摘要生成id
   *
   * @param urlStr
   * @return
   */
  public static String buildUrlId(String urlStr) {
    if (urlStr == null) {
      return null;
    }

    return buildId(IdPrefixType.URL_PARSE, FileDigest.digest(urlStr));
  }

  /**
   * 根据用户编辑内容的摘要生成id
   *
   * @param content
   * @return
   */
  public static String buildUserEditId(String content) {
    if (content == null) {
      return null;
    }

    return buildId(IdPrefixType.USER_EDIT, FileDigest.digest(content));
  }

  /**
   * 用服务器的文章id生成tts类型的id
   *
   * @param data
   * @return
   */
  public static String buildServerTtsId(ArticleInfo data) {
    if (data == null) {
      return null;
    }

    return buildId(IdPrefixType.SERVER_TTS, data.getArticleId());
  }

  /**
   * 用服务器的文章id生成音频类型的id
   *
   * @param data
   * @return
   */
  public static String buildServerAudioId(ArticleInfo data) {
    if (data == null) {
      return null;
    }

    return buildId(IdPrefixType.SERVER_AUDIO, data.getArticleId());
  }

  /**
   * 基于给定的原始id和前缀类型产生最终结果
   *
   * @param prefixType
   * @param originId
   * @return
   */
  public static String buildId(IdPrefixType prefixType,String originId) {
    // An empty base gives null, so an article without an article id gets no server id. A null type
    // returns the base with no prefix.
    if (StringUtils2.isEmpty(originId)) {
      return null;
    }

    if (prefixType == null) {
      return originId;
    }

    return prefixType.getPrefix() + originId;
  }

}
