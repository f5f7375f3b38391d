/*
 * Holds one document property, either a custom one keyed by a name or a built-in one keyed by a
 * BuiltInProperty, together with its value and a PropertyType tag. The tag is set by the typed
 * setters, inferred from the value by syncType and typeOf, or copied from a PropertyRecord when
 * read. The typed getters compare the tag before casting and throw ClassCastException on a
 * mismatch. When the record constructor's boolean is false, built-in ids are shifted by
 * CATEGORY_VALUE - 2 on read, and decodeId undoes that shift in writeTo; the edit-time offset is
 * also undone there. A custom property can carry separate text content, which marks it flagged.
 */
package com.spire.doc;

import com.spire.doc.core.BuiltInProperty;
import com.spire.doc.core.ClipboardData;
import com.spire.doc.core.PropertyType;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.TextDecoder;
import com.spire.doc.packages.ElapsedTime;
import com.spire.doc.packages.ClipData;
import com.spire.doc.packages.ByteArrays;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.ValueSerializer;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PropertyRecord;
import com.spire.doc.packages.BuiltInNames;
import com.spire.doc.packages.TextEncoding;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.DateTime;

import java.util.Date;

public class DocumentProperty implements Cloneable
{
	public static final int OFFSET_FLAG = 2;
	private static final int LEGACY_BASE = 1600;
	/**
	 * Numeric value of BuiltInProperty.Category, filled by the static block at the end of the
	 * class; decodeId uses it as the boundary that tells shifted built-in ids from unshifted ones.
	 */
	private static final int CATEGORY_VALUE;
	/**
	 * Null for built-in properties; isNamedByBuiltIn and getName both key on this.
	 */
	private String name;
	private BuiltInProperty builtInProperty;
	private Object value;
	/**
	 * Tag that the typed getters check; it can diverge from the runtime class of value, since
	 * setType, setRawDate and the three-argument constructor do not reconcile the two.
	 */
	private PropertyType propertyType;
	/**
	 * Text kept apart from value; written only through setStringContent, which also sets flagged.
	 */
	private String textValue;
	private boolean flagged;

	/**
	 * Returns the neutral value for each listed kind. Constants the switch does not handle, such
	 * as Float or Clip_Data used by getValueType, reach the IllegalStateException. A null argument
	 * fails in the switch itself with NullPointerException.
	 */
	public static Object defaultValue(PropertyValueType paramPropertyValueType)
	{
		 switch (paramPropertyValueType) {
		    case String:
		      return "";
		    case Int:
		      return 0;
		    case Double:
		      return Double.valueOf(0.0D);
		    case Boolean:
		      return Boolean.valueOf(false);
		    case Date:
		      return DateTime.MinValue;
		    case String_Array:
		      return new String[0];
		    case Object_Array:
		      return new Object[0];
		    case Byte_Array:
		      return ByteArrays.EMPTY;
		    case Other:
		      return null;
		  }
		  throw new IllegalStateException(StringDecoder.decode(""));
	}
	
	/**
	 * Re-derives the tag from the runtime class of value. A null or unmatched value leaves the
	 * previous tag untouched, and unlike typeOf an ElapsedTime is not mapped to Date_Time.
	 */
	private void syncType()
	{
		if ((this.value instanceof String))
			this.propertyType = stringType((String)this.value);
		else if ((this.value instanceof Double))
			this.propertyType = PropertyType.Double;
		else if ((this.value instanceof Integer))
			this.propertyType = PropertyType.Int_32;
		else if ((this.value instanceof Boolean))
			this.propertyType = PropertyType.Bool;
		else if ((this.value instanceof DateTime))
			this.propertyType = PropertyType.Date_Time;
		else if ((this.value instanceof Object[]))
			this.propertyType = PropertyType.Object_Array;
		else if ((this.value instanceof String[]))
			this.propertyType = PropertyType.String_Array;
		else if ((this.value instanceof byte[]))
			this.propertyType = PropertyType.Blob;
		else if ((this.value instanceof ClipboardData))
			this.propertyType = PropertyType.Clipboard_Data;
	}
	
