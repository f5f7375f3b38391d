package com.iflytek.ys.common.font;

/**
 * FontSizeBuilderImpl ignores sizes of zero or less.
 */
public interface FontSizeBuilder {


    /**
     * 指定尺寸
     * @param size
     * @return
     */
    FontSizeBuilder withSize(int size);


    /**
     * 应用
     */
    void apply();
}
