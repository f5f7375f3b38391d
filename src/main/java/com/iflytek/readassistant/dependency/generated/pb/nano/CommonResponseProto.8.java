package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Holding the message classes in an interface makes each nested class implicitly public and
 * static, so callers name them as CommonResponseProto.ChapterInfo and so on.
 */
public interface CommonResponseProto{

final class ChapterFileInfo extends MessageNano {
  /**
   * Shared zero-length array, created once under double-checked locking. volatile makes the
   * published reference visible to other threads. Sharing is possible because a zero-length array
   * cannot be modified.
   */
  private static volatile ChapterFileInfo[] _emptyArray;
  public static ChapterFileInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ChapterFileInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string siteId = 1;
  public String siteId;

  // optional string downloadUrl = 2;
  public String downloadUrl;

  // optional string resolveRule = 3;
  public String resolveRule;

  public ChapterFileInfo() {
    clear();
  }

  public ChapterFileInfo clear() {
    siteId = "";
    downloadUrl = "";
    resolveRule = "";
    // -1 marks the cached serialized size as stale, so it is recomputed before the next use.
    cachedSize = -1;
    return this;
  }

  /**
   * Fields equal to their default ("" or 0) are omitted, so after a round trip an empty string and
   * an absent field read back the same. The conditions here must match computeSerializedSize field
   * for field, or the cached size will disagree with the bytes written.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // A field set to null throws NullPointerException here. clear() never leaves null strings, so
    // only callers assigning null hit this.
    if (!this.siteId.equals("")) {
      output.writeString(1, this.siteId);
    }
    if (!this.downloadUrl.equals("")) {
      output.writeString(2, this.downloadUrl);
    }
    if (!this.resolveRule.equals("")) {
      output.writeString(3, this.resolveRule);
    }
    // Called after the fields; it adds nothing for these plain messages, which keep no unknown
    // fields.
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.siteId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.siteId);
    }
    if (!this.downloadUrl.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.downloadUrl);
    }
    if (!this.resolveRule.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.resolveRule);
    }
    return size;
  }

  @Override
  public ChapterFileInfo mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    // Tags are (fieldNumber << 3) | wireType, e.g. 10 = field 1 as length-delimited and 24 = field
    // 3 as varint. A tag arriving with an unexpected wire type falls to the default branch and is
    // skipped.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of the buffer or the current length limit, which ends the
        // message.
        case 0:
          return this;
        // Unknown fields are skipped rather than kept, so re-serializing drops them. A false
        // result means an end-group tag, which closes this message when it is read as a group.
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Scalar fields take the last value seen when a field repeats in the input.
        case 10: {
          this.siteId = input.readString();
          break;
        }
        case 18: {
          this.downloadUrl = input.readString();
          break;
        }
        case 26: {
          this.resolveRule = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Throws InvalidProtocolBufferNanoException when the bytes are truncated or malformed. A missing
   * required field is not rejected; it keeps its "" default.
   */
  public static ChapterFileInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ChapterFileInfo(), data);
  }

  /**
   * Reads until end of input or the current limit, so the caller must bound the stream when the
   * message is embedded in other data.
   */
  public static ChapterFileInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new ChapterFileInfo().mergeFrom(input);
  }

}

/**
 * Chapter identity, name and an int64 update time. A time of 0 is treated as unset and never sent.
 */
final class ChapterInfo extends MessageNano {
  private static volatile ChapterInfo[] _emptyArray;
  public static ChapterInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ChapterInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // optional string cid = 1;
  public String cid;

  // optional string cname = 2;
  public String cname;

  // optional int64 cupdateTime = 3;
  public long cupdateTime;

  public ChapterInfo() {
    clear();
  }

  public ChapterInfo clear() {
    cid = "";
    cname = "";
    cupdateTime = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!this.cid.equals("")) {
      output.writeString(1, this.cid);
    }
    if (!this.cname.equals("")) {
      output.writeString(2, this.cname);
    }
    // A zero update time is indistinguishable from an unset one on the wire.
    if (this.cupdateTime != 0L) {
      output.writeInt64(3, this.cupdateTime);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.cid.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.cid);
    }
    if (!this.cname.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.cname);
    }
    if (this.cupdateTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(3, this.cupdateTime);
    }
    return size;
  }

  @Override
  public ChapterInfo mergeFrom(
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
          this.cid = input.readString();
          break;
        }
        case 18: {
          this.cname = input.readString();
          break;
        }
        case 24: {
          this.cupdateTime = input.readInt64();
          break;
        }
      }
    }
  }

  public static ChapterInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ChapterInfo(), data);
  }

  public static ChapterInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new ChapterInfo().mergeFrom(input);
  }

}

/**
 * bookId is the only required field, and it is the only one written even when empty.
 */