	/**
	 * Static counterpart of syncType that always returns a tag, which is Null when nothing
	 * matches, including for a null value. Strings become Ascii_String when the encoder's byte
	 * count equals the character count. So a three-character string encoded in three bytes is
	 * Ascii_String, and one needing more bytes is String.
	 */
	public static PropertyType typeOf(Object value) {
	    PropertyType ret = PropertyType.Null;
	    if (value instanceof String)
	      return TextEncoding.getInstance().getByteCount(TypeCaster.cast(value, String.class)) == TypeCaster.cast(value, String.class).length() ? PropertyType.Ascii_String : PropertyType.String;
	    if (value instanceof Double)
	      return PropertyType.Double;
	    if (value instanceof Integer)
	      return PropertyType.Int_32;
	    if (value instanceof Boolean)
	      return PropertyType.Bool;
	    if ((value instanceof DateTime) || 
	      (value instanceof ElapsedTime))
	      return PropertyType.Date_Time;
	    if (value instanceof Object[])
	      return PropertyType.Object_Array;
	    if (value instanceof String[])
	      return PropertyType.String_Array;
	    if (value instanceof byte[])
	      return PropertyType.Blob;
	    return (value instanceof ClipboardData) ? PropertyType.Clipboard_Data : ret;
	  }
	
	/**
	 * Same ASCII test as typeOf, used by setString and syncType.
	 */
	private PropertyType stringType(String s) {
	    return (TextEncoding.getInstance().getByteCount(s) == s.length()) ? PropertyType.Ascii_String : PropertyType.String;
	  }
	
	/**
	 * Runs after the shallow clone in deepClone. For blob, array and clipboard tags the value
	 * reference is replaced by what ValueSerializer returns, so the clone stops holding the
	 * source's object. Other tags and a null value keep the shared reference. The switch
	 * guarantees that the getters' tag checks pass.
	 */
	private void packValues()
	{
		if (this.value == null)
		      return;
		switch(this.propertyType){
		    case Blob:
		      this.value = ValueSerializer.cloneBlob(getBlob());
		      return;
		    case String_Array:
		      this.value = ValueSerializer.cloneStringArray(getStringArray());
		      return;
		    case Object_Array:
		      this.value = ValueSerializer.cloneObjectArray(getObjectArray());
		      return;
		    case Clipboard_Data:
		      this.value = ValueSerializer.cloneClipboardData(getClipboardData());
		      return;
		  }
	}
	
	/**
	 * Classifies a value without touching any instance. Long is grouped with Integer as Int, and
	 * String[] is tested before Object[] because every String[] is also an Object[].
	 */
	public static PropertyValueType valueTypeOf(Object paramObject)
	{
		if ((paramObject instanceof String))
			return PropertyValueType.String;
		if ((paramObject instanceof Boolean))
			return PropertyValueType.Boolean;
		if ((paramObject instanceof DateTime))
			return PropertyValueType.Date;
		if (((paramObject instanceof Integer)) || ((paramObject instanceof Long)))
			return PropertyValueType.Int;
		if ((paramObject instanceof Double))
			return PropertyValueType.Double;
		if ((paramObject instanceof String[]))
			return PropertyValueType.String_Array;
		if ((paramObject instanceof Object[]))
			return PropertyValueType.Object_Array;
		if ((paramObject instanceof byte[]))
			return PropertyValueType.Byte_Array;
		return PropertyValueType.Other;
	}
	
	public DocumentProperty()
	{
	}
	
	/**
	 * setValue already syncs the tag, but typeOf then overwrites it, so ElapsedTime values get
	 * Date_Time and null or unknown values get Null. An empty name is rejected like a null one.
	 */
	public DocumentProperty(String name, Object value)
	{
		if (name == null)
			throw new NullPointerException(TextDecoder.decode(""));
		if (name.length() == 0)
			throw new IllegalArgumentException(StringDecoder.decode(""));
		this.name = name;
		setValue(value);
		this.propertyType = typeOf(value);
	}
	
	/**
	 * Takes the given tag as is, without comparing it to the value's class, and does not route the
	 * value through setValue.
	 */
	public DocumentProperty(String name, Object value, PropertyType propertyType)
	{
		if (name == null)
		      throw new NullPointerException(TextDecoder.decode(""));
		if (name.length() == 0)
			throw new IllegalArgumentException(StringDecoder.decode(""));
		this.name = name;
		this.value = value;
		this.propertyType = propertyType;
	}
	
	/**
	 * Leaves name null, so the property counts as built-in and its name comes from BuiltInNames.
	 */
	@ConstructorMarker
	public DocumentProperty(BuiltInProperty builtInProperty, Object value)
	{
		this.builtInProperty = builtInProperty;
		this.value = value;
		this.propertyType = typeOf(value);
	}
	
