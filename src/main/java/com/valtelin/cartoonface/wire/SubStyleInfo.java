/*
 * Defines a proto3 message, built with the Wire library, that carries four strings, five ints and
 * a repeated string list, and that Android can also pass as a Parcelable. Callers fill a Builder,
 * and build() passes its values to the constructor, which rejects null strings and stores a
 * read-only copy of the list. The nested adapter turns instances into protobuf bytes and back. It
 * writes a field only when it differs from its default ("" or 0). It keeps any unknown fields so
 * they are written out again unchanged. The hash code is cached in the inherited hashCode field
 * after the first call.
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
 * Instances are immutable: every field is final and the list is stored read-only, so a changed
 * copy has to be made through newBuilder().
 */
public final class SubStyleInfo extends AndroidMessage<SubStyleInfo, SubStyleInfo.Builder> {
  /**
   * Static fields are set up in textual order, so ADAPTER must be declared before CREATOR; if the
   * two were swapped, newCreator would receive null.
   */
  public static final ProtoAdapter<SubStyleInfo> ADAPTER = new ProtoAdapter_SubStyleInfo();

  /**
   * Parcelable support is routed through ADAPTER, so parcelling uses the same encode and decode
   * code as the wire format.
   */
  public static final Parcelable.Creator<SubStyleInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * With OMIT_IDENTITY, this field and the other single-valued fields are left out of the bytes
   * when they hold their default ("" for strings, 0 for ints), so a decoded message cannot tell an
   * unset field from one set to the default.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String description;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String thumbnailUrl;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String styleId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int styleType;

