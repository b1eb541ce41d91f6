/*
 * Defines a protobuf message, built on the Wire library, that pairs an optional nested StyleImage
 * with a string id as fields 1 and 2. The nested message is encoded, decoded and redacted by
 * delegating to StyleImage.ADAPTER, which makes its bytes a length-delimited field inside this
 * message. Unlike id, the style field may be null; null here plays the role of an absent message,
 * and such a style is neither encoded nor counted in the size. Unrecognised tags survive a decode
 * and encode round trip as unknown fields.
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

public final class StyleImageWrapper extends AndroidMessage<StyleImageWrapper, StyleImageWrapper.Builder> {
  public static final ProtoAdapter<StyleImageWrapper> ADAPTER = new ProtoAdapter_StyleImageWrapper();

  public static final Parcelable.Creator<StyleImageWrapper> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.valtelin.cartoonface.wire.StyleImage#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final StyleImage style;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String id;

  public StyleImageWrapper(StyleImage style, String id) {
    this(style, id, ByteString.EMPTY);
  }

  /**
   * style is accepted as null and stored as given. Only id is checked, and a null id throws
   * IllegalArgumentException.
   */
  public StyleImageWrapper(StyleImage style, String id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.style = style;
    if (id == null) {
      throw new IllegalArgumentException("id == null");
    }
    this.id = id;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleImageWrapper)) return false;
    StyleImageWrapper o = (StyleImageWrapper) other;
    // The nested style is compared by value through StyleImage.equals, with a null on both sides
    // counting as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(style, o.style)
        && Internal.equals(id, o.id);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field under the same rule as StyleImage: 0 means not yet computed. A
    // null style contributes 0 to the hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (style != null ? style.hashCode() : 0);
      result = result * 37 + (id != null ? id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.style = style;
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null style is left out of the text. id is never null, so the leading ", " always exists to
    // be replaced with the prefix.
    if (style != null) builder.append(", style=").append(style);
    if (id != null) builder.append(", id=").append(Internal.sanitize(id));
    return builder.replace(0, 2, "StyleImageWrapper{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StyleImageWrapper, Builder> {
    public StyleImage style;

    public String id;

    /**
     * style keeps the null default, meaning absent, while id starts as the empty proto3 default.
     */
    public Builder() {
      id = "";
    }

    public Builder style(StyleImage style) {
      this.style = style;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public StyleImageWrapper build() {
      return new StyleImageWrapper(style, id, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StyleImageWrapper extends ProtoAdapter<StyleImageWrapper> {
    public ProtoAdapter_StyleImageWrapper() {
      super(FieldEncoding.LENGTH_DELIMITED, StyleImageWrapper.class, "type.googleapis.com/com.valtelin.cartoonface.wire.StyleImageWrapper", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(StyleImageWrapper value) {
      int size = 0;
      // A present style costs tag 1, a length prefix and the nested message's own encoded size,
      // including that message's unknown fields.
      if (!Objects.equals(value.style, null)) size += StyleImage.ADAPTER.encodedSizeWithTag(1, value.style);
      if (!Objects.equals(value.id, DEFAULT_ID)) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, StyleImageWrapper value) throws IOException {
      if (!Objects.equals(value.style, null)) StyleImage.ADAPTER.encodeWithTag(writer, 1, value.style);
      if (!Objects.equals(value.id, DEFAULT_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, StyleImageWrapper value) throws IOException {
      // Reverse writing emits fields back to front, so id is written before style here in order to
      // match the forward byte layout.
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.id, DEFAULT_ID)) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id);
      if (!Objects.equals(value.style, null)) StyleImage.ADAPTER.encodeWithTag(writer, 1, value.style);
    }

    @Override
    public StyleImageWrapper decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A nested message read here is decoded in full by StyleImage's adapter. If tag 1
          // appears twice, the second message replaces the first rather than being merged into it.
          case 1: builder.style(StyleImage.ADAPTER.decode(reader)); break;
          case 2: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public StyleImageWrapper redact(StyleImageWrapper value) {
      Builder builder = value.newBuilder();
      // The nested style is redacted as well, which strips its unknown fields before this
      // message's own unknown fields are cleared.
      if (builder.style != null) builder.style = StyleImage.ADAPTER.redact(builder.style);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
