/*
 * Defines the protocol-buffer nano message classes that a request is built from and read back
 * into. Each nested class keeps public fields, writes its non-default values in writeTo, predicts
 * the same byte count in computeSerializedSize, and refills itself from a coded input in
 * parseFields. Envelope is the outermost message, holding a CommonParams under field 1 and a
 * Request under field 2. Request embeds Article, AdInfo and CreateGoods singly and the other
 * classes, apart from CommonParams and Envelope, as repeated arrays; ListenEvent, ListenItem,
 * Folder and FolderItem nest further messages. Serializing walks this tree from the top, with each
 * parent taking a child's size before writing it as a length-delimited field, so writeTo and
 * computeSerializedSize of any class must stay in step. getCache on each class lazily builds one
 * shared zero-length array, which reset methods use as the empty default for repeated fields.
 */
package com.iflytek.readassistant.dependency.generated.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonProto;

import java.io.IOException;

public interface ContentProtos {
    /**
     * Four optional strings under fields 1 to 4. Each is written only when non-empty, so after a
     * round trip an empty string and a field that was never sent look the same. A string that was
     * never sent reads back as the empty default that reset assigns.
     */
    final class SiteInfo extends MessageNano {
        /**
         * Holds the shared zero-length array that getCache returns. It is volatile so that the
         * double-checked initialisation below publishes the finished array to other threads.
         */
        private static volatile SiteInfo[] cache;

