package com.valtelin.client.net_toonface;

import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.ImgServerRequest;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request before it is built: the builder's sign holds the key, and is replaced by the
 * hex HMAC-SHA256 of the request's fields (req_id, style or language, timestamp, user_id and, for
 * an image, the SHA-256 of its bytes), one per line.
 */
public final class ToonFaceApiProtector {
    private static final ToonFaceApiProtector INSTANCE = new ToonFaceApiProtector();

    public static ToonFaceApiProtector getInstance() {
        return INSTANCE;
    }

    public void protect(ImgServerRequest.Builder builder) {
        builder.sign(sign(builder.sign, builder.req_id + "\n" + builder.style_id + "\n" + builder.timestamp + "\n"
                + builder.user_id + "\n" + hex(digest(builder.image.toByteArray()))));
    }

    public void protect(GetSupportedStyleInfoRequest.Builder builder) {
        builder.sign(sign(builder.sign, builder.req_id + "\n" + builder.language + "\n" + builder.timestamp + "\n"
                + builder.user_id));
    }

    public static String sign(String key, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return text.toString();
    }
}
