/*
 * Maps string article type codes such as "00" or "article" to enum constants and back: each
 * constant keeps the code it was built with, getValue returns it, and parseFromValue turns a
 * received code into a constant.
 */
package com.iflytek.readassistant.route.common.entities.subentities;

/**
 * 文章、咨询类型
 */
public enum ArticleType {
   share(Constants.TYPE_SHARE), morning_news(Constants.TYPE_MORNING_NEWS), subscribe(
         Constants.TYPE_SUBSCRIBE), common_news(Constants.TYPE_COMMON_NEWS), uc_news(Constants.TYPE_UC_NEWS);

   private final String mValue;

   private ArticleType(String value) {
      mValue = value;
   }

   /**
    * Each branch compares with equals on the constant, so a null value matches nothing and falls
    * through. Any unknown code, including "top", yields common_news.
    */
   public static ArticleType parseFromValue(String value) {
      if (Constants.TYPE_SHARE.equals(value)) {
         return share;
      } else if (Constants.TYPE_MORNING_NEWS.equals(value)) {
         return morning_news;
      } else if (Constants.TYPE_SUBSCRIBE.equals(value)) {
         return subscribe;
      } else if(Constants.TYPE_UC_NEWS.equals(value)) {
         return uc_news;
      }else if (Constants.TYPE_COMMON_NEWS.equals(value)){
         return common_news;
      }else {
         return common_news;
      }
   }

   public String getValue() {
      return mValue;
   }

   /**
    * Codes sit in a nested class so the constant declarations above can pass them to the
    * constructor; reading the enum's own static fields there would be an illegal forward
    * reference.
    */
   private static class Constants {
      private static final String TYPE_SHARE = "00";
      private static final String TYPE_MORNING_NEWS = "01";
      private static final String TYPE_SUBSCRIBE = "02";
      private static final String TYPE_UC_NEWS = "03";
      public static final String TYPE_TOP_NEWS = "top";
      public static final String TYPE_COMMON_NEWS = "article";
   }
}