  /**
   * top, bottom, left and right use tags 6 to 9 in that order; a zero value is never written and
   * decodes back as 0.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int top;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int bottom;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int left;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int right;

  /**
   * Each element is written as its own tag-10 entry, and decode appends them in the order they
   * arrive.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> otherThumbnails;

  public SubStyleInfo(String name, String description, String thumbnailUrl, String styleId,
      int styleType, int top, int bottom, int left, int right, List<String> otherThumbnails) {
    // Used when there are no preserved unknown bytes.
    this(name, description, thumbnailUrl, styleId, styleType, top, bottom, left, right, otherThumbnails, ByteString.EMPTY);
  }

  public SubStyleInfo(String name, String description, String thumbnailUrl, String styleId,
      int styleType, int top, int bottom, int left, int right, List<String> otherThumbnails,
      ByteString unknownFields) {
    // Java requires the super call to come first; it stores the unknown bytes that equals,
    // hashCode and encode later read.
    super(ADAPTER, unknownFields);
    // Strings may be empty but never null. A Builder that is never given a name builds fine with
    // "", while name(null) makes build() throw IllegalArgumentException.
    if (name == null) {
      throw new IllegalArgumentException("name == null");
    }
    this.name = name;
    if (description == null) {
      throw new IllegalArgumentException("description == null");
    }
    this.description = description;
    if (thumbnailUrl == null) {
      throw new IllegalArgumentException("thumbnailUrl == null");
    }
    this.thumbnailUrl = thumbnailUrl;
    if (styleId == null) {
      throw new IllegalArgumentException("styleId == null");
    }
    this.styleId = styleId;
    this.styleType = styleType;
    this.top = top;
    this.bottom = bottom;
    this.left = left;
    this.right = right;
    // Wire's immutableCopyOf leaves a read-only copy, so later changes to the caller's or
    // builder's list do not reach this message.
    this.otherThumbnails = Internal.immutableCopyOf("otherThumbnails", otherThumbnails);
  }

  @Override
  public boolean equals(Object other) {
    // The identity check is a shortcut. Unknown fields are compared as well, so two messages with
    // the same known fields but different preserved unknown bytes are not equal.
    if (other == this) return true;
    if (!(other instanceof SubStyleInfo)) return false;
    SubStyleInfo o = (SubStyleInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && Internal.equals(thumbnailUrl, o.thumbnailUrl)
        && Internal.equals(styleId, o.styleId)
        && Internal.equals(styleType, o.styleType)
        && Internal.equals(top, o.top)
        && Internal.equals(bottom, o.bottom)
        && Internal.equals(left, o.left)
        && Internal.equals(right, o.right)
        && otherThumbnails.equals(o.otherThumbnails);
  }

  @Override
  public int hashCode() {
    // super.hashCode starts at 0 and serves as the cache. If the computed hash happens to be 0, it
    // is recomputed on every call, which gives the same value.
    int result = super.hashCode;
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash. Overflow wraps in Java int
      // arithmetic, which is harmless here.
      int hashCode = unknownFields().hashCode();
      hashCode = hashCode * 37 + (name != null ? name.hashCode() : 0);
      hashCode = hashCode * 37 + (description != null ? description.hashCode() : 0);
      hashCode = hashCode * 37 + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
      hashCode = hashCode * 37 + (styleId != null ? styleId.hashCode() : 0);
      hashCode = hashCode * 37 + Integer.hashCode(styleType);
      hashCode = hashCode * 37 + Integer.hashCode(top);
      hashCode = hashCode * 37 + Integer.hashCode(bottom);
      hashCode = hashCode * 37 + Integer.hashCode(left);
      hashCode = hashCode * 37 + Integer.hashCode(right);
      hashCode = hashCode * 37 + otherThumbnails.hashCode();
      super.hashCode = result = hashCode;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    // The list is copied so that edits to the builder cannot alter this immutable message. Unknown
    // fields are carried over so that building again keeps them.
    Builder builder = new Builder();
    builder.name = name;
    builder.description = description;
    builder.thumbnailUrl = thumbnailUrl;
    builder.styleId = styleId;
    builder.styleType = styleType;
    builder.top = top;
    builder.bottom = bottom;
    builder.left = left;
    builder.right = right;
    builder.otherThumbnails = Internal.copyOf(otherThumbnails);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Every part starts with ", ". The int fields are always appended, so the buffer always begins
    // with ", ", and replace(0, 2, ...) turns it into "SubStyleInfo{". For example, name "a" with
    // everything else at defaults gives "SubStyleInfo{name=a, description=, thumbnailUrl=,
    // styleId=, styleType=0, top=0, ...}".
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (description != null) builder.append(", description=").append(Internal.sanitize(description));
    if (thumbnailUrl != null) builder.append(", thumbnailUrl=").append(Internal.sanitize(thumbnailUrl));
    if (styleId != null) builder.append(", styleId=").append(Internal.sanitize(styleId));
    builder.append(", styleType=").append(styleType);
    builder.append(", top=").append(top);
    builder.append(", bottom=").append(bottom);
    builder.append(", left=").append(left);
    builder.append(", right=").append(right);
    // An empty list is left out of the text altogether, unlike the int fields.
    if (!otherThumbnails.isEmpty()) builder.append(", otherThumbnails=").append(Internal.sanitize(otherThumbnails));
    return builder.replace(0, 2, "SubStyleInfo{").append('}').toString();
  }

  /**
   * The fields are public and mutable, and nothing is checked until build(), which is where null
   * strings or a null list are rejected.
   */
  public static final class Builder extends Message.Builder<SubStyleInfo, Builder> {
    public String name;

    public String description;

    public String thumbnailUrl;

    public String styleId;

    public int styleType;

    public int top;

    public int bottom;

    public int left;

    public int right;

    public List<String> otherThumbnails;

