/*
 * Integer status constants from -1 to 3, shared by any implementing class.
 */
package com.iflytek.statssdk.entity;

public abstract interface LogStatus
{
  public static final int CODE_INVALID = -1;
  public static final int CODE_ZERO = 0;
  public static final int CODE_ONE = 1;
  public static final int CODE_TWO = 2;
  public static final int CODE_THREE = 3;
}
