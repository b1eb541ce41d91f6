// MutableLiveData under its R8-shortened name, for this app's Kotlin code.
package androidx.lifecycle

typealias t_2<T> = MutableLiveData<T>
