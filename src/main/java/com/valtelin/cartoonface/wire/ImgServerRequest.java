/*
 * Holds one request as an immutable proto3 message and converts it to and from the wire format.
 * Instances come from the constructors, from Builder.build(), or from ADAPTER.decode, which fills
 * a Builder tag by tag. newBuilder copies a message back into a Builder so it can be changed. The
 * nested adapter sizes, writes (forward or reverse), decodes and redacts, skipping any scalar that
 * still holds its proto3 default. Unknown tags met while decoding are kept and written out after
 * the known fields.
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

/**
 * Asks the server to turn one face photo into one style: the photo bytes, the sub-style id and,
 * optionally, the face landmarks. Answered by an ImgServerResponse.
 */
public final class ImgServerRequest extends AndroidMessage<ImgServerRequest, ImgServerRequest.Builder> {
  /**
   * All encoding, decoding, parceling and redaction go through this one adapter. It must be
   * declared before CREATOR, which is built from it on the next line while the class initialises.
   */
  public static final ProtoAdapter<ImgServerRequest> ADAPTER = new ProtoAdapter_ImgServerRequest();

  public static final Parcelable.Creator<ImgServerRequest> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * 请求ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int req_id;

  /**
   * 图像数据
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString image;

  /**
   * 风格ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String style_id;

  /**
   * 时间戳
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final long timestamp;

  /**
   * Like the other strings, mimetype may be empty but not null: the constructor rejects null, and
   * an empty value is not written.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String mimetype;

  /**
   * 签名字符串
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String sign;

  /**
   * 用户id
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String user_id;

  /**
   * Each Coordinate goes out as its own tag-8 entry, so an empty list writes nothing. Decode
   * appends entries in the order they arrive.
   */
  @WireField(
      tag = 8,
      adapter = "com.valtelin.cartoonface.wire.Coordinate#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Coordinate> landmarks;

  public ImgServerRequest(int req_id, ByteString image, String style_id, long timestamp, String mimetype,
      String sign, String user_id, List<Coordinate> landmarks) {
    this(req_id, image, style_id, timestamp, mimetype, sign, user_id, landmarks, ByteString.EMPTY);
  }

  public ImgServerRequest(int req_id, ByteString image, String style_id, long timestamp, String mimetype,
      String sign, String user_id, List<Coordinate> landmarks, ByteString unknownFields) {
    // The super call must come first in Java. A null image, style_id, mimetype, sign or user_id
    // then stops construction with IllegalArgumentException; the primitive fields need no check.
    super(ADAPTER, unknownFields);
    this.req_id = req_id;
    if (image == null) {
      throw new IllegalArgumentException("image == null");
    }
    this.image = image;
    if (style_id == null) {
      throw new IllegalArgumentException("style_id == null");
    }
    this.style_id = style_id;
    this.timestamp = timestamp;
    if (mimetype == null) {
      throw new IllegalArgumentException("mimetype == null");
    }
    this.mimetype = mimetype;
    if (sign == null) {
      throw new IllegalArgumentException("sign == null");
    }
    this.sign = sign;
    if (user_id == null) {
      throw new IllegalArgumentException("user_id == null");
    }
    this.user_id = user_id;
    this.landmarks = Internal.immutableCopyOf("landmarks", landmarks);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImgServerRequest)) return false;
    ImgServerRequest o = (ImgServerRequest) other;
    // Unknown fields take part, so two requests with the same known values but different retained
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(req_id, o.req_id)
        && Internal.equals(image, o.image)
        && Internal.equals(style_id, o.style_id)
        && Internal.equals(timestamp, o.timestamp)
        && Internal.equals(mimetype, o.mimetype)
        && Internal.equals(sign, o.sign)
        && Internal.equals(user_id, o.user_id)
        && landmarks.equals(o.landmarks);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, and 0 means not yet computed, so a hash
    // that really works out to 0 is recomputed on every call. Each field is folded in with factor
    // 37: from h, a req_id of 5 gives h*37+5.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + Integer.hashCode(req_id);
      result = result * 37 + image.hashCode();
      result = result * 37 + style_id.hashCode();
      result = result * 37 + Long.hashCode(timestamp);
      result = result * 37 + mimetype.hashCode();
      result = result * 37 + sign.hashCode();
      result = result * 37 + user_id.hashCode();
      result = result * 37 + landmarks.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field, including the unknown bytes, so build() on an unchanged builder gives an
    // equal message. redact relies on builder.landmarks coming from Internal.copyOf when it
    // rewrites that list.
    Builder builder = new Builder();
    builder.req_id = req_id;
    builder.image = image;
    builder.style_id = style_id;
    builder.timestamp = timestamp;
    builder.mimetype = mimetype;
    builder.sign = sign;
    builder.user_id = user_id;
    builder.landmarks = Internal.copyOf(landmarks);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first two characters for the
    // type name, so ", req_id=5, ..." becomes "ImgServerRequest{req_id=5, ...}". landmarks appears
    // only when it is non-empty.
    builder.append(", req_id=").append(req_id);
    builder.append(", image=").append(image);
    builder.append(", style_id=").append(Internal.sanitize(style_id));
    builder.append(", timestamp=").append(timestamp);
    builder.append(", mimetype=").append(Internal.sanitize(mimetype));
    builder.append(", sign=").append(Internal.sanitize(sign));
    builder.append(", user_id=").append(Internal.sanitize(user_id));
    if (!landmarks.isEmpty()) builder.append(", landmarks=").append(landmarks);
    return builder.replace(0, 2, "ImgServerRequest{").append('}').toString();
  }

  /**
   * Mutable form used by decode and newBuilder; nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<ImgServerRequest, Builder> {
    public int req_id;

    public ByteString image;

    public String style_id;

    public long timestamp;

    public String mimetype;

    public String sign;

    public String user_id;

    public List<Coordinate> landmarks;

    /**
     * Starts every field at its proto3 default, so a decoded message that lacks tag 2, 3, 5, 6 or
     * 7 still passes the constructor's null checks.
     */
    public Builder() {
      image = ByteString.EMPTY;
      style_id = "";
      mimetype = "";
      sign = "";
      user_id = "";
      landmarks = Internal.newMutableList();
    }

    public Builder req_id(int req_id) {
      this.req_id = req_id;
      return this;
    }

    /**
     * Null is accepted here and only rejected when build() runs the constructor; the same holds
     * for the other object setters.
     */
    public Builder image(ByteString image) {
      this.image = image;
      return this;
    }

    public Builder style_id(String style_id) {
      this.style_id = style_id;
      return this;
    }

    public Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder mimetype(String mimetype) {
      this.mimetype = mimetype;
      return this;
    }

    public Builder sign(String sign) {
      this.sign = sign;
      return this;
    }

    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    public Builder landmarks(List<Coordinate> landmarks) {
      // Each element must be non-null; the list itself is then held as given until build().
      Internal.checkElementsNotNull(landmarks);
      this.landmarks = landmarks;
      return this;
    }

    @Override
    public ImgServerRequest build() {
      // buildUnknownFields gathers what addUnknownFields collected, so bytes kept by decode or
      // newBuilder reach the new message.
      return new ImgServerRequest(req_id, image, style_id, timestamp, mimetype, sign, user_id, landmarks, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_ImgServerRequest extends ProtoAdapter<ImgServerRequest> {
    public ProtoAdapter_ImgServerRequest() {
      // LENGTH_DELIMITED because the message travels as a nested byte block. The type URL names it
      // for an Any, the syntax is proto3, there is no identity value (null), and the last argument
      // is the .proto source name.
      super(FieldEncoding.LENGTH_DELIMITED, ImgServerRequest.class, "type.googleapis.com/com.valtelin.cartoonface.wire.ImgServerRequest", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(ImgServerRequest value) {
      int size = 0;
      // Must skip exactly what encode skips. For example, req_id = 1 adds 2 bytes (a key byte for
      // tag 1 and a one-byte varint), while req_id = 0 adds none. Landmarks and unknown bytes are
      // always counted.
      if (!Objects.equals(value.req_id, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.req_id);
      if (!Objects.equals(value.image, ByteString.EMPTY)) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.image);
      if (!Objects.equals(value.style_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.style_id);
      if (!Objects.equals(value.timestamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.timestamp);
      if (!Objects.equals(value.mimetype, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.mimetype);
      if (!Objects.equals(value.sign, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sign);
      if (!Objects.equals(value.user_id, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.user_id);
      size += Coordinate.ADAPTER.asRepeated().encodedSizeWithTag(8, value.landmarks);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ImgServerRequest value) throws IOException {
      // Fields go out in tag order, with the unknown bytes last.
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
      if (!Objects.equals(value.image, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.image);
      if (!Objects.equals(value.style_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.style_id);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp);
      if (!Objects.equals(value.mimetype, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mimetype);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.user_id);
      Coordinate.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.landmarks);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, ImgServerRequest value) throws IOException {
      // ReverseProtoWriter fills its output from the end backwards, so these steps run opposite to
      // the forward encode: unknown bytes first and tag 1 last. The final byte order is the same.
      writer.writeBytes(value.unknownFields());
      Coordinate.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.landmarks);
      if (!Objects.equals(value.user_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.user_id);
      if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
      if (!Objects.equals(value.mimetype, "")) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.mimetype);
      if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.timestamp);
      if (!Objects.equals(value.style_id, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.style_id);
      if (!Objects.equals(value.image, ByteString.EMPTY)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.image);
      if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.req_id);
    }

    @Override
    public ImgServerRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds and must be handed back to
      // endMessageAndGetUnknownFields. nextTag gives -1 once the end is reached.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated scalar tag overwrites the earlier value, so its last occurrence wins; only
          // tag 8 accumulates.
          case 1: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.image(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.style_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.mimetype(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.landmarks.add(Coordinate.ADAPTER.decode(reader)); break;
          // Tags other than 1 to 8 are read and retained, then attached after the loop so that
          // re-encoding keeps them.
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public ImgServerRequest redact(ImgServerRequest value) {
      // Works on a copy: it redacts every landmark through the Coordinate adapter and drops the
      // unknown bytes. The scalar fields, image included, are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.landmarks, Coordinate.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