	/**
	 * Only a record without a name becomes built-in. When the boolean is true its id maps
	 * directly; otherwise the id is shifted up by CATEGORY_VALUE - 2, so id 2 becomes Category
	 * itself, the inverse of decodeId.
	 */
	@ConstructorMarker
	public DocumentProperty(PropertyRecord record, boolean paramBoolean)
	{
		if (record == null)
		      throw new NullPointerException(TextDecoder.decode(""));
		this.name = record.getName();
		if (this.name == null)
		{
			int i = 0;
			i = record.getId();
			if (paramBoolean)
			{
				this.builtInProperty = BuiltInProperty.fromValue(i);
			}
			else
			{
		        this.builtInProperty = BuiltInProperty.fromValue(i + CATEGORY_VALUE - 2);
			}
		}
		// Edit time is kept as ticks relative to a fixed offset
		if ((paramBoolean) && (this.builtInProperty == BuiltInProperty.Edit_Time) && ((record.getValue() instanceof DateTime)))
			this.value = ElapsedTime.fromTicks(((DateTime)record.getValue()).getTicks() - 504911232000000000L);
		else
			this.value = record.getValue();
		// The record's tag is kept even when the edit-time branch replaced a DateTime with an
		// ElapsedTime.
		this.propertyType = record.getType();
	}
	
	/**
	 * Shallow copy through clone, after which packValues detaches blob, array and clipboard values
	 * from the source.
	 */
	public DocumentProperty deepClone()
	{
		DocumentProperty localDocumentProperty = (DocumentProperty) cloneValue();
		localDocumentProperty.packValues();
		return localDocumentProperty;
	}
	
	public ClipboardData getClipboardData()
	{
		if (this.propertyType != PropertyType.Clipboard_Data)
			throw new ClassCastException(TextDecoder.decode(""));
		return (ClipboardData)this.value;
	}
	
	/**
	 * Custom properties return their own name; built-in ones resolve through BuiltInNames from
	 * builtInProperty.
	 */
	public String getName()
	{
		return this.name == null ? BuiltInNames.getName(this.builtInProperty) : this.name;
	}
	
	public Object getValue()
	{
		return this.value;
	}
	
	/**
	 * Unlike valueTypeOf, this also recognises Float and ClipData but has no array cases. Any
	 * other value, including null, prints a stack trace and returns null instead of throwing.
	 */
	public PropertyValueType getValueType()
	{
		if ((this.value instanceof String))
		      return PropertyValueType.String;
		 if ((this.value instanceof Boolean))
		      return PropertyValueType.Boolean;
		 if ((this.value instanceof DateTime))
		      return PropertyValueType.Date;
		 if (((this.value instanceof Integer)) || 
		      ((this.value instanceof Integer)))
		      return PropertyValueType.Int;
		 if ((this.value instanceof Double))
		      return PropertyValueType.Double;
		 if ((this.value instanceof Float))
		      return PropertyValueType.Float;
		 if ((this.value instanceof byte[]))
		      return PropertyValueType.Byte_Array;
		 if ((this.value instanceof ClipData))
			 return PropertyValueType.Clip_Data;
		  try{
		    throw new Exception(StringDecoder.decode(""));
		  }catch(Exception ex){
			  ex.printStackTrace();
			  return null;
		  }
		}
	
	public void setClipboardData(ClipboardData paramClipboardData)
	{
		if (paramClipboardData == null)
			throw new NullPointerException("");
		this.propertyType = PropertyType.Clipboard_Data;
		this.value = paramClipboardData;
	}
	
	/**
	 * Generic setter; the tag follows the value through syncType, so a null value keeps the old
	 * tag.
	 */
	public void setValue(Object paramObject)
	{
		this.value = paramObject;
		syncType();
	}
	
	public ClipData getClipData()
	{
		return (ClipData) this.value;
	}
	
	 /**
	  * Inverse of the id shift in the record constructor. Ids at or above CATEGORY_VALUE are
	  * shifted down by CATEGORY_VALUE - 2, with legacyFlag[0] set to false; lower ids are returned
	  * unchanged with the flag true. For example, Category itself comes back as 2. legacyFlag must
	  * have at least one element.
	  */
	 public int decodeId(BuiltInProperty codedProperty, boolean[] legacyFlag) {
	    int codedId = codedProperty.getValue();
	    int categoryValue = CATEGORY_VALUE;
	    if (codedId >= categoryValue) {
	      legacyFlag[0] = false;
	      return codedId - (categoryValue - 2);
	    }
	    legacyFlag[0] = true;
	    return codedId;
	  }
	
