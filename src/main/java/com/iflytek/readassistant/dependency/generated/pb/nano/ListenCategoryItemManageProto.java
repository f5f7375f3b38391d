/*
 * Defines a response message that holds a base response plus two lists, listen items and listen
 * relations, along with the encode, size and decode routines that the MessageNano base class
 * relies on. writeTo emits fields in the order 1, 2, 3 and leaves out absent ones.
 * computeSerializedSize walks the same fields with the same null checks, so the size it reports
 * matches the bytes written. mergeFrom reads tag after tag and merges into whatever the instance
 * already holds, so parsing into a used instance appends list entries rather than replacing them.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface ListenCategoryItemManageProto {

	final class ListenCategoryItemManageResponse extends
			MessageNano {
		/**
		 * Holds one zero-length array that every caller shares, created once under the library's
		 * lazy-init lock; the field is volatile so the double-checked null test in emptyArray
		 * never sees a half-published value.
		 */
		private static volatile ListenCategoryItemManageResponse[] _emptyArray;

		public static ListenCategoryItemManageResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ListenCategoryItemManageResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public CommonResponseProto.BaseResponse base;
		public CommonResponseProto.ListenItem[] items;
		public CommonResponseProto.ListenRelation[] relations;

		public ListenCategoryItemManageResponse() {
			clear();
		}

		/**
		 * Sets base to null and both lists to their element types' shared empty arrays, then sets
		 * cachedSize to -1 so the next size query recomputes instead of reusing an old value.
		 */
		public ListenCategoryItemManageResponse clear() {
			base = null;
			items = CommonResponseProto.ListenItem
					.emptyArray();
			relations = CommonResponseProto.ListenRelation
					.emptyArray();
			cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano output)
				throws java.io.IOException {
			if (this.base != null) {
				output.writeMessage(1, this.base);
			}
			// Null entries are skipped, so a three-entry list with one null writes two field-2
			// records.
			if (this.items != null && this.items.length > 0) {
				for (int i = 0; i < this.items.length; i++) {
					CommonResponseProto.ListenItem element = this.items[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			if (this.relations != null && this.relations.length > 0) {
				for (int i = 0; i < this.relations.length; i++) {
					CommonResponseProto.ListenRelation element = this.relations[i];
					if (element != null) {
						output.writeMessage(3, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// This has to count exactly what writeTo emits, with the same null skipping; otherwise
			// a length prefix built from this size would not match the written bytes.
			int size = super.computeSerializedSize();
			if (this.base != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.base);
			}
			if (this.items != null && this.items.length > 0) {
				for (int i = 0; i < this.items.length; i++) {
					CommonResponseProto.ListenItem element = this.items[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2,
								element);
					}
				}
			}
			if (this.relations != null && this.relations.length > 0) {
				for (int i = 0; i < this.relations.length; i++) {
					CommonResponseProto.ListenRelation element = this.relations[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(3,
								element);
					}
				}
			}
			return size;
		}

		@Override
		public ListenCategoryItemManageResponse mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				// A tag is the field number shifted left by three bits, ORed with the wire type; 0
				// means the input has ended.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Unknown fields are skipped; a false result stops the parse and returns what
					// has been read so far.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// 10 is (1 << 3) | 2, meaning field 1 sent length-delimited; a second occurrence
				// merges into the existing base instead of replacing it.
				case 10: {
					if (this.base == null) {
						this.base = new CommonResponseProto.BaseResponse();
					}
					input.readMessage(this.base);
					break;
				}
				case 18: {
					// Counts the field-2 records that follow back to back, starting with the one
					// whose tag was just read, so the array is resized only once per run.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 18);
					// Existing entries are kept and new ones appended: with 2 held and a run of 3,
					// newArray has 5 slots, slots 0 and 1 are copied, and slots 2 to 4 are read.
					int i = this.items == null ? 0 : this.items.length;
					CommonResponseProto.ListenItem[] newArray = new CommonResponseProto.ListenItem[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(this.items, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new CommonResponseProto.ListenItem();
						input.readMessage(newArray[i]);
						// Consumes the tag of the next record in the run; the last record is read
						// outside the loop without this step, so the outer readTag gets the
						// following field's tag.
						input.readTag();
					}
					newArray[i] = new CommonResponseProto.ListenItem();
					input.readMessage(newArray[i]);
					this.items = newArray;
					break;
				}
				// 26 is (3 << 3) | 2, field 3; relations are appended by the same run logic used
				// for items.
				case 26: {
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 26);
					int i = this.relations == null ? 0 : this.relations.length;
					CommonResponseProto.ListenRelation[] newArray = new CommonResponseProto.ListenRelation[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(this.relations, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new CommonResponseProto.ListenRelation();
						input.readMessage(newArray[i]);
						input.readTag();
					}
					newArray[i] = new CommonResponseProto.ListenRelation();
					input.readMessage(newArray[i]);
					this.relations = newArray;
					break;
				}
				}
			}
		}

		/**
		 * Decodes a whole byte array into a new instance; malformed bytes raise
		 * InvalidProtocolBufferNanoException.
		 */
		public static ListenCategoryItemManageResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano
					.mergeFrom(
							new ListenCategoryItemManageResponse(),
							data);
		}

		public static ListenCategoryItemManageResponse parseFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			return new ListenCategoryItemManageResponse()
					.mergeFrom(input);
		}
	}
}