        public static SiteInfo[] getCache() {
            // The first check, made without the lock, skips locking once the array exists. The
            // second check, made inside the lock, stops two threads that both saw null from each
            // assigning their own array. Either way every caller ends up with one instance.
            if (cache == null) {
                // InternalNano.LAZY_INIT_LOCK is a single library-wide monitor, so every message
                // class here serialises on the same lock during its first getCache call. After
                // that call the lock is no longer taken.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new SiteInfo[0];
                    }
                }
            }
            return cache;
        }

        public String icon;
        public String name;
        public String siteId;
        public String url;

        public SiteInfo() {
            // Delegates to reset, so a new instance and a reset instance start from identical
            // defaults. Any change to the defaults belongs in reset alone.
            reset();
        }

        /**
         * Restores every field in place and returns this for chaining. Call it before reusing an
         * instance for a second parse, because parseFields overwrites only the fields whose tags
         * appear.
         */
        public SiteInfo reset() {
            siteId = "";
            name = "";
            url = "";
            icon = "";
            // A cachedSize of -1 marks the byte count as unknown. The next getSerializedSize call
            // then recomputes it instead of returning a value measured before the reset.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each non-empty string as a length-delimited field in field-number order, then
         * calls the base class. The skip conditions must match computeSerializedSize exactly;
         * otherwise the length prefix a parent writes for this message will not match the bytes
         * that follow.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The fields must be non-null, because equals is called on the field itself. Assigning
            // null to any of these strings makes writeTo throw a NullPointerException; reset's
            // empty-string defaults keep the call valid.
            if (!siteId.equals("")) {
                output.writeString(1, siteId);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!url.equals("")) {
                output.writeString(3, url);
            }
            if (!icon.equals("")) {
                output.writeString(4, icon);
            }
            // Called last. MessageNano's default writeTo emits nothing, so for this class the
            // output ends with field 4 or earlier.
            super.writeTo(output);
        }

        /**
         * Sums the exact wire size of what writeTo emits. Example: siteId "abc" costs 1 tag byte,
         * 1 length byte and 3 UTF-8 bytes, 5 in all, while an empty icon adds nothing.
         */
        @Override
        protected int computeSerializedSize() {
            // Starts from the base size, which MessageNano's default computeSerializedSize gives
            // as 0.
            int size = super.computeSerializedSize();
            if (!siteId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, siteId);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            if (!icon.equals("")) {
                // Returning here gives the same result as adding the size to the total and then
                // returning the total.
                return size + CodedOutputByteBufferNano.computeStringSize(4, icon);
            }
            return size;
        }

        /**
         * Library entry point, also used by MessageNano.mergeFrom and readMessage. It merges into
         * this instance rather than clearing it: strings found in the input overwrite the fields,
         * and absent ones keep their current values.
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Reads tag after tag until the input ends. A tag is (field number << 3) | wire type, so
         * 10, 18, 26 and 34 are fields 1 to 4 with wire type 2 (length-delimited).
         */
        public SiteInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 when no bytes remain inside the current limit. This is the
                // normal end of the message, whether it is a top-level array or a nested message
                // bounded by readMessage.
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                // Unrecognised tags are skipped and their contents dropped.
                                // parseUnknownField returns false only on an end-group tag, which
                                // also ends this message. When parsing through parseFrom, the
                                // library's final check that the last tag was 0 then rejects that
                                // input.
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.icon = input.readString();
                            }
                        } else {
                            this.url = input.readString();
                        }
                    } else {
                        this.name = input.readString();
                    }
                } else {
                    // Tag 10 is field 1. If the same tag appears twice, the later value replaces
                    // the earlier one, so the last occurrence wins.
                    this.siteId = input.readString();
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh instance. Malformed or truncated input
         * surfaces as InvalidProtocolBufferNanoException.
         */
        public static SiteInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SiteInfo(), data);
        }

        /**
         * Reads from a stream that is already positioned, into a fresh instance. No length limit
         * is pushed here, so it consumes fields until readTag reports 0 or an end-group tag
         * appears; the caller is responsible for any bound.
         */
        public static SiteInfo parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new SiteInfo().parseFields(input);
        }
    }

    /**
     * Holds three strings under fields 1 to 3, a varint int32 under field 4, a bool under field 5
     * and a string under field 6. Zero, false and empty values are left out of the output.
     */
    final class CreateGoods extends MessageNano {
        private static volatile CreateGoods[] cache;

        public static CreateGoods[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new CreateGoods[0];
                    }
                }
            }
            return cache;
        }

        public String content;
        public String name;
        /**
         * Travels as a varint int32. A negative value is sign-extended to ten bytes on the wire,
         * while 0 is omitted entirely.
         */
        public int rate;
        /**
         * Only true is written. An absent field 5 therefore leaves it false after reset.
         */
        public boolean rateGain;
        public String speakerId;
        public String type;

        public CreateGoods() {
            reset();
        }

        /**
         * Clears all six fields. A field added to this class must also be cleared here; otherwise
         * a reused instance carries its old value into the next parse.
         */
        public CreateGoods reset() {
            name = "";
            content = "";
            speakerId = "";
            rate = 0;
            rateGain = false;
            type = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields 1 to 6 in number order and skips default values. The bool goes out as tag
         * 40 followed by a single byte 1, and false produces no bytes at all.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!content.equals("")) {
                output.writeString(2, content);
            }
            if (!speakerId.equals("")) {
                output.writeString(3, speakerId);
            }
            if (rate != 0) {
                output.writeInt32(4, rate);
            }
            if (rateGain) {
                output.writeBool(5, rateGain);
            }
            if (!type.equals("")) {
                output.writeString(6, type);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo check for check. Example: rate 150 costs 1 tag byte plus 2 varint bytes,
         * because 150 exceeds 127, for 3 in all; rateGain true costs 1 + 1 = 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, content);
            }
            if (!speakerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, speakerId);
            }
            if (rate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, rate);
            }
            if (rateGain) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, rateGain);
            }
            if (!type.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(6, type);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tags 32 and 40 are varint fields 4 and 5 (4<<3|0 and 5<<3|0). Tag 50 is field 6,
         * length-delimited (6<<3|2). Any other tag, including one of these field numbers arriving
         * with the wrong wire type, goes to parseUnknownField.
         */
        public CreateGoods parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 32) {
                                if (tag != 40) {
                                    if (tag != 50) {
                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        // Tag 50, field 6. The last occurrence wins, like every
                                        // scalar field in this message.
                                        this.type = input.readString();
                                    }
                                } else {
                                    // readBool treats any non-zero varint as true.
                                    this.rateGain = input.readBool();
                                }
                            } else {
                                // readInt32 reads a varint and truncates it to 32 bits. That is
                                // how a negative value written as ten bytes comes back intact.
                                this.rate = input.readInt32();
                            }
                        } else {
                            this.speakerId = input.readString();
                        }
                    } else {
                        this.content = input.readString();
                    }
                } else {
                    // Tag 10, field 1.
                    this.name = input.readString();
                }
            }
        }

        /**
         * Parses a whole byte array into a new instance. Bad input raises
         * InvalidProtocolBufferNanoException.
         */
        public static CreateGoods parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CreateGoods(), data);
        }

        /**
         * Reads into a new instance until the stream's current limit ends or an end-group tag
         * appears.
         */
        public static CreateGoods parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new CreateGoods().parseFields(input);
        }
    }

    /**
     * Holds strings under field 1 and fields 3 to 6, plus a varint count under field 2. Like the
     * other messages, it omits empty and zero values.
     */
    final class AdInfo extends MessageNano {
        /**
         * The shared zero-length AdInfo array, built once on first getCache call. In the code
         * shown, Request.reset does not use it, because reqAdInfo defaults to null.
         */
        private static volatile AdInfo[] cache;

        public static AdInfo[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new AdInfo[0];
                    }
                }
            }
            return cache;
        }

        public String adtype;
        /**
         * Field 2, the only numeric field here. It is tagged 16 (2<<3|0) on input.
         */
        public int count;
        public String osversion;
        public String pkgname;
        public String type;
        public String useragent;

        public AdInfo() {
            reset();
        }

        /**
         * Resets all six fields and invalidates the cached size. The order of the assignments does
         * not matter.
         */
        public AdInfo reset() {
            adtype = "";
            count = 0;
            pkgname = "";
            type = "";
            useragent = "";
            osversion = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 6 in number order. Because count sits between two strings, the output
         * interleaves a varint between length-delimited fields, exactly as the field numbers
         * dictate.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!adtype.equals("")) {
                output.writeString(1, adtype);
            }
            if (count != 0) {
                output.writeInt32(2, count);
            }
            if (!pkgname.equals("")) {
                output.writeString(3, pkgname);
            }
            if (!type.equals("")) {
                output.writeString(4, type);
            }
            if (!useragent.equals("")) {
                output.writeString(5, useragent);
            }
            if (!osversion.equals("")) {
                output.writeString(6, osversion);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Example: adtype "x" with count 3 gives (1 tag + 1 length + 1 byte) + (1
         * tag + 1 varint) = 5 bytes, and empty strings add nothing.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!adtype.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, adtype);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            if (!pkgname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, pkgname);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, type);
            }
            if (!useragent.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, useragent);
            }
            if (!osversion.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(6, osversion);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tag 16 is the only varint tag. A value sent under field 2 with another wire type
         * produces a different tag and is skipped as unknown; it does not reach count.
         */
        public AdInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (tag != 50) {
                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        this.osversion = input.readString();
                                    }
                                } else {
                                    this.useragent = input.readString();
                                }
                            } else {
                                this.type = input.readString();
                            }
                        } else {
                            this.pkgname = input.readString();
                        }
                    } else {
                        // Tag 16. A negative count written as ten bytes is truncated back to 32
                        // bits here.
                        this.count = input.readInt32();
                    }
                } else {
                    // Tag 10, field 1. A later occurrence replaces this value.
                    this.adtype = input.readString();
                }
            }
        }

        /**
         * Parses a complete byte array into a fresh AdInfo.
         */
        public static AdInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdInfo(), data);
        }

        /**
         * Parses from the stream's current position into a fresh AdInfo.
         */
        public static AdInfo parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new AdInfo().parseFields(input);
        }
    }

    /**
     * Holds an action string, a varint time, and two repeated message lists: ListenItem entries
     * under field 3 and ListenCategory entries under field 4.
     */
    final class ListenEvent extends MessageNano {
        private static volatile ListenEvent[] cache;

        public static ListenEvent[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new ListenEvent[0];
                    }
                }
            }
            return cache;
        }

        public String action;
        /**
         * Never null after reset; it starts as the shared empty array from
         * ListenCategory.getCache. Parsing never grows it in place: each run of field-4 tags
         * builds a longer array and replaces the reference.
         */
        public ListenCategory[] reqCategorys;
        /**
         * Starts as the shared empty array from ListenItem.getCache. Only non-null slots are
         * serialized.
         */
        public ListenItem[] reqItems;
        public long time;

        public ListenEvent() {
            reset();
        }

        /**
         * Assigns the shared zero-length arrays, so reset allocates nothing for the lists. To add
         * entries, a caller must assign a new array.
         */
        public ListenEvent reset() {
            action = "";
            time = 0L;
            reqItems = ListenItem.getCache();
            reqCategorys = ListenCategory.getCache();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes action and time, then each non-null ListenItem as field 3, then each non-null
         * ListenCategory as field 4. Null slots are skipped: an array of three with one null emits
         * two entries.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!action.equals("")) {
                output.writeString(1, action);
            }
            if (time != 0L) {
                output.writeInt64(2, time);
            }
            ListenItem[] reqItems = this.reqItems;
            // i is declared here but used only by the category loop below. Both loops start from
            // index 0.
            int i = 0;
            // The null-and-empty guard reads the local snapshot, while the loop body indexes
            // this.reqItems on each pass.
            if (reqItems != null && reqItems.length > 0) {
                int j = 0;
                while (true) {
                    ListenItem[] current = this.reqItems;
                    if (j >= current.length) {
                        break;
                    }
                    ListenItem element = current[j];
                    if (element != null) {
                        // writeMessage writes tag 26, then the element's cached size as a varint,
                        // then its bytes. The cached size is refreshed when computeSerializedSize
                        // runs through computeMessageSize.
                        output.writeMessage(3, element);
                    }
                    j++;
                }
            }
            ListenCategory[] reqCategorys = this.reqCategorys;
            if (reqCategorys != null && reqCategorys.length > 0) {
                while (true) {
                    ListenCategory[] current = this.reqCategorys;
                    if (i >= current.length) {
                        break;
                    }
                    ListenCategory element = current[i];
                    if (element != null) {
                        // Tag 34 per category; the categories always follow every item in the
                        // output.
                        output.writeMessage(4, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        /**
         * Adds computeMessageSize for each non-null element, which is tag + varint length + body.
         * Example: a ListenItem with a 20-byte body costs 1 + 1 + 20 = 22.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, action);
            }
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, time);
            }
            ListenItem[] reqItems = this.reqItems;
            int i = 0;
            if (reqItems != null && reqItems.length > 0) {
                int j = 0;
                while (true) {
                    ListenItem[] current = this.reqItems;
                    if (j >= current.length) {
                        break;
                    }
                    ListenItem element = current[j];
                    if (element != null) {
                        // Also calls the element's getSerializedSize, which stores its cachedSize
                        // for the writeMessage call that follows.
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                    j++;
                }
            }
            ListenCategory[] reqCategorys = this.reqCategorys;
            if (reqCategorys != null && reqCategorys.length > 0) {
                while (true) {
                    ListenCategory[] current = this.reqCategorys;
                    if (i >= current.length) {
                        break;
                    }
                    ListenCategory element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                    i++;
                }
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Fields 3 and 4 arrive as one tag per element. Consecutive elements with the same tag are
         * gathered in one pass, and a later run of the same tag appends to what earlier runs
         * built.
         */
        public ListenEvent parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 16) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // getRepeatedFieldArrayLength counts how many consecutive fields
                                // carry tag 34, starting with the one just read. It then rewinds
                                // the input so the elements can be read.
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                                ListenCategory[] existing = this.reqCategorys;
                                // Existing elements are kept. With 2 categories already present
                                // and a run of 3 tags, position starts at 2 and the merged array
                                // has 5 slots.
                                int position = existing == null ? 0 : existing.length;
                                ListenCategory[] merged = new ListenCategory[(arrayLength + position)];
                                if (position != 0) {
                                    // Copies references, not messages, so the old and new arrays
                                    // share the earlier ListenCategory objects.
                                    System.arraycopy(this.reqCategorys, 0, merged, 0, position);
                                }
                                // Fills every slot but the last and reads the next tag after each
                                // element to step past it. In the example above, this reads slots
                                // 2 and 3.
                                while (position < merged.length - 1) {
                                    merged[position] = new ListenCategory();
                                    input.readMessage(merged[position]);
                                    input.readTag();
                                    position++;
                                }
                                // The last element is read without consuming the next tag, because
                                // the outer loop's readTag must see that tag. This is slot 4 in
                                // the example.
                                merged[position] = new ListenCategory();
                                input.readMessage(merged[position]);
                                // The field is replaced only after all reads succeed. An
                                // IOException in the middle of a run leaves the previous array in
                                // place.
                                this.reqCategorys = merged;
                            }
                        } else {
                            // The same merging scheme as for categories, applied to ListenItem
                            // under tag 26 (field 3).
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                            ListenItem[] existing = this.reqItems;
                            int position = existing == null ? 0 : existing.length;
                            ListenItem[] merged = new ListenItem[(arrayLength + position)];
                            if (position != 0) {
                                System.arraycopy(this.reqItems, 0, merged, 0, position);
                            }
                            while (position < merged.length - 1) {
                                merged[position] = new ListenItem();
                                input.readMessage(merged[position]);
                                input.readTag();
                                position++;
                            }
                            merged[position] = new ListenItem();
                            input.readMessage(merged[position]);
                            this.reqItems = merged;
                        }
                    } else {
                        // Tag 16 is field 2 as a varint int64.
                        this.time = input.readInt64();
                    }
                } else {
                    // Tag 10 is the action string; the last occurrence wins.
                    this.action = input.readString();
                }
            }
        }

        /**
         * Decodes a whole byte array into a new ListenEvent.
         */
        public static ListenEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenEvent(), data);
        }

        /**
         * Decodes from the stream's current position into a new ListenEvent.
         */
        public static ListenEvent parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new ListenEvent().parseFields(input);
        }
    }

    /**
     * Holds a varint int64 id under field 1 and a type string under field 2.
     */
    final class ChannelInfo extends MessageNano {
        private static volatile ChannelInfo[] cache;

        public static ChannelInfo[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new ChannelInfo[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Written with writeInt64 as a plain varint. A negative id takes ten bytes, and 0 is not
         * written.
         */
        public long channelId;
        public String type;

        public ChannelInfo() {
            reset();
        }

        /**
         * Zeroes the id, empties the type and invalidates the cached size.
         */
        public ChannelInfo reset() {
            channelId = 0L;
            type = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the id before the type, matching the field order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (channelId != 0L) {
                output.writeInt64(1, channelId);
            }
            if (!type.equals("")) {
                output.writeString(2, type);
            }
            super.writeTo(output);
        }

        /**
         * Example: channelId 1 with an empty type gives 1 tag byte + 1 varint byte = 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, channelId);
            }
            if (!type.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, type);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tag 8 is field 1 as a varint (1<<3|0). Tag 18 is field 2, length-delimited.
         */
        public ChannelInfo parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 8) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.type = input.readString();
                    }
                } else {
                    // readInt64 restores the full 64-bit value, including negatives.
                    this.channelId = input.readInt64();
                }
            }
        }

        /**
         * Decodes a full byte array into a new ChannelInfo.
         */
        public static ChannelInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ChannelInfo(), data);
        }

        /**
         * Decodes from the current stream position into a new ChannelInfo.
         */
        public static ChannelInfo parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new ChannelInfo().parseFields(input);
        }
    }

    /**
     * Pairs a category id string (field 1) with an item id string (field 2). Both are omitted when
     * empty.
     */
    final class ListenRelation extends MessageNano {
        private static volatile ListenRelation[] cache;

        public static ListenRelation[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new ListenRelation[0];
                    }
                }
            }
            return cache;
        }

        public String categoryCid;
        public String itemCid;

        public ListenRelation() {
            reset();
        }

        /**
         * Empties both ids and invalidates the cached size.
         */
        public ListenRelation reset() {
            categoryCid = "";
            itemCid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes field 1 and then field 2, each only when it is non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!categoryCid.equals("")) {
                output.writeString(1, categoryCid);
            }
            if (!itemCid.equals("")) {
                output.writeString(2, itemCid);
            }
            super.writeTo(output);
        }

        /**
         * Example: a 10-byte categoryCid and an empty itemCid give 1 + 1 + 10 = 12 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!categoryCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, categoryCid);
            }
            if (!itemCid.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, itemCid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tags 10 and 18 are the two strings. A repeated tag overwrites the earlier value.
         */
        public ListenRelation parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.itemCid = input.readString();
                    }
                } else {
                    this.categoryCid = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new ListenRelation.
         */
        public static ListenRelation parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenRelation(), data);
        }

        /**
         * Decodes from the current stream position into a new ListenRelation.
         */
        public static ListenRelation parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new ListenRelation().parseFields(input);
        }
    }

    /**
     * Holds three strings, an optional nested Article under field 4, and two int64 varints under
     * fields 5 and 6. The Article is written only when it is non-null.
     */
    final class ListenItem extends MessageNano {
        private static volatile ListenItem[] cache;

        public static ListenItem[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new ListenItem[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Null means absent. reset sets it to null, and parsing creates an Article on the first
         * field-4 tag.
         */
        public Article article;
        public String itemCid;
        public String itemSid;
        public long modifyTime;
        public long sort;
        public String source;

        public ListenItem() {
            reset();
        }

        /**
         * Drops any attached Article reference rather than resetting it, so an Article shared with
         * another holder is not altered.
         */
        public ListenItem reset() {
            itemSid = "";
            itemCid = "";
            source = "";
            article = null;
            sort = 0L;
            modifyTime = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Field order is 1 to 6, with the Article as a length-delimited message in slot 4. A
         * non-null Article whose own fields are all defaults is still written, as a tag plus a
         * zero length, 2 bytes.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!itemSid.equals("")) {
                output.writeString(1, itemSid);
            }
            if (!itemCid.equals("")) {
                output.writeString(2, itemCid);
            }
            if (!source.equals("")) {
                output.writeString(3, source);
            }
            // A local copy, so the null check and the write see the same reference.
            Article article = this.article;
            if (article != null) {
                output.writeMessage(4, article);
            }
            // sort is a long compared with the int 0, which Java widens; any non-zero value is
            // written as tag 40 plus its varint.
            if (sort != 0) {
                output.writeInt64(5, sort);
            }
            if (modifyTime != 0) {
                output.writeInt64(6, modifyTime);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. computeMessageSize calls the Article's getSerializedSize, which
         * refreshes its cachedSize; writeMessage later reuses that value as the length prefix.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!itemSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, itemSid);
            }
            if (!itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, itemCid);
            }
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, source);
            }
            Article article = this.article;
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, article);
            }
            if (sort != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, sort);
            }
            if (modifyTime != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(6, modifyTime);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tag 34 merges into an existing Article instead of replacing it, so two field-4
         * occurrences combine their fields, with later values winning. Tags 40 and 48 are varint
         * fields 5 and 6.
         */
        public ListenItem parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 40) {
                                    if (tag != 48) {
                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        this.modifyTime = input.readInt64();
                                    }
                                } else {
                                    this.sort = input.readInt64();
                                }
                            } else {
                                // Created on first sight. An Article already set on a reused
                                // instance is merged into rather than discarded.
                                if (this.article == null) {
                                    this.article = new Article();
                                }
                                // readMessage reads the length prefix, limits the input to that
                                // many bytes, parses the Article, then restores the outer limit.
                                input.readMessage(this.article);
                            }
                        } else {
                            this.source = input.readString();
                        }
                    } else {
                        this.itemCid = input.readString();
                    }
                } else {
                    this.itemSid = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new ListenItem.
         */
        public static ListenItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenItem(), data);
        }

        /**
         * Decodes from the current stream position into a new ListenItem.
         */
        public static ListenItem parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new ListenItem().parseFields(input);
        }
    }

    /**
     * Holds four strings (fields 1 to 4) and two int64 varints (fields 5 and 6). Empty strings and
     * zeros are omitted.
     */
    final class ListenCategory extends MessageNano {
        private static volatile ListenCategory[] cache;

        public static ListenCategory[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new ListenCategory[0];
                    }
                }
            }
            return cache;
        }

        public String categoryCid;
        public String categorySid;
        public String imgUrl;
        public long modifyTime;
        public String name;
        public long sort;

        public ListenCategory() {
            reset();
        }

        /**
         * Resets the strings to empty and the longs to 0, and invalidates the cached size.
         */
        public ListenCategory reset() {
            categorySid = "";
            categoryCid = "";
            name = "";
            imgUrl = "";
            sort = 0L;
            modifyTime = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Emits fields 1 to 6 in order. The two longs go out as tags 40 and 48 with plain varints.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!categorySid.equals("")) {
                output.writeString(1, categorySid);
            }
            if (!categoryCid.equals("")) {
                output.writeString(2, categoryCid);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (!imgUrl.equals("")) {
                output.writeString(4, imgUrl);
            }
            if (sort != 0) {
                output.writeInt64(5, sort);
            }
            if (modifyTime != 0) {
                output.writeInt64(6, modifyTime);
            }
            super.writeTo(output);
        }

        /**
         * Example: name "ab" and sort 5 give (1 + 1 + 2) + (1 + 1) = 6 bytes, with every other
         * field at its default.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!categorySid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, categorySid);
            }
            if (!categoryCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, categoryCid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (!imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, imgUrl);
            }
            if (sort != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, sort);
            }
            if (modifyTime != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(6, modifyTime);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tags 10 to 34 step by 8 through the four strings; 40 and 48 are the varints. Anything
         * else is skipped.
         */
        public ListenCategory parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 40) {
                                    if (tag != 48) {
                                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                                            return this;
                                        }
                                    } else {
                                        // Tag 48, field 6.
                                        this.modifyTime = input.readInt64();
                                    }
                                } else {
                                    // Tag 40, field 5.
                                    this.sort = input.readInt64();
                                }
                            } else {
                                this.imgUrl = input.readString();
                            }
                        } else {
                            this.name = input.readString();
                        }
                    } else {
                        this.categoryCid = input.readString();
                    }
                } else {
                    this.categorySid = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new ListenCategory.
         */
        public static ListenCategory parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ListenCategory(), data);
        }

        /**
         * Decodes from the current stream position into a new ListenCategory.
         */
        public static ListenCategory parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new ListenCategory().parseFields(input);
        }
    }

    /**
     * Holds two strings: bookId under field 1 and siteId under field 2.
     */
    final class Book extends MessageNano {
        private static volatile Book[] cache;

        public static Book[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Book[0];
                    }
                }
            }
            return cache;
        }

        public String bookId;
        public String siteId;

        public Book() {
            reset();
        }

        /**
         * Empties both ids and invalidates the cached size.
         */
        public Book reset() {
            bookId = "";
            siteId = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only the non-empty ids, field 1 first.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!bookId.equals("")) {
                output.writeString(1, bookId);
            }
            if (!siteId.equals("")) {
                output.writeString(2, siteId);
            }
            super.writeTo(output);
        }

        /**
         * Example: bookId "b1" alone gives 1 + 1 + 2 = 4 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!bookId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, bookId);
            }
            if (!siteId.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(2, siteId);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tag 10 is bookId and tag 18 is siteId; other tags are skipped.
         */
        public Book parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.siteId = input.readString();
                    }
                } else {
                    this.bookId = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new Book.
         */
        public static Book parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Book(), data);
        }

        /**
         * Decodes from the current stream position into a new Book.
         */
        public static Book parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new Book().parseFields(input);
        }
    }

    /**
     * Holds three strings, an optional nested Article under field 4, and one more string under
     * field 5. It is shaped like ListenItem, but without the two longs.
     */
    final class FolderItem extends MessageNano {
        private static volatile FolderItem[] cache;

        public static FolderItem[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new FolderItem[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Null until set or parsed. writeTo and computeSerializedSize both skip it while null.
         */
        public Article article;
        public String extraItemSid;
        public String itemCid;
        public String itemSid;
        public String source;

        public FolderItem() {
            reset();
        }

        /**
         * Drops the Article reference and empties the four strings.
         */
        public FolderItem reset() {
            itemSid = "";
            itemCid = "";
            source = "";
            article = null;
            extraItemSid = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 5 in order. The Article, when present, sits between source and
         * extraItemSid.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!itemSid.equals("")) {
                output.writeString(1, itemSid);
            }
            if (!itemCid.equals("")) {
                output.writeString(2, itemCid);
            }
            if (!source.equals("")) {
                output.writeString(3, source);
            }
            Article article = this.article;
            if (article != null) {
                output.writeMessage(4, article);
            }
            if (!extraItemSid.equals("")) {
                output.writeString(5, extraItemSid);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo. Example: a non-null, all-default Article contributes computeMessageSize
         * = 1 tag + 1 length + 0 body = 2.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!itemSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, itemSid);
            }
            if (!itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, itemCid);
            }
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, source);
            }
            Article article = this.article;
            if (article != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, article);
            }
            if (!extraItemSid.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(5, extraItemSid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tag 42 (5<<3|2) is extraItemSid. Tag 34 merges into the nested Article.
         */
        public FolderItem parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    this.extraItemSid = input.readString();
                                }
                            } else {
                                // Reuses an existing Article, so fields from several field-4
                                // occurrences accumulate in one object.
                                if (this.article == null) {
                                    this.article = new Article();
                                }
                                input.readMessage(this.article);
                            }
                        } else {
                            this.source = input.readString();
                        }
                    } else {
                        this.itemCid = input.readString();
                    }
                } else {
                    this.itemSid = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new FolderItem.
         */
        public static FolderItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FolderItem(), data);
        }

        /**
         * Decodes from the current stream position into a new FolderItem.
         */
        public static FolderItem parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new FolderItem().parseFields(input);
        }
    }

    /**
     * Holds four strings under fields 1 to 4 and a repeated FolderItem list under field 5.
     */
    final class Folder extends MessageNano {
        private static volatile Folder[] cache;

        public static Folder[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Folder[0];
                    }
                }
            }
            return cache;
        }

        public String folderCid;
        public String folderSid;
        public String imgUrl;
        /**
         * Starts as the shared empty FolderItem array. Parsing replaces it with a merged copy
         * rather than writing into it.
         */
        public FolderItem[] items;
        public String name;

        public Folder() {
            reset();
        }

        /**
         * Resets the strings and points items back at the shared empty array.
         */
        public Folder reset() {
            folderSid = "";
            folderCid = "";
            name = "";
            imgUrl = "";
            items = FolderItem.getCache();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes the four strings, then one field-5 message per non-null item, in array order.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!folderSid.equals("")) {
                output.writeString(1, folderSid);
            }
            if (!folderCid.equals("")) {
                output.writeString(2, folderCid);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (!imgUrl.equals("")) {
                output.writeString(4, imgUrl);
            }
            FolderItem[] items = this.items;
            if (items != null && items.length > 0) {
                int i = 0;
                while (true) {
                    FolderItem[] current = this.items;
                    if (i >= current.length) {
                        break;
                    }
                    FolderItem element = current[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        /**
         * Unlike most size methods here, this one returns from inside the loop once the index
         * passes the end. An empty or null items array returns right after the string fields.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!folderSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, folderSid);
            }
            if (!folderCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, folderCid);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (!imgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, imgUrl);
            }
            FolderItem[] items = this.items;
            if (items == null || items.length <= 0) {
                return size;
            }
            int i = 0;
            while (true) {
                FolderItem[] current = this.items;
                if (i >= current.length) {
                    return size;
                }
                FolderItem element = current[i];
                // Null slots cost nothing, matching writeTo, which skips them too.
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
                i++;
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Field 5 arrives as tag 42 (5<<3|2), one tag per FolderItem.
         */
        public Folder parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (tag != 34) {
                                if (tag != 42) {
                                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    // Counts the run of consecutive tag-42 fields, including the
                                    // one just read, then rewinds.
                                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                                    FolderItem[] existing = this.items;
                                    int position = existing == null ? 0 : existing.length;
                                    FolderItem[] merged = new FolderItem[(arrayLength + position)];
                                    if (position != 0) {
                                        System.arraycopy(this.items, 0, merged, 0, position);
                                    }
                                    // With no existing items and a run of 1, merged has one slot
                                    // and this loop body never runs. The single FolderItem is read
                                    // below without consuming another tag.
                                    while (position < merged.length - 1) {
                                        merged[position] = new FolderItem();
                                        input.readMessage(merged[position]);
                                        input.readTag();
                                        position++;
                                    }
                                    merged[position] = new FolderItem();
                                    input.readMessage(merged[position]);
                                    // Swapped in only after every element in the run has been
                                    // read.
                                    this.items = merged;
                                }
                            } else {
                                this.imgUrl = input.readString();
                            }
                        } else {
                            this.name = input.readString();
                        }
                    } else {
                        this.folderCid = input.readString();
                    }
                } else {
                    this.folderSid = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new Folder.
         */
        public static Folder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Folder(), data);
        }

        /**
         * Decodes from the current stream position into a new Folder.
         */
        public static Folder parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new Folder().parseFields(input);
        }
    }

    /**
     * Holds three strings under fields 1 to 3. width and height are carried as text, not as
     * numbers.
     */
    final class Template extends MessageNano {
        private static volatile Template[] cache;

        public static Template[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Template[0];
                    }
                }
            }
            return cache;
        }

        public String height;
        public String template;
        public String width;

        public Template() {
            reset();
        }

        /**
         * Empties all three strings and invalidates the cached size.
         */
        public Template reset() {
            template = "";
            width = "";
            height = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Writes template, width and height in that order, each only when it is non-empty.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!template.equals("")) {
                output.writeString(1, template);
            }
            if (!width.equals("")) {
                output.writeString(2, width);
            }
            if (!height.equals("")) {
                output.writeString(3, height);
            }
            super.writeTo(output);
        }

        /**
         * Example: width "100" alone gives 1 + 1 + 3 = 5 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!template.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, template);
            }
            if (!width.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, width);
            }
            if (!height.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(3, height);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tags 10, 18 and 26 map to fields 1 to 3; the last occurrence of each wins.
         */
        public Template parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.height = input.readString();
                        }
                    } else {
                        this.width = input.readString();
                    }
                } else {
                    this.template = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new Template.
         */
        public static Template parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Template(), data);
        }

        /**
         * Decodes from the current stream position into a new Template.
         */
        public static Template parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new Template().parseFields(input);
        }
    }

    /**
     * Message with an action string and a repeated CommonProto.Entry list under field 2.
     */
    final class UserAction extends MessageNano {
        /**
         * The shared empty UserAction array that Request.reset assigns to userActions.
         */
        private static volatile UserAction[] cache;

        public static UserAction[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new UserAction[0];
                    }
                }
            }
            return cache;
        }

        public String action;
        public CommonProto.Entry[] entrys;

        public UserAction() {
            reset();
        }

        /**
         * entrys defaults to the shared empty array from CommonProto.Entry.emptyArray().
         */
        public UserAction reset() {
            // An empty action is not written, so a UserAction holding only entries serializes just
            // the field-2 messages.
            action = "";
            entrys = CommonProto.Entry.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Writes action under field 1, then each non-null CommonProto.Entry under field 2 as a
         * length-delimited message.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!action.equals("")) {
                output.writeString(1, action);
            }
            CommonProto.Entry[] entrys = this.entrys;
            if (entrys != null && entrys.length > 0) {
                int i = 0;
                while (true) {
                    CommonProto.Entry[] current = this.entrys;
                    if (i >= current.length) {
                        break;
                    }
                    CommonProto.Entry element = current[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                    i++;
                }
            }
            super.writeTo(output);
        }

        /**
         * Returns from inside the loop once every element has been counted. Each non-null entry
         * adds 1 tag byte + length varint + body.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, action);
            }
            CommonProto.Entry[] entrys = this.entrys;
            if (entrys == null || entrys.length <= 0) {
                return size;
            }
            int i = 0;
            while (true) {
                CommonProto.Entry[] current = this.entrys;
                if (i >= current.length) {
                    return size;
                }
                CommonProto.Entry element = current[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
                i++;
            }
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tag 18 (2<<3|2) starts a run of entries, which is appended to any entries already held.
         */
        public UserAction parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // Counts consecutive tag-18 fields from the current one, then rewinds so
                        // they can be read.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        CommonProto.Entry[] existing = this.entrys;
                        int position = existing == null ? 0 : existing.length;
                        CommonProto.Entry[] merged = new CommonProto.Entry[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.entrys, 0, merged, 0, position);
                        }
                        // Each element except the last is followed by readTag to step over the
                        // next tag 18.
                        while (position < merged.length - 1) {
                            merged[position] = new CommonProto.Entry();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        // The final element leaves the next tag unread for the outer loop.
                        merged[position] = new CommonProto.Entry();
                        input.readMessage(merged[position]);
                        this.entrys = merged;
                    }
                } else {
                    this.action = input.readString();
                }
            }
        }

        /**
         * Decodes a full byte array into a new UserAction.
         */
        public static UserAction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UserAction(), data);
        }

        /**
         * Decodes from the current stream position into a new UserAction.
         */
        public static UserAction parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new UserAction().parseFields(input);
        }
    }

    /**
     * Holds fourteen fields numbered 1 to 14: ten single strings, a repeated string list
     * converImgs under field 7, an int32 rate under field 6, and two booleans under fields 12 and
     * 14.
     */
    final class Article extends MessageNano {
        private static volatile Article[] cache;

        public static Article[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Article[0];
                    }
                }
            }
            return cache;
        }

        public String articleId;
        public String bgMusicId;
        public String businessData;
        public String channelId;
        public String content;
        public String contentUrl;
        /**
         * Never null after reset; it starts as WireFormatNano.EMPTY_STRING_ARRAY. Each non-null
         * element is written as its own field-7 entry, not packed.
         */
        public String[] converImgs;
        /**
         * Defaults to true, unlike every other boolean in these messages. Only false is written,
         * and a parse without field 14 leaves it true.
         */
        public boolean hasServerContent;
        public int rate;
        public boolean rateGain;
        public String sourceUrl;
        public String speakerId;
        public String subName;
        public String title;

        public Article() {
            reset();
        }

        /**
         * Resets all fourteen fields. hasServerContent goes to true, the one non-zero default.
         */
        public Article reset() {
            articleId = "";
            title = "";
            content = "";
            speakerId = "";
            bgMusicId = "";
            rate = 0;
            converImgs = WireFormatNano.EMPTY_STRING_ARRAY;
            channelId = "";
            sourceUrl = "";
            subName = "";
            contentUrl = "";
            rateGain = false;
            businessData = "";
            // Because of this, a message decoded without field 14 reads as true after a fresh
            // reset.
            hasServerContent = true;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields 1 to 14 in order and skips defaults. converImgs expands to one field-7
         * string per non-null element, and hasServerContent is written only when it is false.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!articleId.equals("")) {
                output.writeString(1, articleId);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (!content.equals("")) {
                output.writeString(3, content);
            }
            if (!speakerId.equals("")) {
                output.writeString(4, speakerId);
            }
            if (!bgMusicId.equals("")) {
                output.writeString(5, bgMusicId);
            }
            if (rate != 0) {
                output.writeInt32(6, rate);
            }
            String[] converImgs = this.converImgs;
            if (converImgs != null && converImgs.length > 0) {
                int i = 0;
                while (true) {
                    String[] current = this.converImgs;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    // Null elements are skipped, so an array of three with one null writes two
                    // field-7 entries.
                    if (element != null) {
                        output.writeString(7, element);
                    }
                    i++;
                }
            }
            if (!channelId.equals("")) {
                output.writeString(8, channelId);
            }
            if (!sourceUrl.equals("")) {
                output.writeString(9, sourceUrl);
            }
            if (!subName.equals("")) {
                output.writeString(10, subName);
            }
            if (!contentUrl.equals("")) {
                output.writeString(11, contentUrl);
            }
            if (rateGain) {
                output.writeBool(12, rateGain);
            }
            if (!businessData.equals("")) {
                output.writeString(13, businessData);
            }
            // The test is inverted because the non-default value here is false. false is written
            // as tag 112 plus one zero byte, and true is left out.
            if (!hasServerContent) {
                output.writeBool(14, hasServerContent);
            }
            super.writeTo(output);
        }

        /**
         * Mirrors writeTo field by field, including the inverted check for field 14.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!articleId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, articleId);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, content);
            }
            if (!speakerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, speakerId);
            }
            if (!bgMusicId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, bgMusicId);
            }
            if (rate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, rate);
            }
            String[] converImgs = this.converImgs;
            if (converImgs != null && converImgs.length > 0) {
                // Example: {"a", null, "bc"} counts two elements; the data is (1 + 1) + (1 + 2) =
                // 5, plus 2 tag bytes, for 7 in all.
                int dataCount = 0;
                int imgCount = 0;
                int i = 0;
                while (true) {
                    String[] current = this.converImgs;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        imgCount++;
                        dataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i++;
                }
                // one tag byte per non-null element
                size = size + dataCount + (imgCount * 1);
            }
            if (!channelId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, channelId);
            }
            if (!sourceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, sourceUrl);
            }
            if (!subName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, subName);
            }
            if (!contentUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, contentUrl);
            }
            if (rateGain) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, rateGain);
            }
            if (!businessData.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, businessData);
            }
            if (!hasServerContent) {
                // false costs 1 tag byte + 1 value byte = 2.
                return size + CodedOutputByteBufferNano.computeBoolSize(14, hasServerContent);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Scalar tags overwrite their fields. Tag 58 appends a run of strings to converImgs.
         */
        public Article parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Listing default before the cases has no effect on dispatch. Java picks a
                    // case by value, so default runs only for tags that no case matches.
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        this.articleId = input.readString();
                        break;
                    case 18:
                        this.title = input.readString();
                        break;
                    case 26:
                        this.content = input.readString();
                        break;
                    case 34:
                        this.speakerId = input.readString();
                        break;
                    case 42:
                        this.bgMusicId = input.readString();
                        break;
                    case 48:
                        this.rate = input.readInt32();
                        break;
                    // Tag 58 is field 7, length-delimited. Each string in the run carries its own
                    // tag.
                    case 58: {
                        // Counts consecutive tag-58 fields starting at the current one, then
                        // rewinds.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                        String[] existing = this.converImgs;
                        // Existing strings are kept. With 1 image already held and a run of 2, the
                        // merged array has 3 slots.
                        int position = existing == null ? 0 : existing.length;
                        String[] merged = new String[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.converImgs, 0, merged, 0, position);
                        }
                        // Reads all but the last string and consumes the tag that follows each
                        // one.
                        while (position < merged.length - 1) {
                            merged[position] = input.readString();
                            input.readTag();
                            position++;
                        }
                        // Reads the last string without reading ahead, so the next readTag in the
                        // loop sees the following field.
                        merged[position] = input.readString();
                        this.converImgs = merged;
                    }
                        break;
                    case 66:
                        this.channelId = input.readString();
                        break;
                    case 74:
                        this.sourceUrl = input.readString();
                        break;
                    case 82:
                        this.subName = input.readString();
                        break;
                    case 90:
                        this.contentUrl = input.readString();
                        break;
                    case 96:
                        this.rateGain = input.readBool();
                        break;
                    case 106:
                        this.businessData = input.readString();
                        break;
                    case 112:
                        // Normally present only when the sender wrote false, but an explicit true
                        // is accepted as well.
                        this.hasServerContent = input.readBool();
                        break;
                }
            }
        }

        /**
         * Decodes a full byte array into a new Article.
         */
        public static Article parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Article(), data);
        }

        /**
         * Decodes from the current stream position into a new Article.
         */
        public static Article parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new Article().parseFields(input);
        }
    }

    /**
     * Main request payload with 80 fields numbered between 1 and 84. It holds scalar strings and
     * varints, five repeated string lists, eleven repeated message lists, and three single nested
     * messages (reqArticle, reqAdInfo, reqCreateGoods). All of them are optional on the wire.
     */
    final class Request extends MessageNano {
        private static volatile Request[] cache;

        public static Request[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Request[0];
                    }
                }
            }
            return cache;
        }

        public String action;
        public String activityId;
        /**
         * A plain string under field 60, separate from the reqArticle message under field 7.
         */
        public String article;
        public String articleId;
        /**
         * Repeated field 5. Each non-null element is written as its own tag-42 string.
         */
        public String[] articleIds;
        public String bookId;
        public int categoryId;
        public long channelId;
        public String cityCode;
        public String code;
        public String columnId;
        public String content;
        public String contractId;
        public int count;
        public String dayListenId;
        public boolean delItem;
        public String entryPage;
        public String extension;
        public String figureData;
        public String flowno;
        public String[] folderItemSids;
        public String folderSid;
        public String goodsId;
        public String[] goodsIds;
        public String image;
        public int index;
        public String invitationId;
        public boolean isFirst;
        public String isid;
        public String itemCid;
        public String keyword;
        public String mode;
        public String msgId;
        public String nickName;
        public int offset;
        public String orderId;
        public String password;
        public String phone;
        public int priceId;
        public String receiptId;
        /**
         * Null by default. When present, it is written under field 72 as a nested message.
         */
        public AdInfo reqAdInfo;
        /**
         * Null by default. On parse it is created on the first tag 58 and merged into after that.
         */
        public Article reqArticle;
        /**
         * Repeated field 36. It starts as the shared empty Book array.
         */
        public Book[] reqBook;
        public ChannelInfo[] reqChannelInfo;
        public CreateGoods reqCreateGoods;
        public FolderItem[] reqFolderItems;
        public Folder[] reqFolders;
        public ListenCategory[] reqListenCategorys;
        public ListenEvent[] reqListenEvents;
        public ListenItem[] reqListenItems;
        public ListenRelation[] reqListenRelations;
        public SiteInfo[] reqSiteInfos;
        public String schannel;
        public long scriptId;
        public String sequenceno;
        public String sex;
        /**
         * Repeated field 44. Its tag 354 needs two varint bytes, which the size method accounts
         * for.
         */
        public String[] shareIds;
        public long sort;
        public String source;
        public String sourceId;
        public String speakerId;
        public int status;
        public String subCategoryId;
        public String subId;
        public String[] subIds;
        public String subName;
        public String taskId;
        public Template[] templates;
        public String testcase;
        public String themeId;
        public long time;
        public String topenid;
        public String traceId;
        public String transactionId;
        public String type;
        public String url;
        public UserAction[] userActions;
        public String userId;
        public String userName;
        public long version;

        public Request() {
            reset();
        }

        /**
         * Sets all 80 fields. The list fields get shared empty arrays
         * (WireFormatNano.EMPTY_STRING_ARRAY for strings, getCache for messages), and the three
         * single messages become null.
         */
        public Request reset() {
            type = "";
            action = "";
            time = 0L;
            count = 0;
            articleIds = WireFormatNano.EMPTY_STRING_ARRAY;
            articleId = "";
            reqArticle = null;
            userId = "";
            offset = 0;
            speakerId = "";
            url = "";
            categoryId = 0;
            source = "";
            orderId = "";
            priceId = 0;
            userName = "";
            status = 0;
            keyword = "";
            content = "";
            subId = "";
            templates = Template.getCache();
            subName = "";
            subCategoryId = "";
            subIds = WireFormatNano.EMPTY_STRING_ARRAY;
            columnId = "";
            folderSid = "";
            folderItemSids = WireFormatNano.EMPTY_STRING_ARRAY;
            reqFolders = Folder.getCache();
            reqFolderItems = FolderItem.getCache();
            userActions = UserAction.getCache();
            dayListenId = "";
            reqBook = Book.getCache();
            bookId = "";
            reqListenItems = ListenItem.getCache();
            reqListenCategorys = ListenCategory.getCache();
            reqListenRelations = ListenRelation.getCache();
            traceId = "";
            index = 0;
            isFirst = false;
            shareIds = WireFormatNano.EMPTY_STRING_ARRAY;
            activityId = "";
            taskId = "";
            isid = "";
            entryPage = "";
            schannel = "";
            delItem = false;
            sort = 0L;
            themeId = "";
            sourceId = "";
            channelId = 0L;
            extension = "";
            reqChannelInfo = ChannelInfo.getCache();
            version = 0L;
            reqListenEvents = ListenEvent.getCache();
            scriptId = 0L;
            article = "";
            cityCode = "";
            code = "";
            nickName = "";
            image = "";
            phone = "";
            testcase = "";
            topenid = "";
            mode = "";
            flowno = "";
            sequenceno = "";
            figureData = "";
            reqAdInfo = null;
            reqCreateGoods = null;
            goodsId = "";
            goodsIds = WireFormatNano.EMPTY_STRING_ARRAY;
            contractId = "";
            reqSiteInfos = SiteInfo.getCache();
            password = "";
            receiptId = "";
            transactionId = "";
            msgId = "";
            invitationId = "";
            itemCid = "";
            sex = "";
            // Invalidates the cached size, so a Request reused after reset is measured afresh.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order, from 1 to 84, skipping empty strings, zeros,
         * false, nulls and empty lists. Inside each list, null slots are skipped one by one.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!type.equals("")) {
                output.writeString(1, type);
            }
            if (!action.equals("")) {
                output.writeString(2, action);
            }
            if (time != 0L) {
                output.writeInt64(3, time);
            }
            if (count != 0) {
                output.writeInt32(4, count);
            }
            String[] articleIds = this.articleIds;
            // Declared here but used only for the reqSiteInfos loop near the end, where it counts
            // up from 0.
            int j = 0;
            // The guard reads the local snapshot, while the loop indexes this.articleIds on each
            // pass.
            if (articleIds != null && articleIds.length > 0) {
                int i = 0;
                while (true) {
                    String[] current = this.articleIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        output.writeString(5, element);
                    }
                    i++;
                }
            }
            if (!articleId.equals("")) {
                output.writeString(6, articleId);
            }
            Article reqArticle = this.reqArticle;
            if (reqArticle != null) {
                // Tag 58 (7<<3|2) followed by the Article's cached length and its bytes.
                output.writeMessage(7, reqArticle);
            }
            if (!userId.equals("")) {
                output.writeString(9, userId);
            }
            if (offset != 0) {
                output.writeInt32(10, offset);
            }
            if (!speakerId.equals("")) {
                output.writeString(11, speakerId);
            }
            if (!url.equals("")) {
                output.writeString(14, url);
            }
            if (categoryId != 0) {
                output.writeInt32(15, categoryId);
            }
            if (!source.equals("")) {
                output.writeString(17, source);
            }
            if (!orderId.equals("")) {
                output.writeString(18, orderId);
            }
            if (priceId != 0) {
                output.writeInt32(19, priceId);
            }
            if (!userName.equals("")) {
                output.writeString(20, userName);
            }
            if (status != 0) {
                output.writeInt32(21, status);
            }
            if (!keyword.equals("")) {
                output.writeString(22, keyword);
            }
            if (!content.equals("")) {
                output.writeString(23, content);
            }
            if (!subId.equals("")) {
                output.writeString(24, subId);
            }
            Template[] templates = this.templates;
            if (templates != null && templates.length > 0) {
                int i = 0;
                while (true) {
                    Template[] current = this.templates;
                    if (i >= current.length) {
                        break;
                    }
                    Template element = current[i];
                    if (element != null) {
                        // Field 25 encodes as tag 202, the first list here whose tag takes two
                        // bytes.
                        output.writeMessage(25, element);
                    }
                    i++;
                }
            }
            if (!subName.equals("")) {
                output.writeString(26, subName);
            }
            if (!subCategoryId.equals("")) {
                output.writeString(27, subCategoryId);
            }
            String[] subIds = this.subIds;
            if (subIds != null && subIds.length > 0) {
                int i = 0;
                while (true) {
                    String[] current = this.subIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        // Field 28, tag 226, one tag per non-null element.
                        output.writeString(28, element);
                    }
                    i++;
                }
            }
            if (!columnId.equals("")) {
                output.writeString(29, columnId);
            }
            if (!folderSid.equals("")) {
                output.writeString(30, folderSid);
            }
            String[] folderItemSids = this.folderItemSids;
            if (folderItemSids != null && folderItemSids.length > 0) {
                int i = 0;
                while (true) {
                    String[] current = this.folderItemSids;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        // Field 31. Each element is written separately, not packed.
                        output.writeString(31, element);
                    }
                    i++;
                }
            }
            Folder[] reqFolders = this.reqFolders;
            if (reqFolders != null && reqFolders.length > 0) {
                int i = 0;
                while (true) {
                    Folder[] current = this.reqFolders;
                    if (i >= current.length) {
                        break;
                    }
                    Folder element = current[i];
                    if (element != null) {
                        // Field 32. Each Folder in turn writes its own FolderItem list inside this
                        // length-delimited body.
                        output.writeMessage(32, element);
                    }
                    i++;
                }
            }
            FolderItem[] reqFolderItems = this.reqFolderItems;
            if (reqFolderItems != null && reqFolderItems.length > 0) {
                int i = 0;
                while (true) {
                    FolderItem[] current = this.reqFolderItems;
                    if (i >= current.length) {
                        break;
                    }
                    FolderItem element = current[i];
                    if (element != null) {
                        output.writeMessage(33, element);
                    }
                    i++;
                }
            }
            UserAction[] userActions = this.userActions;
            if (userActions != null && userActions.length > 0) {
                int i = 0;
                while (true) {
                    UserAction[] current = this.userActions;
                    if (i >= current.length) {
                        break;
                    }
                    UserAction element = current[i];
                    if (element != null) {
                        output.writeMessage(34, element);
                    }
                    i++;
                }
            }
            if (!dayListenId.equals("")) {
                output.writeString(35, dayListenId);
            }
            Book[] reqBook = this.reqBook;
            if (reqBook != null && reqBook.length > 0) {
                int i = 0;
                while (true) {
                    Book[] current = this.reqBook;
                    if (i >= current.length) {
                        break;
                    }
                    Book element = current[i];
                    if (element != null) {
                        // Field 36, one message per non-null Book.
                        output.writeMessage(36, element);
                    }
                    i++;
                }
            }
            if (!bookId.equals("")) {
                output.writeString(37, bookId);
            }
            ListenItem[] reqListenItems = this.reqListenItems;
            if (reqListenItems != null && reqListenItems.length > 0) {
                int i = 0;
                while (true) {
                    ListenItem[] current = this.reqListenItems;
                    if (i >= current.length) {
                        break;
                    }
                    ListenItem element = current[i];
                    if (element != null) {
                        output.writeMessage(38, element);
                    }
                    i++;
                }
            }
            ListenCategory[] reqListenCategorys = this.reqListenCategorys;
            if (reqListenCategorys != null && reqListenCategorys.length > 0) {
                int i = 0;
                while (true) {
                    ListenCategory[] current = this.reqListenCategorys;
                    if (i >= current.length) {
                        break;
                    }
                    ListenCategory element = current[i];
                    if (element != null) {
                        output.writeMessage(39, element);
                    }
                    i++;
                }
            }
            ListenRelation[] reqListenRelations = this.reqListenRelations;
            if (reqListenRelations != null && reqListenRelations.length > 0) {
                int i = 0;
                while (true) {
                    ListenRelation[] current = this.reqListenRelations;
                    if (i >= current.length) {
                        break;
                    }
                    ListenRelation element = current[i];
                    if (element != null) {
                        output.writeMessage(40, element);
                    }
                    i++;
                }
            }
            if (!traceId.equals("")) {
                output.writeString(41, traceId);
            }
            if (index != 0) {
                output.writeInt32(42, index);
            }
            // Only true is written. false, the reset value, is left out.
            if (isFirst) {
                output.writeBool(43, isFirst);
            }
            String[] shareIds = this.shareIds;
            if (shareIds != null && shareIds.length > 0) {
                int i = 0;
                while (true) {
                    String[] current = this.shareIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        output.writeString(44, element);
                    }
                    i++;
                }
            }
            if (!activityId.equals("")) {
                output.writeString(45, activityId);
            }
            if (!taskId.equals("")) {
                output.writeString(46, taskId);
            }
            if (!isid.equals("")) {
                output.writeString(47, isid);
            }
            if (!entryPage.equals("")) {
                output.writeString(48, entryPage);
            }
            if (!schannel.equals("")) {
                output.writeString(49, schannel);
            }
            if (delItem) {
                // Field 50, written only when true.
                output.writeBool(50, delItem);
            }
            if (sort != 0) {
                output.writeInt64(51, sort);
            }
            if (!themeId.equals("")) {
                output.writeString(52, themeId);
            }
            if (!sourceId.equals("")) {
                output.writeString(53, sourceId);
            }
            if (channelId != 0) {
                output.writeInt64(54, channelId);
            }
            if (!extension.equals("")) {
                output.writeString(55, extension);
            }
            ChannelInfo[] reqChannelInfo = this.reqChannelInfo;
            if (reqChannelInfo != null && reqChannelInfo.length > 0) {
                int i = 0;
                while (true) {
                    ChannelInfo[] current = this.reqChannelInfo;
                    if (i >= current.length) {
                        break;
                    }
                    ChannelInfo element = current[i];
                    if (element != null) {
                        // Field 56. Each ChannelInfo writes its own varint id and type inside this
                        // body.
                        output.writeMessage(56, element);
                    }
                    i++;
                }
            }
            if (version != 0) {
                output.writeInt64(57, version);
            }
            ListenEvent[] reqListenEvents = this.reqListenEvents;
            if (reqListenEvents != null && reqListenEvents.length > 0) {
                int i = 0;
                while (true) {
                    ListenEvent[] current = this.reqListenEvents;
                    if (i >= current.length) {
                        break;
                    }
                    ListenEvent element = current[i];
                    if (element != null) {
                        // Field 58. Each ListenEvent nests its own ListenItem and ListenCategory
                        // lists.
                        output.writeMessage(58, element);
                    }
                    i++;
                }
            }
            if (scriptId != 0) {
                output.writeInt64(59, scriptId);
            }
            if (!article.equals("")) {
                output.writeString(60, article);
            }
            if (!cityCode.equals("")) {
                output.writeString(61, cityCode);
            }
            if (!code.equals("")) {
                output.writeString(62, code);
            }
            if (!nickName.equals("")) {
                output.writeString(63, nickName);
            }
            if (!image.equals("")) {
                output.writeString(64, image);
            }
            if (!phone.equals("")) {
                output.writeString(65, phone);
            }
            if (!testcase.equals("")) {
                output.writeString(66, testcase);
            }
            if (!topenid.equals("")) {
                output.writeString(67, topenid);
            }
            if (!mode.equals("")) {
                output.writeString(68, mode);
            }
            if (!flowno.equals("")) {
                output.writeString(69, flowno);
            }
            if (!sequenceno.equals("")) {
                output.writeString(70, sequenceno);
            }
            if (!figureData.equals("")) {
                output.writeString(71, figureData);
            }
            AdInfo adInfo = this.reqAdInfo;
            if (adInfo != null) {
                // Tag 578 (72<<3|2), written only when reqAdInfo is non-null.
                output.writeMessage(72, adInfo);
            }
            CreateGoods createGoods = this.reqCreateGoods;
            if (createGoods != null) {
                // Field 73 holds the single CreateGoods message.
                output.writeMessage(73, createGoods);
            }
            if (!goodsId.equals("")) {
                output.writeString(74, goodsId);
            }
            String[] goodsIds = this.goodsIds;
            if (goodsIds != null && goodsIds.length > 0) {
                int i = 0;
                while (true) {
                    String[] current = this.goodsIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        // Field 75, one string per non-null element.
                        output.writeString(75, element);
                    }
                    i++;
                }
            }
            if (!contractId.equals("")) {
                output.writeString(76, contractId);
            }
            SiteInfo[] reqSiteInfos = this.reqSiteInfos;
            if (reqSiteInfos != null && reqSiteInfos.length > 0) {
                // Continues with the counter j declared near the top, still 0 at this point
                // because nothing has incremented it.
                while (true) {
                    SiteInfo[] current = this.reqSiteInfos;
                    if (j >= current.length) {
                        break;
                    }
                    SiteInfo element = current[j];
                    if (element != null) {
                        output.writeMessage(77, element);
                    }
                    j++;
                }
            }
            if (!password.equals("")) {
                output.writeString(78, password);
            }
            if (!receiptId.equals("")) {
                output.writeString(79, receiptId);
            }
            if (!transactionId.equals("")) {
                output.writeString(80, transactionId);
            }
            if (!msgId.equals("")) {
                output.writeString(81, msgId);
            }
            if (!invitationId.equals("")) {
                output.writeString(82, invitationId);
            }
            if (!itemCid.equals("")) {
                output.writeString(83, itemCid);
            }
            if (!sex.equals("")) {
                output.writeString(84, sex);
            }
            // The base class adds nothing, so field 84 ends the output.
            super.writeTo(output);
        }

        /**
         * Must agree with writeTo for every one of the 80 fields, or a parent's length prefix will
         * be wrong. Scalars use the tagged compute helpers, message lists add computeMessageSize
         * per non-null element, and string lists add the data sizes plus a per-element tag cost.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, type);
            }
            if (!action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, action);
            }
            if (time != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, time);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, count);
            }
            String[] articleIds = this.articleIds;
            // Like its counterpart in writeTo, this is used only by the reqSiteInfos loop below.
            int j = 0;
            if (articleIds != null && articleIds.length > 0) {
                int dataCount = 0;
                int sdataCount = 0;
                int i = 0;
                while (true) {
                    String[] current = this.articleIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        dataCount++;
                        sdataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i++;
                }
                // one tag byte per non-null element
                size = size + sdataCount + (dataCount * 1);
            }
            if (!articleId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, articleId);
            }
            Article reqArticle = this.reqArticle;
            if (reqArticle != null) {
                // Also refreshes reqArticle's cachedSize, which writeTo then uses as the length
                // prefix.
                size += CodedOutputByteBufferNano.computeMessageSize(7, reqArticle);
            }
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, userId);
            }
            if (offset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, offset);
            }
            if (!speakerId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, speakerId);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, url);
            }
            if (categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, categoryId);
            }
            if (!source.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, source);
            }
            if (!orderId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, orderId);
            }
            if (priceId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, priceId);
            }
            if (!userName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, userName);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, status);
            }
            if (!keyword.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, keyword);
            }
            if (!content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, content);
            }
            if (!subId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, subId);
            }
            Template[] templates = this.templates;
            if (templates != null && templates.length > 0) {
                int i = 0;
                while (true) {
                    Template[] current = this.templates;
                    if (i >= current.length) {
                        break;
                    }
                    Template element = current[i];
                    if (element != null) {
                        // Each Template costs 2 tag bytes + length varint + body. Example: a
                        // 5-byte body costs 2 + 1 + 5 = 8.
                        size += CodedOutputByteBufferNano.computeMessageSize(25, element);
                    }
                    i++;
                }
            }
            if (!subName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, subName);
            }
            if (!subCategoryId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, subCategoryId);
            }
            String[] subIds = this.subIds;
            if (subIds != null && subIds.length > 0) {
                int dataCount = 0;
                int sdataCount = 0;
                int i = 0;
                while (true) {
                    String[] current = this.subIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        dataCount++;
                        sdataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i++;
                }
                // two tag bytes per non-null element
                size = size + sdataCount + (dataCount * 2);
            }
            if (!columnId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(29, columnId);
            }
            if (!folderSid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(30, folderSid);
            }
            String[] folderItemSids = this.folderItemSids;
            if (folderItemSids != null && folderItemSids.length > 0) {
                int dataCount = 0;
                int sdataCount = 0;
                int i = 0;
                while (true) {
                    String[] current = this.folderItemSids;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        dataCount++;
                        sdataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i++;
                }
                // Field 31's tag 250 (31<<3|2) exceeds 127, so each element's tag takes two varint
                // bytes. Example: two 4-byte ids give (1 + 4) × 2 + 2 × 2 = 14.
                size = size + sdataCount + (dataCount * 2);
            }
            Folder[] reqFolders = this.reqFolders;
            if (reqFolders != null && reqFolders.length > 0) {
                int i = 0;
                while (true) {
                    Folder[] current = this.reqFolders;
                    if (i >= current.length) {
                        break;
                    }
                    Folder element = current[i];
                    if (element != null) {
                        // Includes each Folder's whole size, FolderItems included, through that
                        // Folder's own computeSerializedSize.
                        size += CodedOutputByteBufferNano.computeMessageSize(32, element);
                    }
                    i++;
                }
            }
            FolderItem[] reqFolderItems = this.reqFolderItems;
            if (reqFolderItems != null && reqFolderItems.length > 0) {
                int i = 0;
                while (true) {
                    FolderItem[] current = this.reqFolderItems;
                    if (i >= current.length) {
                        break;
                    }
                    FolderItem element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(33, element);
                    }
                    i++;
                }
            }
            UserAction[] userActions = this.userActions;
            if (userActions != null && userActions.length > 0) {
                int i = 0;
                while (true) {
                    UserAction[] current = this.userActions;
                    if (i >= current.length) {
                        break;
                    }
                    UserAction element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(34, element);
                    }
                    i++;
                }
            }
            if (!dayListenId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(35, dayListenId);
            }
            Book[] reqBook = this.reqBook;
            if (reqBook != null && reqBook.length > 0) {
                int i = 0;
                while (true) {
                    Book[] current = this.reqBook;
                    if (i >= current.length) {
                        break;
                    }
                    Book element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(36, element);
                    }
                    i++;
                }
            }
            if (!bookId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(37, bookId);
            }
            ListenItem[] reqListenItems = this.reqListenItems;
            if (reqListenItems != null && reqListenItems.length > 0) {
                int i = 0;
                while (true) {
                    ListenItem[] current = this.reqListenItems;
                    if (i >= current.length) {
                        break;
                    }
                    ListenItem element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(38, element);
                    }
                    i++;
                }
            }
            ListenCategory[] reqListenCategorys = this.reqListenCategorys;
            if (reqListenCategorys != null && reqListenCategorys.length > 0) {
                int i = 0;
                while (true) {
                    ListenCategory[] current = this.reqListenCategorys;
                    if (i >= current.length) {
                        break;
                    }
                    ListenCategory element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(39, element);
                    }
                    i++;
                }
            }
            ListenRelation[] reqListenRelations = this.reqListenRelations;
            if (reqListenRelations != null && reqListenRelations.length > 0) {
                int i = 0;
                while (true) {
                    ListenRelation[] current = this.reqListenRelations;
                    if (i >= current.length) {
                        break;
                    }
                    ListenRelation element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(40, element);
                    }
                    i++;
                }
            }
            if (!traceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(41, traceId);
            }
            if (index != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(42, index);
            }
            if (isFirst) {
                size += CodedOutputByteBufferNano.computeBoolSize(43, isFirst);
            }
            String[] shareIds = this.shareIds;
            if (shareIds != null && shareIds.length > 0) {
                int dataCount = 0;
                int sdataCount = 0;
                int i = 0;
                while (true) {
                    String[] current = this.shareIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        dataCount++;
                        sdataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i++;
                }
                // Field 44's tag 354 (44<<3|2) also needs two bytes. Example: one 3-byte id gives
                // (1 + 3) + 2 = 6.
                size = size + sdataCount + (dataCount * 2);
            }
            if (!activityId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(45, activityId);
            }
            if (!taskId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(46, taskId);
            }
            if (!isid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(47, isid);
            }
            if (!entryPage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(48, entryPage);
            }
            if (!schannel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(49, schannel);
            }
            if (delItem) {
                // A true delItem costs 2 tag bytes + 1 value byte = 3.
                size += CodedOutputByteBufferNano.computeBoolSize(50, delItem);
            }
            if (sort != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(51, sort);
            }
            if (!themeId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(52, themeId);
            }
            if (!sourceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(53, sourceId);
            }
            if (channelId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(54, channelId);
            }
            if (!extension.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(55, extension);
            }
            ChannelInfo[] reqChannelInfo = this.reqChannelInfo;
            if (reqChannelInfo != null && reqChannelInfo.length > 0) {
                int i = 0;
                while (true) {
                    ChannelInfo[] current = this.reqChannelInfo;
                    if (i >= current.length) {
                        break;
                    }
                    ChannelInfo element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(56, element);
                    }
                    i++;
                }
            }
            if (version != 0) {
                // Example: version 1 costs 2 tag bytes + 1 varint byte = 3.
                size += CodedOutputByteBufferNano.computeInt64Size(57, version);
            }
            ListenEvent[] reqListenEvents = this.reqListenEvents;
            if (reqListenEvents != null && reqListenEvents.length > 0) {
                int i = 0;
                while (true) {
                    ListenEvent[] current = this.reqListenEvents;
                    if (i >= current.length) {
                        break;
                    }
                    ListenEvent element = current[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(58, element);
                    }
                    i++;
                }
            }
            if (scriptId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(59, scriptId);
            }
            if (!article.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(60, article);
            }
            if (!cityCode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(61, cityCode);
            }
            if (!code.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(62, code);
            }
            if (!nickName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(63, nickName);
            }
            if (!image.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(64, image);
            }
            if (!phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(65, phone);
            }
            if (!testcase.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(66, testcase);
            }
            if (!topenid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(67, topenid);
            }
            if (!mode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(68, mode);
            }
            if (!flowno.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(69, flowno);
            }
            if (!sequenceno.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(70, sequenceno);
            }
            if (!figureData.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(71, figureData);
            }
            // Reads the field directly instead of through a local, but the effect is the same as
            // the local-copy pattern around it.
            if (this.reqAdInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(72, this.reqAdInfo);
            }
            CreateGoods createGoods = this.reqCreateGoods;
            if (createGoods != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(73, createGoods);
            }
            if (!goodsId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(74, goodsId);
            }
            String[] goodsIds = this.goodsIds;
            if (goodsIds != null && goodsIds.length > 0) {
                int dataCount = 0;
                int sdataCount = 0;
                int i = 0;
                while (true) {
                    String[] current = this.goodsIds;
                    if (i >= current.length) {
                        break;
                    }
                    String element = current[i];
                    if (element != null) {
                        dataCount++;
                        sdataCount += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                    i++;
                }
                // Field 75's tag 602 (75<<3|2) needs two bytes, so each non-null goods id adds 2
                // plus its length-prefixed data.
                size = size + sdataCount + (dataCount * 2);
            }
            if (!contractId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(76, contractId);
            }
            SiteInfo[] reqSiteInfos = this.reqSiteInfos;
            if (reqSiteInfos != null && reqSiteInfos.length > 0) {
                while (true) {
                    SiteInfo[] current = this.reqSiteInfos;
                    if (j >= current.length) {
                        break;
                    }
                    SiteInfo element = current[j];
                    if (element != null) {
                        // Tag 618 is two bytes, so a SiteInfo with a 5-byte body costs 2 + 1 + 5 =
                        // 8.
                        size += CodedOutputByteBufferNano.computeMessageSize(77, element);
                    }
                    j++;
                }
            }
            if (!password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(78, password);
            }
            if (!receiptId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(79, receiptId);
            }
            if (!transactionId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(80, transactionId);
            }
            if (!msgId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(81, msgId);
            }
            if (!invitationId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(82, invitationId);
            }
            if (!itemCid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(83, itemCid);
            }
            if (!sex.equals("")) {
                // Example: sex "m" costs 2 tag bytes + 1 length byte + 1 = 4.
                return size + CodedOutputByteBufferNano.computeStringSize(84, sex);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tags for fields 16 and above take two bytes on the wire but are still one int here. For
         * example, 138 is 17<<3|2. Scalar cases overwrite; list cases append; message cases merge
         * into any existing object.
         */
        public Request parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Covers every tag without a case, including a known field number that
                        // arrives with an unexpected wire type.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        this.type = input.readString();
                        break;
                    case 18:
                        this.action = input.readString();
                        break;
                    case 24:
                        this.time = input.readInt64();
                        break;
                    case 32:
                        this.count = input.readInt32();
                        break;
                    // Tag 42 is field 5, articleIds. The run is appended to whatever the array
                    // already holds.
                    case 42: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        String[] existing = this.articleIds;
                        // Starts after the existing strings. With 2 ids held and a run of 3, the
                        // merged array has 5 slots.
                        int position = existing == null ? 0 : existing.length;
                        String[] merged = new String[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.articleIds, 0, merged, 0, position);
                        }
                        // Reads all but the last string in the run, stepping over each following
                        // tag.
                        while (position < merged.length - 1) {
                            merged[position] = input.readString();
                            input.readTag();
                            position++;
                        }
                        // Leaves the next tag for the outer readTag.
                        merged[position] = input.readString();
                        this.articleIds = merged;
                    }
                        break;
                    case 50:
                        this.articleId = input.readString();
                        break;
                    case 58:
                        // Created on the first tag 58. Later occurrences merge into the same
                        // Article, so the last value of each of its fields wins.
                        if (this.reqArticle == null) {
                            this.reqArticle = new Article();
                        }
                        input.readMessage(this.reqArticle);
                        break;
                    case 74:
                        this.userId = input.readString();
                        break;
                    case 80:
                        this.offset = input.readInt32();
                        break;
                    case 90:
                        this.speakerId = input.readString();
                        break;
                    case 114:
                        this.url = input.readString();
                        break;
                    // Tag 120 is field 15 as a varint (15<<3|0).
                    case 120:
                        this.categoryId = input.readInt32();
                        break;
                    case 138:
                        this.source = input.readString();
                        break;
                    case 146:
                        this.orderId = input.readString();
                        break;
                    case 152:
                        this.priceId = input.readInt32();
                        break;
                    case 162:
                        this.userName = input.readString();
                        break;
                    case 168:
                        this.status = input.readInt32();
                        break;
                    case 178:
                        this.keyword = input.readString();
                        break;
                    case 186:
                        this.content = input.readString();
                        break;
                    case 194:
                        this.subId = input.readString();
                        break;
                    case 202: {
                        // Tag 202 (25<<3|2) introduces a run of Template messages, appended to the
                        // existing templates.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 202);
                        Template[] existing = this.templates;
                        int position = existing == null ? 0 : existing.length;
                        Template[] merged = new Template[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.templates, 0, merged, 0, position);
                        }
                        // Reads each Template through readMessage, which bounds it by its length
                        // prefix, then steps over the next tag 202.
                        while (position < merged.length - 1) {
                            merged[position] = new Template();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new Template();
                        input.readMessage(merged[position]);
                        this.templates = merged;
                    }
                        break;
                    case 210:
                        this.subName = input.readString();
                        break;
                    case 218:
                        this.subCategoryId = input.readString();
                        break;
                    // Tag 226 is field 28, subIds. Strings are merged the same way as articleIds.
                    case 226: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 226);
                        String[] existing = this.subIds;
                        int position = existing == null ? 0 : existing.length;
                        String[] merged = new String[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.subIds, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = input.readString();
                            input.readTag();
                            position++;
                        }
                        merged[position] = input.readString();
                        this.subIds = merged;
                    }
                        break;
                    case 234:
                        this.columnId = input.readString();
                        break;
                    case 242:
                        this.folderSid = input.readString();
                        break;
                    // Tag 250 is field 31, folderItemSids.
                    case 250: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 250);
                        String[] existing = this.folderItemSids;
                        int position = existing == null ? 0 : existing.length;
                        String[] merged = new String[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.folderItemSids, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = input.readString();
                            input.readTag();
                            position++;
                        }
                        merged[position] = input.readString();
                        this.folderItemSids = merged;
                    }
                        break;
                    // Tag 258 (32<<3|2) starts a run of Folder messages. Each Folder parses its
                    // own FolderItems inside its bounded body.
                    case 258: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 258);
                        Folder[] existing = this.reqFolders;
                        int position = existing == null ? 0 : existing.length;
                        Folder[] merged = new Folder[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqFolders, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new Folder();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new Folder();
                        input.readMessage(merged[position]);
                        this.reqFolders = merged;
                    }
                        break;
                    // Tag 266 is field 33, reqFolderItems, kept apart from the items inside any
                    // Folder.
                    case 266: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 266);
                        FolderItem[] existing = this.reqFolderItems;
                        int position = existing == null ? 0 : existing.length;
                        FolderItem[] merged = new FolderItem[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqFolderItems, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new FolderItem();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new FolderItem();
                        input.readMessage(merged[position]);
                        this.reqFolderItems = merged;
                    }
                        break;
                    // Tag 274 is field 34, userActions.
                    case 274: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 274);
                        UserAction[] existing = this.userActions;
                        int position = existing == null ? 0 : existing.length;
                        UserAction[] merged = new UserAction[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.userActions, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new UserAction();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new UserAction();
                        input.readMessage(merged[position]);
                        this.userActions = merged;
                    }
                        break;
                    case 282:
                        this.dayListenId = input.readString();
                        break;
                    // Tag 290 is field 36, reqBook.
                    case 290: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 290);
                        Book[] existing = this.reqBook;
                        int position = existing == null ? 0 : existing.length;
                        Book[] merged = new Book[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqBook, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new Book();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new Book();
                        input.readMessage(merged[position]);
                        this.reqBook = merged;
                    }
                        break;
                    case 298:
                        this.bookId = input.readString();
                        break;
                    // Tag 306 is field 38, reqListenItems. Each ListenItem may contain its own
                    // Article.
                    case 306: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 306);
                        ListenItem[] existing = this.reqListenItems;
                        int position = existing == null ? 0 : existing.length;
                        ListenItem[] merged = new ListenItem[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqListenItems, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new ListenItem();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new ListenItem();
                        input.readMessage(merged[position]);
                        this.reqListenItems = merged;
                    }
                        break;
                    // Tag 314 is field 39, reqListenCategorys.
                    case 314: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 314);
                        ListenCategory[] existing = this.reqListenCategorys;
                        int position = existing == null ? 0 : existing.length;
                        ListenCategory[] merged = new ListenCategory[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqListenCategorys, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new ListenCategory();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new ListenCategory();
                        input.readMessage(merged[position]);
                        this.reqListenCategorys = merged;
                    }
                        break;
                    // Tag 322 is field 40, reqListenRelations.
                    case 322: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 322);
                        ListenRelation[] existing = this.reqListenRelations;
                        int position = existing == null ? 0 : existing.length;
                        ListenRelation[] merged = new ListenRelation[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqListenRelations, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new ListenRelation();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new ListenRelation();
                        input.readMessage(merged[position]);
                        this.reqListenRelations = merged;
                    }
                        break;
                    case 330:
                        this.traceId = input.readString();
                        break;
                    case 336:
                        this.index = input.readInt32();
                        break;
                    // Tag 344 is field 43 as a varint; any non-zero value reads as true.
                    case 344:
                        this.isFirst = input.readBool();
                        break;
                    // Tag 354 is field 44, shareIds.
                    case 354: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 354);
                        String[] existing = this.shareIds;
                        int position = existing == null ? 0 : existing.length;
                        String[] merged = new String[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.shareIds, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = input.readString();
                            input.readTag();
                            position++;
                        }
                        merged[position] = input.readString();
                        this.shareIds = merged;
                    }
                        break;
                    case 362:
                        this.activityId = input.readString();
                        break;
                    case 370:
                        this.taskId = input.readString();
                        break;
                    case 378:
                        this.isid = input.readString();
                        break;
                    case 386:
                        this.entryPage = input.readString();
                        break;
                    case 394:
                        this.schannel = input.readString();
                        break;
                    // Tag 400 is field 50 as a varint (50<<3|0).
                    case 400:
                        this.delItem = input.readBool();
                        break;
                    case 408:
                        this.sort = input.readInt64();
                        break;
                    case 418:
                        this.themeId = input.readString();
                        break;
                    case 426:
                        this.sourceId = input.readString();
                        break;
                    case 432:
                        this.channelId = input.readInt64();
                        break;
                    case 442:
                        this.extension = input.readString();
                        break;
                    // Tag 450 is field 56, reqChannelInfo.
                    case 450: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 450);
                        ChannelInfo[] existing = this.reqChannelInfo;
                        int position = existing == null ? 0 : existing.length;
                        ChannelInfo[] merged = new ChannelInfo[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqChannelInfo, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new ChannelInfo();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new ChannelInfo();
                        input.readMessage(merged[position]);
                        this.reqChannelInfo = merged;
                    }
                        break;
                    case 456:
                        this.version = input.readInt64();
                        break;
                    // Tag 466 is field 58, reqListenEvents. Each element parses its own nested
                    // item and category lists.
                    case 466: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 466);
                        ListenEvent[] existing = this.reqListenEvents;
                        int position = existing == null ? 0 : existing.length;
                        ListenEvent[] merged = new ListenEvent[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqListenEvents, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new ListenEvent();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new ListenEvent();
                        input.readMessage(merged[position]);
                        this.reqListenEvents = merged;
                    }
                        break;
                    case 472:
                        this.scriptId = input.readInt64();
                        break;
                    // Tag 482 is field 60, the plain article string, which is separate from
                    // reqArticle.
                    case 482:
                        this.article = input.readString();
                        break;
                    case 490:
                        this.cityCode = input.readString();
                        break;
                    case 498:
                        this.code = input.readString();
                        break;
                    case 506:
                        this.nickName = input.readString();
                        break;
                    case 514:
                        this.image = input.readString();
                        break;
                    case 522:
                        this.phone = input.readString();
                        break;
                    case 530:
                        this.testcase = input.readString();
                        break;
                    case 538:
                        this.topenid = input.readString();
                        break;
                    case 546:
                        this.mode = input.readString();
                        break;
                    case 554:
                        this.flowno = input.readString();
                        break;
                    case 562:
                        this.sequenceno = input.readString();
                        break;
                    case 570:
                        this.figureData = input.readString();
                        break;
                    case 578:
                        // Tag 578 is field 72 (72<<3|2). An existing reqAdInfo is merged into
                        // rather than replaced.
                        if (this.reqAdInfo == null) {
                            this.reqAdInfo = new AdInfo();
                        }
                        input.readMessage(this.reqAdInfo);
                        break;
                    case 586:
                        // Tag 586 is field 73. CreateGoods is created on first sight and merged on
                        // later occurrences.
                        if (this.reqCreateGoods == null) {
                            this.reqCreateGoods = new CreateGoods();
                        }
                        input.readMessage(this.reqCreateGoods);
                        break;
                    case 594:
                        this.goodsId = input.readString();
                        break;
                    // Tag 602 is field 75, goodsIds.
                    case 602: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 602);
                        String[] existing = this.goodsIds;
                        int position = existing == null ? 0 : existing.length;
                        String[] merged = new String[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.goodsIds, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = input.readString();
                            input.readTag();
                            position++;
                        }
                        merged[position] = input.readString();
                        this.goodsIds = merged;
                    }
                        break;
                    case 610:
                        this.contractId = input.readString();
                        break;
                    // Tag 618 is field 77, reqSiteInfos. Each SiteInfo is read within its own
                    // length limit.
                    case 618: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 618);
                        SiteInfo[] existing = this.reqSiteInfos;
                        int position = existing == null ? 0 : existing.length;
                        SiteInfo[] merged = new SiteInfo[(arrayLength + position)];
                        if (position != 0) {
                            System.arraycopy(this.reqSiteInfos, 0, merged, 0, position);
                        }
                        while (position < merged.length - 1) {
                            merged[position] = new SiteInfo();
                            input.readMessage(merged[position]);
                            input.readTag();
                            position++;
                        }
                        merged[position] = new SiteInfo();
                        input.readMessage(merged[position]);
                        this.reqSiteInfos = merged;
                    }
                        break;
                    case 626:
                        this.password = input.readString();
                        break;
                    case 634:
                        this.receiptId = input.readString();
                        break;
                    case 642:
                        this.transactionId = input.readString();
                        break;
                    case 650:
                        this.msgId = input.readString();
                        break;
                    case 658:
                        this.invitationId = input.readString();
                        break;
                    case 666:
                        this.itemCid = input.readString();
                        break;
                    // Tag 674 is field 84 (84<<3|2), the highest field number in this message.
                    case 674:
                        this.sex = input.readString();
                        break;
                }
            }
        }

        /**
         * Decodes a full byte array into a new Request. Truncated or malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Request(), data);
        }

        /**
         * Decodes from the current stream position into a new Request, reading until the stream's
         * current limit ends.
         */
        public static Request parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new Request().parseFields(input);
        }
    }

    /**
     * Holds 28 strings under fields 1 to 28. Fields 2 to 28 are omitted when empty, while appid is
     * written unconditionally.
     */
    final class CommonParams extends MessageNano {
        private static volatile CommonParams[] cache;

        public static CommonParams[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new CommonParams[0];
                    }
                }
            }
            return cache;
        }

        public String accountId;
        public String accountResourceId;
        public String androidId;
        public String ap;
        public String appid;
        public String cellId;
        public String city;
        public String clientVer;
        public String cpu;
        public String density;
        public String df;
        public String idfa;
        public String imei;
        public String imsi;
        public String lat;
        public String long_;
        public String mac;
        public String oaid;
        public String osid;
        public String pkgName;
        public String pkgSign;
        public String pos;
        public String sid;
        public String sno;
        public String token;
        public String ua;
        public String uid;
        public String userId;

        public CommonParams() {
            reset();
        }

        /**
         * Empties all 28 strings and invalidates the cached size.
         */
        public CommonParams reset() {
            appid = "";
            osid = "";
            clientVer = "";
            imei = "";
            imsi = "";
            uid = "";
            userId = "";
            sid = "";
            ap = "";
            ua = "";
            df = "";
            long_ = "";
            lat = "";
            pos = "";
            city = "";
            androidId = "";
            cpu = "";
            mac = "";
            cellId = "";
            density = "";
            sno = "";
            accountId = "";
            accountResourceId = "";
            idfa = "";
            pkgName = "";
            pkgSign = "";
            token = "";
            oaid = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // appid is always written, even when empty
            output.writeString(1, appid);
            // From field 2 on, each string is written only when it is non-empty, in field-number
            // order.
            if (!osid.equals("")) {
                output.writeString(2, osid);
            }
            if (!clientVer.equals("")) {
                output.writeString(3, clientVer);
            }
            if (!imei.equals("")) {
                output.writeString(4, imei);
            }
            if (!imsi.equals("")) {
                output.writeString(5, imsi);
            }
            if (!uid.equals("")) {
                output.writeString(6, uid);
            }
            if (!userId.equals("")) {
                output.writeString(7, userId);
            }
            if (!sid.equals("")) {
                output.writeString(8, sid);
            }
            if (!ap.equals("")) {
                output.writeString(9, ap);
            }
            if (!ua.equals("")) {
                output.writeString(10, ua);
            }
            if (!df.equals("")) {
                output.writeString(11, df);
            }
            if (!long_.equals("")) {
                output.writeString(12, long_);
            }
            if (!lat.equals("")) {
                output.writeString(13, lat);
            }
            if (!pos.equals("")) {
                output.writeString(14, pos);
            }
            if (!city.equals("")) {
                output.writeString(15, city);
            }
            // Field 16 and every later field here has a two-byte tag; androidId's is 130.
            if (!androidId.equals("")) {
                output.writeString(16, androidId);
            }
            if (!cpu.equals("")) {
                output.writeString(17, cpu);
            }
            if (!mac.equals("")) {
                output.writeString(18, mac);
            }
            if (!cellId.equals("")) {
                output.writeString(19, cellId);
            }
            if (!density.equals("")) {
                output.writeString(20, density);
            }
            if (!sno.equals("")) {
                output.writeString(21, sno);
            }
            if (!accountId.equals("")) {
                output.writeString(22, accountId);
            }
            if (!accountResourceId.equals("")) {
                output.writeString(23, accountResourceId);
            }
            if (!idfa.equals("")) {
                output.writeString(24, idfa);
            }
            if (!pkgName.equals("")) {
                output.writeString(25, pkgName);
            }
            if (!pkgSign.equals("")) {
                output.writeString(26, pkgSign);
            }
            if (!token.equals("")) {
                output.writeString(27, token);
            }
            if (!oaid.equals("")) {
                output.writeString(28, oaid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // appid's size is added unconditionally to match the unconditional write. An empty
            // appid still costs 2 bytes (1 tag byte + a zero length).
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, appid);
            if (!osid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, osid);
            }
            if (!clientVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, clientVer);
            }
            if (!imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, imei);
            }
            if (!imsi.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, imsi);
            }
            if (!uid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, uid);
            }
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, userId);
            }
            if (!sid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, sid);
            }
            if (!ap.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, ap);
            }
            if (!ua.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, ua);
            }
            if (!df.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, df);
            }
            if (!long_.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, long_);
            }
            if (!lat.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, lat);
            }
            if (!pos.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, pos);
            }
            if (!city.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, city);
            }
            if (!androidId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(16, androidId);
            }
            if (!cpu.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(17, cpu);
            }
            if (!mac.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(18, mac);
            }
            if (!cellId.equals("")) {
                // Example: a 6-byte cellId costs 2 tag bytes + 1 length byte + 6 = 9.
                size += CodedOutputByteBufferNano.computeStringSize(19, cellId);
            }
            if (!density.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(20, density);
            }
            if (!sno.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, sno);
            }
            if (!accountId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, accountId);
            }
            if (!accountResourceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(23, accountResourceId);
            }
            if (!idfa.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(24, idfa);
            }
            if (!pkgName.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(25, pkgName);
            }
            if (!pkgSign.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(26, pkgSign);
            }
            if (!token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(27, token);
            }
            if (!oaid.equals("")) {
                return size + CodedOutputByteBufferNano.computeStringSize(28, oaid);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Every field is a length-delimited string, so each tag is field<<3|2. Tags 10 to 122
         * cover fields 1 to 15, and tags 130 to 226 cover fields 16 to 28.
         */
        public CommonParams parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // A parse without tag 10 leaves appid empty, yet writeTo will still emit
                        // it.
                        this.appid = input.readString();
                        break;
                    case 18:
                        this.osid = input.readString();
                        break;
                    case 26:
                        this.clientVer = input.readString();
                        break;
                    case 34:
                        this.imei = input.readString();
                        break;
                    case 42:
                        this.imsi = input.readString();
                        break;
                    case 50:
                        this.uid = input.readString();
                        break;
                    case 58:
                        this.userId = input.readString();
                        break;
                    case 66:
                        this.sid = input.readString();
                        break;
                    case 74:
                        this.ap = input.readString();
                        break;
                    case 82:
                        this.ua = input.readString();
                        break;
                    case 90:
                        this.df = input.readString();
                        break;
                    case 98:
                        this.long_ = input.readString();
                        break;
                    case 106:
                        this.lat = input.readString();
                        break;
                    case 114:
                        this.pos = input.readString();
                        break;
                    case 122:
                        this.city = input.readString();
                        break;
                    case 130:
                        this.androidId = input.readString();
                        break;
                    case 138:
                        this.cpu = input.readString();
                        break;
                    case 146:
                        this.mac = input.readString();
                        break;
                    case 154:
                        this.cellId = input.readString();
                        break;
                    case 162:
                        this.density = input.readString();
                        break;
                    case 170:
                        this.sno = input.readString();
                        break;
                    case 178:
                        this.accountId = input.readString();
                        break;
                    case 186:
                        this.accountResourceId = input.readString();
                        break;
                    case 194:
                        this.idfa = input.readString();
                        break;
                    case 202:
                        this.pkgName = input.readString();
                        break;
                    case 210:
                        this.pkgSign = input.readString();
                        break;
                    case 218:
                        this.token = input.readString();
                        break;
                    case 226:
                        this.oaid = input.readString();
                        break;
                }
            }
        }

        /**
         * Decodes a full byte array into a new CommonParams.
         */
        public static CommonParams parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CommonParams(), data);
        }

        /**
         * Decodes from the current stream position into a new CommonParams.
         */
        public static CommonParams parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new CommonParams().parseFields(input);
        }
    }

    /**
     * Outermost wrapper, holding CommonParams under field 1 and Request under field 2. Each part
     * is omitted when null.
     */
    final class Envelope extends MessageNano {
        private static volatile Envelope[] cache;

        public static Envelope[] getCache() {
            if (cache == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (cache == null) {
                        cache = new Envelope[0];
                    }
                }
            }
            return cache;
        }

        /**
         * Null until assigned or parsed. When null, no field 1 is written.
         */
        public CommonParams base;
        /**
         * Null until assigned or parsed. When set, its whole tree is written as one
         * length-delimited field 2.
         */
        public Request param;

        public Envelope() {
            reset();
        }

        /**
         * Drops both references rather than resetting the objects they point to.
         */
        public Envelope reset() {
            this.base = null;
            this.param = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes base before param. Each goes out as tag + cached length + body, using the sizes
         * refreshed by computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            CommonParams commonParams = this.base;
            if (commonParams != null) {
                output.writeMessage(1, commonParams);
            }
            Request request = this.param;
            if (request != null) {
                output.writeMessage(2, request);
            }
            super.writeTo(output);
        }

        /**
         * Example: a base whose body is 2 bytes (only an empty appid) and a null param give 1 tag
         * + 1 length + 2 = 4.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            CommonParams commonParams = this.base;
            if (commonParams != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, commonParams);
            }
            Request request = this.param;
            if (request != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, request);
            }
            return size;
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return parseFields(input);
        }

        /**
         * Tag 10 merges into base and tag 18 merges into param. Both are created on first sight,
         * so split occurrences of either field combine into one object.
         */
        public Envelope parseFields(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        if (this.param == null) {
                            this.param = new Request();
                        }
                        input.readMessage(this.param);
                    }
                } else {
                    if (this.base == null) {
                        this.base = new CommonParams();
                    }
                    input.readMessage(this.base);
                }
            }
        }

        /**
         * Decodes a complete payload byte array into a new Envelope. Malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static Envelope parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Envelope(), data);
        }

        /**
         * Decodes from the current stream position into a new Envelope, reading until the stream's
         * limit ends or an end-group tag appears.
         */
        public static Envelope parseFromInput(CodedInputByteBufferNano input) throws IOException {
            return new Envelope().parseFields(input);
        }
    }
}
