/*
 * Converts novel data between the stored NovelItem form, the ServerNovelInfo model and chapter
 * lists, and builds the parse result used to open a novel for reading. toNovel returns a
 * ServerNovelInfo cached in the item's tag. Failing that, it parses origin data of type "novel",
 * overlays the item's own title, author, description and cover url, and caches the result.
 * generateOriginData builds JSON that records the chosen source site within a list, and the
 * catalog methods map BookChapter to ChapterInfo item by item.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.broadcast.model.document.model.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil.DocumentParseResult;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NovelUtils {

  private static final String TAG = "NovelUtils";
  
  /**
   * The readable documents and the starting read index both come from DocumentInfoConvertHelper
   * for the same item and chapter handler, and are returned together.
   */
  public static DocumentParseResult buildNovelInfo(NovelItem info,DocumentChapterHandler chapterHandler) {
      DocumentParseResult result=new DocumentParseResult();
      result.documents=DocumentInfoConvertHelper.createReadables(info, chapterHandler);
      result.index=DocumentInfoConvertHelper.getReadIndex(info, chapterHandler);
      return result;

  }

  /**
   * 将{@link NovelItem}列表转换为{@link ServerNovelInfo}列表。
   * 
   * @param novelList
   * @return
   */
  public static List<ServerNovelInfo> toNovelList(List<NovelItem> novelList) {
    // Null or empty input gives null, and items that fail to convert are dropped.
    if (CollectionUtils.isEmpty(novelList)) return null;
    
    List<ServerNovelInfo> result = new ArrayList<ServerNovelInfo>();
    
    ServerNovelInfo current;
    for (NovelItem novel: novelList) {
      current = toNovel(novel);
      if (current != null) {
        result.add(current);
      }
    }
    
    return result;
  }
  
  /**
   * 将{@link NovelItem}转换为{@link ServerNovelInfo}。
   * 
   * @param novel
   * @return
   */
  public static ServerNovelInfo toNovel(NovelItem novel) {
    if (novel == null) {
      return null;
    }
    
    Object tag = novel.getTag();
    // A cached tag is returned as is, without refreshing its fields from the item.
    if (tag instanceof ServerNovelInfo) {
      return (ServerNovelInfo) tag;
    }
    
    String originText = novel.getOriginData();
    if (StringUtils2.isEmpty(originText)) {
      return null;
    }
    try {
      JSONObject rootJson = new JSONObject(originText);
      String type = rootJson.optString("type");
      // Only origin data shaped like {"type":"novel","data":{...}} is parsed; anything else gives
      // null.
      if (!StringUtils2.isEqual(type, "novel")) {
        return null;
      }

      JSONObject jsonData = rootJson.optJSONObject("data");
      if (jsonData == null) {
        return null;
      }

      ServerNovelInfo result = new ServerNovelInfo();
      result.fromJsonObject(jsonData);
      result.setTitle(novel.getTitle());
      result.setAuthor(novel.getAuthor());
      // The item's desc becomes the summary, and its cover url is wrapped in a new ImageData,
      // which replaces any image set from the JSON.
      result.setSummary(novel.getDesc());
      ImageData coverImg = new ImageData();
      coverImg.setImageUrl(novel.getCoverUrl());
      result.setImageData(coverImg);

      novel.setTag(result);

      return result;
    } catch (Exception e) {
      SdkLog.debugWithThrowable(TAG, "extractServerNovelInfo()| error happened", e);
    }

    return null;
  }
  
  /**
   * 产生小说来源站点列表的原始数据字符串
   * 
   * @param currentId
   * @param siteList
   * @return
   */
  public static String generateOriginData(String currentId, List<NovelSourceSite> siteList) {
    if (CollectionUtils.isEmpty(siteList)) return null;
    
    // The output looks like {"curr_id":"...","list":[...]}. With no current id, the first site is
    // marked current, so sites a and b give curr_id a.
    if (StringUtils2.isEmpty(currentId)) {
      // 默认用第一个站点的id
      currentId = siteList.get(0).getSiteId();
    }

    JSONObject json = new JSONObject();
    try {
      json.put("curr_id", currentId);
      JsonUtils.putModelArray(json, "list", siteList);
      return json.toString();
    } catch (Exception e) {
      SdkLog.debugWithThrowable(TAG, "generateOriginData()| error happened", e);
    }
    
    return null;
  }
  
  /**
   * 将{@link BookChapter}转换为{@link ChapterInfo}
   * 
   * @param chapter
   * @return
   */
  public static ChapterInfo toCatalogItem(BookChapter chapter) {
    if (chapter == null) {
      return null;
    }
    ChapterInfo info = new ChapterInfo();
    info.setId(chapter.getChapterId());
    info.setChapterName(chapter.getName());
    info.setResUrl(chapter.getContentUrl());
    // The chapter sort number is stored as a string fragment id, so sort 3 becomes "3".
    info.setFragmentId(String.valueOf(chapter.getSort()));
    info.setWords(chapter.getWords());
    
    return info;
  }
  
  /**
   * 将{@link BookChapter}列表转换为{@link ChapterInfo}列表
   *  
   * @param chapterList
   * @return
   */
  public static List<ChapterInfo> toCatalogItems(List<BookChapter> chapterList) {
    // A null or empty list gives null, and null chapters are skipped.
    if (CollectionUtils.isEmpty(chapterList)) {
      return null;
    }
    
    List<ChapterInfo> result = new ArrayList<ChapterInfo>();
    for (BookChapter chapter: chapterList) {
      ChapterInfo info = toCatalogItem(chapter);
      if (info == null) {
        continue;
      }
      
      result.add(info);
    }
    
    return result;
  }
  
  /**
   * 创建一个默认的{@link NovelSourceSite}
   * 
   * @return
   */
  public static NovelSourceSite createDefaultType() {
    NovelSourceSite result = new NovelSourceSite();
    // Only the id "default" is set; every other field keeps the value the NovelSourceSite
    // constructor gives it.
    result.setSiteId("default");
    return result;
  }
}
