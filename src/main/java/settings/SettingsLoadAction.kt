package settings

import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.elmerio.R
import com.elmerio.features.store.settings.SettingsFragment

/** Starts the app again from the splash, which loads the stored language and currency. */
class SettingsLoadAction(private val fragment: SettingsFragment) {
    fun run() = NavHostFragment.findNavController(fragment).navigate(R.id.splashFragment, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
}
