package com.iflytek.readassistant.dependency.base.ui.guide.shape;

/**
 * 默认的高亮形状：与锚点同样大小的矩形
 */
public class DefaultHighlightShape {
}
