/*
 * Given a supported language, starts SplashLanguageChange for it as a coroutine in the fragment's
 * lifecycle scope.
 */
package app.callbacks

import androidx.lifecycle.lifecycleScope
import com.elmerio.features.splash.SplashFragment
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.launch

internal class SplashSupportedHandler(
    private val fragment: SplashFragment
) : (SchemaModel.Supported) -> Unit {
    override fun invoke(supported: SchemaModel.Supported) {
        fragment.lifecycleScope.launch { SplashLanguageChange(fragment, supported).run() }
    }
}
