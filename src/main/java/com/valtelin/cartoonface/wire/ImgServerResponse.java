/*
 * Holds one server reply, made of a result code, a request id, a message, a list of StyleImage
 * entries, a timestamp, a sign string and an image cache id, and converts it to and from the
 * protobuf proto3 wire format. Values are collected in the mutable Builder, and build() passes
 * them to the constructor, which rejects null strings and freezes a copy of the list. ADAPTER
 * writes each field only when it differs from its default (0 or ""), and it keeps unrecognised
 * tags as unknown fields so they survive a decode and re-encode. Decoding also goes through
 * Builder and build(), so the same null checks apply to parsed data. CREATOR hands ADAPTER to
 * Android parceling.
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

import java.util.List;
import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class ImgServerResponse extends AndroidMessage<ImgServerResponse, ImgServerResponse.Builder> {

/**
 * Static fields initialise in the order they are written, so ADAPTER must stay above CREATOR;
 * otherwise newCreator would receive null.
 */
public static final ProtoAdapter<ImgServerResponse> ADAPTER = new ProtoAdapter_ImgServerResponse();

  private static final long serialVersionUID = 0L;

  public static final Parcelable.Creator<ImgServerResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  /**
   * With OMIT_IDENTITY, a value of 0 is never written, and a missing tag 1 decodes to the Builder
   * default of 0, so "zero" and "absent" look the same to a reader.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rltCode"
  )
  public final int rlt_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reqId"
  )
  public final int req_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String message;

  /**
   * REPEATED: each element is written as its own tag-4 record, and decode appends every occurrence
   * in the order it arrives.
   */
  @WireField(
      tag = 4,
      adapter = "com.valtelin.cartoonface.wire.StyleImage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<StyleImage> imgs;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "imgCacheId"
  )
  public final String img_cache_id;

  public ImgServerResponse(int rlt_code, int req_id, String message,
      List<StyleImage> imgs, long timestamp, String sign, String img_cache_id) {
    // Convenience form for callers that have no unknown fields to carry.
    this(rlt_code, req_id, message, imgs, timestamp, sign, img_cache_id, ByteString.EMPTY);
  }

  public ImgServerResponse(int rlt_code, int req_id, String message,
      List<StyleImage> imgs, long timestamp, String sign, String img_cache_id,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rlt_code = rlt_code;
    this.req_id = req_id;
    // Builder starts these strings as "", so only an explicit null passed to a setter or to this
    // constructor reaches these throws, and the failure surfaces from build().
    if (message == null) {
      throw new IllegalArgumentException("message == null");
    }
    this.message = message;
    // Stores a read-only copy, so later edits to the caller's list, including a Builder's list, do
    // not change this message.
    this.imgs = Internal.immutableCopyOf("imgs", imgs);
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (img_cache_id == null) {
      throw new IllegalArgumentException("img_cache_id == null");
    }
    this.img_cache_id = img_cache_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rlt_code = rlt_code;
    builder.req_id = req_id;
    builder.message = message;
    // Gives the builder a mutable copy, so adding images to it leaves this message unchanged.
    builder.imgs = Internal.copyOf(imgs);
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.img_cache_id = img_cache_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImgServerResponse)) return false;
    ImgServerResponse o = (ImgServerResponse) other;
    // Unknown fields take part in the comparison, so two replies that differ only in unrecognised
    // tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rlt_code, o.rlt_code)
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(message, o.message)
        && imgs.equals(o.imgs)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign)
        && Internal.equals(img_cache_id, o.img_cache_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and 0 means "not yet computed"; a value
    // whose real hash is 0 is simply recomputed on each call with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(rlt_code);
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + imgs.hashCode();
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + (img_cache_id != null ? img_cache_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each part is appended with a leading ", ", and replace(0, 2, …) swaps the first two
    // characters for the type name; for example rlt_code=0 and req_id=5 give
    // "ImgServerResponse{rlt_code=0, req_id=5, …}". imgs is left out when the list is empty.
    StringBuilder builder = StringBuilders.startWith(", rlt_code=");
    builder.append(rlt_code);
    builder.append(", req_id=").append(req_id);
    if (message != null) builder.append(", message=").append(Internal.sanitize(message));
    if (!imgs.isEmpty()) builder.append(", imgs=").append(imgs);
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    if (img_cache_id != null) builder.append(", img_cache_id=").append(Internal.sanitize(img_cache_id));
    return builder.replace(0, 2, "ImgServerResponse{").append('}').toString();
  }

  /**
   * The fields are public and mutable, and the constructor sets proto3 defaults, so decoding an
   * empty input still builds a valid message.
   */
  public static final class Builder extends Message.Builder<ImgServerResponse, Builder> {
    public int rlt_code;

    public int req_id;

    public String message;

    public List<StyleImage> imgs;

    public long timestamp;

    public String sign;

    public String img_cache_id;

    public Builder() {
      rlt_code = 0;
      req_id = 0;
      message = "";
      imgs = Internal.newMutableList();
      timestamp = 0L;
      sign = "";
      img_cache_id = "";
    }

    public Builder rlt_code(int rlt_code) {
      this.rlt_code = rlt_code;
      return this;
    }

    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder imgs(List<StyleImage> imgs) {
      // A null list or a list with null elements is rejected here. The list is stored by
      // reference, so the caller's later edits change what build() copies.
      Internal.checkElementsNotNull(imgs);
      this.imgs = imgs;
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

    public Builder img_cache_id(String img_cache_id) {
      this.img_cache_id = img_cache_id;
      return this;
    }

    @Override
    public ImgServerResponse build() {
      // buildUnknownFields returns the bytes gathered by addUnknownFields, or ByteString.EMPTY if
      // none were added.
      return new ImgServerResponse(rlt_code, req_id, message, imgs, timestamp, sign, img_cache_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImgServerResponse extends ProtoAdapter<ImgServerResponse> {
    public ProtoAdapter_ImgServerResponse() {
      // As a nested field this message is length-delimited. The type URL, PROTO_3 syntax and
      // source file name describe the schema to Wire.
      super(FieldEncoding.LENGTH_DELIMITED, ImgServerResponse.class, "type.googleapis.com/com.valtelin.cartoonface.wire.ImgServerResponse", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(ImgServerResponse value) {
      int size = 0;
      // Every skip condition here must match encode() exactly, or the length prefix written for an
      // enclosing message will be wrong. For example, with only req_id=1 set, the size is 2: one
      // tag byte plus one varint byte.
      if (!Objects.equals(value.rlt_code, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.req_id);
      if (!Objects.equals(value.message, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message);
      // An empty list adds 0 bytes. Each StyleImage costs its tag, its length prefix and its own
      // encoded size.
      size += StyleImage.ADAPTER.asRepeated().encodedSizeWithTag(4, value.imgs);
      if (!Objects.equals(value.timestamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp);
      if (!Objects.equals(value.sign, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sign);
      if (!Objects.equals(value.img_cache_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.img_cache_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ImgServerResponse value) throws IOException {
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      StyleImage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.imgs);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.img_cache_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.img_cache_id);
      // Unknown fields are written last, after all known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, ImgServerResponse value) throws IOException {
      // ReverseProtoWriter fills its buffer from the end backwards, so writing unknown fields
      // first and tags 7 down to 1 produces the same byte order as the forward encode().
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.img_cache_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.img_cache_id);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      StyleImage.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.imgs);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
    }

    @Override
    public ImgServerResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a scalar tag appears more than once, the
      // last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rlt_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          // Appends straight to the builder's list rather than using the imgs setter, so repeated
          // tag-4 records accumulate.
          case 4: builder.imgs.add(StyleImage.ADAPTER.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.img_cache_id(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are kept by the reader and collected by
          // endMessageAndGetUnknownFields below.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ImgServerResponse redact(ImgServerResponse value) {
      // Each StyleImage is redacted through its own adapter, and unknown fields are dropped; the
      // scalar and string fields are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.imgs, StyleImage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
