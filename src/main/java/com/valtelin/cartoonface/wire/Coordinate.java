/*
 * Wire proto3 message with two float fields, x (tag 1) and y (tag 2), plus any unknown fields read
 * from the wire; ProtoAdapter_Coordinate encodes and decodes it, skipping fields equal to 0, and
 * CREATOR parcels it through the same adapter. Instances are immutable; changes go through
 * newBuilder, which copies x, y and the unknown fields, and then build.
 */
package com.valtelin.cartoonface.wire;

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

/**
 * One face landmark of an ImgServerRequest, as x and y fractions (0..1) of the photo's width and
 * height.
 */
public final class Coordinate extends AndroidMessage<Coordinate, Coordinate.Builder> {
  public static final ProtoAdapter<Coordinate> ADAPTER = new ProtoAdapter_Coordinate();

  /**
   * Declared after ADAPTER, since static fields initialise in order and newCreator needs the
   * adapter.
   */
  public static final Parcelable.Creator<Coordinate> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final Float DEFAULT_X = 0.0f;

  public static final Float DEFAULT_Y = 0.0f;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final float x;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final float y;

  public Coordinate(float x, float y) {
    this(x, y, ByteString.EMPTY);
  }

  public Coordinate(float x, float y, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.x = x;
    this.y = y;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Coordinate)) return false;
    Coordinate o = (Coordinate) other;
    // Equality needs the same unknown field bytes too, so two points with equal x and y but
    // different unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(x, o.x)
        && Internal.equals(y, o.y);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited field; 0 means not yet computed, so a hash that comes out 0
    // is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Float.hashCode(x);
      result = result * 37 + Float.hashCode(y);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.x = x;
    builder.y = y;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", x=").append(x);
    builder.append(", y=").append(y);
    // Replaces the leading comma and space, giving for example Coordinate{x=0.5, y=0.25}.
    return builder.replace(0, 2, "Coordinate{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Coordinate, Builder> {
    public float x;

    public float y;

    public Builder() {
    }

    public Builder x(float x) {
      this.x = x;
      return this;
    }

    public Builder y(float y) {
      this.y = y;
      return this;
    }

    @Override
    public Coordinate build() {
      return new Coordinate(x, y, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_Coordinate extends ProtoAdapter<Coordinate> {
    public ProtoAdapter_Coordinate() {
      // LENGTH_DELIMITED is how a message is framed when embedded in another; the type URL and
      // proto file name identify it.
      super(FieldEncoding.LENGTH_DELIMITED, Coordinate.class, "type.googleapis.com/com.valtelin.cartoonface.wire.Coordinate", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(Coordinate value) {
      int size = 0;
      // Float.equals compares bit patterns, so -0.0f does not count as the default and is written;
      // with both fields non-zero the size is 5 + 5 = 10 bytes, one tag byte plus four float bytes
      // each.
      if (!Objects.equals(value.x, DEFAULT_X)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.x);
      if (!Objects.equals(value.y, DEFAULT_Y)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.y);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, Coordinate value) throws IOException {
      if (!Objects.equals(value.x, DEFAULT_X)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x);
      if (!Objects.equals(value.y, DEFAULT_Y)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, Coordinate value) throws IOException {
      // The reverse writer builds output back to front, so writing unknown fields, then y, then x
      // yields the same x, y, unknown order as encode above.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.y, DEFAULT_Y)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y);
      if (!Objects.equals(value.x, DEFAULT_X)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x);
    }

    @Override
    public Coordinate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.x(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.y(ProtoAdapter.FLOAT.decode(reader)); break;
          // Unknown tags are kept and reattached, so a re-encoded message carries them; a repeated
          // tag keeps its last value.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public Coordinate redact(Coordinate value) {
      Builder builder = value.newBuilder();
      // Redaction only drops unknown fields; x and y are not marked redacted and are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
