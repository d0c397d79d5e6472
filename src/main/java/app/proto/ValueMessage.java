package app.proto;

import com.google.protobuf.g1_2;
import com.google.protobuf.j0_2;
import com.google.protobuf.j1_2;
import com.google.protobuf.l0_2;
import com.google.protobuf.m1_2;
import com.google.protobuf.n0_2;
import com.google.protobuf.q_2;
import com.google.protobuf.s2_2;
import com.google.protobuf.x1_2;
import com.google.protobuf.x_2;

import java.io.IOException;

/**
 * Message with two scalar fields: level is field 1 and timeMillis is field 2. Zero values are
 * never written, so a zero and an absent field read back the same.
 */
public final class ValueMessage
  extends j0_2
  implements m1_2
{
  /**
   * Writes straight into the message. Builder.buildPartial uses it to copy the builder's values
   * in, and it returns the value it stored.
   */
  public static int setLevel(ValueMessage message, int level)
  {
    message.level = level;
    return level;
  }
  
  public static long setTimeMillis(ValueMessage message, long timeMillis)
  {
    message.timeMillis = timeMillis;
    return timeMillis;
  }
  
  public static s2_2 getUnknownFieldsOf(ValueMessage message)
  {
    return message.unknownFields;
  }
  
  public static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();
  /**
   * Every parse goes through the stream constructor below and returns the message as read.
   */
  public static final x1_2<ValueMessage> PARSER = new com.google.protobuf.c_2<ValueMessage>()
  {
    public ValueMessage parsePartialFrom(com.google.protobuf.k_2 input, x_2 extensionRegistry)
      throws n0_2
    {
      return new ValueMessage(input, extensionRegistry);
    }
  };
  
  public static ValueMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static final q_2.b_2 getDescriptor()
  {
    return CallProtoHolder.serialTypeDescriptor;
  }
  
  public ValueMessage(j0_2.b_2<?> builder)
  {
    super(builder);
  }
  
  public ValueMessage() {}
  
  public ValueMessage(com.google.protobuf.k_2 input, x_2 extensionRegistry)
    throws n0_2
  {
    this();
    // Throws NullPointerException on a null registry before any input is consumed.
    extensionRegistry.getClass();
    s2_2.b_2 unknownFieldsBuilder = s2_2.g();
    boolean done = false;
    try
    {
      while (!done)
      {
        // A tag is the field number shifted left by 3 plus the wire type: 8 = (1 << 3) | 0 is
        // level as a varint, and 16 = (2 << 3) | 0 is timeMillis as a varint. Tag 0 means end of
        // input.
        int tag = input.K();
        if (tag == 8) {
          this.level = input.y();
        } else if (tag == 16) {
          this.timeMillis = input.z();
        } else if (tag == 0 || !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
          // end of input or an unknown field that ends the message
          done = true;
        }
      }
    }
    catch (n0_2 e)
    {
      throw e.k(this);
    }
    catch (IOException e)
    {
      // Plain I/O errors are wrapped so callers see one exception type.
      throw new n0_2(e).k(this);
    }
    finally
    {
      // Runs on failure as well, so unknownFields is always set, even on a partly parsed instance.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public j0_2.g_2 internalGetFieldAccessorTable()
  {
    return CallProtoHolder.serialFieldAccessor.d(ValueMessage.class, Builder.class);
  }
  
  /**
   * -1 means not yet checked, 1 means true and 0 means false. With no required fields, only 1 is
   * ever stored.
   */
  public byte memoizedIsInitialized = -1;
  
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1) {
      return true;
    }
    if (b == 0) {
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public int level;
  
  public int getLevel()
  {
    return this.level;
  }
  
  public long timeMillis;
  
  public long getTimeMillis()
  {
    return this.timeMillis;
  }
  
  public void writeTo(com.google.protobuf.m_2 output)
    throws IOException
  {
    if (this.level != 0) {
      output.F0(1, this.level);
    }
    if (this.timeMillis != 0L) {
      output.H0(2, this.timeMillis);
    }
    this.unknownFields.writeTo(output);
  }
  
  public int getSerializedSize()
  {
    // -1 means not yet computed. The first result is cached in memoizedSize.
    int n = this.memoizedSize;
    if (n != -1) {
      return n;
    }
    int j = 0;
    int i = j;
    if (this.level != 0) {
      i = 0 + com.google.protobuf.m_2.x(1, this.level);
    }
    if (this.timeMillis != 0L) {
      j = i + com.google.protobuf.m_2.z(2, this.timeMillis);
    } else {
      j = i;
    }
    j += this.unknownFields.getSerializedSize();
    this.memoizedSize = j;
    return j;
  }
  
  /**
   * Equal when level, timeMillis and the unknown fields all match. Objects of other types fall
   * back to super.equals.
   */
  public boolean equals(Object obj)
  {
    if (obj != this)
    {
      if (!(obj instanceof ValueMessage)) {
        return super.equals(obj);
      }
      ValueMessage other = (ValueMessage) obj;
      if (getLevel() != other.getLevel()) {
        return false;
      }
      if (getTimeMillis() != other.getTimeMillis()) {
        return false;
      }
      if (!this.unknownFields.equals(other.unknownFields)) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    // 0 means not yet computed, so a hash that really is 0 is recomputed on every call.
    int i = this.memoizedHashCode;
    if (i != 0) {
      return i;
    }
    // Mixes the descriptor, then each field number and value with 37 and 53, then the unknown
    // fields with 29. It must stay in step with equals.
    i = (779 + getDescriptor().hashCode()) * 37 + 1;
    int j = i * 53 + getLevel();
    i = j * 37 + 2;
    j = i * 53 + l0_2.h(getTimeMillis());
    j = j * 29 + this.unknownFields.hashCode();
    this.memoizedHashCode = j;
    return j;
  }
  
  public Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  public static Builder newBuilder()
  {
    return DEFAULT_INSTANCE.toBuilder();
  }
  
  public Builder toBuilder()
  {
    // The default instance gives an empty builder without a merge.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromMessage(this);
  }
  
  public Builder newBuilderForType(j0_2.c_2 parent)
  {
    return new Builder(parent);
  }
  
  public ValueMessage getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }
  
  public x1_2<ValueMessage> getParserForType()
  {
    return PARSER;
  }
  
  public final s2_2 getUnknownFields()
  {
    return this.unknownFields;
  }
  
  /**
   * Mutable copy of the two fields. buildPartial copies them into a new message.
   */
  public static final class Builder
    extends j0_2.b_2<Builder>
    implements m1_2
  {
    public int level;
    
    public j0_2.g_2 internalGetFieldAccessorTable()
    {
      return CallProtoHolder.serialFieldAccessor.d(ValueMessage.class, ValueMessage.Builder.class);
    }
    
    public Builder()
    {
      maybeForceBuilderInitialization();
    }
    
    public Builder(j0_2.c_2 parent)
    {
      super(parent);
      maybeForceBuilderInitialization();
    }
    
    private void maybeForceBuilderInitialization()
    {
      // Empty: there are no message-typed fields to set up.
      if (j0_2.alwaysUseFieldBuilders) {
        // no message-typed fields need nested builders
      }
    }
    
    public Builder clear_3()
    {
      super.clear_3();
      this.level = 0;
      
      this.timeMillis = 0L;
      return this;
    }
    
    public q_2.b_2 getDescriptorForType()
    {
      return CallProtoHolder.serialTypeDescriptor;
    }
    
    public ValueMessage getDefaultInstanceForType()
    {
      return ValueMessage.getDefaultInstance();
    }
    
    /**
     * isInitialized is always true here, so this never throws.
     */
    public ValueMessage build()
    {
      ValueMessage message = buildPartial();
      if (message.isInitialized()) {
        return message;
      }
      throw com.google.protobuf.a_2.a_3.newUninitializedMessageException(message);
    }
    
    public ValueMessage buildPartial()
    {
      ValueMessage message = new ValueMessage(this);
      ValueMessage.setLevel(message, this.level);
      ValueMessage.setTimeMillis(message, this.timeMillis);
      onBuilt();
      return message;
    }
    
    public Builder clone_3()
    {
      return super.clone_3();
    }
    
    public Builder setField(q_2.g_2 field, Object value)
    {
      return super.setField(field, value);
    }
    
    public Builder clearField(q_2.g_2 field)
    {
      return super.clearField(field);
    }
    
    public Builder clearOneof_2(q_2.l_2 oneof)
    {
      return super.clearOneof_2(oneof);
    }
    
    public Builder setRepeatedField_2(q_2.g_2 field, int index, Object value)
    {
      return super.setRepeatedField_2(field, index, value);
    }
    
    public Builder addRepeatedField(q_2.g_2 field, Object value)
    {
      return super.addRepeatedField(field, value);
    }
    
    /**
     * Other message types go through the generic merge in super.
     */
    public Builder mergeFrom(g1_2 other)
    {
      if ((other instanceof ValueMessage)) {
        return mergeFromMessage((ValueMessage) other);
      }
      super.mergeFrom(other);
      return this;
    }
    
    public Builder mergeFromMessage(ValueMessage other)
    {
      // Merging the default instance changes nothing. Zero fields in other never overwrite values
      // already in the builder.
      if (other == ValueMessage.getDefaultInstance()) {
        return this;
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      if (other.getTimeMillis() != 0L) {
        setTimeMillis(other.getTimeMillis());
      }
      mergeUnknownFields_2(ValueMessage.getUnknownFieldsOf(other));
      onChanged();
      return this;
    }
    
    public final boolean isInitialized()
    {
      return true;
    }
    
    /**
     * When parsing fails, any partly parsed message is still merged in the finally block before
     * the exception propagates.
     */
    public Builder mergeFrom(com.google.protobuf.k_2 input, x_2 extensionRegistry)
      throws IOException
    {
      ValueMessage parsedMessage = null;
      try
      {
        ValueMessage result = ValueMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        parsedMessage = result;
      }
      catch (n0_2 e)
      {
        parsedMessage = (ValueMessage) e.a();
        throw e.n();
      }
      finally
      {
        if (parsedMessage != null) {
          mergeFromMessage(parsedMessage);
        }
      }
      return this;
    }
    
    public Builder setLevel(int level)
    {
      this.level = level;
      onChanged();
      return this;
    }
    
    public long timeMillis;
    
    public Builder setTimeMillis(long timeMillis)
    {
      this.timeMillis = timeMillis;
      onChanged();
      return this;
    }
    
    public final Builder setUnknownFields(s2_2 unknownFields)
    {
      return super.setUnknownFields(unknownFields);
    }
    
    public final Builder mergeUnknownFields_2(s2_2 unknownFields)
    {
      return super.mergeUnknownFields_2(unknownFields);
    }
    
    public com.google.protobuf.b_2.a_2 clone_2()
    {
      return clone_3();
    }
    
    public g1_2.a_2 setRepeatedField(q_2.g_2 field, int index, Object value)
    {
      return setRepeatedField_2(field, index, value);
    }
    
    public g1_2.a_2 clear()
    {
      return clear_3();
    }
    
    public g1_2.a_2 clearOneof(q_2.l_2 oneof)
    {
      return clearOneof_2(oneof);
    }
    
    public g1_2.a_2 mergeUnknownFields(s2_2 unknownFields)
    {
      return mergeUnknownFields_2(unknownFields);
    }
    
    public j1_2.a_2 clear_2()
    {
      return clear_3();
    }
    
    public g1_2.a_2 clone()
    {
      return clone_3();
    }
  }
}
