/*
 * Declares the read-only view that both BasicHolder and its Builder implement, so code can read
 * the type, id and name without knowing whether it holds a finished message or one still being
 * built. Besides the three field getters, it restates the reflective accessors of
 * MessageOrBuilder.
 */
package com.oplus.vd.location.rpc;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public abstract interface BasicHolderOrBuilder
    extends MessageOrBuilder {
  public abstract List findInitializationErrors();
  
  public abstract Map getAllFields();
  
  public abstract Message getDefaultInstanceForType();
  
  public abstract Descriptors.Descriptor getDescriptorForType();
  
  public abstract Object getField(Descriptors.FieldDescriptor field);
  
  public abstract long getHolderId();
  
  public abstract String getHolderName();
  
  /**
   * Gives the same text as getHolderName as UTF-8 bytes; in both implementations shown, a call may
   * replace the cached String with the encoded bytes.
   */
  public abstract ByteString getHolderNameBytes();
  
  public abstract int getHolderType();
  
  public abstract String getInitializationErrorString();
  
  public abstract Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);
  
  public abstract Object getRepeatedField(Descriptors.FieldDescriptor field, int index);
  
  public abstract int getRepeatedFieldCount(Descriptors.FieldDescriptor field);
  
  public abstract UnknownFieldSet getUnknownFields();
  
  public abstract boolean hasField(Descriptors.FieldDescriptor field);
  
  public abstract boolean hasOneof(Descriptors.OneofDescriptor oneof);
  
  public abstract boolean isInitialized();
}