    public Builder() {
      // These defaults are the same values the adapter treats as "omit", so a fresh Builder builds
      // a message whose encoding is empty.
      name = "";
      description = "";
      thumbnailUrl = "";
      styleId = "";
      styleType = 0;
      top = 0;
      bottom = 0;
      left = 0;
      right = 0;
      otherThumbnails = Internal.newMutableList();
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder thumbnailUrl(String thumbnailUrl) {
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    public Builder styleId(String styleId) {
      this.styleId = styleId;
      return this;
    }

    public Builder styleType(int styleType) {
      this.styleType = styleType;
      return this;
    }

    public Builder top(int top) {
      this.top = top;
      return this;
    }

    public Builder bottom(int bottom) {
      this.bottom = bottom;
      return this;
    }

    public Builder left(int left) {
      this.left = left;
      return this;
    }

    public Builder right(int right) {
      this.right = right;
      return this;
    }

    public Builder otherThumbnails(List<String> otherThumbnails) {
      // Null elements are rejected here. The list itself is kept by reference, not copied, until
      // build() makes the read-only copy.
      Internal.checkElementsNotNull(otherThumbnails);
      this.otherThumbnails = otherThumbnails;
      return this;
    }

    @Override
    public SubStyleInfo build() {
      // buildUnknownFields() hands over the bytes gathered through addUnknownFields, for example
      // those kept during decode or newBuilder.
      return new SubStyleInfo(name, description, thumbnailUrl, styleId, styleType, top, bottom, left, right, otherThumbnails, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_SubStyleInfo extends ProtoAdapter<SubStyleInfo> {
    public ProtoAdapter_SubStyleInfo() {
      // LENGTH_DELIMITED means the message is embedded in other messages as a length-prefixed
      // field. The type URL, PROTO_3 syntax and source file name describe the schema.
      super(FieldEncoding.LENGTH_DELIMITED, SubStyleInfo.class, "type.googleapis.com/com.valtelin.cartoonface.wire.SubStyleInfo", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    @Override
    public int encodedSize(SubStyleInfo value) {
      int size = 0;
      if (!Objects.equals(value.name, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
      }
      if (!Objects.equals(value.description, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.description);
      }
      if (!Objects.equals(value.thumbnailUrl, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnailUrl);
      }
      if (!Objects.equals(value.styleId, "")) {
        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.styleId);
      }
      // The int is boxed here, so Objects.equals compares Integer values; 0 is skipped just as in
      // encode.
      if (!Objects.equals(value.styleType, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.styleType);
      }
      if (!Objects.equals(value.top, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.top);
      }
      if (!Objects.equals(value.bottom, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.bottom);
      }
      if (!Objects.equals(value.left, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.left);
      }
      if (!Objects.equals(value.right, 0)) {
        size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.right);
      }
      // An empty list adds 0 bytes; each element adds its own tag, length and data.
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(10, value.otherThumbnails);
      // Unknown fields are counted at their raw stored length, because encode writes them out
      // as-is.
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SubStyleInfo value) throws IOException {
      if (!Objects.equals(value.name, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      }
      if (!Objects.equals(value.description, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      }
      if (!Objects.equals(value.thumbnailUrl, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
      }
      if (!Objects.equals(value.styleId, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
      }
      if (!Objects.equals(value.styleType, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.styleType);
      }
      if (!Objects.equals(value.top, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.top);
      }
      if (!Objects.equals(value.bottom, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.bottom);
      }
      if (!Objects.equals(value.left, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.left);
      }
      if (!Objects.equals(value.right, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 9, value.right);
      }
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.otherThumbnails);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, SubStyleInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 10, value.otherThumbnails);
      if (!Objects.equals(value.right, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 9, value.right);
      }
      if (!Objects.equals(value.left, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.left);
      }
      if (!Objects.equals(value.bottom, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 7, value.bottom);
      }
      if (!Objects.equals(value.top, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 6, value.top);
      }
      if (!Objects.equals(value.styleType, 0)) {
        ProtoAdapter.INT32.encodeWithTag(writer, 5, value.styleType);
      }
      if (!Objects.equals(value.styleId, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
      }
      if (!Objects.equals(value.thumbnailUrl, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
      }
      if (!Objects.equals(value.description, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      }
      if (!Objects.equals(value.name, "")) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      }
    }

    @Override
    public SubStyleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.name(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.description(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.thumbnailUrl(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 4: {
            builder.styleId(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 5: {
            builder.styleType(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 6: {
            builder.top(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 7: {
            builder.bottom(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 8: {
            builder.left(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 9: {
            builder.right(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 10: {
            // Elements are added straight to the builder's list, which starts empty, so repeated
            // entries collect in the order they appear.
            builder.otherThumbnails.add(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are read past and recorded by the reader, then attached to the
            // builder after the loop.
            reader.readUnknownField(tag);
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public SubStyleInfo redact(SubStyleInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
