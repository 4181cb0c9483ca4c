/*
 * Models one named flag with its list of values as a protobuf nano message and converts it to and
 * from the wire format. The name is field 1 and each value is a nested message in field 2.
 * computeSerializedSize and writeTo skip the same empty name and null values, so the computed size
 * matches the bytes written, while mergeFrom overwrites the name and appends parsed values.
 */
package com.yandex.varioqub.config.internal.proto;

import com.google.protobuf.nano.vq.CodedInputByteBufferNano;
import com.google.protobuf.nano.vq.CodedOutputByteBufferNano;
import com.google.protobuf.nano.vq.InternalNano;
import com.google.protobuf.nano.vq.MessageNano;
import com.google.protobuf.nano.vq.WireFormatNano;

import java.io.IOException;

public final class ResponseProto$Flag extends MessageNano {
    /**
     * Shared zero-length array that the Response constructor builds once and assigns as each new
     * Response's empty flag list.
     */
    public static volatile ResponseProto$Flag[] _emptyArray;
    public String name = "";
    public ResponseProto$Value[] values;

    public ResponseProto$Flag() {
        // Double-checked lazy creation under the library lock; because the field is volatile, a
        // thread that sees it non-null also sees the finished array.
        if (ResponseProto$Value._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ResponseProto$Value._emptyArray == null) {
                    ResponseProto$Value._emptyArray = new ResponseProto$Value[0];
                }
            }
        }
        this.values = ResponseProto$Value._emptyArray;
        // -1 marks the cached serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int i = 0;
        boolean equals = this.name.equals("");
        int computeSerializedSize = !equals ? CodedOutputByteBufferNano.computeStringSize(1, this.name) + 0 : 0;
        if (this.values != null && this.values.length > 0) {
            while (true) {
                ResponseProto$Value[] valueArray = this.values;
                if (i >= valueArray.length) {
                    break;
                }
                ResponseProto$Value value = valueArray[i];
                if (value != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, value);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.name.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.name);
        }
        if (this.values != null && this.values.length > 0) {
            for (int i = 0; i < this.values.length; i++) {
                ResponseProto$Value value = this.values[i];
                if (value != null) {
                    codedOutputByteBufferNano.writeMessage(2, value);
                }
            }
        }
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                // 10 and 18 are fields 1 and 2 with the length-delimited wire type, computed as
                // (field << 3) | 2.
                if (readTag == 10) {
                    this.name = codedInputByteBufferNano.readString();
                } else if (readTag == 18) {
                    // Counts the run of back-to-back field-2 entries so the array grows once per
                    // run, with new values appended after the existing ones.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                    ResponseProto$Value[] currentValues = this.values;
                    int length = currentValues == null ? 0 : currentValues.length;
                    ResponseProto$Value[] newValues = new ResponseProto$Value[repeatedFieldArrayLength + length];
                    if (length != 0) {
                        System.arraycopy(currentValues, 0, newValues, 0, length);
                    }
                    // Example: 2 existing values and a run of 3 give 5 slots. Slots 2 and 3 are
                    // read here, each followed by consuming the next tag, which is already known
                    // to be 18. Slot 4 is read below without a tag read, so the outer readTag sees
                    // whatever follows the run.
                    while (length < newValues.length - 1) {
                        newValues[length] = new ResponseProto$Value();
                        codedInputByteBufferNano.readMessage(newValues[length]);
                        codedInputByteBufferNano.readTag();
                        length++;
                    }
                    newValues[length] = new ResponseProto$Value();
                    codedInputByteBufferNano.readMessage(newValues[length]);
                    this.values = newValues;
                } else if (!codedInputByteBufferNano.skipField(readTag)) {
                    break;
                }
            } else {
                break;
            }
        }
        return this;
    }
}
