/*
 * Persisted crash record mapped to table t_crash_entity by ORM annotations, and Parcelable so it
 * can travel in Intents and Bundles. Parceling writes and reads the seven fields in one fixed
 * order.
 */
package com.iflytek.crashcollect.crashdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

@Table(name = "t_crash_entity")
public class CrashEntity implements Parcelable
{

	public static final int STATE_CREATE = 0; // 创建
	public static final int STATE_UPLOADED = 1; // 已经上传
	public static final int STATE_DISCARD = 2; // discard

	/**
	 * The manager's delete methods pass this value.
	 */
	@Id
	@Column(name = "id")
	public int id;

	/**
	 * Holds the CrashInfo JSON produced by toJson when the record is saved.
	 */
	@Column(name = "crashinfo")
	public String crashinfo;
	
	/**
	 * 0: 新建(默认) <br>
	 * 1: 已经上传 <br>
	 * 2: 放弃(discard) <br>
	 */
	@Column(name = "state")
	public int state;

	/**
	 * Crash堆栈的hash值
	 */
	@Column(name = "hashcode")
	public int hashcode;

	/**
	 * 崩溃次数
	 */
	@Column(name = "count")
	public int count;

	@Column(name = "createtime")
	public long createtime;

	/**
	 * 0: JAVA_CRASH <br>
	 * 
	 * 1: NATIVE_CRASH <br>
	 * 
	 * 2: ANR <br>
	 * 
	 * 3: ERROR <br>
	 * 
	 * 4: CATCH_EXCEPTION <br>
	 */
	@Column(name = "type")
	public int type;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This order must match the Parcel constructor exactly; changing one without the other
		// scrambles the fields.
		dest.writeInt(this.id);
		dest.writeString(this.crashinfo);
		dest.writeInt(this.state);
		dest.writeInt(this.hashcode);
		dest.writeInt(this.count);
		dest.writeLong(this.createtime);
		dest.writeInt(this.type);
	}

	public CrashEntity()
	{
	}

	protected CrashEntity(Parcel in)
	{
		this.id = in.readInt();
		this.crashinfo = in.readString();
		this.state = in.readInt();
		this.hashcode = in.readInt();
		this.count = in.readInt();
		this.createtime = in.readLong();
		this.type = in.readInt();
	}

	/**
	 * Android requires this static CREATOR to rebuild entities from a Parcel.
	 */
	public static final Parcelable.Creator<CrashEntity> CREATOR = new Parcelable.Creator<CrashEntity>()
	{
		public CrashEntity createFromParcel(Parcel source)
		{
			return new CrashEntity(source);
		}

		public CrashEntity[] newArray(int size)
		{
			return new CrashEntity[size];
		}
	};
}
