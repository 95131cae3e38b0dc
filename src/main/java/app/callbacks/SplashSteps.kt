package app.callbacks

import android.view.View
import com.elmerio.features.splash.SplashFragment
import com.elmerio.models.appArchitecture.SchemaModel
import java.util.Locale

/** The splash screen's state once the store's app data is read. */
data class AppDataLoaded(val appData: Any?)

/**
 * Applies the chosen language: stores it, marks the language as changed and switches the locale;
 * the splash then starts again in that language.
 */
internal class SplashLanguageChange(private val fragment: SplashFragment, private val supported: SchemaModel.Supported) {
    suspend fun run() {
        fragment.settingsRepository.saveSchema(supported)
        fragment.settingsRepository.setLangChangedFlag(true)
        fragment.applyLocale(Locale(supported.isoCode ?: "ar"))
    }
}

/** The splash screen's clicks; kind 1 asks again for the notifications permission. */
internal class SplashClickLambda(private val fragment: SplashFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            1 -> fragment.requestPermission()
        }
    }
}