	/**
	 * Accepts only records whose type has numeric value 30 or 31, and stores the value's text in
	 * textValue, not in value. The built-in restriction of setStringContent applies, and a null
	 * record value fails in toString.
	 */
	public void setStringFromSource(PropertyRecord source)
	{
		if (source == null)
			throw new NullPointerException(StringDecoder.decode(""));
		if ((source.getType().getValue() != 30) && (source.getType().getValue() != 31))
			throw new IllegalArgumentException(TextDecoder.decode(""));
		setStringContent(source.getValue().toString());
	}
	
	public void setBool(boolean value)
	{
		this.propertyType = PropertyType.Bool;
		this.value = Boolean.valueOf(value);
	}
	
	/**
	 * Changes only the tag; the getters will then cast value against it.
	 */
	public void setType(PropertyType propertyType)
	{
		this.propertyType = propertyType;
	}
	
	public void setStringArray(String[] value)
	{
		if (value == null)
			throw new NullPointerException("");
		this.propertyType = PropertyType.String_Array;
		this.value = value;
	}
	
	/**
	 * Re-syncs first, so an Integer stored under the Int tag by setIntValue is retagged Int_32 and
	 * passes the check.
	 */
	public int getInt32()
	{
		syncType();
		if (this.propertyType != PropertyType.Int_32)
			throw new ClassCastException(TextDecoder.decode(""));
		return DateUtils.toInt(this.value);
	}
	
	public void setBlob(byte[] value)
	{
		if (value == null)
			throw new NullPointerException("");
		this.propertyType = PropertyType.Blob;
		this.value = value;
	}
	
	public String getRawName()
	{
		return this.name;
	}
	
	public BuiltInProperty getBuiltInProperty()
	{
		return this.builtInProperty;
	}
	
	public void setObjectArray(Object[] value)
	{
		if (value == null)
			throw new NullPointerException("");
		this.propertyType = PropertyType.Object_Array;
		this.value = value;
	}
	
	/**
	 * Re-syncs from value before checking, so an explicitly set tag is overridden by the value's
	 * class.
	 */
	public double getDouble()
	{
		syncType();
		if (this.propertyType != PropertyType.Double)
			throw new ClassCastException(StringDecoder.decode(""));
		return DateUtils.toDouble(this.value);
	}
	
	public PropertyType getType()
	{
		return this.propertyType;
	}
	
	public void setDateTime(DateTime paramDateTime)
	{
		this.propertyType = PropertyType.Date_Time;
		this.value = paramDateTime;
	}
	
	public void setFlagged(boolean paramBoolean)
	{
		this.flagged = paramBoolean;
	}
	
	/**
	 * Field-by-field shallow copy through Object.clone; because the class implements Cloneable,
	 * the checked exception is only rethrown unchecked.
	 */
	public Object cloneValue()
	{
		try
		{
			return clone();
		}
		catch (CloneNotSupportedException localCloneNotSupportedException)
		{
			throw new IllegalStateException(localCloneNotSupportedException);
		}
	}
	
	/**
	 * Copies this property into a record and returns what the record's setValue reports; a null
	 * value writes nothing and returns false. Built-in properties take their id from decodeId and
	 * discard the flag, while custom ones use the caller's codedId.
	 */
	public boolean writeTo(PropertyRecord destDocProperty, int codedId)
	{
		if (destDocProperty == null)
		      throw new NullPointerException(TextDecoder.decode(""));
		if (this.value == null)
			return false;
			if(isNamedByBuiltIn()){
		         boolean[] arrayOfBoolean = new boolean[1];
		         int codedId1 = decodeId(this.builtInProperty, arrayOfBoolean);
		         destDocProperty.setId(codedId1);
			}else{
				destDocProperty.setId(codedId);
			}
		Object localObject1 = this.value;
		// When the written id is 10 and the value is an ElapsedTime, the offset subtracted on read
		// is added back and the ticks become a DateTime again, so the round trip stays symmetric.
		if ((isNamedByBuiltIn()) && (destDocProperty.getId() == 10) && ((this.value instanceof ElapsedTime)))
			localObject1 = DateTime.fromBinary(((ElapsedTime)this.value).getTicks() + 504911232000000000L);
		return destDocProperty.setValue(localObject1, this.propertyType);
	}
	
