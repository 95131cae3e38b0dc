// Stand-in for Navigation's FragmentNavigator and its NavigatorState (navigation 2.3.5 has none): f the state, d its transitions in progress, b and e its entry calls.
package androidx.navigation

import kotlinx.coroutines.flow.MutableStateFlow

class n_2 {
    val f get() = this
    val d = MutableStateFlow(emptySet<NavBackStackEntry>())
    fun b(entry: NavBackStackEntry) {}
    fun e(entry: NavBackStackEntry) {}
}
