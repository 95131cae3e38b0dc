/*
 * Routes a network response by kind. Kind 0 reads the data as a schema and runs SplashDataLoader,
 * and any other kind reads it as settings and runs SplashCurrencyLoader, each in the view model's
 * scope. Null data starts nothing.
 */
package app.callbacks

import androidx.lifecycle.viewModelScope
import com.elmerio.features.splash.SplashViewModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.SettingsModel
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.launch

internal class SplashResponseHandler(
    private val viewModel: SplashViewModel,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        // A response that is not a ResponseModel makes this cast throw.
        val responseModel = response as ResponseModel<*>
        when (kind) {
            0 -> {
                val schemaModel = responseModel.data as SchemaModel?
                if (schemaModel != null) {
                    viewModel.viewModelScope.launch {
                        SplashDataLoader(viewModel, schemaModel, responseModel).run()
                    }
                }
            }
            else -> {
                val settingsModel = responseModel.data as SettingsModel?
                if (settingsModel != null) {
                    viewModel.viewModelScope.launch {
                        SplashCurrencyLoader(viewModel, settingsModel).run()
                    }
                }
            }
        }
    }
}
