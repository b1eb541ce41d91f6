/*
 * Defines a protobuf message, built on the Wire library, that carries a name string and raw image
 * bytes as fields 1 and 2. Instances are immutable, and the nested Builder is the usual way to
 * make or copy one. The nested adapter converts between instances and the proto3 wire format; it
 * leaves out a field whose value equals its default and keeps any unrecognised tags as unknown
 * fields. ADAPTER also backs CREATOR, so Android parcelling uses the same byte encoding.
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

public final class StyleImage extends AndroidMessage<StyleImage, StyleImage.Builder> {
  public static final ProtoAdapter<StyleImage> ADAPTER = new ProtoAdapter_StyleImage();

  public static final Parcelable.Creator<StyleImage> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * Proto3 defaults, compared in the adapter so that an empty name or empty image takes no bytes
   * on the wire.
   */
  public static final String DEFAULT_NAME = "";

  public static final ByteString DEFAULT_IMAGE = ByteString.EMPTY;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final ByteString image;

  public StyleImage(String name, ByteString image) {
    this(name, image, ByteString.EMPTY);
  }

  /**
   * Both fields must be non-null, so an unset field has to be the empty default rather than null.
   * The unknown fields hold tags that were read but not recognised, and they are written back out
   * on encode.
   */
  public StyleImage(String name, ByteString image, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    if (image == null) {
      throw new IllegalArgumentException("image == null");
    }
    this.image = image;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleImage)) return false;
    StyleImage o = (StyleImage) other;
    // Unknown fields count toward equality, so two messages with the same name and image but
    // different unrecognised tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(image, o.image);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose real hash is 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (image != null ? image.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.image = image;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (image != null) builder.append(", image=").append(image);
    // Each part starts with ", ", and the first two characters are swapped for the class prefix.
    // For name "a" this gives "StyleImage{name=a, image=...}". Both fields are non-null, so the
    // buffer always has content to replace.
    return builder.replace(0, 2, "StyleImage{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StyleImage, Builder> {
    public String name;

    public ByteString image;

    /**
     * Starts from the proto3 defaults so that build() succeeds even if no setter is called.
     * Setting either field to null makes build() throw.
     */
    public Builder() {
      name = "";
      image = ByteString.EMPTY;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder image(ByteString image) {
      this.image = image;
      return this;
    }

    @Override
    public StyleImage build() {
      return new StyleImage(name, image, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StyleImage extends ProtoAdapter<StyleImage> {
    public ProtoAdapter_StyleImage() {
      super(FieldEncoding.LENGTH_DELIMITED, StyleImage.class, "type.googleapis.com/com.valtelin.cartoonface.wire.StyleImage", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(StyleImage value) {
      int size = 0;
      // Each present field costs its tag, a length prefix and the payload. For name "ab" that is 1
      // + 1 + 2 = 4 bytes.
      if (!Objects.equals(value.name, DEFAULT_NAME)) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
      if (!Objects.equals(value.image, DEFAULT_IMAGE)) size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.image);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, StyleImage value) throws IOException {
      if (!Objects.equals(value.name, DEFAULT_NAME)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (!Objects.equals(value.image, DEFAULT_IMAGE)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.image);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, StyleImage value) throws IOException {
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.image, DEFAULT_IMAGE)) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.image);
      if (!Objects.equals(value.name, DEFAULT_NAME)) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
    }

    @Override
    public StyleImage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. If a tag repeats, the later value replaces the earlier
      // one, and any other tag is kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.image(ProtoAdapter.BYTES.decode(reader)); break;
          default: reader.readUnknownField(tag); break;
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public StyleImage redact(StyleImage value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
