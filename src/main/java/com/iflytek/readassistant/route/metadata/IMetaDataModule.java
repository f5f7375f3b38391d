package com.iflytek.readassistant.route.metadata;

/**
 * MetaData module接口
 *
 */

public interface IMetaDataModule {
}
