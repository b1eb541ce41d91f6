/*
 * Defines an immutable protobuf response message, parcelable on Android, that carries a result
 * code, request id, message text, a repeated list of StyleInfo entries, a timestamp and a sign
 * string. The nested ProtoAdapter converts it to and from proto3 bytes, and decoding collects
 * fields into the nested Builder before build() makes the message. Builder defaults and the
 * adapter's skip checks use the same identity values (0, 0L, ""), so a field left at its default
 * is never written and decodes back to that default. Unknown fields are kept through decode,
 * newBuilder and encode, but redact drops them.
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
 * 获取支持风格列表
 */
public final class GetSupportedStyleInfoResponse extends AndroidMessage<GetSupportedStyleInfoResponse, GetSupportedStyleInfoResponse.Builder> {
    /**
     * Single adapter instance shared by the constructor's super call, CREATOR and Parcelable
     * support, so every parcel and byte form of this type goes through
     * ProtoAdapter_GetSupportedStyleInfoResponse below.
     */
    public static final ProtoAdapter<GetSupportedStyleInfoResponse> ADAPTER = new ProtoAdapter_GetSupportedStyleInfoResponse();

    /**
     * Parcels hold the ADAPTER's protobuf encoding, so parceling and unparceling follow the same
     * field rules as network bytes.
     */
    public static final Parcelable.Creator<GetSupportedStyleInfoResponse> CREATOR = AndroidMessage.newCreator(ADAPTER);

    private static final long serialVersionUID = 0L;

    /**
     * 返回值
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "rltCode",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 1
    )
    public final int rlt_code;

    /**
     * 请求ID
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "reqId",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 2
    )
    public final int req_id;

    /**
     * 消息
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 3
    )
    public final String message;

    /**
     * 风格信息列表
     */
    @WireField(
        adapter = "com.valtelin.cartoonface.wire.StyleInfo#ADAPTER",
        label = WireField.Label.REPEATED,
        tag = 4
    )
    public final List<StyleInfo> styleInfos;

    /**
     * 时间戳
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 5
    )
    public final long timestamp;

    /**
     * 签名
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        tag = 6
    )
    public final String sign;

    public GetSupportedStyleInfoResponse(int rlt_code, int req_id, String message, List<StyleInfo> styleInfos,
            long timestamp, String sign) {
        // Messages made by hand start with no unknown fields; only decode supplies real ones.
        this(rlt_code, req_id, message, styleInfos, timestamp, sign, ByteString.EMPTY);
    }

    public GetSupportedStyleInfoResponse(int rlt_code, int req_id, String message, List<StyleInfo> styleInfos,
            long timestamp, String sign, ByteString unknownFields) {
        // The adapter is handed to the base class first; unknownFields() and the inherited cached
        // hashCode used below come from there.
        super(ADAPTER, unknownFields);
        this.rlt_code = rlt_code;
        this.req_id = req_id;
        // A null message or sign makes build() throw here, even though the Builder setters accept
        // null without complaint.
        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }
        this.message = message;
        // The field holds what Internal.immutableCopyOf returns for the caller's list, not the
        // list itself, and must not be changed after construction.
        this.styleInfos = Internal.immutableCopyOf("styleInfos", styleInfos);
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
        // The builder gets its own mutable list through Internal.copyOf, so adds and redaction on
        // the builder do not alter this message's styleInfos.
        builder.styleInfos = Internal.copyOf(styleInfos);
        builder.timestamp = timestamp;
        builder.sign = sign;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetSupportedStyleInfoResponse)) return false;
        GetSupportedStyleInfoResponse o = (GetSupportedStyleInfoResponse) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(rlt_code, o.rlt_code)
                && Internal.equals(req_id, o.req_id)
                && Internal.equals(message, o.message)
                && styleInfos.equals(o.styleInfos)
                && Internal.equals(timestamp, o.timestamp)
                && Internal.equals(sign, o.sign);
    }

    @Override
    public int hashCode() {
        // A value of 0 means "not yet computed"; if the mixed result really is 0, it is computed
        // again on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field, e.g. a running value of 2 with
            // rlt_code 3 becomes 2 * 37 + 3 = 77.
            result = result * 37 + rlt_code;
            result = result * 37 + req_id;
            result = result * 37 + (message != null ? message.hashCode() : 0);
            result = result * 37 + styleInfos.hashCode();
            result = result * 37 + Long.hashCode(timestamp);
            result = result * 37 + (sign != null ? sign.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", " so that replace(0, 2, ...) below can swap the first two
        // characters for the type name, e.g. "GetSupportedStyleInfoResponse{rlt_code=0, req_id=5,
        // message=..., timestamp=0, sign=...}". An empty styleInfos list is left out.
        builder.append(", rlt_code=").append(rlt_code);
        builder.append(", req_id=").append(req_id);
        if (message != null) builder.append(", message=").append(Internal.sanitize(message));
        if (!styleInfos.isEmpty()) builder.append(", styleInfos=").append(styleInfos);
        builder.append(", timestamp=").append(timestamp);
        if (sign != null) builder.append(", sign=").append(Internal.sanitize(sign));
        return builder.replace(0, 2, "GetSupportedStyleInfoResponse{").append('}').toString();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetSupportedStyleInfoResponse, Builder> {
        /**
         * 返回值
         */
        public int rlt_code;

