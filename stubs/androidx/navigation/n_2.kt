// Stand-in for Navigation's NavigatorState (R8 name; navigation 2.3.5 has none): its one-argument entry call.
package androidx.navigation

class n_2 {
    fun e(entry: NavBackStackEntry) {}
}
