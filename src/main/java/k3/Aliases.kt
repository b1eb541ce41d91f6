// AndroidX CircularProgressDrawable under its shortened name.
package k3

typealias d = androidx.swiperefreshlayout.widget.CircularProgressDrawable
