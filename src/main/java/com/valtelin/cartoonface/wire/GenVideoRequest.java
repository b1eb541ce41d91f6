/*
 * An immutable proto3 request message with six fields (an int32, an int64, two strings and two
 * byte blobs), a mutable Builder that assembles it, and a ProtoAdapter that converts it to and
 * from protobuf bytes. The adapter's decode path fills a Builder and calls build(), so every
 * decoded instance passes through the same null checks as hand-built ones. newBuilder() and
 * build() round-trip an instance, including any unknown fields read off the wire. The shared
 * ADAPTER also backs the Android Parcelable CREATOR, so parcelling goes through the same encode
 * and decode code.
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

public final class GenVideoRequest extends AndroidMessage<GenVideoRequest, GenVideoRequest.Builder> {
  /**
   * A single adapter instance serves all encoding, decoding and parcelling; it must be declared
   * before CREATOR, because static fields initialize in source order and newCreator would
   * otherwise receive null.
   */
  public static final ProtoAdapter<GenVideoRequest> ADAPTER = new ProtoAdapter_GenVideoRequest();

  public static final Parcelable.Creator<GenVideoRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * OMIT_IDENTITY on every field means the proto3 default (0, 0L, "" or an empty ByteString) is
   * never written, so a field set to its default and a field left unset encode to the same bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      jsonName = "reqId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int req_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "drivingVideoId",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String driving_video_id;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString source;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      jsonName = "drivingVideo",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString driving_video;

  public GenVideoRequest(
      int req_id,
      long timestamp,
      String sign,
      String driving_video_id,
      ByteString source,
      ByteString driving_video
  ) {
    // Passes no unknown fields, which suits messages built in code rather than decoded from bytes.
    this(req_id, timestamp, sign, driving_video_id, source, driving_video, ByteString.EMPTY);
  }

  public GenVideoRequest(
      int req_id,
      long timestamp,
      String sign,
      String driving_video_id,
      ByteString source,
      ByteString driving_video,
      ByteString unknownFields
  ) {
    // The superclass keeps the adapter and unknown fields, which equals, hashCode, newBuilder and
    // the encoders read back through unknownFields().
    super(ADAPTER, unknownFields);
    this.req_id = req_id;
    this.timestamp = timestamp;
    // Null is rejected for every reference field. A Builder only reaches this point with null if a
    // setter was handed null, since its defaults are "" and ByteString.EMPTY.
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (driving_video_id == null) {
      throw new IllegalArgumentException("driving_video_id == null");
    }
    this.driving_video_id = driving_video_id;
    if (source == null) {
      throw new IllegalArgumentException("source == null");
    }
    this.source = source;
    if (driving_video == null) {
      throw new IllegalArgumentException("driving_video == null");
    }
    this.driving_video = driving_video;
  }

  @Override
  public Builder newBuilder() {
    // Copies every value, unknown fields included, so build() on an unmodified builder yields an
    // instance equal to this one.
    Builder builder = new Builder();
    builder.req_id = req_id;
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.driving_video_id = driving_video_id;
    builder.source = source;
    builder.driving_video = driving_video;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenVideoRequest)) return false;
    GenVideoRequest o = (GenVideoRequest) other;
    // Unknown fields take part in equality, so two messages with identical known fields but
    // different leftover wire data compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign)
        && Internal.equals(driving_video_id, o.driving_video_id)
        && Internal.equals(source, o.source)
        && Internal.equals(driving_video, o.driving_video);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; the
    // message is immutable, so the cache never goes stale, though a hash that really is 0 gets
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + (driving_video_id != null ? driving_video_id.hashCode() : 0);
      result = result * 37 + (source != null ? source.hashCode() : 0);
      result = result * 37 + (driving_video != null ? driving_video.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " so that replace(0, 2, ...) can turn the first separator into the
    // header, e.g. ", req_id=5, timestamp=0" becomes "GenVideoRequest{req_id=5, timestamp=0}".
    builder.append(", req_id=").append(req_id);
    builder.append(", timestamp=").append(timestamp);
    // String values go through Internal.sanitize before being appended.
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    if (driving_video_id != null) builder.append(", driving_video_id=").append(Internal.sanitize(driving_video_id));
    if (source != null) builder.append(", source=").append(source);
    if (driving_video != null) builder.append(", driving_video=").append(driving_video);
    return builder.replace(0, 2, "GenVideoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GenVideoRequest, Builder> {
    public int req_id;

    public long timestamp;

    public String sign;

    public String driving_video_id;

    public ByteString source;

    public ByteString driving_video;

    /**
     * These defaults equal the values the encoder omits, so a decoded message whose fields never
     * appeared still builds without tripping the constructor's null checks.
     */
    public Builder() {
      req_id = 0;
      timestamp = 0L;
      sign = "";
      driving_video_id = "";
      source = ByteString.EMPTY;
      driving_video = ByteString.EMPTY;
    }

    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    public Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    public Builder driving_video_id(String driving_video_id) {
      this.driving_video_id = driving_video_id;
      return this;
    }

    public Builder source(ByteString source) {
      this.source = source;
      return this;
    }

    public Builder driving_video(ByteString driving_video) {
      this.driving_video = driving_video;
      return this;
    }

    @Override
    public GenVideoRequest build() {
      // buildUnknownFields() supplies whatever was added through addUnknownFields, such as the
      // leftovers from decode or the copy made in newBuilder.
      return new GenVideoRequest(req_id, timestamp, sign, driving_video_id, source, driving_video, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GenVideoRequest extends ProtoAdapter<GenVideoRequest> {
    public ProtoAdapter_GenVideoRequest() {
      // Declares the message as length-delimited on the wire and proto3 in syntax, matching the
      // OMIT_IDENTITY handling in the methods below.
      super(FieldEncoding.LENGTH_DELIMITED, GenVideoRequest.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GenVideoRequest", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(GenVideoRequest value) {
      // Must test exactly the same conditions as encode; when this message is nested, its length
      // prefix comes from this size, and a mismatch would misframe the surrounding bytes.
      int size = 0;
      if (!Objects.equals(value.req_id, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.req_id);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.timestamp);
      }
      if (!Objects.equals(value.sign, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.sign);
      }
      if (!Objects.equals(value.driving_video_id, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.driving_video_id);
      }
      if (!Objects.equals(value.source, ByteString.EMPTY)) {
        size += ProtoAdapter.BYTES.encodedSizeWithTag(5, value.source);
      }
      if (!Objects.equals(value.driving_video, ByteString.EMPTY)) {
        size += ProtoAdapter.BYTES.encodedSizeWithTag(6, value.driving_video);
      }
      // Unknown fields are counted by their raw byte length because encode writes them back
      // unchanged.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GenVideoRequest value) throws IOException {
      // Fields go out in ascending tag order, each skipped when it holds its default.
      if (!Objects.equals(value.req_id, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp);
      }
      if (!Objects.equals(value.sign, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sign);
      }
      if (!Objects.equals(value.driving_video_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.driving_video_id);
      }
      if (!Objects.equals(value.source, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.source);
      }
      if (!Objects.equals(value.driving_video, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.driving_video);
      }
      // Retained unknown fields are appended after the known ones, so data from fields this class
      // does not know survives a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, GenVideoRequest value) throws IOException {
      // A ReverseProtoWriter fills its output from the end backwards, so the steps run in the
      // opposite order to the forward encode, from unknown fields down to tag 1, and the resulting
      // bytes come out in the same order as the forward encoder's.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.driving_video, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 6, value.driving_video);
      }
      if (!Objects.equals(value.source, ByteString.EMPTY)) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.source);
      }
      if (!Objects.equals(value.driving_video_id, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.driving_video_id);
      }
      if (!Objects.equals(value.sign, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.sign);
      }
      if (!Objects.equals(value.timestamp, 0L)) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.timestamp);
      }
      if (!Objects.equals(value.req_id, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      }
    }

    @Override
    public GenVideoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to close
      // this message and collect what it skipped.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes run out; if a tag repeats, the later setter
      // call overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.driving_video_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.source(ProtoAdapter.BYTES.decode(reader)); break;
          case 6: builder.driving_video(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Tags other than 1 to 6 are read past but kept by the reader, which hands them back
            // when the message ends.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GenVideoRequest redact(GenVideoRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; no known field is cleared, so all six values stay in the
      // redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
