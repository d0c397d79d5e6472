package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code Status}
 */
public enum Status implements ProtocolMessageEnum {
  /**
   * <code>OK = 0;</code>
   */
  OK(0),
  /**
   * <code>FAILED = 1;</code>
   */
  FAILED(1),
  /**
   * <code>FAILED_PERMISSION_DENIED = 2;</code>

   */
  FAILED_PERMISSION_DENIED(2),
  /**
   * Stands for wire numbers this enum does not list. forNumber never returns it, and getNumber
   * throws for it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>OK = 0;</code>
   */
  public static final int OK_VALUE = 0;
  /**
   * <code>FAILED = 1;</code>
   */
  public static final int FAILED_VALUE = 1;
  /**
   * <code>FAILED_PERMISSION_DENIED = 2;</code>

   */
  public static final int FAILED_PERMISSION_DENIED_VALUE = 2;


  @Override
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
  @Deprecated
  public static Status valueOfNumber(int value) {
    // Same result as forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static Status forNumber(int value) {
    // Unknown numbers, including -1, give null, which Response2.getStatus turns into UNRECOGNIZED.
    switch (value) {
      case 0: return OK;
      case 1: return FAILED;
      case 2: return FAILED_PERMISSION_DENIED;
      default: return null;
    }
  }

  public static final Internal.EnumLiteMap<
      Status> internalValueMap =
        new Internal.EnumLiteMap<Status>() {
          @Override
          public Status findValueByNumber(int number) {
            return Status.forNumber(number);
          }
        };


  public final Descriptors.EnumValueDescriptor getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    return getDescriptor().getValues().get(ordinal());
  }
  public final Descriptors.EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }
  public static final Descriptors.EnumDescriptor getDescriptor() {
    return CallProtoHolder.getDescriptor().getEnumTypes().get(1);
  }

  public static Status valueOf(Descriptors.EnumValueDescriptor desc) {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    return VALUES[desc.getIndex()];
  }

  public final int value;

  private Status(int value) {
    this.value = value;
  }

  /**
   * Cached once, because values() builds a new array on every call.
   */
  public static final Status[] VALUES = values();
}
