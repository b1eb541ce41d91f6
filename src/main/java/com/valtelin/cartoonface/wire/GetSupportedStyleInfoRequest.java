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

public final class GetSupportedStyleInfoRequest extends AndroidMessage<GetSupportedStyleInfoRequest, GetSupportedStyleInfoRequest.Builder> {
  /**
   * The adapter is declared before CREATOR because static fields initialise in textual order, and
   * newCreator must receive a non-null adapter.
   */
  public static final ProtoAdapter<GetSupportedStyleInfoRequest> ADAPTER = new ProtoAdapter_GetSupportedStyleInfoRequest();

  public static final Parcelable.Creator<GetSupportedStyleInfoRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * 请求ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reqId"
  )
  public final int req_id;

  /**
   * 请求的语言
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String language;

  /**
   * 时间戳
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  /**
   * 签名串
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  /**
   * 用户id标识
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userId"
  )
  public final String user_id;

  public GetSupportedStyleInfoRequest(int req_id, String language, long timestamp,
      String sign, String user_id) {
    // Passing an empty ByteString builds a message with no preserved unknown fields.
    this(req_id, language, timestamp, sign, user_id, ByteString.EMPTY);
  }

  public GetSupportedStyleInfoRequest(int req_id, String language, long timestamp,
      String sign, String user_id, ByteString unknownFields) {
    // After these checks, the three strings stay non-null for the object's lifetime. The numeric
    // fields need no check, and any int or long value is accepted.
    super(ADAPTER, unknownFields);
    this.req_id = req_id;
    if (language == null) {
      throw new IllegalArgumentException("language == null");
    }
    this.language = language;
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (user_id == null) {
      throw new IllegalArgumentException("user_id == null");
    }
    this.user_id = user_id;
  }

  /**
   * This is a full copy including unknown bytes, so calling build() on the result with no changes
   * yields an equal message. redact starts from this copy.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.req_id = req_id;
    builder.language = language;
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes count towards equality. A message decoded from input with an extra tag therefore
   * differs from one built with the same five values.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSupportedStyleInfoRequest)) return false;
    GetSupportedStyleInfoRequest o = (GetSupportedStyleInfoRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(language, o.language)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign)
        && Internal.equals(user_id, o.user_id);
  }

  /**
   * The hash is cached in the base-class field, and 0 stands for not computed. A message whose
   * hash really is 0 just recomputes it on each call. The fields are folded in declaration order
   * with multiplier 37. For example, unknown hash u and req_id 7 give u*37+7 before language is
   * added.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (language != null ? language.hashCode() : 0);
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // The first two characters are later overwritten with the class-name opener, so the text
    // passed to startWith must begin with the two-character separator, or part of "req_id=" would
    // be lost.
    StringBuilder builder = StringBuilders.startWith(", req_id=");
    builder.append(req_id);
    if (language != null) builder.append(", language=").append(Internal.sanitize(language));
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    if (user_id != null) builder.append(", user_id=").append(Internal.sanitize(user_id));
    return builder.replace(0, 2, "GetSupportedStyleInfoRequest{").append('}').toString();
  }

  /**
   * Defaults equal the proto3 identities. A field never set, or absent on the wire, builds to 0 or
   * "" rather than null, and so passes the constructor's null checks.
   */
  public static final class Builder extends Message.Builder<GetSupportedStyleInfoRequest, Builder> {
    public int req_id;

    public String language;

    public long timestamp;

    public String sign;

    public String user_id;

    public Builder() {
      req_id = 0;
      language = "";
      timestamp = 0L;
      sign = "";
      user_id = "";
    }

    /**
     * 请求ID
     */
    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    /**
     * 请求的语言
     */
    public Builder language(String language) {
      // There is no null check here. A null language is accepted and only fails when build() calls
      // the constructor.
      this.language = language;
      return this;
    }

    /**
     * 时间戳
     */
    public Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    /**
     * 签名串
     */
    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    /**
     * 用户id标识
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public GetSupportedStyleInfoRequest build() {
      // buildUnknownFields returns whatever was added through addUnknownFields. This includes the
      // bytes decode collects, so they travel into the new message.
      return new GetSupportedStyleInfoRequest(req_id, language, timestamp, sign, user_id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GetSupportedStyleInfoRequest extends ProtoAdapter<GetSupportedStyleInfoRequest> {
    public ProtoAdapter_GetSupportedStyleInfoRequest() {
      // The encoding is length-delimited because the message is framed by a byte count when
      // nested. The type URL is the form used when packing into google.protobuf.Any.
      super(FieldEncoding.LENGTH_DELIMITED, GetSupportedStyleInfoRequest.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    /**
     * The size must match exactly what encode writes. For example, req_id 7 adds 2 bytes (key 8,
     * varint 7), and user_id "ab" adds 4 bytes (key 42, length 2, two bytes). A negative req_id
     * takes 11 bytes, because INT32 sign-extends it to a 10-byte varint.
     */
    @Override
    public int encodedSize(GetSupportedStyleInfoRequest value) {
      int size = 0;
      if (!Objects.equals(value.req_id, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.req_id);
      if (!Objects.equals(value.language, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.language);
      if (!Objects.equals(value.timestamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.timestamp);
      if (!Objects.equals(value.sign, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.sign);
      if (!Objects.equals(value.user_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetSupportedStyleInfoRequest value) throws IOException {
      // Fields go out in ascending tag order, with each default value skipped. An all-default
      // message with no unknown fields therefore encodes to zero bytes.
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      if (!Objects.equals(value.language, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign);
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, GetSupportedStyleInfoRequest value) throws IOException {
      // ReverseProtoWriter builds output from the end toward the front. Writing unknown bytes
      // first, then tags 5 down to 1, produces the same sequence the forward encoder emits.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_id);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sign);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.timestamp);
      if (!Objects.equals(value.language, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.language);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
    }

    @Override
    public GetSupportedStyleInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessageAndGetUnknownFields once the loop
      // stops at tag -1. If a tag repeats, its last value wins because the setter overwrites.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.req_id(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 2: builder.language(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.timestamp(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 4: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is consumed and retained instead of discarded, so a later encode
            // writes it back.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GetSupportedStyleInfoRequest redact(GetSupportedStyleInfoRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
