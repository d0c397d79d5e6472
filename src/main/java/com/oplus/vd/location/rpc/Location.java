/*
 * Holds one location fix as an immutable protocol buffer message with eighteen fields (a provider
 * string, coordinates, several times, accuracies, speed, bearing, a counter and a nested Extras
 * message) and converts it to and from the protobuf wire format. Instances come either from the
 * static parse methods, which run PARSER and the private stream constructor, or from the nested
 * Builder, whose setters and merges collect values that buildPartial copies into a new Location.
 * Scalar fields left at zero and an empty provider are left out by writeTo and getSerializedSize
 * and are skipped by Builder.mergeFrom, so a zero value and an unset one cannot be told apart;
 * only extras has presence, through a null reference. Serialized size and hash code are cached on
 * first use, which holds because no method here alters the field values of a finished message.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.oplus.vd.location.rpc.Location}
 */
public final class Location extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.oplus.vd.location.rpc.Location)
        LocationOrBuilder {

    /**
     * Returns the single all-defaults instance made in the static initializer; toBuilder and
     * Builder.mergeFrom compare against it by identity to skip needless work.
     */
    public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The descriptor lives in VirtualLocationOuterClass; hashCode mixes its hash in first so
     * messages of different types with equal field values still hash apart.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return VirtualLocationOuterClass.internal_static_location_Location_descriptor;
    }

    /**
     * DEFAULT_INSTANCE.toBuilder takes its identity branch, so this returns a fresh empty Builder
     * without running a merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype, so only its non-zero scalars,
     * non-empty provider, set extras and unknown fields are copied; the skipped fields are already
     * zero in the new builder.
     */
    public static Builder newBuilder(Location prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several messages
     * sit back to back on one stream; an IOException from the stream itself is rethrown as is
     * rather than wrapped.
     */
    public static Location parseDelimitedFrom(InputStream stream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream);
    }

    public static Location parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, stream, extensionRegistry);
    }

    /**
     * The byte-based overloads below all hand the data to PARSER and report malformed or truncated
     * input as InvalidProtocolBufferException.
     */
    public static Location parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Location parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Location parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Location parseFrom(com.google.protobuf.ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Location parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Location parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream-based overloads go through parseWithIOException, which unwraps an IOException
     * that the parser wrapped while reading, so callers see the stream's own failure.
     */
    public static Location parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Location parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Location parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Location parseFrom(com.google.protobuf.CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Exposes the same PARSER instance used by every static parse method and by Builder.mergeFrom
     * on a stream.
     */
    public static Parser<Location> parser() {
        return PARSER;
    }

    /**
     * Compares field by field in field-number order and stops at the first difference;
     * floating-point fields are compared by their raw bit patterns, so two NaN values count as
     * equal while 0.0 and -0.0 count as different, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any other kind of object is handed to the superclass comparison instead of simply
        // returning false.
        if (!(obj instanceof Location)) {
            return super.equals(obj);
        }
        Location other = (Location) obj;

        if (getFieldsMask()
                != other.getFieldsMask()) {
            return false;
        }
        if (!getProvider()
                .equals(other.getProvider())) {
            return false;
        }
        // doubleToLongBits is used instead of ==, since == would make a NaN longitude unequal to
        // itself and break the equals contract.
        if (Double.doubleToLongBits(getLongitude())
                != Double.doubleToLongBits(
                other.getLongitude())) {
            return false;
        }
        if (Double.doubleToLongBits(getLatitude())
                != Double.doubleToLongBits(
                other.getLatitude())) {
            return false;
        }
        if (getTimeMs()
                != other.getTimeMs()) {
            return false;
        }
        if (getElapsedRealtimeNs()
                != other.getElapsedRealtimeNs()) {
            return false;
        }
        if (Double.doubleToLongBits(getElapsedRealtimeUncertaintyNs())
                != Double.doubleToLongBits(
                other.getElapsedRealtimeUncertaintyNs())) {
            return false;
        }
        if (Double.doubleToLongBits(getLatitudeDegrees())
                != Double.doubleToLongBits(
                other.getLatitudeDegrees())) {
            return false;
        }
        if (Double.doubleToLongBits(getLongitudeDegrees())
                != Double.doubleToLongBits(
                other.getLongitudeDegrees())) {
            return false;
        }
        if (Float.floatToIntBits(getHorizontalAccuracyMeters())
                != Float.floatToIntBits(
                other.getHorizontalAccuracyMeters())) {
            return false;
        }
        if (Double.doubleToLongBits(getAltitudeMeters())
                != Double.doubleToLongBits(
                other.getAltitudeMeters())) {
            return false;
        }
        if (Float.floatToIntBits(getAltitudeAccuracyMeters())
                != Float.floatToIntBits(
                other.getAltitudeAccuracyMeters())) {
            return false;
        }
        if (Float.floatToIntBits(getSpeedMetersPerSecond())
                != Float.floatToIntBits(
                other.getSpeedMetersPerSecond())) {
            return false;
        }
        if (Float.floatToIntBits(getSpeedAccuracyMetersPerSecond())
                != Float.floatToIntBits(
                other.getSpeedAccuracyMetersPerSecond())) {
            return false;
        }
        if (Float.floatToIntBits(getBearingDegrees())
                != Float.floatToIntBits(
                other.getBearingDegrees())) {
            return false;
        }
        if (Float.floatToIntBits(getBearingAccuracyDegrees())
                != Float.floatToIntBits(
                other.getBearingAccuracyDegrees())) {
            return false;
        }
        if (getCurTimes()
                != other.getCurTimes()) {
            return false;
        }
        // Presence is compared before content, so a message with extras unset and one with extras
        // set to an empty Extras are not equal.
        if (hasExtras() != other.hasExtras()) {
            return false;
        }
        if (hasExtras()) {
            if (!getExtras()
                    .equals(other.getExtras())) {
                return false;
            }
        }
        // Fields this type does not know, kept from parsing, also take part, so two messages read
        // from different bytes may differ only here.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * <pre>
     *unit is meter.
     * </pre>
     *
     * <code>float altitudeAccuracyMeters = 12;</code>
     *
     * @return The altitudeAccuracyMeters.
     */
    @Override
    public float getAltitudeAccuracyMeters() {
        return altitudeAccuracyMeters_;
    }

    /**
     * <pre>
     *unit is meter.
     * </pre>
     *
     * <code>double altitudeMeters = 11;</code>
     *
     * @return The altitudeMeters.
     */
    @Override
    public double getAltitudeMeters() {
        return altitudeMeters_;
    }

    /**
     * <code>float bearingAccuracyDegrees = 16;</code>
     *
     * @return The bearingAccuracyDegrees.
     */
    @Override
    public float getBearingAccuracyDegrees() {
        return bearingAccuracyDegrees_;
    }

    /**
     * <code>float bearingDegrees = 15;</code>
     *
     * @return The bearingDegrees.
     */
    @Override
    public float getBearingDegrees() {
        return bearingDegrees_;
    }

    /**
     * <code>int64 curTimes = 18;</code>
     *
     * @return The curTimes.
     */
    @Override
    public long getCurTimes() {
        return curTimes_;
    }

    /**
     * <code>int64 elapsedRealtimeNs = 6;</code>
     *
     * @return The elapsedRealtimeNs.
     */
    @Override
    public long getElapsedRealtimeNs() {
        return elapsedRealtimeNs_;
    }

    /**
     * <pre>
     * elapsedRealtimeUncertaintyNs
     * </pre>
     *
     * <code>double elapsedRealtimeUncertaintyNs = 7;</code>
     *
     * @return The elapsedRealtimeUncertaintyNs.
     */
    @Override
    public double getElapsedRealtimeUncertaintyNs() {
        return elapsedRealtimeUncertaintyNs_;
    }

    /**
     * <code>.location.Extras extras = 17;</code>
     * @return The extras.
     */
    @Override
    public Extras getExtras() {
        // Never returns null: an unset extras reads as the Extras default instance, so callers
        // must use hasExtras to tell unset from set-but-empty.
        return extras_ == null ? Extras.getDefaultInstance() : extras_;
    }

    /**
     * <code>.location.Extras extras = 17;</code>
     */
    @Override
    public ExtrasOrBuilder getExtrasOrBuilder() {
        // A built message cannot change, so the message itself serves as the read-only view.
        return getExtras();
    }

    /**
     * <code>int32 fieldsMask = 1;</code>
     *
     * @return The fieldsMask.
     */
    @Override
    public int getFieldsMask() {
        return fieldsMask_;
    }

    /**
     * <pre>
     *meter
     * </pre>
     *
     * <code>float horizontalAccuracyMeters = 10;</code>
     *
     * @return The horizontalAccuracyMeters.
     */
    @Override
    public float getHorizontalAccuracyMeters() {
        return horizontalAccuracyMeters_;
    }

    /**
     * <code>double latitude = 4;</code>
     * @return The latitude.
     */
    @Override
    public double getLatitude() {
        return latitude_;
    }

    /**
     * <code>double latitudeDegrees = 8;</code>
     *
     * @return The latitudeDegrees.
     */
    @Override
    public double getLatitudeDegrees() {
        return latitudeDegrees_;
    }

    /**
     * <code>double longitude = 3;</code>
     *
     * @return The longitude.
     */
    @Override
    public double getLongitude() {
        return longitude_;
    }

    /**
     * <code>double longitudeDegrees = 9;</code>
     *
     * @return The longitudeDegrees.
     */
    @Override
    public double getLongitudeDegrees() {
        return longitudeDegrees_;
    }

    @Override
    public Parser<Location> getParserForType() {
        return PARSER;
    }

    /**
     * <code>string provider = 2;</code>
     *
     * @return The provider.
     */
    @Override
    public String getProvider() {
        // provider_ holds either a String or a ByteString with the same text; this converts a
        // ByteString to a String on first read and stores it back, so later reads skip decoding,
        // and the field is volatile so the swapped reference is seen by other threads.
        Object ref = provider_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            // The bytes were checked as UTF-8 when they entered the message, either by
            // readStringRequireUtf8 during parsing or by setProviderBytes in the builder, so
            // decoding cannot lose data.
            String s = bs.toStringUtf8();
            provider_ = s;
            return s;
        }
    }

    /**
     * <code>string provider = 2;</code>
     *
     * @return The bytes for provider.
     */
    @Override
    public com.google.protobuf.ByteString getProviderBytes() {
        // The reverse of getProvider: encodes the String once and caches the ByteString in
        // provider_; getSerializedSize and writeTo call this for their emptiness test, which
        // leaves the encoded form ready for the following size or write call.
        Object ref = provider_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            provider_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is inherited and starts at -1, meaning not yet computed; once set, it is
        // returned without walking the fields again.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each field that is present adds its tag plus its payload; for example fieldsMask = 5
        // costs 1 tag byte and 1 varint byte, a non-zero longitude costs 1 + 8 = 9 bytes, and
        // bearingAccuracyDegrees, field 16, has tag 16*8+5 = 133, which needs 2 varint bytes, plus
        // 4 payload bytes, 6 in all.
        size = 0;
        if (fieldsMask_ != 0) {
            // int32 values are written as sign-extended varints, so any negative fieldsMask takes
            // 10 bytes plus its tag.
            size += CodedOutputStream.computeInt32Size(1, fieldsMask_);
        }
        // An empty provider is left out, matching the default of "" set in the no-argument
        // constructor.
        if (!getProviderBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, provider_);
        }
        // The test is numeric, so -0.0 also compares equal to 0D and is left out like 0.0, while
        // NaN is unequal to 0D and is counted.
        if (longitude_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(3, longitude_);
        }
        if (latitude_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(4, latitude_);
        }
        if (timeMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(5, timeMs_);
        }
        if (elapsedRealtimeNs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, elapsedRealtimeNs_);
        }
        if (elapsedRealtimeUncertaintyNs_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(7, elapsedRealtimeUncertaintyNs_);
        }
        if (latitudeDegrees_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(8, latitudeDegrees_);
        }
        if (longitudeDegrees_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(9, longitudeDegrees_);
        }
        if (horizontalAccuracyMeters_ != 0F) {
            size += CodedOutputStream.computeFloatSize(10, horizontalAccuracyMeters_);
        }
        if (altitudeMeters_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(11, altitudeMeters_);
        }
        if (altitudeAccuracyMeters_ != 0F) {
            size += CodedOutputStream.computeFloatSize(12, altitudeAccuracyMeters_);
        }
        if (speedMetersPerSecond_ != 0F) {
            size += CodedOutputStream.computeFloatSize(13, speedMetersPerSecond_);
        }
        if (speedAccuracyMetersPerSecond_ != 0F) {
            size += CodedOutputStream.computeFloatSize(14, speedAccuracyMetersPerSecond_);
        }
        if (bearingDegrees_ != 0F) {
            size += CodedOutputStream.computeFloatSize(15, bearingDegrees_);
        }
        if (bearingAccuracyDegrees_ != 0F) {
            size += CodedOutputStream.computeFloatSize(16, bearingAccuracyDegrees_);
        }
        // Presence of extras is decided by the reference alone, so a set but empty Extras still
        // costs its tag and length prefix.
        if (extras_ != null) {
            size += CodedOutputStream.computeMessageSize(17, getExtras());
        }
        if (curTimes_ != 0L) {
            size += CodedOutputStream.computeInt64Size(18, curTimes_);
        }
        // Unknown fields kept from parsing are counted so that a message passed through unchanged
        // re-serializes them.
        size += unknownFields.getSerializedSize();
        // Caching is sound here because the fields of a built message are not reassigned
        // afterwards.
        memoizedSize = size;
        return size;
    }

    /**
     * <code>float speedAccuracyMetersPerSecond = 14;</code>
     *
     * @return The speedAccuracyMetersPerSecond.
     */
    @Override
    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond_;
    }

    /**
     * <code>float speedMetersPerSecond = 13;</code>
     *
     * @return The speedMetersPerSecond.
     */
    @Override
    public float getSpeedMetersPerSecond() {
        return speedMetersPerSecond_;
    }

    /**
     * <code>int64 timeMs = 5;</code>
     *
     * @return The timeMs.
     */
    @Override
    public long getTimeMs() {
        return timeMs_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * <code>.location.Extras extras = 17;</code>
     *
     * @return Whether the extras field is set.
     */
    @Override
    public boolean hasExtras() {
        return extras_ != null;
    }

    @Override
    public int hashCode() {
        // Zero doubles as the not-yet-computed marker, so a hash that truly works out to 0 is just
        // recomputed on every call, still with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and the descriptor, then for each field multiplies by 37 and adds the
        // field number, then multiplies by 53 and adds the value's hash, so the same value stored
        // in two different fields contributes differently.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + FIELDSMASK_FIELD_NUMBER;
        hash = (53 * hash) + getFieldsMask();
        hash = (37 * hash) + PROVIDER_FIELD_NUMBER;
        hash = (53 * hash) + getProvider().hashCode();
        hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
        // Doubles are hashed through their bit patterns, the same view equals uses, so values
        // equal under equals always hash alike.
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getLongitude()));
        hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getLatitude()));
        hash = (37 * hash) + TIMEMS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getTimeMs());
        hash = (37 * hash) + ELAPSEDREALTIMENS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getElapsedRealtimeNs());
        hash = (37 * hash) + ELAPSEDREALTIMEUNCERTAINTYNS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getElapsedRealtimeUncertaintyNs()));
        hash = (37 * hash) + LATITUDEDEGREES_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getLatitudeDegrees()));
        hash = (37 * hash) + LONGITUDEDEGREES_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getLongitudeDegrees()));
        hash = (37 * hash) + HORIZONTALACCURACYMETERS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getHorizontalAccuracyMeters());
        hash = (37 * hash) + ALTITUDEMETERS_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                Double.doubleToLongBits(getAltitudeMeters()));
        hash = (37 * hash) + ALTITUDEACCURACYMETERS_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getAltitudeAccuracyMeters());
        hash = (37 * hash) + SPEEDMETERSPERSECOND_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getSpeedMetersPerSecond());
        hash = (37 * hash) + SPEEDACCURACYMETERSPERSECOND_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getSpeedAccuracyMetersPerSecond());
        hash = (37 * hash) + BEARINGDEGREES_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getBearingDegrees());
        hash = (37 * hash) + BEARINGACCURACYDEGREES_FIELD_NUMBER;
        hash = (53 * hash) + Float.floatToIntBits(
                getBearingAccuracyDegrees());
        hash = (37 * hash) + CURTIMES_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getCurTimes());
        // Extras adds to the hash only when set, mirroring the presence check in equals.
        if (hasExtras()) {
            hash = (37 * hash) + EXTRAS_FIELD_NUMBER;
            hash = (53 * hash) + getExtras().hashCode();
        }
        // Unknown fields are mixed in last with their own multiplier, since equals also compares
        // them.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Returns the reflection table that binds each descriptor field to the accessors of
        // Location and Builder; it is filled in on first use and shared with Builder.
        return VirtualLocationOuterClass.internal_static_location_Location_fieldAccessorTable
                .ensureFieldAccessorsInitialized(Location.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // memoizedIsInitialized is -1 when unknown, 1 for true and 0 for false; with no required
        // fields to check, the first call stores 1 and returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes in ascending field number under exactly the same conditions as getSerializedSize,
        // so the bytes written always match the size it reports; zero-valued fields are not
        // written at all.
        if (fieldsMask_ != 0) {
            output.writeInt32(1, fieldsMask_);
        }
        // Calling getProviderBytes here also leaves provider_ in encoded form for writeString to
        // use.
        if (!getProviderBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, provider_);
        }
        if (longitude_ != 0D) {
            output.writeDouble(3, longitude_);
        }
        if (latitude_ != 0D) {
            output.writeDouble(4, latitude_);
        }
        if (timeMs_ != 0L) {
            output.writeInt64(5, timeMs_);
        }
        if (elapsedRealtimeNs_ != 0L) {
            output.writeInt64(6, elapsedRealtimeNs_);
        }
        if (elapsedRealtimeUncertaintyNs_ != 0D) {
            output.writeDouble(7, elapsedRealtimeUncertaintyNs_);
        }
        if (latitudeDegrees_ != 0D) {
            output.writeDouble(8, latitudeDegrees_);
        }
        if (longitudeDegrees_ != 0D) {
            output.writeDouble(9, longitudeDegrees_);
        }
        if (horizontalAccuracyMeters_ != 0F) {
            output.writeFloat(10, horizontalAccuracyMeters_);
        }
        if (altitudeMeters_ != 0D) {
            output.writeDouble(11, altitudeMeters_);
        }
        if (altitudeAccuracyMeters_ != 0F) {
            output.writeFloat(12, altitudeAccuracyMeters_);
        }
        if (speedMetersPerSecond_ != 0F) {
            output.writeFloat(13, speedMetersPerSecond_);
        }
        if (speedAccuracyMetersPerSecond_ != 0F) {
            output.writeFloat(14, speedAccuracyMetersPerSecond_);
        }
        if (bearingDegrees_ != 0F) {
            output.writeFloat(15, bearingDegrees_);
        }
        if (bearingAccuracyDegrees_ != 0F) {
            output.writeFloat(16, bearingAccuracyDegrees_);
        }
        // writeMessage prefixes the nested Extras with its length, which the reader uses to find
        // where the nested message ends.
        if (extras_ != null) {
            output.writeMessage(17, getExtras());
        }
        if (curTimes_ != 0L) {
            output.writeInt64(18, curTimes_);
        }
        // Unknown fields go last, after all known fields, and so survive a parse and re-write
        // unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public Location getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The default instance has nothing to copy, so it gets a plain new Builder; any other message
     * is copied in through mergeFrom, under that method's skip-zero rules.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * A builder made with a parent reports its changes to that parent, which is how this message
     * is edited in place as a nested field of another message's builder.
     */
    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.oplus.vd.location.rpc.Location}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            // @@protoc_insertion_point(builder_implements:com.oplus.vd.location.rpc.Location)
            LocationOrBuilder {
        /**
         * Builder keeps its own copy of every field, and buildPartial copies them all into a new
         * message; each starts at the Java default, which is also the protobuf default.
         */
        private float altitudeAccuracyMeters_;

        private double altitudeMeters_;

        private float bearingAccuracyDegrees_;

        private float bearingDegrees_;

        private long curTimes_;

        private long elapsedRealtimeNs_;

        private double elapsedRealtimeUncertaintyNs_;

        /**
         * Created lazily by getExtrasFieldBuilder; once it exists it alone owns the extras value
         * and extras_ stays null until clear or clearExtras drops it.
         */
        private SingleFieldBuilderV3<
                Extras, Extras.Builder, ExtrasOrBuilder> extrasBuilder_;

        /**
         * Holds the extras value only while extrasBuilder_ is null; null here in that mode means
         * extras is unset.
         */
        private Extras extras_;

        private int fieldsMask_;

        private float horizontalAccuracyMeters_;

        private double latitudeDegrees_;

        private double latitude_;

        private double longitudeDegrees_;

        private double longitude_;

        private float speedAccuracyMetersPerSecond_;

        private float speedMetersPerSecond_;

        private long timeMs_;

        /**
         * Starts as "" to match the message default, and like the message field may hold a String
         * or a ByteString.
         */
        private Object provider_ = "";

        /**
         * The same descriptor as Location.getDescriptor, so builder and message describe one type.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return VirtualLocationOuterClass.internal_static_location_Location_descriptor;
        }

        /**
         * <pre>
         *unit is meter.
         * </pre>
         *
         * <code>float altitudeAccuracyMeters = 12;</code>
         *
         * @return The altitudeAccuracyMeters.
         */
        @Override
        public float getAltitudeAccuracyMeters() {
            return altitudeAccuracyMeters_;
        }

        /**
         * <pre>
         *unit is meter.
         * </pre>
         *
         * <code>double altitudeMeters = 11;</code>
         *
         * @return The altitudeMeters.
         */
        @Override
        public double getAltitudeMeters() {
            return altitudeMeters_;
        }

        /**
         * <code>float bearingAccuracyDegrees = 16;</code>
         *
         * @return The bearingAccuracyDegrees.
         */
        @Override
        public float getBearingAccuracyDegrees() {
            return bearingAccuracyDegrees_;
        }

        /**
         * <code>float bearingDegrees = 15;</code>
         *
         * @return The bearingDegrees.
         */
        @Override
        public float getBearingDegrees() {
            return bearingDegrees_;
        }

        /**
         * <code>int64 curTimes = 18;</code>
         *
         * @return The curTimes.
         */
        @Override
        public long getCurTimes() {
            return curTimes_;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return VirtualLocationOuterClass.internal_static_location_Location_descriptor;
        }

        /**
         * <code>int64 elapsedRealtimeNs = 6;</code>
         *
         * @return The elapsedRealtimeNs.
         */
        @Override
        public long getElapsedRealtimeNs() {
            return elapsedRealtimeNs_;
        }

        /**
         * <pre>
         * elapsedRealtimeUncertaintyNs
         * </pre>
         *
         * <code>double elapsedRealtimeUncertaintyNs = 7;</code>
         *
         * @return The elapsedRealtimeUncertaintyNs.
         */
        @Override
        public double getElapsedRealtimeUncertaintyNs() {
            return elapsedRealtimeUncertaintyNs_;
        }

        /**
         * <code>.location.Extras extras = 17;</code>
         * @return The extras.
         */
        @Override
        public Extras getExtras() {
            // Reads from whichever of the two representations is live; in field-builder mode
            // getMessage builds the current nested value.
            if (extrasBuilder_ == null) {
                return extras_ == null ? Extras.getDefaultInstance()
                        : extras_;
            } else {
                return extrasBuilder_.getMessage();
            }
        }

        /**
         * <code>.location.Extras extras = 17;</code>
         */
        public Extras.Builder getExtrasBuilder() {
            // onChanged is called first because the caller is expected to edit the returned nested
            // builder; from then on the field counts as set, since hasExtras sees a non-null
            // extrasBuilder_ even if nothing is set on the nested builder.
            onChanged();
            return getExtrasFieldBuilder().getBuilder();
        }

        /**
         * <code>.location.Extras extras = 17;</code>
         */
        @Override
        public ExtrasOrBuilder getExtrasOrBuilder() {
            // In field-builder mode this returns a live view, so later edits to the nested builder
            // are visible through it without building.
            if (extrasBuilder_ != null) {
                return extrasBuilder_.getMessageOrBuilder();
            } else {
                return extras_ == null ?
                        Extras.getDefaultInstance() : extras_;
            }
        }

        /**
         * <code>int32 fieldsMask = 1;</code>
         *
         * @return The fieldsMask.
         */
        @Override
        public int getFieldsMask() {
            return fieldsMask_;
        }

        /**
         * <pre>
         *meter
         * </pre>
         *
         * <code>float horizontalAccuracyMeters = 10;</code>
         *
         * @return The horizontalAccuracyMeters.
         */
        @Override
        public float getHorizontalAccuracyMeters() {
            return horizontalAccuracyMeters_;
        }

        /**
         * <code>double latitude = 4;</code>
         * @return The latitude.
         */
        @Override
        public double getLatitude() {
            return latitude_;
        }

        /**
         * <code>double latitudeDegrees = 8;</code>
         *
         * @return The latitudeDegrees.
         */
        @Override
        public double getLatitudeDegrees() {
            return latitudeDegrees_;
        }

        /**
         * <code>double longitude = 3;</code>
         *
         * @return The longitude.
         */
        @Override
        public double getLongitude() {
            return longitude_;
        }

        /**
         * <code>double longitudeDegrees = 9;</code>
         *
         * @return The longitudeDegrees.
         */
        @Override
        public double getLongitudeDegrees() {
            return longitudeDegrees_;
        }

        /**
         * <code>string provider = 2;</code>
         *
         * @return The provider.
         */
        @Override
        public String getProvider() {
            // Same lazy String and ByteString swap as the message's getProvider, caching the
            // decoded text in provider_.
            Object ref = provider_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                provider_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string provider = 2;</code>
         *
         * @return The bytes for provider.
         */
        @Override
        public com.google.protobuf.ByteString getProviderBytes() {
            // Encodes the String once and caches it, so buildPartial may pass either form on to
            // the message.
            Object ref = provider_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                provider_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * <code>float speedAccuracyMetersPerSecond = 14;</code>
         *
         * @return The speedAccuracyMetersPerSecond.
         */
        @Override
        public float getSpeedAccuracyMetersPerSecond() {
            return speedAccuracyMetersPerSecond_;
        }

        /**
         * <code>float speedMetersPerSecond = 13;</code>
         *
         * @return The speedMetersPerSecond.
         */
        @Override
        public float getSpeedMetersPerSecond() {
            return speedMetersPerSecond_;
        }

        /**
         * <code>int64 timeMs = 5;</code>
         *
         * @return The timeMs.
         */
        @Override
        public long getTimeMs() {
            return timeMs_;
        }

        /**
         * <code>.location.Extras extras = 17;</code>
         *
         * @return Whether the extras field is set.
         */
        @Override
        public boolean hasExtras() {
            // True as soon as either representation is non-null, including right after
            // getExtrasBuilder with nothing set on it.
            return extrasBuilder_ != null || extras_ != null;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return VirtualLocationOuterClass.internal_static_location_Location_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Location.class, Builder.class);
        }

        /**
         * No field of this type is required, so build never fails its initialization check.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * When a value is already present, value is merged field by field into a copy of it, for
         * example a current Extras with one field set and a value with a different field set gives
         * an Extras with both; with nothing present, value is adopted as is; in field-builder mode
         * the nested builder does the merge.
         */
        public Builder mergeExtras(Extras value) {
            if (extrasBuilder_ == null) {
                if (extras_ != null) {
                    extras_ =
                            Extras.newBuilder(extras_).mergeFrom(value).buildPartial();
                } else {
                    extras_ = value;
                }
                onChanged();
            } else {
                extrasBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <pre>
         *unit is meter.
         * </pre>
         *
         * <code>float altitudeAccuracyMeters = 12;</code>
         * @param value The altitudeAccuracyMeters to set.
         * @return This builder for chaining.
         */
        public Builder setAltitudeAccuracyMeters(float value) {

            // The setters store the value unchecked, so NaN and infinities are accepted; onChanged
            // marks the builder dirty and tells a parent builder, if any, about the change.
            altitudeAccuracyMeters_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *unit is meter.
         * </pre>
         *
         * <code>double altitudeMeters = 11;</code>
         * @param value The altitudeMeters to set.
         * @return This builder for chaining.
         */
        public Builder setAltitudeMeters(double value) {

            altitudeMeters_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>float bearingAccuracyDegrees = 16;</code>
         * @param value The bearingAccuracyDegrees to set.
         * @return This builder for chaining.
         */
        public Builder setBearingAccuracyDegrees(float value) {

            bearingAccuracyDegrees_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>float bearingDegrees = 15;</code>
         * @param value The bearingDegrees to set.
         * @return This builder for chaining.
         */
        public Builder setBearingDegrees(float value) {

            bearingDegrees_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 curTimes = 18;</code>
         * @param value The curTimes to set.
         * @return This builder for chaining.
         */
        public Builder setCurTimes(long value) {

            // Setting 0 is the same as clearing: a zero is not written and mergeFrom skips it, so
            // it reads back exactly like an unset field.
            curTimes_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 elapsedRealtimeNs = 6;</code>
         * @param value The elapsedRealtimeNs to set.
         * @return This builder for chaining.
         */
        public Builder setElapsedRealtimeNs(long value) {

            // int64 values, like int32, are varint-encoded, so a negative elapsedRealtimeNs costs
            // 10 bytes on the wire.
            elapsedRealtimeNs_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * elapsedRealtimeUncertaintyNs
         * </pre>
         *
         * <code>double elapsedRealtimeUncertaintyNs = 7;</code>
         * @param value The elapsedRealtimeUncertaintyNs to set.
         * @return This builder for chaining.
         */
        public Builder setElapsedRealtimeUncertaintyNs(double value) {

            elapsedRealtimeUncertaintyNs_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.location.Extras extras = 17;</code>
         * @param value The extras to set.
         * @return This builder for chaining.
         */
        public Builder setExtras(Extras value) {
            // Replaces rather than merges; in direct mode null is rejected at once, while in
            // field-builder mode the value goes to setMessage.
            if (extrasBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                extras_ = value;
                onChanged();
            } else {
                extrasBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.location.Extras extras = 17;</code>
         */
        public Builder setExtras(
                Extras.Builder builderForValue) {
            if (extrasBuilder_ == null) {
                // The given builder is built right away, so later edits to builderForValue do not
                // reach this message.
                extras_ = builderForValue.build();
                onChanged();
            } else {
                extrasBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>int32 fieldsMask = 1;</code>
         * @param value The fieldsMask to set.
         * @return This builder for chaining.
         */
        public Builder setFieldsMask(int value) {

            // Any int is accepted; as an int32 varint a negative mask needs 10 bytes, against 1
            // byte for values 0 to 127.
            fieldsMask_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *meter
         * </pre>
         *
         * <code>float horizontalAccuracyMeters = 10;</code>
         * @param value The horizontalAccuracyMeters to set.
         * @return This builder for chaining.
         */
        public Builder setHorizontalAccuracyMeters(float value) {

            horizontalAccuracyMeters_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>double latitude = 4;</code>
         * @param value The latitude to set.
         * @return This builder for chaining.
         */
        public Builder setLatitude(double value) {

            latitude_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>double latitudeDegrees = 8;</code>
         * @param value The latitudeDegrees to set.
         * @return This builder for chaining.
         */
        public Builder setLatitudeDegrees(double value) {

            latitudeDegrees_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>double longitude = 3;</code>
         * @param value The longitude to set.
         * @return This builder for chaining.
         */
        public Builder setLongitude(double value) {

            longitude_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>double longitudeDegrees = 9;</code>
         * @param value The longitudeDegrees to set.
         * @return This builder for chaining.
         */
        public Builder setLongitudeDegrees(double value) {

            longitudeDegrees_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string provider = 2;</code>
         *
         * @param value The provider to set.
         * @return This builder for chaining.
         */
        public Builder setProvider(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // The String is kept as is and only encoded when bytes are first asked for.
            provider_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string provider = 2;</code>
         *
         * @param value The bytes for provider to set.
         * @return This builder for chaining.
         */
        public Builder setProviderBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are refused by throwing here, so the string form can
            // later be decoded without loss.
            GeneratedMessageV3.checkByteStringIsUtf8(value);

            provider_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>float speedAccuracyMetersPerSecond = 14;</code>
         * @param value The speedAccuracyMetersPerSecond to set.
         * @return This builder for chaining.
         */
        public Builder setSpeedAccuracyMetersPerSecond(float value) {

            speedAccuracyMetersPerSecond_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>float speedMetersPerSecond = 13;</code>
         * @param value The speedMetersPerSecond to set.
         * @return This builder for chaining.
         */
        public Builder setSpeedMetersPerSecond(float value) {

            speedMetersPerSecond_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 timeMs = 5;</code>
         * @param value The timeMs to set.
         * @return This builder for chaining.
         */
        public Builder setTimeMs(long value) {

            // Stored without any range check; a value of 0 is treated as unset when writing and
            // merging.
            timeMs_ = value;
            onChanged();
            return this;
        }

        /**
         * This and the delegating overrides below only pass the call to the superclass, narrowing
         * the return type to Builder so chained calls keep this type.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        /**
         * Reflective setter driven by a field descriptor; the superclass resolves it to the
         * matching typed setter through the field accessor table.
         */
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        /**
         * Reached through newBuilder and toBuilder; the parent-taking constructor below is used
         * for nested editing.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field,
                                       final Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Location build() {
            // Builds first and checks afterwards; since isInitialized has no required fields to
            // test, the exception branch is not taken for this type.
            Location result = buildPartial();
            if (!result.isInitialized()) {
                throw com.google.protobuf.AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Location buildPartial() {
            // Passing this to the constructor lets the superclass take the builder's unknown
            // fields; the scalars and provider_ are then copied in whatever String or ByteString
            // form they hold.
            Location result = new Location(this);
            result.fieldsMask_ = fieldsMask_;
            result.provider_ = provider_;
            result.longitude_ = longitude_;
            result.latitude_ = latitude_;
            result.timeMs_ = timeMs_;
            result.elapsedRealtimeNs_ = elapsedRealtimeNs_;
            result.elapsedRealtimeUncertaintyNs_ = elapsedRealtimeUncertaintyNs_;
            result.latitudeDegrees_ = latitudeDegrees_;
            result.longitudeDegrees_ = longitudeDegrees_;
            result.horizontalAccuracyMeters_ = horizontalAccuracyMeters_;
            result.altitudeMeters_ = altitudeMeters_;
            result.altitudeAccuracyMeters_ = altitudeAccuracyMeters_;
            result.speedMetersPerSecond_ = speedMetersPerSecond_;
            result.speedAccuracyMetersPerSecond_ = speedAccuracyMetersPerSecond_;
            result.bearingDegrees_ = bearingDegrees_;
            result.bearingAccuracyDegrees_ = bearingAccuracyDegrees_;
            result.curTimes_ = curTimes_;
            // Extras comes from whichever representation is live; in field-builder mode the nested
            // builder is built so the message gets a finished Extras.
            if (extrasBuilder_ == null) {
                result.extras_ = extras_;
            } else {
                result.extras_ = extrasBuilder_.build();
            }
            // onBuilt tells the superclass a message was produced; the builder stays usable and
            // later changes do not affect the returned message.
            onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            // super.clear resets the state the superclass holds, such as unknown fields, before
            // each field goes back to its default.
            super.clear();
            fieldsMask_ = 0;

            provider_ = "";

            longitude_ = 0D;

            latitude_ = 0D;

            timeMs_ = 0L;

            elapsedRealtimeNs_ = 0L;

            elapsedRealtimeUncertaintyNs_ = 0D;

            latitudeDegrees_ = 0D;

            longitudeDegrees_ = 0D;

            horizontalAccuracyMeters_ = 0F;

            altitudeMeters_ = 0D;

            altitudeAccuracyMeters_ = 0F;

            speedMetersPerSecond_ = 0F;

            speedAccuracyMetersPerSecond_ = 0F;

            bearingDegrees_ = 0F;

            bearingAccuracyDegrees_ = 0F;

            curTimes_ = 0L;

            if (extrasBuilder_ == null) {
                extras_ = null;
            } else {
                // Dropping extrasBuilder_ detaches any Extras.Builder handed out earlier; edits to
                // it no longer reach this builder, and a new getExtrasBuilder starts from the
                // default.
                extras_ = null;
                extrasBuilder_ = null;
            }
            return this;
        }

        @Override
        public Builder clearField(
                final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        /**
         * <pre>
         *unit is meter.
         * </pre>
         *
         * <code>float altitudeAccuracyMeters = 12;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAltitudeAccuracyMeters() {

            // Each clear method restores the default, which writeTo then leaves out, and calls
            // onChanged so a parent builder sees the change.
            altitudeAccuracyMeters_ = 0F;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *unit is meter.
         * </pre>
         *
         * <code>double altitudeMeters = 11;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAltitudeMeters() {

            altitudeMeters_ = 0D;
            onChanged();
            return this;
        }

        /**
         * <code>float bearingAccuracyDegrees = 16;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBearingAccuracyDegrees() {

            bearingAccuracyDegrees_ = 0F;
            onChanged();
            return this;
        }

        /**
         * <code>float bearingDegrees = 15;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBearingDegrees() {

            bearingDegrees_ = 0F;
            onChanged();
            return this;
        }

        /**
         * <code>int64 curTimes = 18;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearCurTimes() {

            curTimes_ = 0L;
            onChanged();
            return this;
        }

        /**
         * <code>int64 elapsedRealtimeNs = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearElapsedRealtimeNs() {

            elapsedRealtimeNs_ = 0L;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * elapsedRealtimeUncertaintyNs
         * </pre>
         *
         * <code>double elapsedRealtimeUncertaintyNs = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearElapsedRealtimeUncertaintyNs() {

            elapsedRealtimeUncertaintyNs_ = 0D;
            onChanged();
            return this;
        }

        /**
         * <code>.location.Extras extras = 17;</code>
         */
        public Builder clearExtras() {
            // Clears both representations; in field-builder mode the nested builder is discarded,
            // so references to it held elsewhere become detached.
            if (extrasBuilder_ == null) {
                extras_ = null;
                onChanged();
            } else {
                extras_ = null;
                extrasBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>int32 fieldsMask = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearFieldsMask() {

            fieldsMask_ = 0;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *meter
         * </pre>
         *
         * <code>float horizontalAccuracyMeters = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearHorizontalAccuracyMeters() {

            horizontalAccuracyMeters_ = 0F;
            onChanged();
            return this;
        }

        /**
         * <code>double latitude = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLatitude() {

            latitude_ = 0D;
            onChanged();
            return this;
        }

        /**
         * <code>double latitudeDegrees = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLatitudeDegrees() {

            latitudeDegrees_ = 0D;
            onChanged();
            return this;
        }

        /**
         * <code>double longitude = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLongitude() {

            longitude_ = 0D;
            onChanged();
            return this;
        }

        /**
         * <code>double longitudeDegrees = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLongitudeDegrees() {

            longitudeDegrees_ = 0D;
            onChanged();
            return this;
        }

        /**
         * <code>string provider = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearProvider() {

            // The default instance's provider is the "" set by the message's no-argument
            // constructor.
            provider_ = getDefaultInstance().getProvider();
            onChanged();
            return this;
        }

        /**
         * <code>float speedAccuracyMetersPerSecond = 14;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSpeedAccuracyMetersPerSecond() {

            speedAccuracyMetersPerSecond_ = 0F;
            onChanged();
            return this;
        }

        /**
         * <code>float speedMetersPerSecond = 13;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSpeedMetersPerSecond() {

            speedMetersPerSecond_ = 0F;
            onChanged();
            return this;
        }

        /**
         * <code>int64 timeMs = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTimeMs() {

            timeMs_ = 0L;
            onChanged();
            return this;
        }

        @Override
        public Builder clone() {
            // Delegates to the superclass copy, narrowing the return type so the clone is a
            // Builder.
            return super.clone();
        }

        private SingleFieldBuilderV3<
                Extras, Extras.Builder, ExtrasOrBuilder> getExtrasFieldBuilder() {
            // The field builder is seeded from getExtras before extras_ is cleared, so the current
            // value, or the default when unset, carries over; getParentForChildren and isClean tie
            // its change reports to this builder.
            if (extrasBuilder_ == null) {
                extrasBuilder_ = new SingleFieldBuilderV3<>(
                        getExtras(),
                        getParentForChildren(),
                        isClean());
                // After the switch the field builder is the only owner of the value, which is the
                // rule getExtras, hasExtras and buildPartial rely on.
                extras_ = null;
            }
            return extrasBuilder_;
        }

        @Override
        public Location getDefaultInstanceForType() {
            return Location.getDefaultInstance();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A Location takes the typed merge below; any other message is merged by the
            // superclass through descriptors.
            if (other instanceof Location) {
                return mergeFrom((Location) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Location other) {
            // Merging the default instance would change nothing, so the identity check returns
            // early.
            if (other == getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite; for example a builder with latitude 10.5 merged
            // with a message whose latitude is 0 keeps 10.5, while a message latitude of 3.0
            // replaces it, so a merge can never reset a field to zero.
            if (other.getFieldsMask() != 0) {
                setFieldsMask(other.getFieldsMask());
            }
            if (!other.getProvider().isEmpty()) {
                // The raw String or ByteString is copied without conversion, and onChanged is
                // called here because no setter is used.
                provider_ = other.provider_;
                onChanged();
            }
            if (other.getLongitude() != 0D) {
                setLongitude(other.getLongitude());
            }
            if (other.getLatitude() != 0D) {
                setLatitude(other.getLatitude());
            }
            if (other.getTimeMs() != 0L) {
                setTimeMs(other.getTimeMs());
            }
            if (other.getElapsedRealtimeNs() != 0L) {
                setElapsedRealtimeNs(other.getElapsedRealtimeNs());
            }
            if (other.getElapsedRealtimeUncertaintyNs() != 0D) {
                setElapsedRealtimeUncertaintyNs(other.getElapsedRealtimeUncertaintyNs());
            }
            if (other.getLatitudeDegrees() != 0D) {
                setLatitudeDegrees(other.getLatitudeDegrees());
            }
            if (other.getLongitudeDegrees() != 0D) {
                setLongitudeDegrees(other.getLongitudeDegrees());
            }
            if (other.getHorizontalAccuracyMeters() != 0F) {
                setHorizontalAccuracyMeters(other.getHorizontalAccuracyMeters());
            }
            if (other.getAltitudeMeters() != 0D) {
                setAltitudeMeters(other.getAltitudeMeters());
            }
            if (other.getAltitudeAccuracyMeters() != 0F) {
                setAltitudeAccuracyMeters(other.getAltitudeAccuracyMeters());
            }
            if (other.getSpeedMetersPerSecond() != 0F) {
                setSpeedMetersPerSecond(other.getSpeedMetersPerSecond());
            }
            if (other.getSpeedAccuracyMetersPerSecond() != 0F) {
                setSpeedAccuracyMetersPerSecond(other.getSpeedAccuracyMetersPerSecond());
            }
            if (other.getBearingDegrees() != 0F) {
                setBearingDegrees(other.getBearingDegrees());
            }
            if (other.getBearingAccuracyDegrees() != 0F) {
                setBearingAccuracyDegrees(other.getBearingAccuracyDegrees());
            }
            if (other.getCurTimes() != 0L) {
                setCurTimes(other.getCurTimes());
            }
            // Extras is merged into any existing value through mergeExtras instead of replacing
            // it.
            if (other.hasExtras()) {
                mergeExtras(other.getExtras());
            }
            // Unknown fields from other are added to this builder's own, so nothing from either
            // side is lost.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Location parsedMessage = null;
            try {
                // The whole stream is parsed into a message first, which is then merged into this
                // builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly filled message carried by the exception is kept so
                // the finally block can still merge it, and the exception is rethrown, unwrapped
                // to its underlying IOException if it had one.
                parsedMessage = (Location) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure alike, so after an error the builder holds every
                // field read before the bad input.
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Fixed serialization version for the Serializable contract of the message class.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Both this and PARSER are assigned in the static block below, which ties the default instance
     * and parsing to class loading.
     */
    private static final Location DEFAULT_INSTANCE;

    private static final Parser<Location>
            PARSER;

    /**
     * Field numbers as used on the wire and by hashCode; each wire tag is the field number times 8
     * plus the wire type, so renumbering any of these changes the encoding.
     */
    public static final int ALTITUDEACCURACYMETERS_FIELD_NUMBER = 12;

    public static final int ALTITUDEMETERS_FIELD_NUMBER = 11;

    public static final int BEARINGACCURACYDEGREES_FIELD_NUMBER = 16;

    public static final int BEARINGDEGREES_FIELD_NUMBER = 15;

    public static final int CURTIMES_FIELD_NUMBER = 18;

    public static final int ELAPSEDREALTIMENS_FIELD_NUMBER = 6;

    public static final int ELAPSEDREALTIMEUNCERTAINTYNS_FIELD_NUMBER = 7;

    public static final int EXTRAS_FIELD_NUMBER = 17;

    public static final int FIELDSMASK_FIELD_NUMBER = 1;

    public static final int HORIZONTALACCURACYMETERS_FIELD_NUMBER = 10;

    public static final int LATITUDEDEGREES_FIELD_NUMBER = 8;

    public static final int LATITUDE_FIELD_NUMBER = 4;

    public static final int LONGITUDEDEGREES_FIELD_NUMBER = 9;

    public static final int LONGITUDE_FIELD_NUMBER = 3;

    public static final int PROVIDER_FIELD_NUMBER = 2;

    public static final int SPEEDACCURACYMETERSPERSECOND_FIELD_NUMBER = 14;

    public static final int SPEEDMETERSPERSECOND_FIELD_NUMBER = 13;

    public static final int TIMEMS_FIELD_NUMBER = 5;

    /**
     * Cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    private float altitudeAccuracyMeters_;

    private double altitudeMeters_;

    private float bearingAccuracyDegrees_;

    private float bearingDegrees_;

    private long curTimes_;

    private long elapsedRealtimeNs_;

    private double elapsedRealtimeUncertaintyNs_;

    /**
     * Null means extras is unset; getExtras turns null into the Extras default instance.
     */
    private Extras extras_;

    private int fieldsMask_;

    private float horizontalAccuracyMeters_;

    private double latitude_;

    private double latitudeDegrees_;

    private double longitude_;

    private double longitudeDegrees_;

    /**
     * Volatile because getProvider and getProviderBytes swap its form after construction, possibly
     * from different threads.
     */
    private volatile Object provider_;

    private float speedAccuracyMetersPerSecond_;

    private float speedMetersPerSecond_;

    private long timeMs_;

    // @@protoc_insertion_point(class_scope:com.oplus.vd.location.rpc.Location)

    static {
        // The default instance uses the no-argument constructor, so all fields are zero, null or
        // "".
        DEFAULT_INSTANCE = new Location();
        PARSER = new
                com.google.protobuf.AbstractParser
                <Location>() {
                    @Override
                    public Location parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Each parse makes a new message through the stream constructor; as a
                        // partial parse it does no initialization check, which the parse methods
                        // of AbstractParser add on top.
                        return new Location(input, extensionRegistry);
                    }
                };
    }

    private Location(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the builder's unknown fields; the field values are assigned
        // afterwards by buildPartial.
        super(builder);
    }

    private Location() {
        // Only provider needs an explicit default; the numeric fields are already zero and extras
        // is already null by Java rules.
        provider_ = "";
    }

    private Location(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from all defaults so fields missing from the input keep their default values.
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input or of the current length limit, which ends
                // the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // 8 is field 1 with wire type 0 (1*8+0), an int32 varint; if a field appears
                    // more than once, the last value read wins for this and every other scalar
                    // field.
                    case 8: {

                        fieldsMask_ = input.readInt32();
                        break;
                    }
                    // 18 is field 2 with wire type 2 (2*8+2), a length-delimited string; invalid
                    // UTF-8 fails the parse here.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        provider_ = s;
                        break;
                    }
                    // 25 is field 3 with wire type 1 (3*8+1), a fixed 8-byte double; a field 3
                    // sent with some other wire type, such as tag 24, does not match and falls to
                    // the default case, where it is kept as an unknown field.
                    case 25: {

                        longitude_ = input.readDouble();
                        break;
                    }
                    case 33: {

                        latitude_ = input.readDouble();
                        break;
                    }
                    case 40: {

                        timeMs_ = input.readInt64();
                        break;
                    }
                    case 48: {

                        elapsedRealtimeNs_ = input.readInt64();
                        break;
                    }
                    case 57: {

                        elapsedRealtimeUncertaintyNs_ = input.readDouble();
                        break;
                    }
                    case 65: {

                        latitudeDegrees_ = input.readDouble();
                        break;
                    }
                    case 73: {

                        longitudeDegrees_ = input.readDouble();
                        break;
                    }
                    // 85 is field 10 with wire type 5 (10*8+5), a fixed 4-byte float; the other
                    // float fields follow the same pattern.
                    case 85: {

                        horizontalAccuracyMeters_ = input.readFloat();
                        break;
                    }
                    case 89: {

                        altitudeMeters_ = input.readDouble();
                        break;
                    }
                    case 101: {

                        altitudeAccuracyMeters_ = input.readFloat();
                        break;
                    }
                    case 109: {

                        speedMetersPerSecond_ = input.readFloat();
                        break;
                    }
                    case 117: {

                        speedAccuracyMetersPerSecond_ = input.readFloat();
                        break;
                    }
                    case 125: {

                        bearingDegrees_ = input.readFloat();
                        break;
                    }
                    // 133 is field 16 with wire type 5 (16*8+5); from field 16 up the tag no
                    // longer fits in one varint byte.
                    case 133: {

                        bearingAccuracyDegrees_ = input.readFloat();
                        break;
                    }
                    // 138 is field 17, length-delimited (17*8+2); when extras occurs more than
                    // once, each later copy is merged into the earlier one rather than replacing
                    // it, as protobuf requires for message fields.
                    case 138: {
                        Extras.Builder subBuilder = null;
                        if (extras_ != null) {
                            subBuilder = extras_.toBuilder();
                        }
                        extras_ = input.readMessage(Extras.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(extras_);
                            extras_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // 144 is field 18 with wire type 0 (18*8+0), read as an int64 varint.
                    case 144: {

                        curTimes_ = input.readInt64();
                        break;
                    }
                    default: {
                        // Unrecognised tags are stored in unknownFields for re-serialization; a
                        // false return, as for an end-group tag, stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so callers such as Builder.mergeFrom can keep
            // what was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so that this constructor only ever throws
            // InvalidProtocolBufferException, which still carries the partial message.
            throw
                    new InvalidProtocolBufferException(
                            e).setUnfinishedMessage(this);
        } finally {
            // Runs even after a failure, so a partial message also gets its unknown fields and is
            // in a consistent state.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
}
