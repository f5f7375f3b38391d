/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

class Placeholder {
}
