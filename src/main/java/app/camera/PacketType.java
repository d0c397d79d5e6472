package app.camera;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code PacketType}
 */
public enum PacketType implements Internal.EnumLite {

    /**
     * <code>TYPE_CSD = 0;</code>
     */
    TYPE_CSD(0),
    /**
     * <code>TYPE_DATA = 1;</code>
     */
    TYPE_DATA(1),
    /**
     * Stands for wire numbers this enum does not define. forNumber never returns it, and getNumber
     * throws for it.
     */
    UNRECOGNIZED(-1);

    /**
     * Holds every constant, UNRECOGNIZED included, in declaration order.
     */
    public static final PacketType[] VALUES = values();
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
     * Builds a fresh array on each call, so callers may modify it without affecting others.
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
}
