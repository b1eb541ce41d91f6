package util

import android.content.Context

/** Screen size, as the results grid asks for it. */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context) = DensityUtil.getScreenWidth(context)
}
