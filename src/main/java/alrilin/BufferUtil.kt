package alrilin

import je.d

object BufferUtil {
    @JvmField
    val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray()

    @JvmStatic
    fun readUtf8Line(source: d, newline: Long): String {
        // The newline > 0 check keeps the index newline - 1 from going negative when the line is
        // empty.
        return if (newline > 0 && source.G(newline - 1) == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = source.m(newline - 1)
            source.skip(2)
            result
        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = source.m(newline)
            source.skip(1)
            result
        }
    }

}