        /**
         * 请求ID
         */
        public int req_id;

        /**
         * 消息
         */
        public String message;

        /**
         * 风格信息列表
         */
        public List<StyleInfo> styleInfos;

        /**
         * 时间戳
         */
        public long timestamp;

        /**
         * 签名
         */
        public String sign;

        public Builder() {
            // Defaults equal the proto3 identity values that the adapter skips when encoding, so a
            // fresh builder builds a message whose encoding holds only unknown-field bytes.
            rlt_code = 0;
            req_id = 0;
            message = "";
            styleInfos = Internal.newMutableList();
            timestamp = 0L;
            sign = "";
        }

        /**
         * 返回值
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
         * 消息
         */
        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * 风格信息列表
         */
        public Builder styleInfos(List<StyleInfo> styleInfos) {
            // A list holding a null element is rejected here; otherwise the caller's list object
            // is stored as is, so later changes to it are seen by build().
            Internal.checkElementsNotNull(styleInfos);
            this.styleInfos = styleInfos;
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
         * 签名
         */
        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        @Override
        public GetSupportedStyleInfoResponse build() {
            // Unknown fields gathered through addUnknownFields are passed on; message or sign left
            // null makes the constructor throw.
            return new GetSupportedStyleInfoResponse(rlt_code, req_id, message, styleInfos, timestamp, sign, super.buildUnknownFields());
        }
    }

    public static final class ProtoAdapter_GetSupportedStyleInfoResponse extends ProtoAdapter<GetSupportedStyleInfoResponse> {
        public ProtoAdapter_GetSupportedStyleInfoResponse() {
            // Length-delimited encoding lets this message be nested as a field; the type URL,
            // proto3 syntax and source file name go to Wire's ProtoAdapter base constructor.
            super(FieldEncoding.LENGTH_DELIMITED, GetSupportedStyleInfoResponse.class, "type.googleapis.com/com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse", Syntax.PROTO_3, null, "cartoon_face_api_v2.proto");
        }

        @Override
        public int encodedSize(GetSupportedStyleInfoResponse value) {
            int size = 0;
            // Identity values add no bytes. Example: rlt_code 1 adds 2 bytes (one key byte for tag
            // 1, one varint byte), while rlt_code 0 adds none. These checks must match encode, or
            // length prefixes would disagree with the bytes written.
            if (!Objects.equals(value.rlt_code, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.rlt_code);
            if (!Objects.equals(value.req_id, 0)) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.req_id);
            if (!Objects.equals(value.message, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message);
            // The repeated field is sized without a guard; an empty list adds 0 bytes.
            size += StyleInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.styleInfos);
            if (!Objects.equals(value.timestamp, 0L)) size += ProtoAdapter.INT64.encodedSizeWithTag(5, value.timestamp);
            if (!Objects.equals(value.sign, "")) size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.sign);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, GetSupportedStyleInfoResponse value) throws IOException {
            // Fields are written in tag order, skipping identity values, and the kept unknown
            // bytes go last.
            if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
            if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
            if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
            StyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.styleInfos);
            if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
            if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, GetSupportedStyleInfoResponse value) throws IOException {
            // The reverse writer fills its output from the end, so unknown bytes and tags go in
            // the opposite order; the final bytes match the forward encode.
            writer.writeBytes(value.unknownFields());
            if (!Objects.equals(value.sign, "")) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.sign);
            if (!Objects.equals(value.timestamp, 0L)) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.timestamp);
            StyleInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.styleInfos);
            if (!Objects.equals(value.message, "")) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message);
            if (!Objects.equals(value.req_id, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.req_id);
            if (!Objects.equals(value.rlt_code, 0)) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rlt_code);
        }

        @Override
        public GetSupportedStyleInfoResponse decode(ProtoReader reader) throws IOException {
            // Decoding starts from Builder defaults, so any tag that is absent keeps its identity
            // value.
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // For a repeated scalar tag the last value read wins, as each setter call
                    // overwrites the one before.
                    case 1: builder.rlt_code(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.req_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.message(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 4 occurrence appends one decoded StyleInfo, so entries keep the
                    // order they had on the wire.
                    case 4: builder.styleInfos.add(StyleInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.timestamp(ProtoAdapter.INT64.decode(reader)); break;
                    case 6: builder.sign(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read, not dropped; endMessageAndGetUnknownFields
                        // below returns their bytes, so re-encoding keeps them.
                        reader.readUnknownField(tag);
                    }
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public GetSupportedStyleInfoResponse redact(GetSupportedStyleInfoResponse value) {
            // newBuilder gives a copied list, so redacting its elements in place leaves the input
            // message unchanged; none of this type's own scalar fields are cleared, only nested
            // StyleInfo entries and unknown fields.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.styleInfos, StyleInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
