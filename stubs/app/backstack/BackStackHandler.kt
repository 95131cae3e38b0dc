// Stand-in for Navigation Compose's DialogNavigator (navigation 2.3.5 has none): popBackStack(entry, savedState).
package app.backstack

import androidx.navigation.NavBackStackEntry

class BackStackHandler {
    fun handleEntry(entry: NavBackStackEntry, savedState: Boolean) {}
}
