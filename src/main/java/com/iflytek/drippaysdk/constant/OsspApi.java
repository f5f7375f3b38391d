package com.iflytek.drippaysdk.constant;

/**
 * Paths under the ossp server url; each is appended by its name.
 */
public enum OsspApi {
    order_submit,
    contract_submit
}
