/*
 * Maps the wire numbers of the type field to constants: 0 is TYPE_CSD, 1 is TYPE_DATA, and
 * UNRECOGNIZED (-1) marks any other number. forNumber and the internalValueMap go from a number to
 * a constant, returning null for unknown numbers. getNumber and getValueDescriptor throw for
 * UNRECOGNIZED. valueOf takes a descriptor value and looks it up by its index.
 */
package app.camera;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code PacketType}
 */
public enum PacketType implements ProtocolMessageEnum {

    /**
     * <code>TYPE_CSD = 0;</code>
     */
    TYPE_CSD(0),
    /**
     * <code>TYPE_DATA = 1;</code>
     */
    TYPE_DATA(1),
    UNRECOGNIZED(-1);

    /**
     * Indexed by descriptor value index in valueOf, so declaration order must match the
     * descriptor's order.
     */
    public static final PacketType[] VALUES = values();
    /**
     * Number lookup used by protobuf internals; delegates to forNumber.
     */
    public static final Internal.EnumLiteMap<PacketType> internalValueMap =
            new Internal.EnumLiteMap<PacketType>() {
                @Override
                public PacketType findValueByNumber(int number) {
                    return PacketType.forNumber(number);
                }
            };
    public final int number;

    private PacketType(int value) {
        number = value;
    }

    /**
     * Returns a new array on each call.
     */
    public static PacketType[] copyValues() {
        return new PacketType[]{PacketType.TYPE_CSD, PacketType.TYPE_DATA,
                PacketType.UNRECOGNIZED};
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PacketType forNumber(int value) {
        // Unknown numbers give null, not UNRECOGNIZED; for example, 2 returns null.
        switch (value) {
            case 0:
                return PacketType.TYPE_CSD;
            case 1:
                return PacketType.TYPE_DATA;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return number;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        if (this == UNRECOGNIZED) {
            throw new IllegalStateException(
                    "Can't get the descriptor of an unrecognized enum value.");
        }
        // Uses ordinal as the descriptor index, which relies on declaration order matching the
        // descriptor.
        return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return CameraProto.getDescriptor().getEnumTypes().get(0);
    }

    public static PacketType valueOf(Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptor values that belong to another enum type.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // Index -1 marks a value this enum has no constant for.
        if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
    }
}
