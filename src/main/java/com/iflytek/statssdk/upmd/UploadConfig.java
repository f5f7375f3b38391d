/*
 * An empty final class with no fields or methods.
 */
package com.iflytek.statssdk.upmd;

public final class UploadConfig {
}
