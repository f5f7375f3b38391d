/*
 * A public interface with no methods, so implementing it requires nothing.
 */
package com.iflytek.readassistant.route.articledetail;

public interface IArticleDetailModule {

}
