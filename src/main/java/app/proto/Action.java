package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code Action}
 */
public enum Action implements ProtocolMessageEnum {
  /**
   * <code>RESULT = 0;</code>
   */
  RESULT(0),
  /**
   * <code>RETURN_IP = 1;</code>
   */
  RETURN_IP(1),
  /**
   * Stands for wire numbers this enum does not list. forNumber never returns it, and getNumber
   * refuses it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>RESULT = 0;</code>
   */
  public static final int RESULT_VALUE = 0;
  /**
   * <code>RETURN_IP = 1;</code>
   */
  public static final int RETURN_IP_VALUE = 1;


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
  public static Action valueOfNumber(int value) {
    // Same result as forNumber, including null for unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static Action forNumber(int value) {
    // Unknown numbers give null, not UNRECOGNIZED, so callers map null themselves.
    switch (value) {
      case 0: return RESULT;
      case 1: return RETURN_IP;
      default: return null;
    }
  }

  public static final Internal.EnumLiteMap<
      Action> internalValueMap =
        new Internal.EnumLiteMap<Action>() {
          @Override
          public Action findValueByNumber(int number) {
            return Action.forNumber(number);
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
    return CallProtoHolder.getDescriptor().getEnumTypes().get(0);
  }

  public static Action valueOf(Descriptors.EnumValueDescriptor desc) {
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

  private Action(int value) {
    this.value = value;
  }

  /**
   * Cached once, because values() builds a new array on every call.
   */
  public static final Action[] VALUES = values();
}
