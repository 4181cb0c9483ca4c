/*
 * Models the top-level response as a protobuf nano message: an id string in field 1, an
 * experiments string in field 2 and repeated flag messages in field 3. Sizing and writing follow
 * the same field order and skip empty strings and null flags alike, so the computed size matches
 * the bytes written. Parsing reads tags until the input ends, overwriting both strings and
 * appending each run of flags to those already held.
 */
package com.yandex.varioqub.config.internal.proto;

import com.google.protobuf.nano.vq.CodedInputByteBufferNano;
import com.google.protobuf.nano.vq.CodedOutputByteBufferNano;
import com.google.protobuf.nano.vq.InternalNano;
import com.google.protobuf.nano.vq.MessageNano;
import com.google.protobuf.nano.vq.WireFormatNano;

import java.io.IOException;

public final class ResponseProto$Response extends MessageNano {
    /**
     * Set to the shared empty array by the constructor, but the field is public and can be
     * reassigned, so sizing and writing still check for null and for null entries.
     */
    public ResponseProto$Flag[] flags;
    public String id = "";
    public String experiments = "";

    public ResponseProto$Response() {
        // Lazily creates the shared empty Flag array, using the same double-checked pattern the
        // Flag constructor uses for values.
        if (ResponseProto$Flag._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (ResponseProto$Flag._emptyArray == null) {
                    ResponseProto$Flag._emptyArray = new ResponseProto$Flag[0];
                }
            }
        }
        this.flags = ResponseProto$Flag._emptyArray;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int i = 0;
        boolean equals = this.id.equals("");
        // Example: id "ab" with empty experiments gives 4 bytes so far: one tag byte, one length
        // byte and two characters. Empty strings cost nothing because they are never written.
        int computeSerializedSize = !equals ? CodedOutputByteBufferNano.computeStringSize(1, this.id) + 0 : 0;
        if (!this.experiments.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.experiments);
        }
        if (this.flags != null && this.flags.length > 0) {
            while (true) {
                ResponseProto$Flag[] flagArray = this.flags;
                if (i >= flagArray.length) {
                    break;
                }
                ResponseProto$Flag flag = flagArray[i];
                if (flag != null) {
                    // Each flag costs its tag, a length varint and its own computed size, which is
                    // why Flag's sizing must agree with its writeTo.
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, flag);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.id.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.id);
        }
        if (!this.experiments.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.experiments);
        }
        if (this.flags != null && this.flags.length > 0) {
            for (int i = 0; i < this.flags.length; i++) {
                ResponseProto$Flag flag = this.flags[i];
                if (flag != null) {
                    codedOutputByteBufferNano.writeMessage(3, flag);
                }
            }
        }
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 10) {
                this.id = codedInputByteBufferNano.readString();
            } else if (readTag == 18) {
                this.experiments = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                // As in Flag.mergeFrom, this counts the run of consecutive tag-26 entries and
                // copies the existing flags first. Every flag but the last is followed by a tag
                // read, so the outer loop resumes after the run.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                ResponseProto$Flag[] currentFlags = this.flags;
                int length = currentFlags == null ? 0 : currentFlags.length;
                // With no prior flags and a run of 1, the array has one slot and the loop below
                // runs zero times.
                ResponseProto$Flag[] newFlags = new ResponseProto$Flag[repeatedFieldArrayLength + length];
                if (length != 0) {
                    System.arraycopy(currentFlags, 0, newFlags, 0, length);
                }
                while (length < newFlags.length - 1) {
                    newFlags[length] = new ResponseProto$Flag();
                    codedInputByteBufferNano.readMessage(newFlags[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                newFlags[length] = new ResponseProto$Flag();
                codedInputByteBufferNano.readMessage(newFlags[length]);
                this.flags = newFlags;
            } else if (!codedInputByteBufferNano.skipField(readTag)) {
                break;
            }
        }
        return this;
    }
}
