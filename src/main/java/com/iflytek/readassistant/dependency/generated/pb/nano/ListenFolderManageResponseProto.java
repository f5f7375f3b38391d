/*
 * Defines a response message made of a base response and a list of listen folders, with the write,
 * size and read routines used by MessageNano. Output lists field 1 and then field 2, and null
 * values are left out both when writing and when sizing. Reading merges into the existing object,
 * so folders decoded from a later run come after those already present.
 */
package com.iflytek.readassistant.dependency.generated.pb.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface ListenFolderManageResponseProto {

	final class ListenFolderManageResponse extends MessageNano {
		/**
		 * Holds the shared zero-length array; the volatile field and lock keep the lazy creation
		 * correct when threads race.
		 */
		private static volatile ListenFolderManageResponse[] _emptyArray;

		public static ListenFolderManageResponse[] emptyArray() {
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new ListenFolderManageResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		public CommonResponseProto.BaseResponse base;
		public CommonResponseProto.ListenFolder[] folders;

		public ListenFolderManageResponse() {
			clear();
		}

		/**
		 * Restores the empty state used after construction; cachedSize of -1 marks the size as not
		 * yet computed.
		 */
		public ListenFolderManageResponse clear() {
			base = null;
			folders = CommonResponseProto.ListenFolder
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
			// Only non-null folders are written, each as a separate field-2 record.
			if (this.folders != null && this.folders.length > 0) {
				for (int i = 0; i < this.folders.length; i++) {
					CommonResponseProto.ListenFolder element = this.folders[i];
					if (element != null) {
						output.writeMessage(2, element);
					}
				}
			}
			super.writeTo(output);
		}

		@Override
		protected int computeSerializedSize() {
			// Must mirror writeTo's choices exactly, or a length prefix derived from this size
			// would disagree with the bytes.
			int size = super.computeSerializedSize();
			if (this.base != null) {
				size += CodedOutputByteBufferNano.computeMessageSize(1,
						this.base);
			}
			if (this.folders != null && this.folders.length > 0) {
				for (int i = 0; i < this.folders.length; i++) {
					CommonResponseProto.ListenFolder element = this.folders[i];
					if (element != null) {
						size += CodedOutputByteBufferNano.computeMessageSize(2,
								element);
					}
				}
			}
			return size;
		}

		@Override
		public ListenFolderManageResponse mergeFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			while (true) {
				// Reads the next tag; 0 signals that no bytes remain.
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
				// Tag 10 is (1 << 3) | 2; a repeated base merges its fields into the existing
				// object.
				case 10: {
					if (this.base == null) {
						this.base = new CommonResponseProto.BaseResponse();
					}
					input.readMessage(this.base);
					break;
				}
				case 18: {
					// Counts the consecutive field-2 records so all of them fit in one resize.
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 18);
					// A null folders array counts as empty; with none held and a run of 3, slots 0
					// and 1 are filled in the loop and slot 2 after it.
					int i = this.folders == null ? 0 : this.folders.length;
					CommonResponseProto.ListenFolder[] newArray = new CommonResponseProto.ListenFolder[i
							+ arrayLength];
					if (i != 0) {
						System.arraycopy(this.folders, 0, newArray, 0, i);
					}
					for (; i < newArray.length - 1; i++) {
						newArray[i] = new CommonResponseProto.ListenFolder();
						input.readMessage(newArray[i]);
						// Advances past the tag of the next folder in the run; the last one is
						// read without this step.
						input.readTag();
					}
					newArray[i] = new CommonResponseProto.ListenFolder();
					input.readMessage(newArray[i]);
					this.folders = newArray;
					break;
				}
				}
			}
		}

		/**
		 * Decodes a full byte array into a new message, throwing
		 * InvalidProtocolBufferNanoException on bad data.
		 */
		public static ListenFolderManageResponse parseFrom(
				byte[] data) throws InvalidProtocolBufferNanoException {
			return MessageNano
					.mergeFrom(
							new ListenFolderManageResponse(),
							data);
		}

		public static ListenFolderManageResponse parseFrom(
				CodedInputByteBufferNano input) throws java.io.IOException {
			return new ListenFolderManageResponse().mergeFrom(input);
		}
	}
}
