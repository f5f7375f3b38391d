/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

class FastNewsPlaceholder {
}
