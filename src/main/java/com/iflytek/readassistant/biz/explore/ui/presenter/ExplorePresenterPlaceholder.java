/*
 * Empty package-private class with no fields or methods.
 */
package com.iflytek.readassistant.biz.explore.ui.presenter;

class ExplorePresenterPlaceholder {
}
