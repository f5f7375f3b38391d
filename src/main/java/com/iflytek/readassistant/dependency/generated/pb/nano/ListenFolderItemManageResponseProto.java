/*
 * Defines a response message carrying a base response and a list of listen folder items, with
 * encoding, sizing and decoding wired into MessageNano. writeTo and computeSerializedSize visit
 * the same fields under the same null checks, so the computed size matches the output. mergeFrom
 * adds to the current state, so decoding into a filled instance extends items instead of resetting
 * them.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface ListenFolderItemManageResponseProto {

	final class ListenFolderItemManageResponse extends MessageNano {
		/**
		 * Holds a single empty array reused by every caller, created once behind the shared
		 * lazy-init lock and published through volatile.
		 */
		private static volatile ListenFolderItemManageResponse[] _emptyArray;

		public static ListenFolderItemManageResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ListenFolderItemManageResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public CommonResponseProto.BaseResponse base;
		public CommonResponseProto.ListenFolderItem[] items;

		public ListenFolderItemManageResponse() {
			clear();
		}

		/**
		 * Gives items the element type's shared empty array instead of null, and sets cachedSize
		 * to -1 so any earlier size is discarded.
		 */
		public ListenFolderItemManageResponse clear() {
			base = null;
			items = CommonResponseProto.ListenFolderItem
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
			// Writes each non-null item as its own field-2 record; null slots produce no bytes.
			if (this.items != null && this.items.length > 0) {
				for (int i = 0; i < this.items.length; i++) {
					CommonResponseProto.ListenFolderItem element = this.items[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Starts from the base class size and adds each field that writeTo would write, under
			// identical conditions.
			int size = super.computeSerializedSize();
			if (this.base != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.base);
			}
			if (this.items != null && this.items.length > 0) {
				for (int i = 0; i < this.items.length; i++) {
					CommonResponseProto.ListenFolderItem element = this.items[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2,
								element);
					}
				}
			}
			return size;
		}

		@Override
		public ListenFolderItemManageResponse mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				// The tag packs the field number and wire type; 0 ends the loop.
				int tag = input.readTag();
				switch (tag) {
				case 0:
					return this;
				default: {
					// Skips fields this class has no case for; a false result returns early with
					// the fields read so far.
					if (!WireFormatNano.parseUnknownField(input, tag)) {
						return this;
					}
					break;
				}
				// Tag 10 is field 1; the base is created on first sight and merged on later ones.
				case 10: {
					if (this.base == null) {
						this.base = new CommonResponseProto.BaseResponse();
					}
					input.readMessage(this.base);
					break;
				}
				case 18: {
					// Returns how many field-2 records follow one after another, so the array
					// grows once for the whole run.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 18);
					// Starts writing after the items already held; with 4 held and a run of 2,
					// newArray has 6 slots and slots 4 and 5 are filled.
					int i = this.items == null ? 0 : this.items.length;
					CommonResponseProto.ListenFolderItem[] newArray = new CommonResponseProto.ListenFolderItem[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(this.items, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new CommonResponseProto.ListenFolderItem();
						input.readMessage(newArray[i]);
						// Skips over the tag between records in the run; the last record is read
						// after the loop so the next field's tag stays unread.
						input.readTag();
					}
					newArray[i] = new CommonResponseProto.ListenFolderItem();
					input.readMessage(newArray[i]);
					this.items = newArray;
					break;
				}
				}
			}
		}

		/**
		 * Parses a complete byte array into a new instance, throwing
		 * InvalidProtocolBufferNanoException on malformed input.
		 */
		public static ListenFolderItemManageResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano
					.mergeFrom(
							new ListenFolderItemManageResponse(),
							data);
		}

		public static ListenFolderItemManageResponse parseFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			return new ListenFolderItemManageResponse()
					.mergeFrom(input);
		}
	}
}
