/*
 * Four tab identifiers for the home screen.
 */
package com.iflytek.readassistant.biz.home.main.base;

public enum HomeTab {
    home,
    my_create,
    my_favorite,
    author
}
