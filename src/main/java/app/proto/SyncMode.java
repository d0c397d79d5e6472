package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code SyncMode}
 */
public enum SyncMode
    implements ProtocolMessageEnum {
  /**
   * <code>QUERY_IP = 0;</code>
   */
  QUERY_IP(0),
  /**
   * <code>SYNC_PORT = 1;</code>
   */
  SYNC_PORT(1),
  /**
   * <code>SYNC_BT = 2;</code>
   */
  SYNC_BT(2),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>QUERY_IP = 0;</code>
   */
  public static final int QUERY_IP_VALUE = 0;
  /**
   * <code>SYNC_PORT = 1;</code>
   */
  public static final int SYNC_PORT_VALUE = 1;
  /**
   * <code>SYNC_BT = 2;</code>
   */
  public static final int SYNC_BT_VALUE = 2;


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
  public static SyncMode valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static SyncMode forNumber(int value) {
    switch (value) {
      case 0: return QUERY_IP;
      case 1: return SYNC_PORT;
      case 2: return SYNC_BT;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<SyncMode>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      SyncMode> internalValueMap =
        new Internal.EnumLiteMap<SyncMode>() {
          public SyncMode findValueByNumber(int number) {
            return SyncMode.forNumber(number);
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
    return CallProtoHolder.getDescriptor().getEnumTypes().get(2);
  }

  private static final SyncMode[] VALUES = values();

  public static SyncMode valueOf(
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

  private SyncMode(int value) {
    this.value = value;
  }
}

