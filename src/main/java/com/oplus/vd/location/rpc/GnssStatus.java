/*
 * Holds one protobuf message made of a single int32 count and twelve repeated columns: two int32
 * lists, five float lists and five bool lists. Bytes enter through PARSER, which runs the private
 * parsing constructor; that constructor fills fresh lists tag by tag and freezes them in a finally
 * block. A Builder assembles values with copy-on-write lists, and buildPartial hands those lists
 * to a new message after freezing them. Output goes through writeTo, which depends on
 * getSerializedSize having first stored each packed field's payload length. The descriptor and the
 * reflective accessor table are both read from VirtualLocationOuterClass.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Instances are immutable once built and come from one of three places: DEFAULT_INSTANCE, the
 * parsing constructor, or Builder.buildPartial. Nothing in this class ties the lengths of the
 * twelve lists to each other or to svCount, so callers that read them by shared index must enforce
 * that agreement themselves.
 */
public final class GnssStatus extends GeneratedMessageV3 implements
        GnssStatusOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * DEFAULT_INSTANCE is the shared empty message. toBuilder and Builder.mergeFrom compare
     * against it by identity so they can skip copying work.
     */
    private static final GnssStatus DEFAULT_INSTANCE;
    /**
     * PARSER is the only route from bytes to a message, and every static parseFrom overload
     * delegates to it.
     */
    private static final Parser<GnssStatus> PARSER;
    private int bitField0_;
    /**
     * Each wire tag is the field number shifted left by three, OR'd with the wire type. For field
     * 1 as a varint (type 0) that is 1<<3|0 = 8, which matches the case 8 label in the parser.
     */
    public static final int SVCOUNT_FIELD_NUMBER = 1;
    /**
     * Zero is both the default and the "absent" value for this count. writeTo omits it when it is
     * zero, and mergeFrom never copies a zero over a nonzero value.
     */
    private int svCount_;
    public static final int SVIDWITHFLAGS_FIELD_NUMBER = 2;
    /**
     * Once the message is visible to callers, this list is immutable: it is either a frozen list
     * or the shared empty list.
     */
    private Internal.IntList svidWithFlags_;
    /**
     * Holds the byte count of the packed payload for field 2, without the tag byte or the length
     * varint. It stays -1 until getSerializedSize stores the real value, and writeTo then emits it
     * as the length prefix.
     */
    private int svidWithFlagsMemoizedSerializedSize;
    public static final int CN0DBHZS_FIELD_NUMBER = 3;
    /**
     * Floats are fixed 4-byte values on the wire, so this field's packed payload size is always
     * the element count times 4.
     */
    private Internal.FloatList cn0DbHzs_;
    private int cn0DbHzsMemoizedSerializedSize;
    public static final int ELEVATIONS_FIELD_NUMBER = 4;
    private Internal.FloatList elevations_;
    private int elevationsMemoizedSerializedSize;
    public static final int AZIMUTHS_FIELD_NUMBER = 5;
    private Internal.FloatList azimuths_;
    private int azimuthsMemoizedSerializedSize;
    public static final int CARRIERFREQUENCIES_FIELD_NUMBER = 6;
    private Internal.FloatList carrierFrequencies_;
    private int carrierFrequenciesMemoizedSerializedSize;
    public static final int BASEBANDCN0DBHZS_FIELD_NUMBER = 7;
    private Internal.FloatList basebandCn0DbHzs_;
    private int basebandCn0DbHzsMemoizedSerializedSize;
    public static final int CONSTELLATIONTYPE_FIELD_NUMBER = 8;
    /**
     * Values here are varint-encoded like svidWithFlags_, so the payload size depends on each
     * value rather than only on the element count.
     */
    private Internal.IntList constellationType_;
    private int constellationTypeMemoizedSerializedSize;
    public static final int HASEPHEMERIS_FIELD_NUMBER = 9;
    /**
     * Bools take exactly one byte each on the wire, so the packed payload size equals the element
     * count.
     */
    private Internal.BooleanList hasEphemeris_;
    private int hasEphemerisMemoizedSerializedSize;
    public static final int HASALMANAC_FIELD_NUMBER = 10;
    private Internal.BooleanList hasAlmanac_;
    private int hasAlmanacMemoizedSerializedSize;
    public static final int USEDINFIX_FIELD_NUMBER = 11;
    private Internal.BooleanList usedInFix_;
    private int usedInFixMemoizedSerializedSize;
    public static final int HASCARRIERFREQUENCY_FIELD_NUMBER = 12;
    private Internal.BooleanList hasCarrierFrequency_;
    private int hasCarrierFrequencyMemoizedSerializedSize;
    public static final int HASBASEBANDCN0DBHZ_FIELD_NUMBER = 13;
    private Internal.BooleanList hasBasebandCn0DbHz_;
    private int hasBasebandCn0DbHzMemoizedSerializedSize;
    /**
     * Holds -1 while not yet checked and 1 after isInitialized has run. In the code shown it is
     * only ever set to those two values.
     */
    private byte memoizedIsInitialized;

    /**
     * This constructor only resets the caches and leaves every list field null. buildPartial
     * assigns all twelve lists right after calling it, so a new construction path must do the same
     * or the getters will throw NullPointerException.
     */
    private GnssStatus(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.svidWithFlagsMemoizedSerializedSize = -1;
        this.cn0DbHzsMemoizedSerializedSize = -1;
        this.elevationsMemoizedSerializedSize = -1;
        this.azimuthsMemoizedSerializedSize = -1;
        this.carrierFrequenciesMemoizedSerializedSize = -1;
        this.basebandCn0DbHzsMemoizedSerializedSize = -1;
        this.constellationTypeMemoizedSerializedSize = -1;
        this.hasEphemerisMemoizedSerializedSize = -1;
        this.hasAlmanacMemoizedSerializedSize = -1;
        this.usedInFixMemoizedSerializedSize = -1;
        this.hasCarrierFrequencyMemoizedSerializedSize = -1;
        this.hasBasebandCn0DbHzMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * Used for DEFAULT_INSTANCE and, through this(), as the first step of the parsing constructor.
     * Each list starts as a shared empty list, so a field absent from the input still reads as
     * empty and never as null.
     */
    private GnssStatus() {
        this.svidWithFlagsMemoizedSerializedSize = -1;
        this.cn0DbHzsMemoizedSerializedSize = -1;
        this.elevationsMemoizedSerializedSize = -1;
        this.azimuthsMemoizedSerializedSize = -1;
        this.carrierFrequenciesMemoizedSerializedSize = -1;
        this.basebandCn0DbHzsMemoizedSerializedSize = -1;
        this.constellationTypeMemoizedSerializedSize = -1;
        this.hasEphemerisMemoizedSerializedSize = -1;
        this.hasAlmanacMemoizedSerializedSize = -1;
        this.usedInFixMemoizedSerializedSize = -1;
        this.hasCarrierFrequencyMemoizedSerializedSize = -1;
        this.hasBasebandCn0DbHzMemoizedSerializedSize = -1;
        this.memoizedIsInitialized = (byte) -1;
        this.svidWithFlags_ = emptyIntList();
        this.cn0DbHzs_ = emptyFloatList();
        this.elevations_ = emptyFloatList();
        this.azimuths_ = emptyFloatList();
        this.carrierFrequencies_ = emptyFloatList();
        this.basebandCn0DbHzs_ = emptyFloatList();
        this.constellationType_ = emptyIntList();
        this.hasEphemeris_ = emptyBooleanList();
        this.hasAlmanac_ = emptyBooleanList();
        this.usedInFix_ = emptyBooleanList();
        this.hasCarrierFrequency_ = emptyBooleanList();
        this.hasBasebandCn0DbHz_ = emptyBooleanList();
    }

    /**
     * Holds fields whose tags the parser did not recognise. They are written back by writeTo and
     * compared in equals and hashCode, so an unknown field survives a parse-and-write round trip.
     */
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads tags until the input ends, appending each value to its list. Any list the parse
     * touches is swapped for a fresh mutable one the first time, and the matching bit is recorded
     * in mutableBitField0. The finally block freezes exactly those lists, whether the parse ends
     * normally or with an error.
     */
    private GnssStatus(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry fails here with NullPointerException before any byte is read.
        Objects.requireNonNull(extensionRegistry);
        UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
        // Bits mark the repeated fields that got a fresh mutable list while parsing
        int mutableBitField0 = 0;
        try {
            try {
                boolean done = false;
                while (!done) {
                    // A tag of 0 means the input is exhausted, and case 0 then ends the loop.
                    int readTag = codedInputStream.readTag();
                    switch (readTag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is field 1 as a varint. If the tag appears more than once, each
                        // read overwrites the last, so the final occurrence wins.
                        case 8:
                            this.svCount_ = codedInputStream.readInt32();
                            break;
                        // Tag 16 is field 2 in unpacked form, with one varint per tag. The first
                        // element replaces the shared empty list with a fresh mutable one, and
                        // later elements append to it.
                        case 16:
                            if ((mutableBitField0 & 2) == 0) {
                                this.svidWithFlags_ = newIntList();
                                mutableBitField0 |= 2;
                            }
                            this.svidWithFlags_.addInt(codedInputStream.readInt32());
                            break;
                        // Tag 18 is field 2 packed: a length varint followed by raw varints.
                        // pushLimit confines reads to that length. For example, the bytes 18 03 01
                        // AC 02 give a length of 3 and the values 1 and 300.
                        case 18:
                            int pushLimit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            // A packed run of length zero allocates nothing and leaves the list as
                            // it was. The loop below then runs zero times.
                            if ((mutableBitField0 & 2) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.svidWithFlags_ = newIntList();
                                mutableBitField0 |= 2;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.svidWithFlags_.addInt(codedInputStream.readInt32());
                            }
                            // popLimit restores the enclosing limit. Without it, the reader would
                            // stay confined to this run, and the following tags could not be read.
                            codedInputStream.popLimit(pushLimit);
                            break;
                        // Tag 26 is field 3 packed (wire type 2), and each readFloat consumes 4
                        // bytes. A length of 8 therefore yields two floats.
                        case 26:
                            int pushLimit2 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 4) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.cn0DbHzs_ = newFloatList();
                                mutableBitField0 |= 4;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.cn0DbHzs_.addFloat(codedInputStream.readFloat());
                            }
                            codedInputStream.popLimit(pushLimit2);
                            break;
                        // Tag 29 is field 3 as a single fixed32 float (wire type 5). It shares
                        // mutable bit 4 with the packed case, so mixed packed and unpacked
                        // occurrences concatenate in the order they arrive.
                        case 29:
                            if ((mutableBitField0 & 4) == 0) {
                                this.cn0DbHzs_ = newFloatList();
                                mutableBitField0 |= 4;
                            }
                            this.cn0DbHzs_.addFloat(codedInputStream.readFloat());
                            break;
                        // Tag 34 is field 4 packed. If the declared length is not a multiple of 4,
                        // readFloat fails at the limit boundary and the parse ends with an
                        // InvalidProtocolBufferException.
                        case 34:
                            int pushLimit3 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 8) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.elevations_ = newFloatList();
                                mutableBitField0 |= 8;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.elevations_.addFloat(codedInputStream.readFloat());
                            }
                            codedInputStream.popLimit(pushLimit3);
                            break;
                        case 37:
                            if ((mutableBitField0 & 8) == 0) {
                                this.elevations_ = newFloatList();
                                mutableBitField0 |= 8;
                            }
                            this.elevations_.addFloat(codedInputStream.readFloat());
                            break;
                        // Tags 42 and 45 carry field 5 in packed and single-float form, and both
                        // append to the same list.
                        case 42:
                            int pushLimit4 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 16) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.azimuths_ = newFloatList();
                                mutableBitField0 |= 16;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.azimuths_.addFloat(codedInputStream.readFloat());
                            }
                            codedInputStream.popLimit(pushLimit4);
                            break;
                        case 45:
                            if ((mutableBitField0 & 16) == 0) {
                                this.azimuths_ = newFloatList();
                                mutableBitField0 |= 16;
                            }
                            this.azimuths_.addFloat(codedInputStream.readFloat());
                            break;
                        // Tags 50 and 53 carry field 6. Bit 32 marks the list as owned by this
                        // parse so that it gets frozen afterwards.
                        case 50:
                            int pushLimit5 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 32) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.carrierFrequencies_ = newFloatList();
                                mutableBitField0 |= 32;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.carrierFrequencies_.addFloat(codedInputStream.readFloat());
                            }
                            codedInputStream.popLimit(pushLimit5);
                            break;
                        case 53:
                            if ((mutableBitField0 & 32) == 0) {
                                this.carrierFrequencies_ = newFloatList();
                                mutableBitField0 |= 32;
                            }
                            this.carrierFrequencies_.addFloat(codedInputStream.readFloat());
                            break;
                        // Tags 58 and 61 carry field 7, following the same packed-or-single
                        // pattern as the other float columns.
                        case 58:
                            int pushLimit6 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 64) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.basebandCn0DbHzs_ = newFloatList();
                                mutableBitField0 |= 64;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.basebandCn0DbHzs_.addFloat(codedInputStream.readFloat());
                            }
                            codedInputStream.popLimit(pushLimit6);
                            break;
                        case 61:
                            if ((mutableBitField0 & 64) == 0) {
                                this.basebandCn0DbHzs_ = newFloatList();
                                mutableBitField0 |= 64;
                            }
                            this.basebandCn0DbHzs_.addFloat(codedInputStream.readFloat());
                            break;
                        // Tag 64 is field 8 as an unpacked varint, and tag 66 is its packed form.
                        // Both feed constellationType_ under bit 128.
                        case 64:
                            if ((mutableBitField0 & 128) == 0) {
                                this.constellationType_ = newIntList();
                                mutableBitField0 |= 128;
                            }
                            this.constellationType_.addInt(codedInputStream.readInt32());
                            break;
                        case 66:
                            int pushLimit7 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 128) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.constellationType_ = newIntList();
                                mutableBitField0 |= 128;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.constellationType_.addInt(codedInputStream.readInt32());
                            }
                            codedInputStream.popLimit(pushLimit7);
                            break;
                        // Tag 72 is field 9 as one varint bool, and tag 74 is the packed form.
                        // readBool maps any nonzero varint to true.
                        case 72:
                            if ((mutableBitField0 & 256) == 0) {
                                this.hasEphemeris_ = newBooleanList();
                                mutableBitField0 |= 256;
                            }
                            this.hasEphemeris_.addBoolean(codedInputStream.readBool());
                            break;
                        case 74:
                            int pushLimit8 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 256) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasEphemeris_ = newBooleanList();
                                mutableBitField0 |= 256;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasEphemeris_.addBoolean(codedInputStream.readBool());
                            }
                            codedInputStream.popLimit(pushLimit8);
                            break;
                        // Tags 80 and 82 carry field 10 under bit 512.
                        case 80:
                            if ((mutableBitField0 & 512) == 0) {
                                this.hasAlmanac_ = newBooleanList();
                                mutableBitField0 |= 512;
                            }
                            this.hasAlmanac_.addBoolean(codedInputStream.readBool());
                            break;
                        case 82:
                            int pushLimit9 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 512) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasAlmanac_ = newBooleanList();
                                mutableBitField0 |= 512;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasAlmanac_.addBoolean(codedInputStream.readBool());
                            }
                            codedInputStream.popLimit(pushLimit9);
                            break;
                        // Tags 88 and 90 carry field 11 under bit 1024.
                        case 88:
                            if ((mutableBitField0 & 1024) == 0) {
                                this.usedInFix_ = newBooleanList();
                                mutableBitField0 |= 1024;
                            }
                            this.usedInFix_.addBoolean(codedInputStream.readBool());
                            break;
                        case 90:
                            int pushLimit10 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 1024) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.usedInFix_ = newBooleanList();
                                mutableBitField0 |= 1024;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.usedInFix_.addBoolean(codedInputStream.readBool());
                            }
                            codedInputStream.popLimit(pushLimit10);
                            break;
                        // Tags 96 and 98 carry field 12 under bit 2048.
                        case 96:
                            if ((mutableBitField0 & 2048) == 0) {
                                this.hasCarrierFrequency_ = newBooleanList();
                                mutableBitField0 |= 2048;
                            }
                            this.hasCarrierFrequency_.addBoolean(codedInputStream.readBool());
                            break;
                        case 98:
                            int pushLimit11 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 2048) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasCarrierFrequency_ = newBooleanList();
                                mutableBitField0 |= 2048;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasCarrierFrequency_.addBoolean(codedInputStream.readBool());
                            }
                            codedInputStream.popLimit(pushLimit11);
                            break;
                        // Tags 104 and 106 carry field 13 under bit 4096. Across fields 2 to 13,
                        // each bit equals 1 shifted left by one less than the field number.
                        case 104:
                            if ((mutableBitField0 & 4096) == 0) {
                                this.hasBasebandCn0DbHz_ = newBooleanList();
                                mutableBitField0 |= 4096;
                            }
                            this.hasBasebandCn0DbHz_.addBoolean(codedInputStream.readBool());
                            break;
                        case 106:
                            int pushLimit12 = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                            if ((mutableBitField0 & 4096) == 0 && codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasBasebandCn0DbHz_ = newBooleanList();
                                mutableBitField0 |= 4096;
                            }
                            while (codedInputStream.getBytesUntilLimit() > 0) {
                                this.hasBasebandCn0DbHz_.addBoolean(codedInputStream.readBool());
                            }
                            codedInputStream.popLimit(pushLimit12);
                            break;
                        // Every other tag lands here, including a known field number with an
                        // unexpected wire type, such as 17 for field 2 as fixed64. That value goes
                        // into the unknown set rather than the list. parseUnknownField returns
                        // false on an end-group tag, which stops the loop.
                        default:
                            done = !parseUnknownField(codedInputStream, newBuilder, extensionRegistry, readTag);
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partially filled message is attached to the exception, so Builder.mergeFrom
                // can recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e2) {
                // Other I/O failures are wrapped so that the constructor only ever throws
                // InvalidProtocolBufferException, still carrying the partial message.
                throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
            }
        } finally {
            // Only lists that this parse replaced are frozen. An untouched field still holds the
            // shared empty list, which needs no freezing.
            if ((mutableBitField0 & 2) != 0) {
                this.svidWithFlags_.makeImmutable();
            }
            if ((mutableBitField0 & 4) != 0) {
                this.cn0DbHzs_.makeImmutable();
            }
            if ((mutableBitField0 & 8) != 0) {
                this.elevations_.makeImmutable();
            }
            if ((mutableBitField0 & 16) != 0) {
                this.azimuths_.makeImmutable();
            }
            if ((mutableBitField0 & 32) != 0) {
                this.carrierFrequencies_.makeImmutable();
            }
            if ((mutableBitField0 & 64) != 0) {
                this.basebandCn0DbHzs_.makeImmutable();
            }
            if ((mutableBitField0 & 128) != 0) {
                this.constellationType_.makeImmutable();
            }
            if ((mutableBitField0 & 256) != 0) {
                this.hasEphemeris_.makeImmutable();
            }
            if ((mutableBitField0 & 512) != 0) {
                this.hasAlmanac_.makeImmutable();
            }
            if ((mutableBitField0 & 1024) != 0) {
                this.usedInFix_.makeImmutable();
            }
            if ((mutableBitField0 & 2048) != 0) {
                this.hasCarrierFrequency_.makeImmutable();
            }
            if ((mutableBitField0 & 4096) != 0) {
                this.hasBasebandCn0DbHz_.makeImmutable();
            }
            // This runs even after an error, so the partial message attached to the exception
            // still has its unknown fields and frozen lists.
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * getDescriptor supplies the schema used by reflective access, and hashCode mixes its hash
     * into every message's hash.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return VirtualLocationOuterClass.internal_static_location_GnssStatus_descriptor;
    }

    /**
     * The table is bound to this class and its Builder on first use. The reflective setField and
     * getField calls in the base classes rely on it.
     */
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return VirtualLocationOuterClass.internal_static_location_GnssStatus_fieldAccessorTable.ensureFieldAccessorsInitialized(GnssStatus.class, Builder.class);
    }

    /**
     * Returns 0 both when the field was never set and when it was set to zero, because the code
     * does not tell these cases apart.
     */
    public int getSvCount() {
        return this.svCount_;
    }

    /**
     * Returns the held list itself rather than a copy. Because that list is frozen or is the
     * shared empty list, callers cannot change this message through it.
     */
    public List<Integer> getSvidWithFlagsList() {
        return this.svidWithFlags_;
    }

    /**
     * getSvidWithFlagsCount gives the bound for the index accessor: valid indexes run from 0 to
     * this count minus one.
     */
    public int getSvidWithFlagsCount() {
        return this.svidWithFlags_.size();
    }

    /**
     * Reads without boxing. An index outside 0 to count-1 throws from the underlying list.
     */
    public int getSvidWithFlags(int index) {
        return this.svidWithFlags_.getInt(index);
    }

    /**
     * Returns the immutable float list as is. Boxing happens only if the caller iterates it as
     * List<Float>.
     */
    public List<Float> getCn0DbHzsList() {
        return this.cn0DbHzs_;
    }

    public int getCn0DbHzsCount() {
        return this.cn0DbHzs_.size();
    }

    /**
     * Unboxed read of one element. Its index must be below getCn0DbHzsCount.
     */
    public float getCn0DbHzs(int index) {
        return this.cn0DbHzs_.getFloat(index);
    }

    /**
     * The same contract as the other list getters: the returned list is the message's own frozen
     * list.
     */
    public List<Float> getElevationsList() {
        return this.elevations_;
    }

    public int getElevationsCount() {
        return this.elevations_.size();
    }

    public float getElevations(int index) {
        return this.elevations_.getFloat(index);
    }

    public List<Float> getAzimuthsList() {
        return this.azimuths_;
    }

    public int getAzimuthsCount() {
        return this.azimuths_.size();
    }

    public float getAzimuths(int index) {
        return this.azimuths_.getFloat(index);
    }

    /**
     * This is the list that writeTo emits under tag 50 whenever it is nonempty.
     */
    public List<Float> getCarrierFrequenciesList() {
        return this.carrierFrequencies_;
    }

    public int getCarrierFrequenciesCount() {
        return this.carrierFrequencies_.size();
    }

    public float getCarrierFrequencies(int index) {
        return this.carrierFrequencies_.getFloat(index);
    }

    public List<Float> getBasebandCn0DbHzsList() {
        return this.basebandCn0DbHzs_;
    }

    public int getBasebandCn0DbHzsCount() {
        return this.basebandCn0DbHzs_.size();
    }

    public float getBasebandCn0DbHzs(int index) {
        return this.basebandCn0DbHzs_.getFloat(index);
    }

    /**
     * The values are plain int32s stored as read, with no mapping applied in this class.
     */
    public List<Integer> getConstellationTypeList() {
        return this.constellationType_;
    }

    public int getConstellationTypeCount() {
        return this.constellationType_.size();
    }

    public int getConstellationType(int index) {
        return this.constellationType_.getInt(index);
    }

    /**
     * Boolean lists follow the same pattern: the returned list is immutable, and each element is
     * one wire byte.
     */
    public List<Boolean> getHasEphemerisList() {
        return this.hasEphemeris_;
    }

    public int getHasEphemerisCount() {
        return this.hasEphemeris_.size();
    }

    public boolean getHasEphemeris(int index) {
        return this.hasEphemeris_.getBoolean(index);
    }

    public List<Boolean> getHasAlmanacList() {
        return this.hasAlmanac_;
    }

    public int getHasAlmanacCount() {
        return this.hasAlmanac_.size();
    }

    public boolean getHasAlmanac(int index) {
        return this.hasAlmanac_.getBoolean(index);
    }

    /**
     * This list is counted separately from svCount. Nothing here checks that the two agree.
     */
    public List<Boolean> getUsedInFixList() {
        return this.usedInFix_;
    }

    public int getUsedInFixCount() {
        return this.usedInFix_.size();
    }

    public boolean getUsedInFix(int index) {
        return this.usedInFix_.getBoolean(index);
    }

    public List<Boolean> getHasCarrierFrequencyList() {
        return this.hasCarrierFrequency_;
    }

    public int getHasCarrierFrequencyCount() {
        return this.hasCarrierFrequency_.size();
    }

    public boolean getHasCarrierFrequency(int index) {
        return this.hasCarrierFrequency_.getBoolean(index);
    }

    public List<Boolean> getHasBasebandCn0DbHzList() {
        return this.hasBasebandCn0DbHz_;
    }

    public int getHasBasebandCn0DbHzCount() {
        return this.hasBasebandCn0DbHz_.size();
    }

    public boolean getHasBasebandCn0DbHz(int index) {
        return this.hasBasebandCn0DbHz_.getBoolean(index);
    }

    /**
     * There are no required fields, so the check is just a cached flag. The first call stores 1,
     * and every later call returns through the first branch.
     */
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Fields are written in field-number order. Each nonempty repeated field uses its packed form:
     * one tag, the payload length memoized by getSerializedSize, and then the raw values. Empty
     * fields emit nothing at all.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // This call must come first. It fills the memoized payload lengths that the length
        // prefixes below are written from. Without it, each prefix would be -1, and
        // writeUInt32NoTag would turn that into a large bogus length.
        getSerializedSize();
        // A zero count is skipped, which is why a message holding only defaults serialises to no
        // bytes apart from its unknown fields.
        if (this.svCount_ != 0) {
            output.writeInt32(1, this.svCount_);
        }
        // 18 is field 2 with wire type 2. The length written next counts only the value bytes; for
        // example, [1, 300] gives a length of 3.
        if (getSvidWithFlagsList().size() > 0) {
            output.writeUInt32NoTag(18);
            output.writeUInt32NoTag(this.svidWithFlagsMemoizedSerializedSize);
        }
        // This loop sits outside the header check. For an empty list it runs zero times, so no
        // stray bytes are written.
        for (int i = 0; i < this.svidWithFlags_.size(); i++) {
            output.writeInt32NoTag(this.svidWithFlags_.getInt(i));
        }
        // The float payloads are written little-endian as 4 bytes each, so a list of three floats
        // is preceded by the bytes 26 and 12.
        if (getCn0DbHzsList().size() > 0) {
            output.writeUInt32NoTag(26);
            output.writeUInt32NoTag(this.cn0DbHzsMemoizedSerializedSize);
        }
        for (int i2 = 0; i2 < this.cn0DbHzs_.size(); i2++) {
            output.writeFloatNoTag(this.cn0DbHzs_.getFloat(i2));
        }
        if (getElevationsList().size() > 0) {
            output.writeUInt32NoTag(34);
            output.writeUInt32NoTag(this.elevationsMemoizedSerializedSize);
        }
        for (int i3 = 0; i3 < this.elevations_.size(); i3++) {
            output.writeFloatNoTag(this.elevations_.getFloat(i3));
        }
        if (getAzimuthsList().size() > 0) {
            output.writeUInt32NoTag(42);
            output.writeUInt32NoTag(this.azimuthsMemoizedSerializedSize);
        }
        for (int i4 = 0; i4 < this.azimuths_.size(); i4++) {
            output.writeFloatNoTag(this.azimuths_.getFloat(i4));
        }
        if (getCarrierFrequenciesList().size() > 0) {
            output.writeUInt32NoTag(50);
            output.writeUInt32NoTag(this.carrierFrequenciesMemoizedSerializedSize);
        }
        for (int i5 = 0; i5 < this.carrierFrequencies_.size(); i5++) {
            output.writeFloatNoTag(this.carrierFrequencies_.getFloat(i5));
        }
        if (getBasebandCn0DbHzsList().size() > 0) {
            output.writeUInt32NoTag(58);
            output.writeUInt32NoTag(this.basebandCn0DbHzsMemoizedSerializedSize);
        }
        for (int i6 = 0; i6 < this.basebandCn0DbHzs_.size(); i6++) {
            output.writeFloatNoTag(this.basebandCn0DbHzs_.getFloat(i6));
        }
        // The int32 values are written as varints, so a negative value takes 10 bytes, which
        // matches the size counted in getSerializedSize.
        if (getConstellationTypeList().size() > 0) {
            output.writeUInt32NoTag(66);
            output.writeUInt32NoTag(this.constellationTypeMemoizedSerializedSize);
        }
        for (int i7 = 0; i7 < this.constellationType_.size(); i7++) {
            output.writeInt32NoTag(this.constellationType_.getInt(i7));
        }
        // Each bool takes one byte (0 or 1) in every packed boolean field from here to the end.
        if (getHasEphemerisList().size() > 0) {
            output.writeUInt32NoTag(74);
            output.writeUInt32NoTag(this.hasEphemerisMemoizedSerializedSize);
        }
        for (int i8 = 0; i8 < this.hasEphemeris_.size(); i8++) {
            output.writeBoolNoTag(this.hasEphemeris_.getBoolean(i8));
        }
        if (getHasAlmanacList().size() > 0) {
            output.writeUInt32NoTag(82);
            output.writeUInt32NoTag(this.hasAlmanacMemoizedSerializedSize);
        }
        for (int i9 = 0; i9 < this.hasAlmanac_.size(); i9++) {
            output.writeBoolNoTag(this.hasAlmanac_.getBoolean(i9));
        }
        if (getUsedInFixList().size() > 0) {
            output.writeUInt32NoTag(90);
            output.writeUInt32NoTag(this.usedInFixMemoizedSerializedSize);
        }
        for (int i10 = 0; i10 < this.usedInFix_.size(); i10++) {
            output.writeBoolNoTag(this.usedInFix_.getBoolean(i10));
        }
        if (getHasCarrierFrequencyList().size() > 0) {
            output.writeUInt32NoTag(98);
            output.writeUInt32NoTag(this.hasCarrierFrequencyMemoizedSerializedSize);
        }
        for (int i11 = 0; i11 < this.hasCarrierFrequency_.size(); i11++) {
            output.writeBoolNoTag(this.hasCarrierFrequency_.getBoolean(i11));
        }
        if (getHasBasebandCn0DbHzList().size() > 0) {
            output.writeUInt32NoTag(106);
            output.writeUInt32NoTag(this.hasBasebandCn0DbHzMemoizedSerializedSize);
        }
        for (int i12 = 0; i12 < this.hasBasebandCn0DbHz_.size(); i12++) {
            output.writeBoolNoTag(this.hasBasebandCn0DbHz_.getBoolean(i12));
        }
        // Unknown fields always go after the known ones. Their bytes are kept, but they may end up
        // in a different position than they had in the input.
        this.unknownFields.writeTo(output);
    }

    /**
     * The total size is memoized in memoizedSize, where -1 means not yet computed; the cache stays
     * valid because the message never changes. As a side effect, the method stores each repeated
     * field's payload byte count, which writeTo needs for its length prefixes.
     */
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // computeInt32Size counts the tag and the value together. For svCount 5 that is 1 + 1 = 2
        // bytes; a negative count costs 1 + 10.
        int computeInt32Size = this.svCount_ != 0 ? CodedOutputStream.computeInt32Size(1, this.svCount_) : 0;
        int i2 = 0;
        // Sums the varint size of each element. For [1, 300] that is 1 + 2 = 3.
        for (int i3 = 0; i3 < this.svidWithFlags_.size(); i3++) {
            i2 += CodedOutputStream.computeInt32SizeNoTag(this.svidWithFlags_.getInt(i3));
        }
        int i4 = computeInt32Size + i2;
        if (!getSvidWithFlagsList().isEmpty()) {
            // Adds 1 byte for tag 18 and the varint size of the payload length. For [1, 300] the
            // field therefore totals 3 + 1 + 1 = 5 bytes.
            i4 = i4 + 1 + CodedOutputStream.computeInt32SizeNoTag(i2);
        }
        // This is stored even when the list is empty, in which case it is 0. writeTo does not read
        // it in that case, because the header is skipped.
        this.svidWithFlagsMemoizedSerializedSize = i2;
        // The float size needs no loop: three floats give a 12-byte payload, and with the tag and
        // a one-byte length the field costs 14 bytes.
        int size = getCn0DbHzsList().size() * 4;
        int i5 = i4 + size;
        if (!getCn0DbHzsList().isEmpty()) {
            i5 = i5 + 1 + CodedOutputStream.computeInt32SizeNoTag(size);
        }
        this.cn0DbHzsMemoizedSerializedSize = size;
        int size2 = getElevationsList().size() * 4;
        int i6 = i5 + size2;
        if (!getElevationsList().isEmpty()) {
            i6 = i6 + 1 + CodedOutputStream.computeInt32SizeNoTag(size2);
        }
        this.elevationsMemoizedSerializedSize = size2;
        int size3 = getAzimuthsList().size() * 4;
        int i7 = i6 + size3;
        if (!getAzimuthsList().isEmpty()) {
            i7 = i7 + 1 + CodedOutputStream.computeInt32SizeNoTag(size3);
        }
        this.azimuthsMemoizedSerializedSize = size3;
        int size4 = getCarrierFrequenciesList().size() * 4;
        int i8 = i7 + size4;
        if (!getCarrierFrequenciesList().isEmpty()) {
            i8 = i8 + 1 + CodedOutputStream.computeInt32SizeNoTag(size4);
        }
        this.carrierFrequenciesMemoizedSerializedSize = size4;
        int size5 = getBasebandCn0DbHzsList().size() * 4;
        int i9 = i8 + size5;
        if (!getBasebandCn0DbHzsList().isEmpty()) {
            i9 = i9 + 1 + CodedOutputStream.computeInt32SizeNoTag(size5);
        }
        this.basebandCn0DbHzsMemoizedSerializedSize = size5;
        // Like svidWithFlags, this field needs a per-element loop because varint sizes differ. For
        // example, [3, -1] gives 1 + 10 = 11.
        int i10 = 0;
        for (int i11 = 0; i11 < this.constellationType_.size(); i11++) {
            i10 += CodedOutputStream.computeInt32SizeNoTag(this.constellationType_.getInt(i11));
        }
        int i12 = i9 + i10;
        if (!getConstellationTypeList().isEmpty()) {
            i12 = i12 + 1 + CodedOutputStream.computeInt32SizeNoTag(i10);
        }
        this.constellationTypeMemoizedSerializedSize = i10;
        // Bools are one byte each. For example, 200 bools give a 200-byte payload, and the length
        // varint for 200 needs 2 bytes, so the field costs 1 + 2 + 200 = 203.
        int size6 = getHasEphemerisList().size() * 1;
        int i13 = i12 + size6;
        if (!getHasEphemerisList().isEmpty()) {
            i13 = i13 + 1 + CodedOutputStream.computeInt32SizeNoTag(size6);
        }
        this.hasEphemerisMemoizedSerializedSize = size6;
        int size7 = getHasAlmanacList().size() * 1;
        int i14 = i13 + size7;
        if (!getHasAlmanacList().isEmpty()) {
            i14 = i14 + 1 + CodedOutputStream.computeInt32SizeNoTag(size7);
        }
        this.hasAlmanacMemoizedSerializedSize = size7;
        int size8 = getUsedInFixList().size() * 1;
        int i15 = i14 + size8;
        if (!getUsedInFixList().isEmpty()) {
            i15 = i15 + 1 + CodedOutputStream.computeInt32SizeNoTag(size8);
        }
        this.usedInFixMemoizedSerializedSize = size8;
        int size9 = getHasCarrierFrequencyList().size() * 1;
        int i16 = i15 + size9;
        if (!getHasCarrierFrequencyList().isEmpty()) {
            i16 = i16 + 1 + CodedOutputStream.computeInt32SizeNoTag(size9);
        }
        this.hasCarrierFrequencyMemoizedSerializedSize = size9;
        int size10 = getHasBasebandCn0DbHzList().size() * 1;
        int i17 = i16 + size10;
        if (!getHasBasebandCn0DbHzList().isEmpty()) {
            i17 = i17 + 1 + CodedOutputStream.computeInt32SizeNoTag(size10);
        }
        this.hasBasebandCn0DbHzMemoizedSerializedSize = size10;
        // The unknown fields' own size is added last, matching the order in which writeTo emits
        // them.
        int serializedSize = i17 + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Compares svCount, each list element by element in order, and the unknown fields. An object
     * that is not a GnssStatus is handed to the base class's descriptor-based comparison.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GnssStatus)) {
            return super.equals(obj);
        }
        GnssStatus gnssStatus = (GnssStatus) obj;
        // List equality is by content, so a parsed message and a built message with the same
        // values compare equal even though their list instances differ.
        return getSvCount() == gnssStatus.getSvCount() && getSvidWithFlagsList().equals(gnssStatus.getSvidWithFlagsList()) && getCn0DbHzsList().equals(gnssStatus.getCn0DbHzsList()) && getElevationsList().equals(gnssStatus.getElevationsList()) && getAzimuthsList().equals(gnssStatus.getAzimuthsList()) && getCarrierFrequenciesList().equals(gnssStatus.getCarrierFrequenciesList()) && getBasebandCn0DbHzsList().equals(gnssStatus.getBasebandCn0DbHzsList()) && getConstellationTypeList().equals(gnssStatus.getConstellationTypeList()) && getHasEphemerisList().equals(gnssStatus.getHasEphemerisList()) && getHasAlmanacList().equals(gnssStatus.getHasAlmanacList()) && getUsedInFixList().equals(gnssStatus.getUsedInFixList()) && getHasCarrierFrequencyList().equals(gnssStatus.getHasCarrierFrequencyList()) && getHasBasebandCn0DbHzList().equals(gnssStatus.getHasBasebandCn0DbHzList()) && this.unknownFields.equals(gnssStatus.unknownFields);
    }

    /**
     * The hash is memoized in memoizedHashCode, where 0 means not computed. It mixes in the
     * descriptor, svCount (always, even when zero), and each nonempty list tagged with its field
     * number.
     */
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = (((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getSvCount());
        // Empty lists are skipped. This matches equals, since an empty list equals any other empty
        // list, so equal messages still hash alike.
        if (getSvidWithFlagsCount() > 0) {
            hashCode = (((hashCode * 37) + 2) * 53) + getSvidWithFlagsList().hashCode();
        }
        if (getCn0DbHzsCount() > 0) {
            hashCode = (((hashCode * 37) + 3) * 53) + getCn0DbHzsList().hashCode();
        }
        if (getElevationsCount() > 0) {
            hashCode = (((hashCode * 37) + 4) * 53) + getElevationsList().hashCode();
        }
        if (getAzimuthsCount() > 0) {
            hashCode = (((hashCode * 37) + 5) * 53) + getAzimuthsList().hashCode();
        }
        if (getCarrierFrequenciesCount() > 0) {
            hashCode = (((hashCode * 37) + 6) * 53) + getCarrierFrequenciesList().hashCode();
        }
        if (getBasebandCn0DbHzsCount() > 0) {
            hashCode = (((hashCode * 37) + 7) * 53) + getBasebandCn0DbHzsList().hashCode();
        }
        if (getConstellationTypeCount() > 0) {
            hashCode = (((hashCode * 37) + 8) * 53) + getConstellationTypeList().hashCode();
        }
        if (getHasEphemerisCount() > 0) {
            hashCode = (((hashCode * 37) + 9) * 53) + getHasEphemerisList().hashCode();
        }
        if (getHasAlmanacCount() > 0) {
            hashCode = (((hashCode * 37) + 10) * 53) + getHasAlmanacList().hashCode();
        }
        if (getUsedInFixCount() > 0) {
            hashCode = (((hashCode * 37) + 11) * 53) + getUsedInFixList().hashCode();
        }
        if (getHasCarrierFrequencyCount() > 0) {
            hashCode = (((hashCode * 37) + 12) * 53) + getHasCarrierFrequencyList().hashCode();
        }
        if (getHasBasebandCn0DbHzCount() > 0) {
            hashCode = (((hashCode * 37) + 13) * 53) + getHasBasebandCn0DbHzList().hashCode();
        }
        // The unknown fields are folded in last with multiplier 29, and that result is cached.
        int hashCode2 = (hashCode * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode2;
        return hashCode2;
    }

    /**
     * The byte-source overloads throw InvalidProtocolBufferException on malformed input. Through
     * AbstractParser they also apply the isInitialized check, which always passes for this
     * message.
     */
    public static GnssStatus parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GnssStatus) PARSER.parseFrom(byteBuffer);
    }

    public static GnssStatus parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GnssStatus) PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static GnssStatus parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GnssStatus) PARSER.parseFrom(byteString);
    }

    public static GnssStatus parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GnssStatus) PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static GnssStatus parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GnssStatus) PARSER.parseFrom(bArr);
    }

    public static GnssStatus parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GnssStatus) PARSER.parseFrom(bArr, extensionRegistryLite);
    }

    /**
     * The stream overloads go through parseWithIOException, which surfaces a plain IOException
     * from the stream rather than a wrapped one.
     */
    public static GnssStatus parseFrom(InputStream inputStream) throws IOException {
        return (GnssStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static GnssStatus parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GnssStatus) GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. This allows several messages
     * to share one stream, provided each was written with the matching delimited writer.
     */
    public static GnssStatus parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (GnssStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static GnssStatus parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GnssStatus) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static GnssStatus parseFrom(CodedInputStream input) throws IOException {
        return (GnssStatus) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GnssStatus parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GnssStatus) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistryLite);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * newBuilder returns a fresh empty Builder, because toBuilder on DEFAULT_INSTANCE skips the
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's values into the new builder. Its lists are adopted without copying
     * until the builder first modifies them.
     */
    public static Builder newBuilder(GnssStatus gnssStatus) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(gnssStatus);
    }

    /**
     * The identity check avoids a merge that would copy nothing. Every other message goes through
     * mergeFrom(this).
     */
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The parent receives change notifications when this builder is nested inside another
     * message's builder.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    public static GnssStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GnssStatus> parser() {
        return PARSER;
    }

    public Parser<GnssStatus> getParserForType() {
        return PARSER;
    }

    public GnssStatus getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The static fields are assigned here. DEFAULT_INSTANCE must exist before newBuilder or
        // getDefaultInstance is called, and class initialisation guarantees that order.
        DEFAULT_INSTANCE = new GnssStatus();
        // parsePartialFrom goes straight to the parsing constructor. The AbstractParser base class
        // supplies every parseFrom variant on top of it.
        PARSER = new AbstractParser<GnssStatus>() {
            public GnssStatus parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new GnssStatus(input, extensionRegistryLite);
            }
        };
    }

    /**
     * A mutable companion to the message. Each list starts shared and is copied into a private
     * mutable list the first time it is written. A set bit in bitField0_ means the builder owns
     * its current list and may change it in place.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GnssStatusOrBuilder {
        /**
         * The bits are 2 to 4096, one per repeated field, using the same values as the parser. A
         * cleared bit means the list may be shared, either the empty singleton or a built
         * message's frozen list, so it must be copied before any write.
         */
        private int bitField0_;
        private int svCount_;
        /**
         * Every list starts as the shared empty list, so a builder costs no list allocation until
         * a value is added.
         */
        private Internal.IntList svidWithFlags_ = GnssStatus.emptyIntList();
        private Internal.FloatList cn0DbHzs_ = GnssStatus.emptyFloatList();
        private Internal.FloatList elevations_ = GnssStatus.emptyFloatList();
        private Internal.FloatList azimuths_ = GnssStatus.emptyFloatList();
        private Internal.FloatList carrierFrequencies_ = GnssStatus.emptyFloatList();
        private Internal.FloatList basebandCn0DbHzs_ = GnssStatus.emptyFloatList();
        private Internal.IntList constellationType_ = GnssStatus.emptyIntList();
        private Internal.BooleanList hasEphemeris_ = GnssStatus.emptyBooleanList();
        private Internal.BooleanList hasAlmanac_ = GnssStatus.emptyBooleanList();
        private Internal.BooleanList usedInFix_ = GnssStatus.emptyBooleanList();
        private Internal.BooleanList hasCarrierFrequency_ = GnssStatus.emptyBooleanList();
        private Internal.BooleanList hasBasebandCn0DbHz_ = GnssStatus.emptyBooleanList();

        /**
         * Always true, because there is nothing required to check.
         */
        public final boolean isInitialized() {
            return true;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return VirtualLocationOuterClass.internal_static_location_GnssStatus_descriptor;
        }

        public FieldAccessorTable internalGetFieldAccessorTable() {
            return VirtualLocationOuterClass.internal_static_location_GnssStatus_fieldAccessorTable.ensureFieldAccessorsInitialized(GnssStatus.class, Builder.class);
        }

        /**
         * Builders are created only through newBuilder, toBuilder and newBuilderForType.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // No nested message fields, so there are no field builders to create
            if (GnssStatus.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Each mask is the complement of one ownership bit: -3 is ~2, -5 is ~4, and so on.
         * Resetting to the shared empty list while clearing its bit keeps the rule that unowned
         * lists are never written in place.
         */
        public Builder clear() {
            super.clear();
            this.svCount_ = 0;
            this.svidWithFlags_ = GnssStatus.emptyIntList();
            this.bitField0_ &= -3;
            this.cn0DbHzs_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -5;
            this.elevations_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -9;
            this.azimuths_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -17;
            this.carrierFrequencies_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -33;
            this.basebandCn0DbHzs_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -65;
            this.constellationType_ = GnssStatus.emptyIntList();
            this.bitField0_ &= -129;
            this.hasEphemeris_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -257;
            this.hasAlmanac_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -513;
            this.usedInFix_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -1025;
            this.hasCarrierFrequency_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -2049;
            this.hasBasebandCn0DbHz_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -4097;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return VirtualLocationOuterClass.internal_static_location_GnssStatus_descriptor;
        }

        public GnssStatus getDefaultInstanceForType() {
            return GnssStatus.getDefaultInstance();
        }

        /**
         * buildPartial's result always passes isInitialized, so this method returns it without
         * throwing.
         */
        public GnssStatus build() {
            GnssStatus buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw newUninitializedMessageException(buildPartial);
        }

        /**
         * Owned lists are frozen and their bits cleared, so the new message and the builder share
         * the same list. The builder's next write then copies it. For example, add 1, build, then
         * add 2: the message keeps [1] and the builder holds [1, 2].
         */
        public GnssStatus buildPartial() {
            GnssStatus gnssStatus = new GnssStatus(this);
            // The scalar count is copied by value, so later setSvCount calls do not affect this
            // message.
            gnssStatus.svCount_ = this.svCount_;
            if ((this.bitField0_ & 2) != 0) {
                this.svidWithFlags_.makeImmutable();
                this.bitField0_ &= -3;
            }
            gnssStatus.svidWithFlags_ = this.svidWithFlags_;
            if ((this.bitField0_ & 4) != 0) {
                this.cn0DbHzs_.makeImmutable();
                this.bitField0_ &= -5;
            }
            gnssStatus.cn0DbHzs_ = this.cn0DbHzs_;
            if ((this.bitField0_ & 8) != 0) {
                this.elevations_.makeImmutable();
                this.bitField0_ &= -9;
            }
            gnssStatus.elevations_ = this.elevations_;
            if ((this.bitField0_ & 16) != 0) {
                this.azimuths_.makeImmutable();
                this.bitField0_ &= -17;
            }
            gnssStatus.azimuths_ = this.azimuths_;
            if ((this.bitField0_ & 32) != 0) {
                this.carrierFrequencies_.makeImmutable();
                this.bitField0_ &= -33;
            }
            gnssStatus.carrierFrequencies_ = this.carrierFrequencies_;
            if ((this.bitField0_ & 64) != 0) {
                this.basebandCn0DbHzs_.makeImmutable();
                this.bitField0_ &= -65;
            }
            gnssStatus.basebandCn0DbHzs_ = this.basebandCn0DbHzs_;
            if ((this.bitField0_ & 128) != 0) {
                this.constellationType_.makeImmutable();
                this.bitField0_ &= -129;
            }
            gnssStatus.constellationType_ = this.constellationType_;
            if ((this.bitField0_ & 256) != 0) {
                this.hasEphemeris_.makeImmutable();
                this.bitField0_ &= -257;
            }
            gnssStatus.hasEphemeris_ = this.hasEphemeris_;
            if ((this.bitField0_ & 512) != 0) {
                this.hasAlmanac_.makeImmutable();
                this.bitField0_ &= -513;
            }
            gnssStatus.hasAlmanac_ = this.hasAlmanac_;
            if ((this.bitField0_ & 1024) != 0) {
                this.usedInFix_.makeImmutable();
                this.bitField0_ &= -1025;
            }
            gnssStatus.usedInFix_ = this.usedInFix_;
            if ((this.bitField0_ & 2048) != 0) {
                this.hasCarrierFrequency_.makeImmutable();
                this.bitField0_ &= -2049;
            }
            gnssStatus.hasCarrierFrequency_ = this.hasCarrierFrequency_;
            if ((this.bitField0_ & 4096) != 0) {
                this.hasBasebandCn0DbHz_.makeImmutable();
                this.bitField0_ &= -4097;
            }
            gnssStatus.hasBasebandCn0DbHz_ = this.hasBasebandCn0DbHz_;
            // The message keeps no presence bits because no field in this message tracks presence.
            gnssStatus.bitField0_ = 0;
            // Marks the builder as built for the base class's parent-notification handling.
            onBuilt();
            return gnssStatus;
        }

        /**
         * Delegates to the base clone and narrows the return type to Builder.
         */
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * The reflective mutators pass through to the base class, which resolves fields via the
         * accessor table. They are overridden only to return Builder.
         */
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
            return (Builder) super.setRepeatedField(fieldDescriptor, i, obj);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * A GnssStatus argument takes the typed fast path below. Any other message goes through
         * the base class's descriptor-driven merge.
         */
        public Builder mergeFrom(Message message) {
            if (message instanceof GnssStatus) {
                return mergeFrom((GnssStatus) message);
            }
            super.mergeFrom(message);
            return this;
        }

        /**
         * Merges with protobuf semantics: svCount is replaced only by a nonzero value, each
         * repeated field is appended to, and unknown fields are merged.
         */
        public Builder mergeFrom(GnssStatus gnssStatus) {
            // Merging the default instance would change nothing, so the method returns at once.
            if (gnssStatus == GnssStatus.getDefaultInstance()) {
                return this;
            }
            // A zero count in the source counts as absent and never overwrites a count already set
            // here.
            if (gnssStatus.getSvCount() != 0) {
                setSvCount(gnssStatus.getSvCount());
            }
            // An empty source list leaves this builder's list and its ownership bit untouched.
            if (!gnssStatus.svidWithFlags_.isEmpty()) {
                // When this side is empty, the source's frozen list is adopted without copying and
                // the bit is cleared. A later add then copies before it writes, so the source
                // message stays unchanged.
                if (this.svidWithFlags_.isEmpty()) {
                    this.svidWithFlags_ = gnssStatus.svidWithFlags_;
                    this.bitField0_ &= -3;
                } else {
                    // When this side already has values, the source is appended after them. For
                    // example, [1, 2] merged with [3] gives [1, 2, 3].
                    ensureSvidWithFlagsIsMutable();
                    this.svidWithFlags_.addAll(gnssStatus.svidWithFlags_);
                }
                onChanged();
            }
            if (!gnssStatus.cn0DbHzs_.isEmpty()) {
                if (this.cn0DbHzs_.isEmpty()) {
                    this.cn0DbHzs_ = gnssStatus.cn0DbHzs_;
                    this.bitField0_ &= -5;
                } else {
                    ensureCn0DbHzsIsMutable();
                    this.cn0DbHzs_.addAll(gnssStatus.cn0DbHzs_);
                }
                onChanged();
            }
            if (!gnssStatus.elevations_.isEmpty()) {
                if (this.elevations_.isEmpty()) {
                    this.elevations_ = gnssStatus.elevations_;
                    this.bitField0_ &= -9;
                } else {
                    ensureElevationsIsMutable();
                    this.elevations_.addAll(gnssStatus.elevations_);
                }
                onChanged();
            }
            if (!gnssStatus.azimuths_.isEmpty()) {
                if (this.azimuths_.isEmpty()) {
                    this.azimuths_ = gnssStatus.azimuths_;
                    this.bitField0_ &= -17;
                } else {
                    ensureAzimuthsIsMutable();
                    this.azimuths_.addAll(gnssStatus.azimuths_);
                }
                onChanged();
            }
            if (!gnssStatus.carrierFrequencies_.isEmpty()) {
                if (this.carrierFrequencies_.isEmpty()) {
                    this.carrierFrequencies_ = gnssStatus.carrierFrequencies_;
                    this.bitField0_ &= -33;
                } else {
                    ensureCarrierFrequenciesIsMutable();
                    this.carrierFrequencies_.addAll(gnssStatus.carrierFrequencies_);
                }
                onChanged();
            }
            if (!gnssStatus.basebandCn0DbHzs_.isEmpty()) {
                if (this.basebandCn0DbHzs_.isEmpty()) {
                    this.basebandCn0DbHzs_ = gnssStatus.basebandCn0DbHzs_;
                    this.bitField0_ &= -65;
                } else {
                    ensureBasebandCn0DbHzsIsMutable();
                    this.basebandCn0DbHzs_.addAll(gnssStatus.basebandCn0DbHzs_);
                }
                onChanged();
            }
            if (!gnssStatus.constellationType_.isEmpty()) {
                if (this.constellationType_.isEmpty()) {
                    this.constellationType_ = gnssStatus.constellationType_;
                    this.bitField0_ &= -129;
                } else {
                    ensureConstellationTypeIsMutable();
                    this.constellationType_.addAll(gnssStatus.constellationType_);
                }
                onChanged();
            }
            if (!gnssStatus.hasEphemeris_.isEmpty()) {
                if (this.hasEphemeris_.isEmpty()) {
                    this.hasEphemeris_ = gnssStatus.hasEphemeris_;
                    this.bitField0_ &= -257;
                } else {
                    ensureHasEphemerisIsMutable();
                    this.hasEphemeris_.addAll(gnssStatus.hasEphemeris_);
                }
                onChanged();
            }
            if (!gnssStatus.hasAlmanac_.isEmpty()) {
                if (this.hasAlmanac_.isEmpty()) {
                    this.hasAlmanac_ = gnssStatus.hasAlmanac_;
                    this.bitField0_ &= -513;
                } else {
                    ensureHasAlmanacIsMutable();
                    this.hasAlmanac_.addAll(gnssStatus.hasAlmanac_);
                }
                onChanged();
            }
            if (!gnssStatus.usedInFix_.isEmpty()) {
                if (this.usedInFix_.isEmpty()) {
                    this.usedInFix_ = gnssStatus.usedInFix_;
                    this.bitField0_ &= -1025;
                } else {
                    ensureUsedInFixIsMutable();
                    this.usedInFix_.addAll(gnssStatus.usedInFix_);
                }
                onChanged();
            }
            if (!gnssStatus.hasCarrierFrequency_.isEmpty()) {
                if (this.hasCarrierFrequency_.isEmpty()) {
                    this.hasCarrierFrequency_ = gnssStatus.hasCarrierFrequency_;
                    this.bitField0_ &= -2049;
                } else {
                    ensureHasCarrierFrequencyIsMutable();
                    this.hasCarrierFrequency_.addAll(gnssStatus.hasCarrierFrequency_);
                }
                onChanged();
            }
            if (!gnssStatus.hasBasebandCn0DbHz_.isEmpty()) {
                if (this.hasBasebandCn0DbHz_.isEmpty()) {
                    this.hasBasebandCn0DbHz_ = gnssStatus.hasBasebandCn0DbHz_;
                    this.bitField0_ &= -4097;
                } else {
                    ensureHasBasebandCn0DbHzIsMutable();
                    this.hasBasebandCn0DbHz_.addAll(gnssStatus.hasBasebandCn0DbHz_);
                }
                onChanged();
            }
            // Unknown fields accumulate as well, so tags that neither side understands are kept.
            mergeUnknownFields(gnssStatus.unknownFields);
            onChanged();
            return this;
        }

        /**
         * Parses a complete message from the stream and merges it into this builder. Fields
         * already set here are combined with the parsed ones under the same rules as
         * mergeFrom(GnssStatus).
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GnssStatus parsedMessage = null;
            try {
                parsedMessage = GnssStatus.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keep whatever was parsed before the failure
                parsedMessage = (GnssStatus) e.getUnfinishedMessage();
                // unwrapIOException rethrows the original IOException when the parse failure was
                // wrapping one. Otherwise it rethrows the protocol exception itself.
                throw e.unwrapIOException();
            } finally {
                // This runs on both success and failure. After a failed parse the builder still
                // holds the values read before the error, while the exception still propagates.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        public int getSvCount() {
            return this.svCount_;
        }

        /**
         * The new value replaces any earlier one. onChanged tells a parent builder, if there is
         * one, that its content changed.
         */
        public Builder setSvCount(int i) {
            this.svCount_ = i;
            onChanged();
            return this;
        }

        /**
         * Resetting to zero makes the field absent again for writeTo and for merging.
         */
        public Builder clearSvCount() {
            this.svCount_ = 0;
            onChanged();
            return this;
        }

        /**
         * mutableCopy produces a private, growable copy of whatever list is held now, whether
         * shared or frozen, so the write does not reach a built message.
         */
        private void ensureSvidWithFlagsIsMutable() {
            if ((this.bitField0_ & 2) == 0) {
                this.svidWithFlags_ = GnssStatus.mutableCopy(this.svidWithFlags_);
                this.bitField0_ |= 2;
            }
        }

        /**
         * When the builder owns the list, callers get a read-only view, which still reflects later
         * adds. When it does not own the list, that list is already immutable.
         */
        public List<Integer> getSvidWithFlagsList() {
            return (this.bitField0_ & 2) != 0 ? Collections.unmodifiableList(this.svidWithFlags_) : this.svidWithFlags_;
        }

        public int getSvidWithFlagsCount() {
            return this.svidWithFlags_.size();
        }

        /**
         * Reads the current list without copying it, and the index must be below
         * getSvidWithFlagsCount.
         */
        public int getSvidWithFlags(int i) {
            return this.svidWithFlags_.getInt(i);
        }

        /**
         * The index must already exist, because this replaces an element rather than growing the
         * list. The copy-on-write step runs first.
         */
        public Builder setSvidWithFlags(int i, int i2) {
            ensureSvidWithFlagsIsMutable();
            this.svidWithFlags_.setInt(i, i2);
            onChanged();
            return this;
        }

        /**
         * Appends a value, copying the shared list first if the builder does not yet own one.
         */
        public Builder addSvidWithFlags(int i) {
            ensureSvidWithFlagsIsMutable();
            this.svidWithFlags_.addInt(i);
            onChanged();
            return this;
        }

        /**
         * Appends every element in iteration order through the library helper.
         */
        public Builder addAllSvidWithFlags(Iterable<? extends Integer> iterable) {
            ensureSvidWithFlagsIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.svidWithFlags_);
            onChanged();
            return this;
        }

        /**
         * Drops the owned list rather than emptying it in place, so a message built earlier that
         * shares it is unaffected.
         */
        public Builder clearSvidWithFlags() {
            this.svidWithFlags_ = GnssStatus.emptyIntList();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        /**
         * This is the same copy-on-write guard as for field 2, using bit 4 for the float list of
         * field 3.
         */
        private void ensureCn0DbHzsIsMutable() {
            if ((this.bitField0_ & 4) == 0) {
                this.cn0DbHzs_ = GnssStatus.mutableCopy(this.cn0DbHzs_);
                this.bitField0_ |= 4;
            }
        }

        /**
         * Returns a read-only view of an owned list, or the immutable list itself when the builder
         * does not own one.
         */
        public List<Float> getCn0DbHzsList() {
            return (this.bitField0_ & 4) != 0 ? Collections.unmodifiableList(this.cn0DbHzs_) : this.cn0DbHzs_;
        }

        public int getCn0DbHzsCount() {
            return this.cn0DbHzs_.size();
        }

        public float getCn0DbHzs(int i) {
            return this.cn0DbHzs_.getFloat(i);
        }

        /**
         * Overwrites the element at an existing index. The list does not grow, so the index must
         * be below getCn0DbHzsCount.
         */
        public Builder setCn0DbHzs(int i, float f) {
            ensureCn0DbHzsIsMutable();
            this.cn0DbHzs_.setFloat(i, f);
            onChanged();
            return this;
        }

        public Builder addCn0DbHzs(float f) {
            ensureCn0DbHzsIsMutable();
            this.cn0DbHzs_.addFloat(f);
            onChanged();
            return this;
        }

        /**
         * Appends all given floats after the current ones. For example, [1.0] followed by addAll
         * of [2.0, 3.0] gives [1.0, 2.0, 3.0].
         */
        public Builder addAllCn0DbHzs(Iterable<? extends Float> iterable) {
            ensureCn0DbHzsIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.cn0DbHzs_);
            onChanged();
            return this;
        }

        /**
         * The mask -5 is ~4 and clears the ownership bit for this field.
         */
        public Builder clearCn0DbHzs() {
            this.cn0DbHzs_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -5;
            onChanged();
            return this;
        }

        /**
         * Bit 8 guards field 4. The first write after a build or merge copies the list.
         */
        private void ensureElevationsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
                this.elevations_ = GnssStatus.mutableCopy(this.elevations_);
                this.bitField0_ |= 8;
            }
        }

        public List<Float> getElevationsList() {
            return (this.bitField0_ & 8) != 0 ? Collections.unmodifiableList(this.elevations_) : this.elevations_;
        }

        public int getElevationsCount() {
            return this.elevations_.size();
        }

        public float getElevations(int i) {
            return this.elevations_.getFloat(i);
        }

        public Builder setElevations(int i, float f) {
            ensureElevationsIsMutable();
            this.elevations_.setFloat(i, f);
            onChanged();
            return this;
        }

        /**
         * Each add may trigger the copy-on-write step, but only the first add after a build
         * actually copies.
         */
        public Builder addElevations(float f) {
            ensureElevationsIsMutable();
            this.elevations_.addFloat(f);
            onChanged();
            return this;
        }

        public Builder addAllElevations(Iterable<? extends Float> iterable) {
            ensureElevationsIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.elevations_);
            onChanged();
            return this;
        }

        public Builder clearElevations() {
            this.elevations_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -9;
            onChanged();
            return this;
        }

        /**
         * Bit 16 guards field 5 in the same way.
         */
        private void ensureAzimuthsIsMutable() {
            if ((this.bitField0_ & 16) == 0) {
                this.azimuths_ = GnssStatus.mutableCopy(this.azimuths_);
                this.bitField0_ |= 16;
            }
        }

        public List<Float> getAzimuthsList() {
            return (this.bitField0_ & 16) != 0 ? Collections.unmodifiableList(this.azimuths_) : this.azimuths_;
        }

        public int getAzimuthsCount() {
            return this.azimuths_.size();
        }

        public float getAzimuths(int i) {
            return this.azimuths_.getFloat(i);
        }

        public Builder setAzimuths(int i, float f) {
            ensureAzimuthsIsMutable();
            this.azimuths_.setFloat(i, f);
            onChanged();
            return this;
        }

        public Builder addAzimuths(float f) {
            ensureAzimuthsIsMutable();
            this.azimuths_.addFloat(f);
            onChanged();
            return this;
        }

        public Builder addAllAzimuths(Iterable<? extends Float> iterable) {
            ensureAzimuthsIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.azimuths_);
            onChanged();
            return this;
        }

        /**
         * The mask -17 is ~16, returning the field to the shared empty list.
         */
        public Builder clearAzimuths() {
            this.azimuths_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -17;
            onChanged();
            return this;
        }

        /**
         * Bit 32 guards field 6.
         */
        private void ensureCarrierFrequenciesIsMutable() {
            if ((this.bitField0_ & 32) == 0) {
                this.carrierFrequencies_ = GnssStatus.mutableCopy(this.carrierFrequencies_);
                this.bitField0_ |= 32;
            }
        }

        public List<Float> getCarrierFrequenciesList() {
            return (this.bitField0_ & 32) != 0 ? Collections.unmodifiableList(this.carrierFrequencies_) : this.carrierFrequencies_;
        }

        public int getCarrierFrequenciesCount() {
            return this.carrierFrequencies_.size();
        }

        public float getCarrierFrequencies(int i) {
            return this.carrierFrequencies_.getFloat(i);
        }

        /**
         * Replaces one element in place once the builder owns the list. A message built earlier
         * keeps its old value.
         */
        public Builder setCarrierFrequencies(int i, float f) {
            ensureCarrierFrequenciesIsMutable();
            this.carrierFrequencies_.setFloat(i, f);
            onChanged();
            return this;
        }

        public Builder addCarrierFrequencies(float f) {
            ensureCarrierFrequenciesIsMutable();
            this.carrierFrequencies_.addFloat(f);
            onChanged();
            return this;
        }

        public Builder addAllCarrierFrequencies(Iterable<? extends Float> iterable) {
            ensureCarrierFrequenciesIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.carrierFrequencies_);
            onChanged();
            return this;
        }

        public Builder clearCarrierFrequencies() {
            this.carrierFrequencies_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -33;
            onChanged();
            return this;
        }

        /**
         * Bit 64 guards field 7.
         */
        private void ensureBasebandCn0DbHzsIsMutable() {
            if ((this.bitField0_ & 64) == 0) {
                this.basebandCn0DbHzs_ = GnssStatus.mutableCopy(this.basebandCn0DbHzs_);
                this.bitField0_ |= 64;
            }
        }

        public List<Float> getBasebandCn0DbHzsList() {
            return (this.bitField0_ & 64) != 0 ? Collections.unmodifiableList(this.basebandCn0DbHzs_) : this.basebandCn0DbHzs_;
        }

        public int getBasebandCn0DbHzsCount() {
            return this.basebandCn0DbHzs_.size();
        }

        public float getBasebandCn0DbHzs(int i) {
            return this.basebandCn0DbHzs_.getFloat(i);
        }

        public Builder setBasebandCn0DbHzs(int i, float f) {
            ensureBasebandCn0DbHzsIsMutable();
            this.basebandCn0DbHzs_.setFloat(i, f);
            onChanged();
            return this;
        }

        public Builder addBasebandCn0DbHzs(float f) {
            ensureBasebandCn0DbHzsIsMutable();
            this.basebandCn0DbHzs_.addFloat(f);
            onChanged();
            return this;
        }

        public Builder addAllBasebandCn0DbHzs(Iterable<? extends Float> iterable) {
            ensureBasebandCn0DbHzsIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.basebandCn0DbHzs_);
            onChanged();
            return this;
        }

        /**
         * The mask -65 is ~64, and buildPartial will then hand out the shared empty list for this
         * field.
         */
        public Builder clearBasebandCn0DbHzs() {
            this.basebandCn0DbHzs_ = GnssStatus.emptyFloatList();
            this.bitField0_ &= -65;
            onChanged();
            return this;
        }

        /**
         * Bit 128 guards field 8, the second int32 column.
         */
        private void ensureConstellationTypeIsMutable() {
            if ((this.bitField0_ & 128) == 0) {
                this.constellationType_ = GnssStatus.mutableCopy(this.constellationType_);
                this.bitField0_ |= 128;
            }
        }

        public List<Integer> getConstellationTypeList() {
            return (this.bitField0_ & 128) != 0 ? Collections.unmodifiableList(this.constellationType_) : this.constellationType_;
        }

        public int getConstellationTypeCount() {
            return this.constellationType_.size();
        }

        public int getConstellationType(int i) {
            return this.constellationType_.getInt(i);
        }

        /**
         * The value is stored as given, and any int32 is accepted. Negative values cost 10 bytes
         * each when serialised.
         */
        public Builder setConstellationType(int i, int i2) {
            ensureConstellationTypeIsMutable();
            this.constellationType_.setInt(i, i2);
            onChanged();
            return this;
        }

        public Builder addConstellationType(int i) {
            ensureConstellationTypeIsMutable();
            this.constellationType_.addInt(i);
            onChanged();
            return this;
        }

        public Builder addAllConstellationType(Iterable<? extends Integer> iterable) {
            ensureConstellationTypeIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.constellationType_);
            onChanged();
            return this;
        }

        public Builder clearConstellationType() {
            this.constellationType_ = GnssStatus.emptyIntList();
            this.bitField0_ &= -129;
            onChanged();
            return this;
        }

        /**
         * Bit 256 guards field 9, the first bool column.
         */
        private void ensureHasEphemerisIsMutable() {
            if ((this.bitField0_ & 256) == 0) {
                this.hasEphemeris_ = GnssStatus.mutableCopy(this.hasEphemeris_);
                this.bitField0_ |= 256;
            }
        }

        public List<Boolean> getHasEphemerisList() {
            return (this.bitField0_ & 256) != 0 ? Collections.unmodifiableList(this.hasEphemeris_) : this.hasEphemeris_;
        }

        public int getHasEphemerisCount() {
            return this.hasEphemeris_.size();
        }

        public boolean getHasEphemeris(int i) {
            return this.hasEphemeris_.getBoolean(i);
        }

        public Builder setHasEphemeris(int i, boolean z) {
            ensureHasEphemerisIsMutable();
            this.hasEphemeris_.setBoolean(i, z);
            onChanged();
            return this;
        }

        /**
         * Appends one flag, and each flag adds one byte to the packed payload.
         */
        public Builder addHasEphemeris(boolean z) {
            ensureHasEphemerisIsMutable();
            this.hasEphemeris_.addBoolean(z);
            onChanged();
            return this;
        }

        public Builder addAllHasEphemeris(Iterable<? extends Boolean> iterable) {
            ensureHasEphemerisIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.hasEphemeris_);
            onChanged();
            return this;
        }

        public Builder clearHasEphemeris() {
            this.hasEphemeris_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -257;
            onChanged();
            return this;
        }

        /**
         * Bit 512 guards field 10.
         */
        private void ensureHasAlmanacIsMutable() {
            if ((this.bitField0_ & 512) == 0) {
                this.hasAlmanac_ = GnssStatus.mutableCopy(this.hasAlmanac_);
                this.bitField0_ |= 512;
            }
        }

        public List<Boolean> getHasAlmanacList() {
            return (this.bitField0_ & 512) != 0 ? Collections.unmodifiableList(this.hasAlmanac_) : this.hasAlmanac_;
        }

        public int getHasAlmanacCount() {
            return this.hasAlmanac_.size();
        }

        public boolean getHasAlmanac(int i) {
            return this.hasAlmanac_.getBoolean(i);
        }

        public Builder setHasAlmanac(int i, boolean z) {
            ensureHasAlmanacIsMutable();
            this.hasAlmanac_.setBoolean(i, z);
            onChanged();
            return this;
        }

        public Builder addHasAlmanac(boolean z) {
            ensureHasAlmanacIsMutable();
            this.hasAlmanac_.addBoolean(z);
            onChanged();
            return this;
        }

        public Builder addAllHasAlmanac(Iterable<? extends Boolean> iterable) {
            ensureHasAlmanacIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.hasAlmanac_);
            onChanged();
            return this;
        }

        public Builder clearHasAlmanac() {
            this.hasAlmanac_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -513;
            onChanged();
            return this;
        }

        /**
         * Bit 1024 guards field 11.
         */
        private void ensureUsedInFixIsMutable() {
            if ((this.bitField0_ & 1024) == 0) {
                this.usedInFix_ = GnssStatus.mutableCopy(this.usedInFix_);
                this.bitField0_ |= 1024;
            }
        }

        public List<Boolean> getUsedInFixList() {
            return (this.bitField0_ & 1024) != 0 ? Collections.unmodifiableList(this.usedInFix_) : this.usedInFix_;
        }

        public int getUsedInFixCount() {
            return this.usedInFix_.size();
        }

        public boolean getUsedInFix(int i) {
            return this.usedInFix_.getBoolean(i);
        }

        public Builder setUsedInFix(int i, boolean z) {
            ensureUsedInFixIsMutable();
            this.usedInFix_.setBoolean(i, z);
            onChanged();
            return this;
        }

        /**
         * The builder does not check that this list's length matches svCount or any other column.
         */
        public Builder addUsedInFix(boolean z) {
            ensureUsedInFixIsMutable();
            this.usedInFix_.addBoolean(z);
            onChanged();
            return this;
        }

        public Builder addAllUsedInFix(Iterable<? extends Boolean> iterable) {
            ensureUsedInFixIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.usedInFix_);
            onChanged();
            return this;
        }

        public Builder clearUsedInFix() {
            this.usedInFix_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -1025;
            onChanged();
            return this;
        }

        /**
         * Bit 2048 guards field 12.
         */
        private void ensureHasCarrierFrequencyIsMutable() {
            if ((this.bitField0_ & 2048) == 0) {
                this.hasCarrierFrequency_ = GnssStatus.mutableCopy(this.hasCarrierFrequency_);
                this.bitField0_ |= 2048;
            }
        }

        public List<Boolean> getHasCarrierFrequencyList() {
            return (this.bitField0_ & 2048) != 0 ? Collections.unmodifiableList(this.hasCarrierFrequency_) : this.hasCarrierFrequency_;
        }

        public int getHasCarrierFrequencyCount() {
            return this.hasCarrierFrequency_.size();
        }

        public boolean getHasCarrierFrequency(int i) {
            return this.hasCarrierFrequency_.getBoolean(i);
        }

        public Builder setHasCarrierFrequency(int i, boolean z) {
            ensureHasCarrierFrequencyIsMutable();
            this.hasCarrierFrequency_.setBoolean(i, z);
            onChanged();
            return this;
        }

        public Builder addHasCarrierFrequency(boolean z) {
            ensureHasCarrierFrequencyIsMutable();
            this.hasCarrierFrequency_.addBoolean(z);
            onChanged();
            return this;
        }

        public Builder addAllHasCarrierFrequency(Iterable<? extends Boolean> iterable) {
            ensureHasCarrierFrequencyIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.hasCarrierFrequency_);
            onChanged();
            return this;
        }

        public Builder clearHasCarrierFrequency() {
            this.hasCarrierFrequency_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -2049;
            onChanged();
            return this;
        }

        /**
         * Bit 4096 guards field 13, the last repeated field and the highest ownership bit.
         */
        private void ensureHasBasebandCn0DbHzIsMutable() {
            if ((this.bitField0_ & 4096) == 0) {
                this.hasBasebandCn0DbHz_ = GnssStatus.mutableCopy(this.hasBasebandCn0DbHz_);
                this.bitField0_ |= 4096;
            }
        }

        public List<Boolean> getHasBasebandCn0DbHzList() {
            return (this.bitField0_ & 4096) != 0 ? Collections.unmodifiableList(this.hasBasebandCn0DbHz_) : this.hasBasebandCn0DbHz_;
        }

        public int getHasBasebandCn0DbHzCount() {
            return this.hasBasebandCn0DbHz_.size();
        }

        public boolean getHasBasebandCn0DbHz(int i) {
            return this.hasBasebandCn0DbHz_.getBoolean(i);
        }

        public Builder setHasBasebandCn0DbHz(int i, boolean z) {
            ensureHasBasebandCn0DbHzIsMutable();
            this.hasBasebandCn0DbHz_.setBoolean(i, z);
            onChanged();
            return this;
        }

        public Builder addHasBasebandCn0DbHz(boolean z) {
            ensureHasBasebandCn0DbHzIsMutable();
            this.hasBasebandCn0DbHz_.addBoolean(z);
            onChanged();
            return this;
        }

        public Builder addAllHasBasebandCn0DbHz(Iterable<? extends Boolean> iterable) {
            ensureHasBasebandCn0DbHzIsMutable();
            AbstractMessageLite.Builder.addAll(iterable, this.hasBasebandCn0DbHz_);
            onChanged();
            return this;
        }

        /**
         * The mask -4097 is ~4096, clearing the last ownership bit.
         */
        public Builder clearHasBasebandCn0DbHz() {
            this.hasBasebandCn0DbHz_ = GnssStatus.emptyBooleanList();
            this.bitField0_ &= -4097;
            onChanged();
            return this;
        }

        /**
         * Replaces the builder's unknown fields wholesale, and they are carried into the next
         * built message.
         */
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFields(unknownFieldSet);
        }

        /**
         * Combines the given unknown fields with those already held. mergeFrom(GnssStatus) uses
         * this to carry a source message's unrecognised tags across.
         */
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }
    }
}
