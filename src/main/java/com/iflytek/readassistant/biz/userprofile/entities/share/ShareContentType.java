/*
 * Names the three kinds of share content; ShareArticleInfo defaults to web.
 */
package com.iflytek.readassistant.biz.userprofile.entities.share;

public enum ShareContentType {
    web, image, audio
}