final class BookInfoV2 extends MessageNano {
  private static volatile BookInfoV2[] _emptyArray;
  public static BookInfoV2[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new BookInfoV2[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string bookId = 1;
  public String bookId;

  // optional string name = 2;
  public String name;

  // optional string author = 3;
  public String author;

  // optional string summary = 4;
  public String summary;

  // optional .Image coverImg = 5;
  public Image coverImg;

  // optional int64 words = 6;
  public long words;

  // optional bool finished = 7;
  public boolean finished;

  // optional string source = 8;
  public String source;

  public BookInfoV2() {
    clear();
  }

  public BookInfoV2 clear() {
    bookId = "";
    name = "";
    author = "";
    summary = "";
    coverImg = null;
    words = 0L;
    finished = false;
    source = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Required fields are written unconditionally, even when empty. An empty bookId still costs 2
    // bytes (tag plus zero length).
    output.writeString(1, this.bookId);
    if (!this.name.equals("")) {
      output.writeString(2, this.name);
    }
    if (!this.author.equals("")) {
      output.writeString(3, this.author);
    }
    if (!this.summary.equals("")) {
      output.writeString(4, this.summary);
    }
    if (this.coverImg != null) {
      output.writeMessage(5, this.coverImg);
    }
    // int64 uses plain varint, so a negative count costs the full 10 bytes. For example, words =
    // -1 adds 11 bytes including the tag.
    if (this.words != 0L) {
      output.writeInt64(6, this.words);
    }
    // A bool is only written when true. false is the default and is not sent.
    if (this.finished != false) {
      output.writeBool(7, this.finished);
    }
    if (!this.source.equals("")) {
      output.writeString(8, this.source);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Must stay unconditional to match writeTo, which always writes bookId.
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.bookId);
    if (!this.name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.name);
    }
    if (!this.author.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.author);
    }
    if (!this.summary.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, this.summary);
    }
    if (this.coverImg != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, this.coverImg);
    }
    if (this.words != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(6, this.words);
    }
    if (this.finished != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(7, this.finished);
    }
    if (!this.source.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, this.source);
    }
    return size;
  }

  @Override
  public BookInfoV2 mergeFrom(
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
          this.bookId = input.readString();
          break;
        }
        case 18: {
          this.name = input.readString();
          break;
        }
        case 26: {
          this.author = input.readString();
          break;
        }
        case 34: {
          this.summary = input.readString();
          break;
        }
        // A repeated message field is merged into the existing coverImg rather than replacing it,
        // following protobuf merge rules.
        case 42: {
          // Lazily creating the message on first occurrence lets a later occurrence merge into it.
          if (this.coverImg == null) {
            this.coverImg = new Image();
          }
          input.readMessage(this.coverImg);
          break;
        }
        case 48: {
          this.words = input.readInt64();
          break;
        }
        case 56: {
          this.finished = input.readBool();
          break;
        }
        case 66: {
          this.source = input.readString();
          break;
        }
      }
    }
  }

  public static BookInfoV2 parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new BookInfoV2(), data);
  }

  public static BookInfoV2 parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new BookInfoV2().mergeFrom(input);
  }

}

/**
 * duration 0 is not sent and reads back as 0, so it cannot be told apart from absent.
 */
final class DayListenInfo extends MessageNano {
  private static volatile DayListenInfo[] _emptyArray;
  public static DayListenInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new DayListenInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string dayListenId = 1;
  public String dayListenId;

  // optional int64 duration = 2;
  public long duration;

  public DayListenInfo() {
    clear();
  }

  public DayListenInfo clear() {
    dayListenId = "";
    duration = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeString(1, this.dayListenId);
    if (this.duration != 0L) {
      output.writeInt64(2, this.duration);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.dayListenId);
    if (this.duration != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(2, this.duration);
    }
    return size;
  }

  @Override
  public DayListenInfo mergeFrom(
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
          this.dayListenId = input.readString();
          break;
        }
        case 16: {
          this.duration = input.readInt64();
          break;
        }
      }
    }
  }

  public static DayListenInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new DayListenInfo(), data);
  }

  public static DayListenInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new DayListenInfo().mergeFrom(input);
  }

}

/**
 * icon and actionInfo are null when absent, and a null field is simply not written.
 */
final class PushMsgInfo extends MessageNano {
  private static volatile PushMsgInfo[] _emptyArray;
  public static PushMsgInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PushMsgInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string msgId = 1;
  public String msgId;

  // optional string title = 2;
  public String title;

  // optional string text = 3;
  public String text;

  // optional .Image icon = 4;
  public Image icon;

  // optional int64 date = 5;
  public long date;

  // optional .ActionInfo actionInfo = 6;
  public ActionInfo actionInfo;

  public PushMsgInfo() {
    clear();
  }

