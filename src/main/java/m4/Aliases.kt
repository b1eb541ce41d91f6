// Glide's RequestListener under its shortened name.
package m4

typealias g_2<T> = com.bumptech.glide.request.RequestListener<T>
