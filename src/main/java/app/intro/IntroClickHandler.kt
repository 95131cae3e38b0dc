/*
 * Handles clicks on the intro screen. Whatever the kind, each click marks the intro as seen, then
 * moves to the main screen that matches the theme.
 */
package app.intro

import kotlinx.coroutines.Dispatchers
import app.repository.DataStoreManager
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.elmerio.R
import com.elmerio.features.intro.IntroFragment
import com.elmerio.models.appArchitecture.AppData
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroClickHandler(
    private val fragment: IntroFragment,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Both branches run the same steps, so the kind does not change behaviour.
        when (kind) {
            0 -> {
                fragment.lifecycleScope.launch {
                    // Writing on the IO dispatcher suspends the coroutine, so navigation runs only
                    // after the flag is stored. The work is tied to the fragment's lifecycle scope
                    // and is cancelled if that scope ends.
                    withContext(Dispatchers.IO) {
                        fragment.introImagesDataStore.appSettingsStore.writePreference(DataStoreManager.isOpenIntroImagesKey, true)
                    }

                    // The Menu theme goes to the main fragment, and every other theme goes to the
                    // tabs fragment.
                    if (fragment.appData.themeType == AppData.ThemeType.Menu)
                        fragment.navigate(R.id.action_introFragment_to_mainFragment)
                    else
                        fragment.navigate(R.id.action_introFragment_to_mainTabsFragment)

                }
            }
            else -> {
                fragment.lifecycleScope.launch {
                    // Same write-then-navigate sequence as the first branch.
                    withContext(Dispatchers.IO) {
                        fragment.introImagesDataStore.appSettingsStore.writePreference(DataStoreManager.isOpenIntroImagesKey, true)
                    }

                    if (fragment.appData.themeType == AppData.ThemeType.Menu)
                        fragment.navigate(R.id.action_introFragment_to_mainFragment)
                    else
                        fragment.navigate(R.id.action_introFragment_to_mainTabsFragment)

                }
            }
        }
    }
}
