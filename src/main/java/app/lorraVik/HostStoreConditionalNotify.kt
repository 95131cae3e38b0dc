/*
 * Waits for the first value of the preference flag. Only when that value is true does it load from
 * the main repository and pass the result to handleRequest.
 */
package app.lorraVik

import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import kotlinx.coroutines.flow.first

internal suspend fun HostStoreConditionalNotify(model: HostStoreViewModel) {
    if (model.userPreferences.observeFlag().first()) {
        model.handleRequest(model.mainRepository.load(false), HostStoreResultHandler(model, 1))
    }
}