	public void setIntValue(int paramInt)
	{
		this.propertyType = PropertyType.Int;
		this.value = Integer.valueOf(paramInt);
	}
	
	public void setDoubleValue(double paramDouble)
	{
		this.propertyType = PropertyType.Double;
		this.value = Double.valueOf(paramDouble);
	}
	
	public boolean isFlagged()
	{
		return this.flagged;
	}
	
	/**
	 * Only custom properties may carry text content; setting it also marks the property flagged.
	 */
	public void setStringContent(String textValue)
	{
		if (isNamedByBuiltIn())
			throw new IllegalStateException(StringDecoder.decode(""));
		this.textValue = textValue;
		this.flagged = true;
	}
	
	public void setInt32(int value)
	{
		this.propertyType = PropertyType.Int_32;
		this.value = Integer.valueOf(value);
	}
	
	public String getStringContent()
	{
		return this.textValue;
	}
	
	/**
	 * Casts without a tag check, so an ElapsedTime or other value throws ClassCastException and a
	 * null value throws NullPointerException.
	 */
	public DateTime getDateTime()
	{
		return ((DateTime)this.value).getDate();
	}
	
	public ElapsedTime getRawDate()
	{
		return (ElapsedTime)getValue();
	}
	
	public Object[] getObjectArray()
	{
		if (this.propertyType != PropertyType.Object_Array)
			throw new ClassCastException(TextDecoder.decode(""));
		return (Object[])this.value;
	}
	
	/**
	 * The tag is chosen by the ASCII test; a null string fails in stringType.
	 */
	public void setString(String value)
	{
		this.propertyType = stringType(value);
		this.value = value;
	}
	
	public int getInt()
	{
		syncType();
		if (this.propertyType != PropertyType.Int)
			throw new ClassCastException(StringDecoder.decode(""));
		return Integer.parseInt(this.value.toString());
	}
	
	/**
	 * Re-syncs only when the tag is Empty, then accepts either string tag.
	 */
	public String getString()
	{
		if (this.propertyType == PropertyType.Empty)
			syncType();
		if ((this.propertyType != PropertyType.String) && (this.propertyType != PropertyType.Ascii_String))
			throw new ClassCastException(TextDecoder.decode(""));
		return DateUtils.convertToString(this.value);
	}
	
	public boolean getBool()
	{
		if (this.propertyType != PropertyType.Bool)
			throw new ClassCastException(TextDecoder.decode(""));
		return DateUtils.toBoolean(this.value);
	}
	
	public boolean isNamedByBuiltIn()
	{
		return this.name == null;
	}
	
	public void setBuiltInProperty(BuiltInProperty builtInProperty)
	{
		this.builtInProperty = builtInProperty;
	}
	
	/**
	 * Replaces the value without updating the tag.
	 */
	public void setRawDate(ElapsedTime value)
	{
		this.value = value;
	}
	
	public byte[] getBlob()
	{
		if (this.propertyType != PropertyType.Blob)
			throw new ClassCastException(StringDecoder.decode(""));
		return (byte[])this.value;
	}
	
	/**
	 * Returns DateTime.MinValue instead of throwing when the value is not a date or the conversion
	 * fails.
	 */
	public DateTime getDateTimeSafe()
	{
		try
		{
			syncType();
			return this.propertyType == PropertyType.Date_Time ? DateUtils.toDateTime(this.value) : DateTime.MinValue;
		}
		catch (Exception localException)
		{
		}
		return DateTime.MinValue;
	}
	
	public String[] getStringArray()
	{
		if (this.propertyType != PropertyType.String_Array)
			throw new ClassCastException(StringDecoder.decode(""));
		return (String[])this.value;
	}
	
	public boolean toBool()
	{
		return (Boolean) this.value;
	}
	
	public byte[] toByteArray()
	{
		return (byte[])this.value;
	}
	
	public Date toDateTime()
	{
		return DateTime.toJava(getDateTime());
	}
	
	public double toDouble()
	{
		return (Double) this.value;
	}
	
	public float toFloat()
	{
		return DateUtils.toFloat(this.value);
	}
	
	public int toInt()
	{
		return ((Integer) this.value).intValue();
	}
	
	@Override
	public String toString()
	{
		return DateUtils.convertToString(this.value);
	}

static{
	// Resolved once at class load from BuiltInProperty.Category.
	CATEGORY_VALUE =BuiltInProperty.Category.getValue();
}
}
