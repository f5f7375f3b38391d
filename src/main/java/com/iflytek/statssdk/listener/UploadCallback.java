/*
 * Hooks an uploader exposes: channel setting, readiness check, start.
 */
package com.iflytek.statssdk.listener;

public abstract interface UploadCallback
{
  public abstract void setChannel(String paramString);
  
  public abstract boolean isReady();
  
  public abstract void start();
}
