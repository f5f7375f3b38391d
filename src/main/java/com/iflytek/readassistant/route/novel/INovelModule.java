/*
 * Empty interface declaring no methods, so implementers need to provide nothing.
 */
package com.iflytek.readassistant.route.novel;

public interface INovelModule {
}
