/*
 * Android Parcelable.Creator for InterfaceMonitorLog; createFromParcel and newArray delegate to
 * create and newArrayOf, which call the Parcel constructor and allocate an array of nulls.
 */
package com.iflytek.statssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class InterfaceMonitorLogCreator
  implements Parcelable.Creator<InterfaceMonitorLog>
{
  public InterfaceMonitorLog createFromParcel(Parcel in)
  {
    return create(in);
  }
  
  public InterfaceMonitorLog[] newArray(int size)
  {
    return newArrayOf(size);
  }
  
  public InterfaceMonitorLog create(Parcel in)
  {
    return new InterfaceMonitorLog(in);
  }
  
  public InterfaceMonitorLog[] newArrayOf(int size)
  {
    return new InterfaceMonitorLog[size];
  }
}
