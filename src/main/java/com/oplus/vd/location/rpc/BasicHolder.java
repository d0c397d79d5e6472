/*
 * Defines a protobuf message with three proto3 scalar fields, an int32 type (field 1), an int64 id
 * (field 2) and a UTF-8 string name (field 3), plus its mutable Builder. Bytes come in through the
 * static parseFrom and parseDelimitedFrom methods, which hand off to PARSER and the private stream
 * constructor. Values go out through writeTo, which skips any field still at its default of zero
 * or empty. A built message never changes, so it caches its size, hash and initialization check;
 * the Builder collects values and copies them into a new instance in buildPartial. Both classes
 * store the name as either a String or a ByteString and convert between them lazily.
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

public final class BasicHolder
    extends GeneratedMessageV3
    implements BasicHolderOrBuilder {
  /**
   * Field numbers on the wire; each parser tag is the field number shifted left three bits plus
   * the wire type, e.g. 2 << 3 | 0 = 16 for the id.
   */
  public static final int HOLDER_ID_FIELD_NUMBER = 2;
  public static final int HOLDER_NAME_FIELD_NUMBER = 3;
  public static final int HOLDER_TYPE_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Shared all-default instance; toBuilder and Builder.mergeFrom compare against it by identity.
   */
  private static final BasicHolder DEFAULT_INSTANCE = new BasicHolder();
  /**
   * Every static parse method goes through this parser, which builds each message with the private
   * stream constructor.
   */
  private static final Parser<BasicHolder> PARSER = new AbstractParser<BasicHolder>() {
    public BasicHolder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new BasicHolder(input, extensionRegistry);
    }
  };
  /**
   * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Holds either a String or a ByteString; the getters swap in whichever form was last asked for,
   * and volatile makes the swapped reference visible to other threads.
   */
  private volatile Object holderName_;
  private long holderId_;
  private int holderType_;
  
  private BasicHolder(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the defaults, so any field missing from the input stays zero or empty.
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields_ = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag)
        {
        case 0: 
          done = true;
          break;
        // Tag 8 is field 1 as a varint, 16 is field 2 as a varint, and 26 is field 3
        // length-delimited (3 << 3 | 2).
        case 8: 
          this.holderType_ = input.readInt32();
          break;
        case 16: 
          this.holderId_ = input.readInt64();
          break;
        case 26: 
          // Invalid UTF-8 in the name fails the whole parse here instead of showing up later in
          // getHolderName.
          this.holderName_ = input.readStringRequireUtf8();
          break;
        default: 
          // Unrecognised fields are kept in unknownFields_, so they are written back out by
          // writeTo; a false return stops parsing.
          if (!parseUnknownField(input, unknownFields_, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels on the exception, so callers can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      InvalidProtocolBufferException exception_ = new InvalidProtocolBufferException(e);
      throw exception_.setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message carries the unknown
      // fields read so far.
      this.unknownFields = unknownFields_.build();
      makeExtensionsImmutable();
    }
  }
  
  private BasicHolder(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  
  public static BasicHolder getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return Base.internal_static_BasicHolder_descriptor;
  }
  
  public static Builder newBuilder()
  {
    return DEFAULT_INSTANCE.toBuilder();
  }
  
  public static BasicHolder parseDelimitedFrom(InputStream input)
      throws IOException
  {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  
  public static BasicHolder parseFrom(ByteBuffer data)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static Parser<BasicHolder> parser()
  {
    return PARSER;
  }
  
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    // Objects of another class are left to the superclass comparison.
    if (!(obj instanceof BasicHolder)) {
      return super.equals(obj);
    }
    BasicHolder other = (BasicHolder)obj;
    if (getHolderType() != other.getHolderType()) {
      return false;
    }
    if (getHolderId() != other.getHolderId()) {
      return false;
    }
    // Comparing through getHolderName makes a name held as a String equal to the same text held as
    // bytes.
    if (!getHolderName().equals(other.getHolderName())) {
      return false;
    }
    if (!this.unknownFields.equals(other.unknownFields)) {
      return false;
    }
    return true;
  }
  
  public long getHolderId()
  {
    return this.holderId_;
  }
  
  /**
   * Decodes a ByteString once and caches the String, so later calls skip the decoding.
   */
  public String getHolderName()
  {
    Object ref = this.holderName_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    this.holderName_ = s;
    return s;
  }
  
  /**
   * Counterpart of getHolderName: it encodes to UTF-8 once and caches the bytes, which
   * getSerializedSize and writeTo then reuse.
   */
  public ByteString getHolderNameBytes()
  {
    Object ref = this.holderName_;
    if ((ref instanceof String))
    {
      ByteString b = 
        ByteString.copyFromUtf8((String)ref);
      
      this.holderName_ = b;
      return b;
    }
    return (ByteString)ref;
  }
  
  public int getHolderType()
  {
    return this.holderType_;
  }
  
  public Parser<BasicHolder> getParserForType()
  {
    return PARSER;
  }
  
  public int getSerializedSize()
  {
    // memoizedSize is -1 until first computed; the result is cached because the message does not
    // change after construction.
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    }
    // Example: type 5, id 0 and name "ab" give 2 bytes for field 1 (tag and varint), none for
    // field 2, and 4 for field 3 (tag, length and two bytes), so 6 plus any unknown fields.
    size = 0;
    // Each default-valued field is skipped; these tests must match writeTo, or the computed size
    // would differ from the bytes actually written.
    if (this.holderType_ != 0) {
      size += CodedOutputStream.computeInt32Size(1, this.holderType_);
    }
    if (this.holderId_ != 0L) {
      size += CodedOutputStream.computeInt64Size(2, this.holderId_);
    }
    if (!getHolderNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, this.holderName_);
    }
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }
  
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  public int hashCode()
  {
    // 0 marks a hash not yet computed, so a hash that comes out as exactly 0 is recomputed on
    // every call.
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    }
    // Each field mixes in its field number (times 37) and then its value (times 53), so the same
    // value in different fields contributes differently.
    int hash = 779 + getDescriptor().hashCode();
    hash = (hash * 37 + 1) * 53 + getHolderType();
    hash = (hash * 37 + 2) * 53 + Internal.hashLong(getHolderId());
    hash = (hash * 37 + 3) * 53 + getHolderName().hashCode();
    hash = hash * 29 + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }
  
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return Base.internal_static_BasicHolder_fieldAccessorTable
      .ensureFieldAccessorsInitialized(BasicHolder.class, 
      Builder.class);
  }
  
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    // No field is required, so the check succeeds and 1 is cached.
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
      throws IOException
  {
    // Fields are written in field-number order, then unknown fields, under the same
    // skip-if-default rules as getSerializedSize.
    if (this.holderType_ != 0) {
      output.writeInt32(1, this.holderType_);
    }
    if (this.holderId_ != 0L) {
      output.writeInt64(2, this.holderId_);
    }
    if (!getHolderNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, this.holderName_);
    }
    this.unknownFields.writeTo(output);
  }
  
  public static Builder newBuilder(BasicHolder prototype)
  {
    // Starts a builder from the defaults and merges in the prototype's non-default fields.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  
  public static BasicHolder parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static BasicHolder parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  
  public static BasicHolder parseFrom(ByteString data)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public BasicHolder getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }
  
  public Builder toBuilder()
  {
    // The default instance has nothing to merge, so it gets a fresh builder directly.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
  }
  
  public static BasicHolder parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  private BasicHolder()
  {
    this.holderName_ = "";
  }
  
  public static BasicHolder parseFrom(byte[] data)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
  {
    // Builder tied to a parent builder, which is told when this one changes.
    return new Builder(parent);
  }
  
  public static BasicHolder parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static BasicHolder parseFrom(InputStream input)
      throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  
  public static BasicHolder parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  public static BasicHolder parseFrom(CodedInputStream input)
      throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  
  public static BasicHolder parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  
  /**
   * Mutable counterpart holding the same three fields; buildPartial copies them into a new
   * BasicHolder.
   */
  public static final class Builder
      extends GeneratedMessageV3.Builder<Builder>
      implements BasicHolderOrBuilder
  {
    private long holderId_;
    private int holderType_;
    private Object holderName_ = "";
    
    public static final Descriptors.Descriptor getDescriptor()
    {
      return Base.internal_static_BasicHolder_descriptor;
    }
    
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return Base.internal_static_BasicHolder_fieldAccessorTable
        .ensureFieldAccessorsInitialized(BasicHolder.class, Builder.class);
    }
    
    private void maybeForceBuilderInitialization()
    {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
    }
    
    public Builder clear()
    {
      super.clear();
      this.holderType_ = 0;
      
      this.holderId_ = 0L;
      
      this.holderName_ = "";
      
      return this;
    }
    
    public Descriptors.Descriptor getDescriptorForType()
    {
      return Base.internal_static_BasicHolder_descriptor;
    }
    
    public BasicHolder getDefaultInstanceForType()
    {
      return BasicHolder.getDefaultInstance();
    }
    
    /**
     * With no required fields the check passes, so build returns the same result as buildPartial.
     */
    public BasicHolder build()
    {
      BasicHolder result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }
    
    public BasicHolder buildPartial()
    {
      // The name reference is shared as is; String and ByteString are immutable, and later builder
      // changes replace the builder's reference rather than altering the object, so they do not
      // reach result.
      BasicHolder result = new BasicHolder(this);
      result.holderType_ = this.holderType_;
      result.holderId_ = this.holderId_;
      result.holderName_ = this.holderName_;
      onBuilt();
      return result;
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
    
    public final Builder setUnknownFields(UnknownFieldSet unknownFields)
    {
      return super.setUnknownFields(unknownFields);
    }
    
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
    {
      return super.mergeUnknownFields(unknownFields);
    }
    
    public Builder mergeFrom(Message other)
    {
      // A message of the same class takes the field-by-field path; any other message goes through
      // the descriptor-based superclass merge.
      if ((other instanceof BasicHolder)) {
        return mergeFrom((BasicHolder)other);
      }
      super.mergeFrom(other);
      return this;
    }
    
    public Builder mergeFrom(BasicHolder other)
    {
      // Merging the default instance would change nothing, so it returns at once.
      if (other == BasicHolder.getDefaultInstance()) {
        return this;
      }
      // Only non-default fields overwrite: merging a message with type 0 into a builder holding
      // type 4 leaves 4, so merging can never reset a field to zero or empty.
      if (other.getHolderType() != 0) {
        setHolderType(other.getHolderType());
      }
      if (other.getHolderId() != 0L) {
        setHolderId(other.getHolderId());
      }
      if (!other.getHolderName().isEmpty())
      {
        // Copies the stored form directly, without the setter's null check or UTF-8 validation.
        this.holderName_ = other.holderName_;
        onChanged();
      }
      mergeUnknownFields(other.unknownFields);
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
      // On a parse error the partly read message is still merged in the finally block before the
      // underlying IOException is rethrown, so the builder keeps whatever fields were read.
      BasicHolder parsedMessage = null;
      try
      {
        parsedMessage = (BasicHolder)BasicHolder.PARSER.parsePartialFrom(input, extensionRegistry);
      }
      catch (InvalidProtocolBufferException e)
      {
        parsedMessage = (BasicHolder)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      }
      finally
      {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    
    public int getHolderType()
    {
      return this.holderType_;
    }
    
    public Builder setHolderType(int value)
    {
      this.holderType_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearHolderType()
    {
      this.holderType_ = 0;
      onChanged();
      return this;
    }
    
    public long getHolderId()
    {
      return this.holderId_;
    }
    
    public Builder setHolderId(long value)
    {
      this.holderId_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearHolderId()
    {
      this.holderId_ = 0L;
      onChanged();
      return this;
    }
    
    public String getHolderName()
    {
      Object ref = this.holderName_;
      if (!(ref instanceof String))
      {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        this.holderName_ = s;
        return s;
      }
      return (String)ref;
    }
    
    public ByteString getHolderNameBytes()
    {
      Object ref = this.holderName_;
      if ((ref instanceof String))
      {
        ByteString b = 
          ByteString.copyFromUtf8((String)ref);
        
        this.holderName_ = b;
        return b;
      }
      return (ByteString)ref;
    }
    
    public Builder setHolderName(String value)
    {
      // Null is refused; clearHolderName resets the name to empty.
      if (value == null) {
        throw new NullPointerException();
      }
      this.holderName_ = value;
      onChanged();
      return this;
    }
    
    public Builder clearHolderName()
    {
      // Resets to the default instance's name, which the private constructor sets to the empty
      // string.
      this.holderName_ = BasicHolder.getDefaultInstance().getHolderName();
      onChanged();
      return this;
    }
    
    public Builder setHolderNameBytes(ByteString value)
    {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8, the same rule the parser enforces for field 3.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.holderName_ = value;
      onChanged();
      return this;
    }
    
    private Builder() {
      maybeForceBuilderInitialization();
    }
    
    private Builder(GeneratedMessageV3.BuilderParent parent)
    {
      super(parent);
      maybeForceBuilderInitialization();
    }
  }
}
