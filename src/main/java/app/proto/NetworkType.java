package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code NetworkType}
 */
public enum NetworkType
    implements ProtocolMessageEnum {
  /**
   * <code>NETWORK_WLAN = 0;</code>
   */
  NETWORK_WLAN(0),
  /**
   * <code>NETWORK_P2P = 1;</code>
   */
  NETWORK_P2P(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NETWORK_WLAN = 0;</code>
   */
  public static final int NETWORK_WLAN_VALUE = 0;
  /**
   * <code>NETWORK_P2P = 1;</code>
   */
  public static final int NETWORK_P2P_VALUE = 1;


  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static NetworkType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static NetworkType forNumber(int value) {
    switch (value) {
      case 0: return NETWORK_WLAN;
      case 1: return NETWORK_P2P;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<NetworkType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      NetworkType> internalValueMap =
        new Internal.EnumLiteMap<NetworkType>() {
          public NetworkType findValueByNumber(int number) {
            return NetworkType.forNumber(number);
          }
        };

  public final Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    return getDescriptor().getValues().get(ordinal());
  }
  public final Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor
      getDescriptor() {
    return CallProtoHolder.getDescriptor().getEnumTypes().get(3);
  }

  private static final NetworkType[] VALUES = values();

  public static NetworkType valueOf(
      Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  private final int value;

  private NetworkType(int value) {
    this.value = value;
  }
}

