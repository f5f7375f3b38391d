package com.iflytek.readassistant.dependency.generated.pb.nano;

public interface CommonResponseProto {

  /**
   * Weather message with fields 1 to 13. Each scalar occurs at most once when written; if read
   * twice, the last value wins.
   */
  public static final class Forecast extends
      com.google.protobuf.nano.MessageNano {

    /**
     * volatile plus the re-check under the shared nano lock means one empty array is created and
     * every thread sees it fully built.
     */
    private static volatile Forecast[] _emptyArray;
    public static Forecast[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Forecast[0];
          }
        }
      }
      return _emptyArray;
    }

    // 日期
    public long date;

    // 天气
    public java.lang.String weather;

    // 最低温
    public java.lang.String lowestTemp;

    // 最高温
    public java.lang.String highestTemp;

    public java.lang.String wind;

    // 风力
    public java.lang.String power;

    // 实时温度
    public java.lang.String temperature;

    // 当前湿度
    public java.lang.String humidity;

    // 城市名
    public java.lang.String city;

    // 更新时间
    public long updateTime;

    // 天气描述
    public java.lang.String desc;

    // 天气图片
    public Image image;

    // 实时风力
    public java.lang.String realTimePower;

    public Forecast() {
      clear();
    }

    public Forecast clear() {
      date = 0L;
      weather = "";
      lowestTemp = "";
      highestTemp = "";
      wind = "";
      power = "";
      temperature = "";
      humidity = "";
      city = "";
      updateTime = 0L;
      desc = "";
      image = null;
      realTimePower = "";
      // -1 marks the cached serialized size as stale, so the next size query recomputes it after
      // fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // A field equal to its default (0, "" or null) is not written. A reader that sees nothing
      // gets the same default from clear(), so a zero date and an absent date look alike. String
      // fields must be non-null here, since equals is called on them.
      if (this.date != 0L) {
        output.writeInt64(1, this.date);
      }
      if (!this.weather.equals("")) {
        output.writeString(2, this.weather);
      }
      if (!this.lowestTemp.equals("")) {
        output.writeString(3, this.lowestTemp);
      }
      if (!this.highestTemp.equals("")) {
        output.writeString(4, this.highestTemp);
      }
      if (!this.wind.equals("")) {
        output.writeString(5, this.wind);
      }
      if (!this.power.equals("")) {
        output.writeString(6, this.power);
      }
      if (!this.temperature.equals("")) {
        output.writeString(7, this.temperature);
      }
      if (!this.humidity.equals("")) {
        output.writeString(8, this.humidity);
      }
      if (!this.city.equals("")) {
        output.writeString(9, this.city);
      }
      if (this.updateTime != 0L) {
        output.writeInt64(10, this.updateTime);
      }
      if (!this.desc.equals("")) {
        output.writeString(11, this.desc);
      }
      // Null means no image and writes nothing. An Image with no fields set is still written as a
      // field-12 entry with zero length.
      if (this.image != null) {
        output.writeMessage(12, this.image);
      }
      if (!this.realTimePower.equals("")) {
        output.writeString(13, this.realTimePower);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Each condition and field number here must match writeTo exactly, because callers size
      // buffers and nested-message length prefixes from this value.
      int size = super.computeSerializedSize();
      if (this.date != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(1, this.date);
      }
      if (!this.weather.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.weather);
      }
      if (!this.lowestTemp.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.lowestTemp);
      }
      if (!this.highestTemp.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.highestTemp);
      }
      if (!this.wind.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.wind);
      }
      if (!this.power.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(6, this.power);
      }
      if (!this.temperature.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(7, this.temperature);
      }
      if (!this.humidity.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(8, this.humidity);
      }
      if (!this.city.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(9, this.city);
      }
      if (this.updateTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(10, this.updateTime);
      }
      if (!this.desc.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(11, this.desc);
      }
      if (this.image != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(12, this.image);
      }
      if (!this.realTimePower.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(13, this.realTimePower);
      }
      return size;
    }

    @Override
    public Forecast mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        // Tags are (field << 3) | wire type. 8 is field 1 as a varint, 18 is field 2
        // length-delimited, 80 is field 10 as a varint, 98 is field 12 length-delimited. A tag of
        // 0 means end of input.
        switch (tag) {
          case 0:
            return this;
          default: {
            // Unknown fields are skipped, so data carrying extra field numbers still parses. False
            // comes back on an end-group tag and ends this message.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.date = input.readInt64();
            break;
          }
          case 18: {
            this.weather = input.readString();
            break;
          }
          case 26: {
            this.lowestTemp = input.readString();
            break;
          }
          case 34: {
            this.highestTemp = input.readString();
            break;
          }
          case 42: {
            this.wind = input.readString();
            break;
          }
          case 50: {
            this.power = input.readString();
            break;
          }
          case 58: {
            this.temperature = input.readString();
            break;
          }
          case 66: {
            this.humidity = input.readString();
            break;
          }
          case 74: {
            this.city = input.readString();
            break;
          }
          case 80: {
            this.updateTime = input.readInt64();
            break;
          }
          case 90: {
            this.desc = input.readString();
            break;
          }
          case 98: {
            // A repeated field-12 occurrence merges into the existing Image instead of replacing
            // it, so later values overwrite only the fields they carry.
            if (this.image == null) {
              this.image = new Image();
            }
            input.readMessage(this.image);
            break;
          }
          // 106 is (13 << 3) | 2, still a one-byte tag because 106 is below 128.
          case 106: {
            this.realTimePower = input.readString();
            break;
          }
        }
      }
    }

    public static Forecast parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      Forecast resultingObject = new Forecast();
      // Malformed or truncated bytes throw InvalidProtocolBufferNanoException. Fields absent from
      // data keep the defaults set by clear().
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static Forecast parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      // Reads until end of input or an end-group tag, so the stream should hold just this message.
      return new Forecast().mergeFrom(input);
    }
  }


  /**
   * Advertisement message. Fields 7, 9 and 10 are repeated and may appear many times. Every other
   * field is written at most once.
   */
  public static final class AdInfo extends
      com.google.protobuf.nano.MessageNano {

    private static volatile AdInfo[] _emptyArray;
    public static AdInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AdInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public java.lang.String id;

    // 广告标题
    public java.lang.String title;

    public java.lang.String type;

    public java.lang.String dtype;

    public java.lang.String sourceName;

    // 发布时间
    public long publishTime;

    // 广告图片列表
    public Image[] imgs;

    // 广告左下角标记
    public BottomLeftMark bottomLeftMark;

    // 广告展示上报链接
    public java.lang.String[] showImpressionUrls;

    // 广告点击上报链接
    public java.lang.String[] clickAdUrls;

    // 用户行为事件
    public AdAction action;

    public AdInfo() {
      clear();
    }

    public AdInfo clear() {
      id = "";
      title = "";
      type = "";
      dtype = "";
      sourceName = "";
      publishTime = 0L;
      // Arrays start as shared empty arrays rather than null; writeTo and computeSerializedSize
      // still accept null.
      imgs = Image.emptyArray();
      bottomLeftMark = null;
      showImpressionUrls = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      clickAdUrls = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
      action = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.id.equals("")) {
        output.writeString(1, this.id);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.type.equals("")) {
        output.writeString(3, this.type);
      }
      if (!this.dtype.equals("")) {
        output.writeString(4, this.dtype);
      }
      if (!this.sourceName.equals("")) {
        output.writeString(5, this.sourceName);
      }
      if (this.publishTime != 0L) {
        output.writeInt64(6, this.publishTime);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          // Null entries are skipped here and in computeSerializedSize, so the two totals stay
          // equal. An array built by mergeFrom never holds nulls.
          if (element != null) {
            output.writeMessage(7, element);
          }
        }
      }
      if (this.bottomLeftMark != null) {
        output.writeMessage(8, this.bottomLeftMark);
      }
      if (this.showImpressionUrls != null && this.showImpressionUrls.length > 0) {
        for (int i = 0; i < this.showImpressionUrls.length; i++) {
          java.lang.String element = this.showImpressionUrls[i];
          if (element != null) {
            output.writeString(9, element);
          }
        }
      }
      if (this.clickAdUrls != null && this.clickAdUrls.length > 0) {
        for (int i = 0; i < this.clickAdUrls.length; i++) {
          java.lang.String element = this.clickAdUrls[i];
          if (element != null) {
            output.writeString(10, element);
          }
        }
      }
      // Null action writes nothing. A present but empty AdAction still writes its tag and a zero
      // length.
      if (this.action != null) {
        output.writeMessage(11, this.action);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.id.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.id);
      }
      if (!this.title.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.title);
      }
      if (!this.type.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.type);
      }
      if (!this.dtype.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(4, this.dtype);
      }
      if (!this.sourceName.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(5, this.sourceName);
      }
      if (this.publishTime != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt64Size(6, this.publishTime);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(7, element);
          }
        }
      }
      if (this.bottomLeftMark != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(8, this.bottomLeftMark);
      }
      if (this.showImpressionUrls != null && this.showImpressionUrls.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.showImpressionUrls.length; i++) {
          java.lang.String element = this.showImpressionUrls[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 74 is (9 << 3) | 2 and fits in one varint byte, so each non-null URL adds exactly
        // one tag byte on top of its length-prefixed data.
        size += 1 * dataCount;
      }
      if (this.clickAdUrls != null && this.clickAdUrls.length > 0) {
        int dataCount = 0;
        int dataSize = 0;
        for (int i = 0; i < this.clickAdUrls.length; i++) {
          java.lang.String element = this.clickAdUrls[i];
          if (element != null) {
            dataCount++;
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeStringSizeNoTag(element);
          }
        }
        size += dataSize;
        // Tag 82 is (10 << 3) | 2, also a single byte, so each non-null URL adds one tag byte.
        size += 1 * dataCount;
      }
      if (this.action != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeMessageSize(11, this.action);
      }
      return size;
    }

    @Override
    public AdInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.id = input.readString();
            break;
          }
          case 18: {
            this.title = input.readString();
            break;
          }
          case 26: {
            this.type = input.readString();
            break;
          }
          case 34: {
            this.dtype = input.readString();
            break;
          }
          case 42: {
            this.sourceName = input.readString();
            break;
          }
          // 48 is (6 << 3) | 0: publishTime arrives as a varint.
          case 48: {
            this.publishTime = input.readInt64();
            break;
          }
          case 58: {
            // Counts this tag and every directly following field-7 tag without consuming them, so
            // a run of three images costs one allocation. Images separated by other fields arrive
            // as separate runs and are appended in turn.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 58);
            // Parsing appends rather than replaces. With 2 images already held and a run of 3 on
            // the wire, newArray has 5 slots and the first 2 are copied over.
            int i = this.imgs == null ? 0 : this.imgs.length;
            Image[] newArray = new Image[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.imgs, 0, newArray, 0, i);
            }
            // Every Image except the last is followed by readTag, which consumes the next field-7
            // tag that getRepeatedFieldArrayLength already counted. The last one skips it so the
            // outer loop reads whatever tag comes next.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Image();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new Image();
            input.readMessage(newArray[i]);
            this.imgs = newArray;
            break;
          }
          case 66: {
            // As with image in Forecast, a second field-8 occurrence merges into the existing
            // mark.
            if (this.bottomLeftMark == null) {
              this.bottomLeftMark = new BottomLeftMark();
            }
            input.readMessage(this.bottomLeftMark);
            break;
          }
          case 74: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 74);
            int i = this.showImpressionUrls == null ? 0 : this.showImpressionUrls.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.showImpressionUrls, 0, newArray, 0, i);
            }
            // Same count-then-read pattern as imgs: readTag between strings, none after the last.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.showImpressionUrls = newArray;
            break;
          }
          case 82: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 82);
            int i = this.clickAdUrls == null ? 0 : this.clickAdUrls.length;
            java.lang.String[] newArray = new java.lang.String[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.clickAdUrls, 0, newArray, 0, i);
            }
            // Same count-then-read pattern as imgs: readTag between strings, none after the last.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = input.readString();
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = input.readString();
            this.clickAdUrls = newArray;
            break;
          }
          case 90: {
            if (this.action == null) {
              this.action = new AdAction();
            }
            input.readMessage(this.action);
            break;
          }
        }
      }
    }

    public static AdInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      AdInfo resultingObject = new AdInfo();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static AdInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new AdInfo().mergeFrom(input);
    }
  }


  /**
   * Three optional strings, each omitted on the wire when empty.
   */
  public static final class AdAction extends
      com.google.protobuf.nano.MessageNano {

    private static volatile AdAction[] _emptyArray;
    public static AdAction[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AdAction[0];
          }
        }
      }
      return _emptyArray;
    }

    // 点击广告跳转链接
    public java.lang.String url;

    // 点击广告下载app链接
    public java.lang.String appDownloadUrl;

    // 点击下载app描述
    public java.lang.String appDownloadDesc;

    public AdAction() {
      clear();
    }

    public AdAction clear() {
      url = "";
      appDownloadUrl = "";
      appDownloadDesc = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.url.equals("")) {
        output.writeString(1, this.url);
      }
      if (!this.appDownloadUrl.equals("")) {
        output.writeString(2, this.appDownloadUrl);
      }
      if (!this.appDownloadDesc.equals("")) {
        output.writeString(3, this.appDownloadDesc);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.url.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.url);
      }
      if (!this.appDownloadUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.appDownloadUrl);
      }
      if (!this.appDownloadDesc.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.appDownloadDesc);
      }
      return size;
    }

    @Override
    public AdAction mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.url = input.readString();
            break;
          }
          case 18: {
            this.appDownloadUrl = input.readString();
            break;
          }
          case 26: {
            this.appDownloadDesc = input.readString();
            break;
          }
        }
      }
    }

    public static AdAction parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      AdAction resultingObject = new AdAction();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static AdAction parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new AdAction().mergeFrom(input);
    }
  }


  /**
   * <pre>
   *广告左下角标记标签
   * </pre>
   */
  public static final class BottomLeftMark extends
      com.google.protobuf.nano.MessageNano {

    private static volatile BottomLeftMark[] _emptyArray;
    public static BottomLeftMark[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BottomLeftMark[0];
          }
        }
      }
      return _emptyArray;
    }

    // 广告标记文本
    public java.lang.String mark;

    // 文本颜色
    public int markColor;

    // 标记 icon url
    public java.lang.String markIconUrl;

    public BottomLeftMark() {
      clear();
    }

    public BottomLeftMark clear() {
      mark = "";
      markColor = 0;
      markIconUrl = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (!this.mark.equals("")) {
        output.writeString(1, this.mark);
      }
      if (this.markColor != 0) {
        // Zero is not written at all. A negative value is sign-extended and takes 10 bytes plus
        // the tag.
        output.writeInt32(2, this.markColor);
      }
      if (!this.markIconUrl.equals("")) {
        output.writeString(3, this.markIconUrl);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.mark.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(1, this.mark);
      }
      if (this.markColor != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(2, this.markColor);
      }
      if (!this.markIconUrl.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(3, this.markIconUrl);
      }
      return size;
    }

    @Override
    public BottomLeftMark mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.mark = input.readString();
            break;
          }
          // 16 is (2 << 3) | 0: markColor arrives as a varint.
          case 16: {
            this.markColor = input.readInt32();
            break;
          }
          case 26: {
            this.markIconUrl = input.readString();
            break;
          }
        }
      }
    }

    public static BottomLeftMark parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      BottomLeftMark resultingObject = new BottomLeftMark();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static BottomLeftMark parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new BottomLeftMark().mergeFrom(input);
    }
  }


  /**
   * Only message here whose field 1 is always written, even when empty.
   */
  public static final class CommonAlertMessage extends
      com.google.protobuf.nano.MessageNano {

    private static volatile CommonAlertMessage[] _emptyArray;
    public static CommonAlertMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CommonAlertMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    // 消息id
    public java.lang.String msgId;

    // 消息内容
    public java.lang.String msg;

    public CommonAlertMessage() {
      clear();
    }

    public CommonAlertMessage clear() {
      msgId = "";
      msg = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // msgId is written even when empty, unlike every other string in this file. An empty msgId
      // still costs 2 bytes: tag 10 and a zero length.
      output.writeString(1, this.msgId);
      if (!this.msg.equals("")) {
        output.writeString(2, this.msg);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Unconditional to match writeTo. If one side gains an emptiness check, the other must too,
      // or the computed size no longer matches the bytes written.
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeStringSize(1, this.msgId);
      if (!this.msg.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeStringSize(2, this.msg);
      }
      return size;
    }

    @Override
    public CommonAlertMessage mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.msgId = input.readString();
            break;
          }
          // A repeated msg field keeps only the last value read.
          case 18: {
            this.msg = input.readString();
            break;
          }
        }
      }
    }

    public static CommonAlertMessage parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      CommonAlertMessage resultingObject = new CommonAlertMessage();
      com.google.protobuf.nano.MessageNano.mergeFrom(resultingObject, data);
      return resultingObject;
    }

    public static CommonAlertMessage parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new CommonAlertMessage().mergeFrom(input);
    }
  }
}
