/*
 * Chooses a currency symbol from loaded settings and saves it along with the stored currency code.
 * It then syncs and marks settings as loaded so the splash can proceed.
 */
package app.callbacks

import com.elmerio.features.splash.SplashViewModel
import com.elmerio.models.SettingsModel

internal class SplashCurrencyLoader(
    private val viewModel: SplashViewModel,
    private val settingsModel: SettingsModel
) {
    suspend fun run() {
        val list = settingsModel.currencyList()

        // An empty list gives "SAR" and a single entry gives its own symbol. With several entries,
        // the symbol matching the stored code wins, then the first entry's symbol, then "SAR".
        val defaultCurrency = when (list.size) {
            0 -> "SAR"
            1 -> list[0].symbol ?: "SAR"
            else -> {
                val selectedCurrencyCode = viewModel.currencyRepository.currencyCodeFlow.value
                val symbol = list.firstOrNull { it.code == selectedCurrencyCode }?.symbol
                symbol ?: list[0].symbol ?: "SAR"
            }
        }

        viewModel.currencyRepository.saveCurrencySymbol(defaultCurrency)
        val selectedCurrencyCode = viewModel.currencyRepository.currencyCodeFlow.value
        viewModel.currencyRepository.saveCurrencyCode(selectedCurrencyCode)
        viewModel.syncRepository.sync()
        viewModel.isSettingsLoaded = true
        viewModel.proceedIfReady()
    }
}
