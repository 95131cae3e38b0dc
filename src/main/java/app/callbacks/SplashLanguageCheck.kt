/*
 * Decides at splash time how to handle the app language. It reads the supported languages plus the
 * first-launch and language-changed flags from data stores. It then either posts a delayed
 * runnable, switches to a supported language, reloads schema and settings, or clears both flags
 * and applies an RTL or LTR locale.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.locale.AppLocales
import app.repository.DataStoreManager
import app.utils.DelayedRunnable
import com.elmerio.features.splash.SplashFragment
import com.elmerio.models.appArchitecture.SchemaModel
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SplashLanguageCheck(
    private val fragment: SplashFragment
) {
    suspend fun run() {
        val languages = fragment.schemaDataStore.getLanguagesFlow().first()
        val supportedList = languages.supported
        var supportedLangIsNotEmpty = true
        // With at most one supported language, or none, the delayed-runnable path below is
        // skipped.
        if ((supportedList ?: arrayListOf()).size <= 1) {
            supportedLangIsNotEmpty = false
        }

        val isFirstLaunch: Boolean = fragment.settingsRepository.dataStoreManager
            .observeValue(DataStoreManager.isFirstTimeKey, true).first()
        val languageChanged: Boolean = fragment.settingsRepository.dataStoreManager
            .observeValue(DataStoreManager.isLangChangedKey, false).first()

        // On a first launch with no prior change, a schema default that differs from the device
        // language posts the runnable after one second and ends here.
        if (isFirstLaunch && !languageChanged && supportedLangIsNotEmpty) {
            // The second check is the IS_PREVIEW build flag, which is false in this build.
            if (languages.default != Locale.getDefault().language && false != true) {
                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(fragment, 9), 1000)
                return
            }
        }

        // This branch runs unless this is a first launch after a language change.
        if (!languageChanged || !isFirstLaunch) {
            if (isFirstLaunch) {
                // Fall back to Arabic when the default language is not among the supported ones.
                val supported = supportedList?.firstOrNull { it.isoCode == languages.default }
                    ?: SchemaModel.Supported(rtl = true, isoCode = "ar")
                fragment.lifecycleScope.launch { SplashLanguageChange(fragment, supported).run() }
            } else {
                fragment.viewModel.loadSchema()
                fragment.viewModel.loadSettings()
            }
            return
        }

        // Only a first launch after a language change reaches here. Both flags are cleared and the
        // locale follows the stored schema's rtl value.
        fragment.settingsRepository.setLangChangedFlag(false)
        fragment.settingsRepository.setFirstTimeFlag(false)
        val response = fragment.settingsRepository.schemaFlow().first()
        if (response?.rtl == true) {
            fragment.applyLocale(AppLocales.rtlLocale.value)
        } else {
            fragment.applyLocale(AppLocales.ltrLocale.value)
        }
    }
}
