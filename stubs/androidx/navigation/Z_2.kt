// Stand-in for Navigation's Navigator (navigate, and its NavigatorState over the NavController), not in this build's Navigation 2.3.
package androidx.navigation

import android.os.Bundle

open class Z_2 {
    fun c(destination: F_2, args: Bundle?, options: N_2): F_2? = destination
    fun b() = State(u_2(null))

    class State(val h: u_2)
}
