// Glide's Transformation under its shortened name.
package e4

typealias e_2<T> = com.bumptech.glide.load.Transformation<T>
