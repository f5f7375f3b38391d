package com.iflytek.readassistant.dependency.base.ui.view.recyclerview;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;

/**
 * {@link ItemData}的数据绑定器
 * <p>自定义View可以实现{@code IDataBinder}接口，然后将其作为{@code Item}放入{@code RecyclerView}。</p>
 * <p>自定义的{@code Item}需要继承Android基础{@code View}</p>
 * <ul>
 * <li>Item自身实现{@code IDataBinder}，直接为Item赋值数据，而不是找到其下面子元素赋值</li>
 * </ul>
 */
public interface IDataBinder<DATA> {

    /**
     * 数据绑定
     *
     * @param data     实际的数据，比如Beans
     * @param itemData 具体的ItemData，比如你需要type字段，或者ItemData自带的Extra参数
     * @param position 当前的绝对位置
     */
    void bindData(DATA data, ItemData itemData, int position);
}
