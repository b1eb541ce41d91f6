/*
 * Static helpers: removing the ua.db file and resetting the analytics store, checking for a SQLite
 * table, showing one reused toast, AES-CBC encryption with a fixed IV, MD5, hex conversion,
 * bounds-checked list reads and ImageReader creation. The class also serves as a Gson
 * ObjectConstructor that yields insertion-ordered sets. The only mutable shared state is the
 * static toast.
 */
package app.util;

import a0.j_2;
import a0.k2_2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.ImageReader;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.internal.ObjectConstructor;

import com.valtelin.client.cartoon.profile.cn.R;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.analytics.AnalyticsStore;

import r.f_2;

import app.camera3.t_2;

public final class AppUtils implements ObjectConstructor<Object> {
   public static Toast toast;
   public static final int[] recyclerViewAttrs = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
   /**
    * Sixteen bytes, the AES block size that CBC needs as its IV; encryptAes passes this same array
    * on every call.
    */
   public static final byte[] cipherIv = new byte[]{(byte)10, (byte)1, (byte)11, (byte)5, (byte)4, (byte)15, (byte)7, (byte)9, (byte)23, (byte)3, (byte)1, (byte)6, (byte)8, (byte)12, (byte)13, (byte)91};
   public static final int[] orientationAttrs = new int[]{android.R.attr.orientation};

   public static void clearDatabaseFile(Context context) {
      if(context == null) {
         return;
      }

      try {
         // Built from the package name, so package p gives /data/data/p/databases/ua.db; a missing
         // file is skipped.
         File file = new File("/data/data/" + context.getPackageName() + "/databases/ua.db");
         if(file.exists()) {
            file.delete();
         }

         // The context is filled in only while still null, so it is set before reset() runs and an
         // existing one is never replaced.
         if(AnalyticsStore.appContext == null) {
            AnalyticsStore.appContext = context.getApplicationContext();
         }
         AnalyticsStore.Holder.instance.reset();
      } catch (Throwable ignored) {
         // cleanup is best effort
      }
   }

   public static t_2 wrapSource(f_2 source) {
      int type = source.f;
      return new t_2(source);
   }

   public static void checkBufferSize(int bufferSize) {
      if(bufferSize <= 0) {
         throw new IllegalArgumentException(k2_2.c("bufferSize > 0 required but it was ", bufferSize));
      }
   }

   public static void showToast(Context context, String msg) {
      if(TextUtils.isEmpty(msg)) {
         return;
      }

      // The first call creates the toast with duration 0 (Toast.LENGTH_SHORT) and that call's
      // Context; later calls only set new text on the same object before showing it.
      if(toast == null) {
         toast = Toast.makeText(context, msg, 0);
      } else {
         toast.setText(msg);
      }

      toast.show();
   }

   public static boolean tableExists(String tableName, SQLiteDatabase db) {
      boolean exists = false;
      Cursor cursor = null;

      try {
         // Counts sqlite_master tables whose name equals the trimmed, bound argument, so ' users '
         // finds users; a null name or db fails inside the try and yields false.
         cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name =? ", new String[]{tableName.trim()});
         if(cursor.moveToNext()) {
            int result = cursor.getInt(0);
            if(result > 0) {
               exists = true;
            }
         }
      } catch (Exception ignored) {
         // a failed lookup counts as a missing table
      } finally {
         if(cursor != null) {
            cursor.close();
         }

      }

      return exists;
   }

   public static x.b_2 createImageReader(int width, int height, int format, int maxImages) {
      ImageReader imageReader = ImageReader.newInstance(width, height, format, maxImages);
      return new x.b_2(imageReader);
   }

   public static byte[] encryptAes(byte[] bytes, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      // PKCS7 padding rounds output up to the next multiple of 16, so 20 input bytes give 32 and
      // 16 give 32; failures propagate to the caller.
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      // Mode 1 is Cipher.ENCRYPT_MODE; a key that is not 16, 24 or 32 bytes makes init throw
      // InvalidKeyException.
      cipher.init(1, new SecretKeySpec(key, "AES"), new IvParameterSpec(cipherIv));
      return cipher.doFinal(bytes);
   }

   public static byte[] md5(byte[] bytes) {
      try {
         // Yields a 16-byte digest, or null if anything fails.
         MessageDigest digest = MessageDigest.getInstance("MD5");
         digest.reset();
         digest.update(bytes);
         return digest.digest();
      } catch (Exception e) {
         return null;
      }
   }

   public static byte[] hexToBytes(String hexString) {
      if(hexString == null) {
         return null;
      }

      int len = hexString.length();
      // Odd length gives null; a non-hex pair makes Integer.valueOf throw NumberFormatException,
      // which is not caught.
      if(len % 2 != 0) {
         return null;
      }

      byte[] result = new byte[len / 2];

      for(int i = 0; i < len; i += 2) {
         // Each pair parses to 0..255 and the byte cast wraps, so 0aff gives {10, -1}.
         result[i / 2] = (byte)(Integer.valueOf(hexString.substring(i, i + 2), 16).intValue());
      }

      return result;
   }

   public static String toHexString(byte[] bytes) {
      String result = "";

      for(int i = 0; i < bytes.length; ++i) {
         // Masking with 255 maps negative bytes into 0..255, so -1 gives ff; a one-digit value
         // such as a for 10 takes the extra 0 step.
         String hex = Integer.toHexString(bytes[i] & 255);
         if(hex.length() == 1) {
            result = j_2.c(result, "0");
         }

         result = j_2.c(result, hex);
      }

      return result;
   }

   public static Object getOrNull(int index, List data) {
      // Null list, negative index or index at or past size yields null instead of throwing; index
      // 3 on a 3-element list gives null.
      return data == null || data.size() <= index || index < 0?null:data.get(index);
   }

   public static String bytesToHexLower(byte[] bytes) {
      if(bytes == null) {
         return null;
      }

      StringBuffer stringBuffer = new StringBuffer();

      for(int i = 0; i < bytes.length; ++i) {
         // %02X formats a negative Byte as unsigned, so -1 becomes FF, then lowercased to ff; an
         // empty array gives an empty string.
         stringBuffer.append(String.format("%02X", new Object[]{Byte.valueOf(bytes[i])}));
      }

      return stringBuffer.toString().toLowerCase(Locale.US);
   }

   @Override
   public Object construct() {
      // Gson fills the returned collection; each call gives a new empty LinkedHashSet, keeping
      // insertion order and dropping duplicates.
      return new LinkedHashSet<>();
   }
}
