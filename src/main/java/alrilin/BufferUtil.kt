package alrilin

import okio.Buffer

object BufferUtil {
    @JvmField
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray()

    @JvmStatic
    fun readUtf8Line(source: Buffer, newline: Long): String {
        // The newline > 0 check keeps the index newline - 1 from going negative when the line is
        // empty.
        return if (newline > 0 && source[newline - 1] == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = source.readUtf8(newline - 1)
            source.skip(2)
            result
        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = source.readUtf8(newline)
            source.skip(1)
            result
        }
    }

}
