// AndroidX ViewCompat under its shortened name.
package y1

typealias a0_2 = androidx.core.view.ViewCompat
