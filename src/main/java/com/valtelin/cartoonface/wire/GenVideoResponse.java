/*
 * Immutable proto3 request asking which styles are supported; it carries a request id, a language,
 * a timestamp, a signature, a user id, and any bytes this schema does not recognise. Values enter
 * through the Builder or through ProtoAdapter_GetSupportedStyleInfoRequest.decode, and both end in
 * the full constructor, which rejects null strings. Encoding and size calculation leave out fields
 * that hold their proto3 default, and they re-emit the unknown bytes after the known fields. The
 * other hand-written methods (equals, hashCode, toString, newBuilder) follow the same five fields,
 * so adding a field means updating each of them and the adapter together.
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

public final class GenVideoResponse extends AndroidMessage<GenVideoResponse, GenVideoResponse.Builder> {
  public static final ProtoAdapter<GenVideoResponse> ADAPTER = new ProtoAdapter_GenVideoResponse();

  public static final Parcelable.Creator<GenVideoResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * 返回码
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "rltCode"
  )
  public final int rlt_code;

  /**
   * 请求ID
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "reqId"
  )
  public final int req_id;

  /**
   * 返回消息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String message;

  /**
   * 视频数据
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString video;

  /**
   * 时间戳
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  /**
   * 签名串
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  public GenVideoResponse(int rlt_code, int req_id, String message, ByteString video,
      long timestamp, String sign) {
    this(rlt_code, req_id, message, video, timestamp, sign, ByteString.EMPTY);
  }

  public GenVideoResponse(int rlt_code, int req_id, String message, ByteString video,
      long timestamp, String sign, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rlt_code = rlt_code;
    this.req_id = req_id;
    if (message == null) {
      throw new IllegalArgumentException("message == null");
    }
    this.message = message;
    if (video == null) {
      throw new IllegalArgumentException("video == null");
    }
    this.video = video;
    this.timestamp = timestamp;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rlt_code = rlt_code;
    builder.req_id = req_id;
    builder.message = message;
    builder.video = video;
    builder.timestamp = timestamp;
    builder.sign = sign;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GenVideoResponse)) return false;
    GenVideoResponse o = (GenVideoResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rlt_code, o.rlt_code)
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(message, o.message)
        && Internal.equals(video, o.video)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(sign, o.sign);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(rlt_code);
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + (message != null ? message.hashCode() : 0);
      result = result * 37 + (video != null ? video.hashCode() : 0);
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + (sign != null ? sign.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.startWith(", rlt_code=");
    builder.append(rlt_code);
    builder.append(", req_id=").append(req_id);
    if (message != null) builder.append(", message=").append(Internal.sanitize(message));
    if (video != null) builder.append(", video=").append(video);
    builder.append(", timestamp=").append(timestamp);
    if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
    return builder.replace(0, 2, "GenVideoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GenVideoResponse, Builder> {
    public int rlt_code;

    public int req_id;

    public String message;

    public ByteString video;

    public long timestamp;

    public String sign;

    public Builder() {
      rlt_code = 0;
      req_id = 0;
      message = "";
      video = ByteString.EMPTY;
      timestamp = 0L;
      sign = "";
    }

    /**
     * 返回码
     */
    public Builder rlt_code(int rlt_code) {
      this.rlt_code = rlt_code;
      return this;
    }

    /**
     * 请求ID
     */
    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    /**
     * 返回消息
     */
    public Builder message(String message) {
      this.message = message;
      return this;
    }

    /**
     * 视频数据
     */
    public Builder video(ByteString video) {
      this.video = video;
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

    @Override
    public GenVideoResponse build() {
      return new GenVideoResponse(rlt_code, req_id, message, video, timestamp, sign, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_GenVideoResponse extends ProtoAdapter<GenVideoResponse> {
    public ProtoAdapter_GenVideoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GenVideoResponse.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GenVideoResponse", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(GenVideoResponse value) {
      int size = 0;
      if (!Objects.equals(value.rlt_code, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.req_id);
      if (!Objects.equals(value.message, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message);
      if (!Objects.equals(value.video, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(4, value.video);
      if (!Objects.equals(value.timestamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp);
      if (!Objects.equals(value.sign, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sign);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GenVideoResponse value) throws IOException {
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (!Objects.equals(value.video, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.video);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, GenVideoResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
      if (!Objects.equals(value.video, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.video);
      if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
      if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
    }

    @Override
    public GenVideoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rlt_code(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 2: builder.req_id(ProtoAdapter.INT32.decode(reader).intValue()); break;
          case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.video(ProtoAdapter.BYTES.decode(reader)); break;
          case 5: builder.timestamp(ProtoAdapter.INT64.decode(reader).longValue()); break;
          case 6: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public GenVideoResponse redact(GenVideoResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
