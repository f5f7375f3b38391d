package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CommonResponseProto {
  
  /**
   * A message with two string fields, param and value, as fields 1 and 2.
   */
  public static final class PolyphonicParam extends
      MessageNano {
    /**
     * This is a shared zero-length array used as the default for repeated fields of this type. It
     * is volatile so the double-checked initialisation below publishes a fully built array to
     * other threads.
     */
    private static volatile PolyphonicParam[] _emptyArray;
    public static PolyphonicParam[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PolyphonicParam[0];
          }
        }
      }
      return _emptyArray;
    }

    public String param;
    public String value;
    public PolyphonicParam() {
      clear();
    }
    public PolyphonicParam clear() {
      param = "";
      value = "";
      // A cachedSize of -1 marks the serialized size as unknown, so it is recomputed after fields
      // change through clear().
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Unlike the other messages here, both strings are written even when empty. An empty value
      // still costs a tag byte and a zero length byte, so two empty fields serialize to 4 bytes.
      // computeSerializedSize counts them the same way.
      output.writeString(1, this.param);
      output.writeString(2, this.value);
      // Unknown fields kept by the base class are written after the known ones.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // These sums must mirror writeTo field for field. A mismatch would make the cached size
      // disagree with the bytes actually written.
      size += CodedOutputByteBufferNano.computeStringSize(1, this.param);
      size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
      return size;
    }

    @Override
    public PolyphonicParam mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, so parsing stops with whatever fields were
          // seen.
          case 0:
            return this;
          default: {
            // Unknown tags are skipped so that newer senders can add fields. parseUnknownField
            // returns false on an end-group tag, which ends this message.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag values combine field number and wire type: (field << 3) | type. For example, 10 =
          // field 1 with type 2 (length-delimited) and 18 = field 2 with type 2.
          case 10: {
            this.param = input.readString();
            break;
          }
          case 18: {
            this.value = input.readString();
            break;
          }
        }
      }
    }

    /**
     * Parses a complete buffer into a fresh instance. Malformed or truncated data raises
     * InvalidProtocolBufferNanoException rather than returning a partial message.
     */
    public static PolyphonicParam parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PolyphonicParam(), data);
    }

    /**
     * Reads from the current position until end of input or an end-group tag. The caller owns the
     * position of the stream afterwards.
     */
    public static PolyphonicParam parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new PolyphonicParam().mergeFrom(input);
    }
  }

  
  /**
   * A message with an int64 id and two strings, all written only when non-default.
   */
  public static final class Script extends
      MessageNano {
    private static volatile Script[] _emptyArray;
    public static Script[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new Script[0];
          }
        }
      }
      return _emptyArray;
    }

    public long scriptId;
    public String code;
    public String url;
    public Script() {
      clear();
    }
    public Script clear() {
      scriptId = 0L;
      code = "";
      url = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Zero and empty values are omitted, and a reader gets them back from clear(). So a value
      // that is actually 0 or "" cannot be told apart from one that was never set.
      if (this.scriptId != 0L) {
        output.writeInt64(1, this.scriptId);
      }
      if (!this.code.equals("")) {
        output.writeString(2, this.code);
      }
      if (!this.url.equals("")) {
        output.writeString(3, this.url);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.scriptId != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(1, this.scriptId);
      }
      if (!this.code.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.code);
      }
      if (!this.url.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
      }
      return size;
    }

    @Override
    public Script mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // 8 = field 1 with wire type 0 (varint). Later occurrences of a scalar field overwrite
          // earlier ones.
          case 8: {
            this.scriptId = input.readInt64();
            break;
          }
          case 18: {
            this.code = input.readString();
            break;
          }
          case 26: {
            this.url = input.readString();
            break;
          }
        }
      }
    }

    public static Script parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Script(), data);
    }

    public static Script parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new Script().mergeFrom(input);
    }
  }

  
  /**
   * A message with three strings and an int64 size, as fields 1 to 4.
   */
  public static final class BgMusicInfo extends
      MessageNano {
    private static volatile BgMusicInfo[] _emptyArray;
    public static BgMusicInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BgMusicInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String id;
    public String audioUrl;
    public String name;
    public long size;
    public BgMusicInfo() {
      clear();
    }
    public BgMusicInfo clear() {
      id = "";
      audioUrl = "";
      name = "";
      size = 0L;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.id.equals("")) {
        output.writeString(1, this.id);
      }
      if (!this.audioUrl.equals("")) {
        output.writeString(2, this.audioUrl);
      }
      if (!this.name.equals("")) {
        output.writeString(3, this.name);
      }
      if (this.size != 0L) {
        output.writeInt64(4, this.size);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.id.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
      }
      if (!this.audioUrl.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.audioUrl);
      }
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
      }
      if (this.size != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(4, this.size);
      }
      return size;
    }

    @Override
    public BgMusicInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.id = input.readString();
            break;
          }
          case 18: {
            this.audioUrl = input.readString();
            break;
          }
          case 26: {
            this.name = input.readString();
            break;
          }
          // 32 = field 4 with wire type 0 (varint). A negative size would still read back
          // correctly but occupies 10 bytes on the wire.
          case 32: {
            this.size = input.readInt64();
            break;
          }
        }
      }
    }

    public static BgMusicInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BgMusicInfo(), data);
    }

    public static BgMusicInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new BgMusicInfo().mergeFrom(input);
    }
  }

  
  /**
   * A message with scalar fields 1 to 3 plus repeated nested messages items (field 4) and
   * categorys (field 5).
   */
  public static final class ListenEventInfo extends
      MessageNano {
    private static volatile ListenEventInfo[] _emptyArray;
    public static ListenEventInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ListenEventInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public String action;
    public long time;
    public long version;
    public ListenItem[] items;
    public ListenCategory[] categorys;
    public ListenEventInfo() {
      clear();
    }
    public ListenEventInfo clear() {
      action = "";
      time = 0L;
      version = 0L;
      // Repeated fields start as shared empty arrays rather than null. Callers should replace them
      // instead of writing into them.
      items = ListenItem.emptyArray();
      categorys = ListenCategory.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.action.equals("")) {
        output.writeString(1, this.action);
      }
      if (this.time != 0L) {
        output.writeInt64(2, this.time);
      }
      if (this.version != 0L) {
        output.writeInt64(3, this.version);
      }
      // Null elements are skipped here and in computeSerializedSize alike. A null slot simply
      // disappears after a round trip.
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          ListenItem element = this.items[i];
          // writeMessage prefixes each element with its own length, so nested messages can be
          // skipped by readers that do not know them.
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.categorys != null && this.categorys.length > 0) {
        for (int i = 0; i < this.categorys.length; i++) {
          ListenCategory element = this.categorys[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.action.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.action);
      }
      if (this.time != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.time);
      }
      if (this.version != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(3, this.version);
      }
      if (this.items != null && this.items.length > 0) {
        for (int i = 0; i < this.items.length; i++) {
          ListenItem element = this.items[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.categorys != null && this.categorys.length > 0) {
        for (int i = 0; i < this.categorys.length; i++) {
          ListenCategory element = this.categorys[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      return size;
    }

    @Override
    public ListenEventInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.action = input.readString();
            break;
          }
          case 16: {
            this.time = input.readInt64();
            break;
          }
          case 24: {
            this.version = input.readInt64();
            break;
          }
          case 34: {
            // getRepeatedFieldArrayLength counts how many consecutive entries with tag 34 follow,
            // starting at the one just read, and leaves the input positioned at the first of them.
            // That lets the array grow once per run instead of once per element.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                34);
            // Items already held are kept and the new run is appended, so merging two messages, or
            // one stream with two separate runs of field 4, concatenates the lists rather than
            // replacing them.
            int i = this.items == null ? 0 : this.items.length;
            ListenItem[] newArray =
                new ListenItem[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.items, 0, newArray, 0, i);
            }
            // Every element but the last is followed by a readTag that consumes the next tag of
            // the same run. The last element is read without one, so the while loop's own readTag
            // picks up whatever field comes after the run.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ListenItem();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // There is no guard for an empty run; arrayLength is at least 1 here because the run
            // includes the tag that selected this case.
            newArray[i] = new ListenItem();
            input.readMessage(newArray[i]);
            this.items = newArray;
            break;
          }
          case 42: {
            // Same append-and-count scheme as items, for tag 42 (field 5, length-delimited).
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                42);
            int i = this.categorys == null ? 0 : this.categorys.length;
            ListenCategory[] newArray =
                new ListenCategory[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.categorys, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ListenCategory();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ListenCategory();
            input.readMessage(newArray[i]);
            this.categorys = newArray;
            break;
          }
        }
      }
    }

    public static ListenEventInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ListenEventInfo(), data);
    }

    public static ListenEventInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ListenEventInfo().mergeFrom(input);
    }
  }

  
  /**
   * A message with six fields; only channelId is always serialized.
   */
  public static final class ChannelInfo extends
      MessageNano {
    private static volatile ChannelInfo[] _emptyArray;
    public static ChannelInfo[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ChannelInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    public long channelId;
    public String name;
    public String type;
    public boolean isFixed;
    public String namePrefix;
    public String adCode;
    public ChannelInfo() {
      clear();
    }
    public ChannelInfo clear() {
      channelId = 0L;
      name = "";
      type = "";
      isFixed = false;
      namePrefix = "";
      adCode = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // channelId is written unconditionally, so a channel with id 0 still emits field 1. That is
      // 2 bytes for tag 8 and a zero varint, and the size computation below agrees.
      output.writeInt64(1, this.channelId);
      if (!this.name.equals("")) {
        output.writeString(2, this.name);
      }
      if (!this.type.equals("")) {
        output.writeString(3, this.type);
      }
      // false is the default and is not written; true costs 2 bytes, one for tag 32 and one for
      // the value.
      if (this.isFixed != false) {
        output.writeBool(4, this.isFixed);
      }
      if (!this.namePrefix.equals("")) {
        output.writeString(5, this.namePrefix);
      }
      if (!this.adCode.equals("")) {
        output.writeString(6, this.adCode);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.channelId);
      if (!this.name.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
      }
      if (!this.type.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
      }
      if (this.isFixed != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(4, this.isFixed);
      }
      if (!this.namePrefix.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(5, this.namePrefix);
      }
      if (!this.adCode.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, this.adCode);
      }
      return size;
    }

    @Override
    public ChannelInfo mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 8: {
            this.channelId = input.readInt64();
            break;
          }
          case 18: {
            this.name = input.readString();
            break;
          }
          case 26: {
            this.type = input.readString();
            break;
          }
          case 32: {
            // 32 = field 4, varint; any nonzero varint reads as true.
            this.isFixed = input.readBool();
            break;
          }
          case 42: {
            this.namePrefix = input.readString();
            break;
          }
          // 50 = field 6 with wire type 2.
          case 50: {
            this.adCode = input.readString();
            break;
          }
        }
      }
    }

    public static ChannelInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new ChannelInfo(), data);
    }

    public static ChannelInfo parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new ChannelInfo().mergeFrom(input);
    }
  }

  
  /**
   * A message with three strings and three repeated nested message lists.
   */
  public static final class AlertMessage extends
      MessageNano {
    private static volatile AlertMessage[] _emptyArray;
    public static AlertMessage[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new AlertMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    public String msgId;
    public String title;
    public String type;
    public ActionInfo[] actionInfos;
    public CommonProto.HTEntry[] entrys;
    public Image[] imgs;
    public AlertMessage() {
      clear();
    }
    public AlertMessage clear() {
      msgId = "";
      title = "";
      type = "";
      // Clearing order does not matter; on the wire imgs, entrys and actionInfos are still written
      // as fields 4, 5 and 6 in that order.
      imgs = Image.emptyArray();
      entrys = CommonProto.HTEntry.emptyArray();
      actionInfos = ActionInfo.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (!this.msgId.equals("")) {
        output.writeString(1, this.msgId);
      }
      if (!this.title.equals("")) {
        output.writeString(2, this.title);
      }
      if (!this.type.equals("")) {
        output.writeString(3, this.type);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          if (element != null) {
            output.writeMessage(4, element);
          }
        }
      }
      if (this.entrys != null && this.entrys.length > 0) {
        for (int i = 0; i < this.entrys.length; i++) {
          CommonProto.HTEntry element = this.entrys[i];
          if (element != null) {
            output.writeMessage(5, element);
          }
        }
      }
      if (this.actionInfos != null && this.actionInfos.length > 0) {
        for (int i = 0; i < this.actionInfos.length; i++) {
          ActionInfo element = this.actionInfos[i];
          if (element != null) {
            output.writeMessage(6, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (!this.msgId.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.msgId);
      }
      if (!this.title.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
      }
      if (!this.type.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, this.type);
      }
      if (this.imgs != null && this.imgs.length > 0) {
        for (int i = 0; i < this.imgs.length; i++) {
          Image element = this.imgs[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, element);
          }
        }
      }
      if (this.entrys != null && this.entrys.length > 0) {
        for (int i = 0; i < this.entrys.length; i++) {
          CommonProto.HTEntry element = this.entrys[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, element);
          }
        }
      }
      if (this.actionInfos != null && this.actionInfos.length > 0) {
        for (int i = 0; i < this.actionInfos.length; i++) {
          ActionInfo element = this.actionInfos[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, element);
          }
        }
      }
      return size;
    }

    @Override
    public AlertMessage mergeFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            this.msgId = input.readString();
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
            // Same append-and-count scheme as ListenEventInfo.items; runs of imgs, entrys and
            // actionInfos each extend their own array independently.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                34);
            int i = this.imgs == null ? 0 : this.imgs.length;
            Image[] newArray =
                new Image[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.imgs, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new Image();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new Image();
            input.readMessage(newArray[i]);
            this.imgs = newArray;
            break;
          }
          case 42: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                42);
            int i = this.entrys == null ? 0 : this.entrys.length;
            CommonProto.HTEntry[] newArray =
                new CommonProto.HTEntry[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.entrys, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new CommonProto.HTEntry();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new CommonProto.HTEntry();
            input.readMessage(newArray[i]);
            this.entrys = newArray;
            break;
          }
          case 50: {
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                50);
            int i = this.actionInfos == null ? 0 : this.actionInfos.length;
            ActionInfo[] newArray =
                new ActionInfo[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.actionInfos, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new ActionInfo();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new ActionInfo();
            input.readMessage(newArray[i]);
            this.actionInfos = newArray;
            break;
          }
        }
      }
    }

    public static AlertMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new AlertMessage(), data);
    }

    public static AlertMessage parseFrom(
            CodedInputByteBufferNano input)
        throws IOException {
      return new AlertMessage().mergeFrom(input);
    }
  }

}
