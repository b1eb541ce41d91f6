/*
 * StyleInfo is an immutable proto3 message describing one style: four text fields, a list of
 * SubStyleInfo entries, a list of extra thumbnail strings, a category and a symmetry flag. Values
 * are built through the nested Builder, whose empty defaults match the proto3 identity values.
 * ProtoAdapter_StyleInfo turns messages into wire bytes and back, skipping fields that hold their
 * default. Decoding fills a Builder and ends in the constructor, so its null checks apply to
 * parsed data too. Bytes for tags this class does not know are kept in unknownFields and written
 * back out on encode.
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

public final class StyleInfo extends AndroidMessage<StyleInfo, StyleInfo.Builder> {
  /**
   * ADAPTER must be declared before CREATOR: static fields initialise in source order, and
   * newCreator reads ADAPTER, so swapping them would hand it null.
   */
  public static final ProtoAdapter<StyleInfo> ADAPTER = new ProtoAdapter_StyleInfo();

  /**
   * Parcels are built from the message's protobuf bytes through ADAPTER, so anything that changes
   * the encoding also changes what crosses a Parcel.
   */
  public static final Parcelable.Creator<StyleInfo> CREATOR = AndroidMessage.newCreator(ADAPTER);

  private static final long serialVersionUID = 0L;

  /**
   * OMIT_IDENTITY means the field is not written when it equals its proto3 default, here the empty
   * string; the adapter below applies that check by hand.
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

  /**
   * Each element is written as its own tag-5 record, and decoding appends one element per record
   * it meets.
   */
  @WireField(
      tag = 5,
      adapter = "com.valtelin.cartoonface.wire.SubStyleInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SubStyleInfo> subInfos;

  /**
   * Strings cannot be packed, so each thumbnail is a separate tag-6 record and list order is kept.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> otherThumbnails;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final String category;

  /**
   * False is the default and is never written, so input without tag 8 decodes as false.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final boolean symmetry;

  public StyleInfo(String name, String description, String thumbnailUrl, String styleId,
      List<SubStyleInfo> subInfos, List<String> otherThumbnails, String category, boolean symmetry) {
    this(name, description, thumbnailUrl, styleId, subInfos, otherThumbnails, category, symmetry, ByteString.EMPTY);
  }

  /**
   * Every string field must be non-null, even though empty is allowed. Both lists are copied into
   * immutable lists, so later edits to a Builder's list cannot reach a built message.
   */
  public StyleInfo(String name, String description, String thumbnailUrl, String styleId,
      List<SubStyleInfo> subInfos, List<String> otherThumbnails, String category, boolean symmetry,
      ByteString unknownFields) {
    // The superclass keeps the raw bytes of unrecognised tags; they come back from unknownFields()
    // and count in equals, hashCode and encoding.
    super(ADAPTER, unknownFields);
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
    this.subInfos = Internal.immutableCopyOf("subInfos", subInfos);
    this.otherThumbnails = Internal.immutableCopyOf("otherThumbnails", otherThumbnails);
    if (category == null) {
      throw new IllegalArgumentException("category == null");
    }
    this.category = category;
    this.symmetry = symmetry;
  }

  /**
   * The lists are copied back into mutable lists so the builder can add to them without touching
   * this message. Unknown fields are carried over, so rebuilding without changes gives an equal
   * message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.description = description;
    builder.thumbnailUrl = thumbnailUrl;
    builder.styleId = styleId;
    builder.subInfos = Internal.copyOf(subInfos);
    builder.otherThumbnails = Internal.copyOf(otherThumbnails);
    builder.category = category;
    builder.symmetry = symmetry;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleInfo)) return false;
    StyleInfo o = (StyleInfo) other;
    // Unknown fields take part, so two messages with the same known fields but different unparsed
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(description, o.description)
        && Internal.equals(thumbnailUrl, o.thumbnailUrl)
        && Internal.equals(styleId, o.styleId)
        && subInfos.equals(o.subInfos)
        && otherThumbnails.equals(o.otherThumbnails)
        && Internal.equals(category, o.category)
        && Internal.equals(symmetry, o.symmetry);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed"; a
    // message whose hash really is 0 is recomputed on every call. Each field folds in as result *
    // 37 + fieldHash, in declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
      result = result * 37 + (styleId != null ? styleId.hashCode() : 0);
      result = result * 37 + subInfos.hashCode();
      result = result * 37 + otherThumbnails.hashCode();
      result = result * 37 + (category != null ? category.hashCode() : 0);
      result = result * 37 + Boolean.hashCode(symmetry);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(Internal.sanitize(name));
    if (description != null) builder.append(", description=").append(Internal.sanitize(description));
    if (thumbnailUrl != null) builder.append(", thumbnailUrl=").append(Internal.sanitize(thumbnailUrl));
    if (styleId != null) builder.append(", styleId=").append(Internal.sanitize(styleId));
    // The list is printed through each SubStyleInfo's own toString, while string values pass
    // through Internal.sanitize.
    if (!subInfos.isEmpty()) builder.append(", subInfos=").append(subInfos);
    if (!otherThumbnails.isEmpty()) builder.append(", otherThumbnails=").append(Internal.sanitize(otherThumbnails));
    if (category != null) builder.append(", category=").append(Internal.sanitize(category));
    builder.append(", symmetry=").append(symmetry);
    // Each part starts with ", ", and replace(0, 2, ...) swaps the first separator for the prefix.
    // For example, ", name=A, symmetry=false" becomes "StyleInfo{name=A, symmetry=false}". Because
    // symmetry is always appended, the buffer always has those two characters.
    return builder.replace(0, 2, "StyleInfo{").append('}').toString();
  }

  /**
   * The fields are public and can be set directly or through the chaining setters. build() runs
   * the same constructor checks, so a null string field makes it throw IllegalArgumentException.
   */
  public static final class Builder extends Message.Builder<StyleInfo, Builder> {
    public String name;

    public String description;

    public String thumbnailUrl;

    public String styleId;

    public List<SubStyleInfo> subInfos;

    public List<String> otherThumbnails;

    public String category;

    public boolean symmetry;

    /**
     * The defaults equal the proto3 identity values, so a decoded message that lacks a tag still
     * has a non-null value and builds without error.
     */
    public Builder() {
      name = "";
      description = "";
      thumbnailUrl = "";
      styleId = "";
      subInfos = Internal.newMutableList();
      otherThumbnails = Internal.newMutableList();
      category = "";
      symmetry = false;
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

    /**
     * Null elements are rejected here, but the list itself is kept by reference. Changes the
     * caller makes to it still show up until build() copies it.
     */
    public Builder subInfos(List<SubStyleInfo> subInfos) {
      Internal.checkElementsNotNull(subInfos);
      this.subInfos = subInfos;
      return this;
    }

    public Builder otherThumbnails(List<String> otherThumbnails) {
      Internal.checkElementsNotNull(otherThumbnails);
      this.otherThumbnails = otherThumbnails;
      return this;
    }

    public Builder category(String category) {
      this.category = category;
      return this;
    }

    public Builder symmetry(boolean symmetry) {
      this.symmetry = symmetry;
      return this;
    }

    @Override
    public StyleInfo build() {
      // buildUnknownFields gathers whatever bytes were added through addUnknownFields, for example
      // by decode or newBuilder.
      return new StyleInfo(name, description, thumbnailUrl, styleId, subInfos, otherThumbnails, category, symmetry, super.buildUnknownFields());
    }
  }

  public static final class ProtoAdapter_StyleInfo extends ProtoAdapter<StyleInfo> {
    public ProtoAdapter_StyleInfo() {
      // LENGTH_DELIMITED is the encoding used when this message is nested in another, written as a
      // length prefix and then its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, StyleInfo.class, "type.googleapis.com/com.valtelin.cartoonface.wire.StyleInfo", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
    }

    /**
     * The size must agree exactly with what encode writes, so each condition here mirrors encode.
     * For example, with only name "ab" set, the size is 1 tag byte, 1 length byte and 2 data
     * bytes, which is 4.
     */
    @Override
    public int encodedSize(StyleInfo value) {
      int size = 0;
      if (!Objects.equals(value.name, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name);
      if (!Objects.equals(value.description, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.description);
      if (!Objects.equals(value.thumbnailUrl, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnailUrl);
      if (!Objects.equals(value.styleId, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.styleId);
      // A repeated field adds the size of every element with its tag; an empty list adds 0.
      size += SubStyleInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.subInfos);
      size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.otherThumbnails);
      if (!Objects.equals(value.category, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.category);
      // The boolean is boxed for the comparison, so this is true only when symmetry is true.
      if (!Objects.equals(value.symmetry, Boolean.FALSE)) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.symmetry);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, StyleInfo value) throws IOException {
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (!Objects.equals(value.description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      if (!Objects.equals(value.thumbnailUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
      if (!Objects.equals(value.styleId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
      SubStyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.subInfos);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.otherThumbnails);
      if (!Objects.equals(value.category, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.category);
      if (!Objects.equals(value.symmetry, Boolean.FALSE)) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.symmetry);
      // Unknown fields go last, after all known tags in ascending order.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * ReverseProtoWriter builds its output from the end backwards. Writing unknown fields first
     * and tags from 8 down to 1 therefore yields the same byte order as the forward encode.
     */
    @Override
    public void encode(ReverseProtoWriter writer, StyleInfo value) throws IOException {
      writer.writeBytes(value.unknownFields());
      if (!Objects.equals(value.symmetry, Boolean.FALSE)) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.symmetry);
      if (!Objects.equals(value.category, "")) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.category);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.otherThumbnails);
      SubStyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.subInfos);
      if (!Objects.equals(value.styleId, "")) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.styleId);
      if (!Objects.equals(value.thumbnailUrl, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnailUrl);
      if (!Objects.equals(value.description, "")) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
      if (!Objects.equals(value.name, "")) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
    }

    @Override
    public StyleInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks where this message starts and must be passed to
      // endMessageAndGetUnknownFields when reading finishes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the setter overwrites the value, so the last
          // occurrence wins.
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.description(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.thumbnailUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.styleId(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tags append to the builder's list, so elements keep the order they had in the
          // input.
          case 5: builder.subInfos.add(SubStyleInfo.ADAPTER.decode(reader)); break;
          case 6: builder.otherThumbnails.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.category(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.symmetry(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are not dropped; the reader keeps their bytes and hands them back
            // when the message ends.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    /**
     * Only the nested SubStyleInfo entries are redacted, using their own adapter, and unknown
     * fields are cleared. No top-level field is marked for redaction, so those values pass through
     * unchanged.
     */
    @Override
    public StyleInfo redact(StyleInfo value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.subInfos, SubStyleInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
