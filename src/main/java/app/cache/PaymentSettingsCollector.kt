/*
 * Intercepts settings responses: when data is present, it saves the data and its payment methods
 * to the repository's stores, then forwards every response downstream.
 */
package app.cache

import com.elmerio.models.ResponseModel
import com.elmerio.models.SettingsModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentSettingsCollector (private val downstream: FlowCollector<Any>, private val repository: StoreDataRepository) : FlowCollector<ResponseModel<SettingsModel>> {

    override suspend fun emit(value: ResponseModel<SettingsModel>) {
        value.data?.let {
                    repository.settingsDataStore.saveSettings(it)
                    // A missing store, settings or payments saves an empty list.
                    val payments = it.store?.settings?.payments ?: arrayListOf()
                    repository.paymentMethodsDataStore.savePayments(payments)
                }
        downstream.emit(value)
    }
}
