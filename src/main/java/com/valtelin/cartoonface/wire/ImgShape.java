/*
 * Holds an image's height, width and channel count as three int32 values and converts them to and
 * from the protobuf proto3 wire format. Values pass through Builder into the constructor, which
 * adds no range checks. ADAPTER writes a field only when it is non-zero, and keeps unrecognised
 * tags as unknown fields through a decode and re-encode. CREATOR lets Android parcel the value
 * through ADAPTER, which therefore has to be initialised first.
 */
package com.valtelin.cartoonface.wire;

import common.StringBuilders;

import android.os.Parcelable;

import com.squareup.wire.AndroidMessage;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class ImgShape extends AndroidMessage<ImgShape, ImgShape.Builder> {
  //图片的形状
  
  public static final ProtoAdapter<ImgShape> ADAPTER = new ProtoAdapter_ImgShape();

  private static final long serialVersionUID = 0L;

  public static final Parcelable.Creator<ImgShape> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * A zero height is never written and decodes back to 0, so a missing dimension and an explicit 0
   * cannot be told apart.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int height;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int width;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int channel;

  public ImgShape(int height, int width, int channel) {
    this(height, width, channel, ByteString.EMPTY);
  }

  /**
   * Negative or zero dimensions are accepted unchanged; nothing here ties channel to width or
   * height.
   */
  public ImgShape(int height, int width, int channel, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.height = height;
    this.width = width;
    this.channel = channel;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.height = height;
    builder.width = width;
    builder.channel = channel;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImgShape)) return false;
    ImgShape o = (ImgShape) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(height, o.height)
        && Internal.equals(width, o.width)
        && Internal.equals(channel, o.channel);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not computed". An
    // all-zero shape with no unknown fields hashes to 0 and is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(height);
      result = result * 37 + Integer.hashCode(width);
      result = result * 37 + Integer.hashCode(channel);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // For height=4, width=3 and channel=1 this yields "ImgShape{height=4, width=3, channel=1}";
    // all three fields always appear, zeros included.
    StringBuilder builder = StringBuilders.startWith(", height=");
    builder.append(height);
    builder.append(", width=").append(width);
    builder.append(", channel=").append(channel);
    return builder.replace(0, 2, "ImgShape{").append('}').toString();
  }

  /**
   * Starts every dimension at 0, the proto3 default, so decoding empty input gives an all-zero
   * shape.
   */
  public static final class Builder extends Message.Builder<ImgShape, Builder> {
    public int height;

    public int width;

    public int channel;

    public Builder() {
      height = 0;
      width = 0;
      channel = 0;
    }

    public Builder height(int height) {
      this.height = height;
      return this;
    }

    public Builder width(int width) {
      this.width = width;
      return this;
    }

    public Builder channel(int channel) {
      this.channel = channel;
      return this;
    }

    @Override
    public ImgShape build() {
      return new ImgShape(height, width, channel, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImgShape extends ProtoAdapter<ImgShape> {
    public ProtoAdapter_ImgShape() {
      super(FieldEncoding.LENGTH_DELIMITED, ImgShape.class, "type.googleapis.com/com.valtelin.cartoonface.wire.ImgShape", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(ImgShape value) {
      int size = 0;
      // Sizes must mirror encode()'s skip rules. For example, height=256 costs 3 bytes (1 tag byte
      // plus a 2-byte varint), while a negative int32 always takes a 10-byte varint plus its tag.
      if (!Objects.equals(value.height, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.height);
      if (!Objects.equals(value.width, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.width);
      if (!Objects.equals(value.channel, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.channel);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ImgShape value) throws IOException {
      if (!Objects.equals(value.height, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.height);
      if (!Objects.equals(value.width, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width);
      if (!Objects.equals(value.channel, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.channel);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, ImgShape value) throws IOException {
      // The reverse writer fills from the end, so unknown fields first and then tags 3, 2, 1 give
      // the same byte order as the forward encode().
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.channel, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.channel);
      if (!Objects.equals(value.width, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.width);
      if (!Objects.equals(value.height, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.height);
    }

    @Override
    public ImgShape decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1. A repeated tag overwrites the earlier value, and
      // unrecognised tags are kept as unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.height(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.width(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.channel(ProtoAdapter.INT32.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ImgShape redact(ImgShape value) {
      // No dimension is treated as sensitive, so redaction only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
