/*
 * Protocol buffer message with two scalar fields, an int32 level (field 1) and an int64 timeMillis
 * (field 2), plus any unknown fields read from the wire. Messages are built through the nested
 * Builder or parsed through PARSER, which calls the stream constructor; the descriptor and
 * reflection table come from CallProtoHolder. Fields at zero are neither written nor merged, so
 * zero and unset cannot be told apart. Serialized size and hash code are cached in inherited memo
 * fields after the first call.
 */
package app.proto;


import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;

public final class ValueMessage
  extends GeneratedMessageV3
  implements MessageOrBuilder
{
  /**
   * Used by Builder.buildPartial to copy values into a new message; returns the value it stored.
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
  
  /**
   * Lets Builder.mergeFromMessage read another message's unknown fields.
   */
  public static UnknownFieldSet getUnknownFieldsOf(ValueMessage message)
  {
    return message.unknownFields;
  }
  
  /**
   * Shared empty message; toBuilder and mergeFromMessage compare against it by identity to skip
   * copying.
   */
  public static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();
  public static final Parser<ValueMessage> PARSER = new AbstractParser<ValueMessage>()
  {
    public ValueMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new ValueMessage(input, extensionRegistry);
    }
  };
  
  public static ValueMessage getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CallProtoHolder.serialTypeDescriptor;
  }
  
  public ValueMessage(GeneratedMessageV3.Builder<?> builder)
  {
    super(builder);
  }
  
  public ValueMessage() {}
  
  public ValueMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    this();
    // Calling getClass dereferences the registry, so a null registry fails here with
    // NullPointerException before any input is read.
    extensionRegistry.getClass();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = input.readTag();
        // Tags combine field number and wire type: 8 is field 1 as a varint, 16 is field 2 as a
        // varint, and readTag returns 0 at end of input.
        if (tag == 8) {
          // A field seen twice keeps its last value, as protobuf merging of scalars requires.
          this.level = input.readInt32();
        } else if (tag == 16) {
          this.timeMillis = input.readInt64();
        } else if (tag == 0 || !parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
          // end of input or an unknown field that ends the message
          done = true;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Both failure paths attach this partly filled message, so callers such as Builder.mergeFrom
      // can still recover the fields read so far.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields collected before the error.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CallProtoHolder.serialFieldAccessor.ensureFieldAccessorsInitialized(ValueMessage.class, Builder.class);
  }
  
  /**
   * -1 means not yet checked; isInitialized records 1, since this message has no required fields.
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
  
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // A zero field is skipped entirely, so the default message serializes to zero bytes when it
    // has no unknown fields.
    if (this.level != 0) {
      output.writeInt32(1, this.level);
    }
    if (this.timeMillis != 0L) {
      output.writeInt64(2, this.timeMillis);
    }
    this.unknownFields.writeTo(output);
  }
  
  public int getSerializedSize()
  {
    // -1 is the inherited not-yet-computed marker. Example: level 1 and timeMillis 0 give 2 bytes,
    // one tag byte and one value byte, plus the unknown fields' size.
    int n = this.memoizedSize;
    if (n != -1) {
      return n;
    }
    int j = 0;
    int i = j;
    if (this.level != 0) {
      i = 0 + CodedOutputStream.computeInt32Size(1, this.level);
    }
    if (this.timeMillis != 0L) {
      j = i + CodedOutputStream.computeInt64Size(2, this.timeMillis);
    } else {
      j = i;
    }
    j += this.unknownFields.getSerializedSize();
    this.memoizedSize = j;
    return j;
  }
  
  public boolean equals(Object obj)
  {
    if (obj != this)
    {
      if (!(obj instanceof ValueMessage)) {
        // Objects that are not a ValueMessage go to the superclass comparison instead of returning
        // false.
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
    int i = this.memoizedHashCode;
    if (i != 0) {
      return i;
    }
    // Mixes the descriptor, then each field number and value in turn, and finally the unknown
    // fields; a result of 0 looks uncached and is recomputed on each call.
    i = (779 + getDescriptor().hashCode()) * 37 + 1;
    int j = i * 53 + getLevel();
    i = j * 37 + 2;
    j = i * 53 + Internal.hashLong(getTimeMillis());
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
    // The default instance holds nothing to copy, so it gets a fresh builder without merging.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromMessage(this);
  }
  
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
  {
    return new Builder(parent);
  }
  
  public ValueMessage getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }
  
  public Parser<ValueMessage> getParserForType()
  {
    return PARSER;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  public static final class Builder
    extends GeneratedMessageV3.Builder<Builder>
    implements MessageOrBuilder
  {
    /**
     * Builder-side copies of the fields; buildPartial transfers them to the new message.
     */
    public int level;
    
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return CallProtoHolder.serialFieldAccessor.ensureFieldAccessorsInitialized(ValueMessage.class, ValueMessage.Builder.class);
    }
    
    public Builder()
    {
      maybeForceBuilderInitialization();
    }
    
    public Builder(GeneratedMessageV3.BuilderParent parent)
    {
      super(parent);
      maybeForceBuilderInitialization();
    }
    
    private void maybeForceBuilderInitialization()
    {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        // no message-typed fields need nested builders
      }
    }
    
    /**
     * Resets both fields to zero, the same values as the default instance.
     */
    public Builder clear()
    {
      super.clear();
      this.level = 0;
      
      this.timeMillis = 0L;
      return this;
    }
    
    public Descriptors.Descriptor getDescriptorForType()
    {
      return CallProtoHolder.serialTypeDescriptor;
    }
    
    public ValueMessage getDefaultInstanceForType()
    {
      return ValueMessage.getDefaultInstance();
    }
    
    public ValueMessage build()
    {
      // isInitialized has no required fields to check, so build returns whatever buildPartial
      // made.
      ValueMessage message = buildPartial();
      if (message.isInitialized()) {
        return message;
      }
      throw AbstractMessage.Builder.newUninitializedMessageException(message);
    }
    
    public ValueMessage buildPartial()
    {
      ValueMessage message = new ValueMessage(this);
      ValueMessage.setLevel(message, this.level);
      ValueMessage.setTimeMillis(message, this.timeMillis);
      onBuilt();
      return message;
    }
    
    public Builder clone()
    {
      return super.clone();
    }
    
    public Builder setField(Descriptors.FieldDescriptor field, Object value)
    {
      return super.setField(field, value);
    }
    
    public Builder clearField(Descriptors.FieldDescriptor field)
    {
      return super.clearField(field);
    }
    
    public Builder clearOneof(Descriptors.OneofDescriptor oneof)
    {
      return super.clearOneof(oneof);
    }
    
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
    {
      return super.setRepeatedField(field, index, value);
    }
    
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
    {
      return super.addRepeatedField(field, value);
    }
    
    public Builder mergeFrom(Message other)
    {
      // A ValueMessage is merged field by field; any other Message goes through the generic
      // reflection-based merge.
      if ((other instanceof ValueMessage)) {
        return mergeFromMessage((ValueMessage) other);
      }
      super.mergeFrom(other);
      return this;
    }
    
    public Builder mergeFromMessage(ValueMessage other)
    {
      // Only non-zero fields overwrite: a builder with level 3 merged with a message of level 0
      // and timeMillis 100 keeps level 3 and takes timeMillis 100.
      if (other == ValueMessage.getDefaultInstance()) {
        return this;
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      if (other.getTimeMillis() != 0L) {
        setTimeMillis(other.getTimeMillis());
      }
      mergeUnknownFields(ValueMessage.getUnknownFieldsOf(other));
      onChanged();
      return this;
    }
    
    public final boolean isInitialized()
    {
      return true;
    }
    
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
    {
      ValueMessage parsedMessage = null;
      try
      {
        ValueMessage result = ValueMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        parsedMessage = result;
      }
      catch (InvalidProtocolBufferException e)
      {
        // On a parse error the partial message is merged in the finally block before the
        // underlying IOException is rethrown, so the builder keeps what was read.
        parsedMessage = (ValueMessage) e.getUnfinishedMessage();
        throw e.unwrapIOException();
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
    
    public final Builder setUnknownFields(UnknownFieldSet unknownFields)
    {
      return super.setUnknownFields(unknownFields);
    }
    
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
    {
      return super.mergeUnknownFields(unknownFields);
    }
  }
}