  public PushMsgInfo clear() {
    msgId = "";
    title = "";
    text = "";
    icon = null;
    date = 0L;
    actionInfo = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeString(1, this.msgId);
    if (!this.title.equals("")) {
      output.writeString(2, this.title);
    }
    if (!this.text.equals("")) {
      output.writeString(3, this.text);
    }
    if (this.icon != null) {
      output.writeMessage(4, this.icon);
    }
    if (this.date != 0L) {
      output.writeInt64(5, this.date);
    }
    if (this.actionInfo != null) {
      output.writeMessage(6, this.actionInfo);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.msgId);
    if (!this.title.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.title);
    }
    if (!this.text.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.text);
    }
    if (this.icon != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, this.icon);
    }
    if (this.date != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(5, this.date);
    }
    if (this.actionInfo != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(6, this.actionInfo);
    }
    return size;
  }

  @Override
  public PushMsgInfo mergeFrom(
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
          this.text = input.readString();
          break;
        }
        // As with coverImg, a second occurrence merges into the same icon instance.
        case 34: {
          if (this.icon == null) {
            this.icon = new Image();
          }
          input.readMessage(this.icon);
          break;
        }
        case 40: {
          this.date = input.readInt64();
          break;
        }
        case 50: {
          if (this.actionInfo == null) {
            this.actionInfo = new ActionInfo();
          }
          input.readMessage(this.actionInfo);
          break;
        }
      }
    }
  }

  public static PushMsgInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PushMsgInfo(), data);
  }

  public static PushMsgInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new PushMsgInfo().mergeFrom(input);
  }

}

/**
 * imgs defaults to the shared empty Image array rather than null. writeTo still tolerates null and
 * skips null elements, so such elements vanish on a round trip.
 */
final class SplashInfo extends MessageNano {
  private static volatile SplashInfo[] _emptyArray;
  public static SplashInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new SplashInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  // required string splashId = 1;
  public String splashId;

  // optional string name = 2;
  public String name;

  // optional string desc = 3;
  public String desc;

  // repeated .Image imgs = 4;
  public Image[] imgs;

  // optional .ActionInfo actionInfo = 5;
  public ActionInfo actionInfo;

  // optional int64 startTime = 6;
  public long startTime;

  // optional int64 endTime = 7;
  public long endTime;

  public SplashInfo() {
    clear();
  }

  public SplashInfo clear() {
    splashId = "";
    name = "";
    desc = "";
    imgs = Image.emptyArray();
    actionInfo = null;
    startTime = 0L;
    endTime = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    output.writeString(1, this.splashId);
    if (!this.name.equals("")) {
      output.writeString(2, this.name);
    }
    if (!this.desc.equals("")) {
      output.writeString(3, this.desc);
    }
    // Each image is written as its own tag-4 entry, not packed. This is what the counting logic in
    // mergeFrom expects.
    if (this.imgs != null && this.imgs.length > 0) {
      for (int i = 0; i < this.imgs.length; i++) {
        Image element = this.imgs[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    if (this.actionInfo != null) {
      output.writeMessage(5, this.actionInfo);
    }
    // 0 is the unset value, so a start or end time of 0 is never sent and reads back as 0.
    if (this.startTime != 0L) {
      output.writeInt64(6, this.startTime);
    }
    if (this.endTime != 0L) {
      output.writeInt64(7, this.endTime);
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.splashId);
    if (!this.name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.name);
    }
    if (!this.desc.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.desc);
    }
    // Null elements are skipped here exactly as in writeTo, keeping the size and the output in
    // step.
    if (this.imgs != null && this.imgs.length > 0) {
      for (int i = 0; i < this.imgs.length; i++) {
        Image element = this.imgs[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }
    if (this.actionInfo != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, this.actionInfo);
    }
    if (this.startTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(6, this.startTime);
    }
    if (this.endTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(7, this.endTime);
    }
    return size;
  }

  @Override
  public SplashInfo mergeFrom(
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
          this.splashId = input.readString();
          break;
        }
        case 18: {
          this.name = input.readString();
          break;
        }
        case 26: {
          this.desc = input.readString();
          break;
        }
        // Packed-length trick: getRepeatedFieldArrayLength counts how many tag-34 entries follow
        // back to back, then rewinds, so the array is grown once per run instead of once per
        // image. New images are appended after any already present, e.g. 2 existing plus a run of
        // 3 gives a 5-element array.
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          // i starts at the current length so that parsed images go after the existing ones. When
          // there are none, there is nothing to copy.
          int i = this.imgs == null ? 0 : this.imgs.length;
          Image[] newArray = new Image[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.imgs, 0, newArray, 0, i);
          }
          // Each readTag here consumes the tag-34 key of the next image in the run, which the
          // count above already confirmed is present.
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
        case 42: {
          if (this.actionInfo == null) {
            this.actionInfo = new ActionInfo();
          }
          input.readMessage(this.actionInfo);
          break;
        }
        case 48: {
          this.startTime = input.readInt64();
          break;
        }
        case 56: {
          this.endTime = input.readInt64();
          break;
        }
      }
    }
  }

  public static SplashInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new SplashInfo(), data);
  }

  public static SplashInfo parseFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    return new SplashInfo().mergeFrom(input);
  }

}

}
