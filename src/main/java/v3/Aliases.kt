// Glide's MultiTransformation under its shortened name.
package v3

typealias g_2<T> = com.bumptech.glide.load.MultiTransformation<T>
