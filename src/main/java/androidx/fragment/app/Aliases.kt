// Fragment under its R8-shortened name, for this app's Kotlin code.
package androidx.fragment.app

typealias m_2 = Fragment
