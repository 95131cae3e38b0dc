/*
 * Stores the store's payment methods as JSON in the shared preferences store.
 */
package app.datastore

import app.repository.DataStoreManager
import com.elmerio.models.SettingsModel
import com.google.gson.Gson

/** The store's payment methods, kept from its settings. */
class PaymentMethodsDataStore(val appSettingsStore: DataStoreManager) {
    suspend fun savePayments(payments: ArrayList<*>?) {
        // A null list leaves whatever was saved before. Any other list, empty included, replaces
        // the stored value.
        payments ?: return
        appSettingsStore.writePreference(DataStoreManager.paymentMethodsKey, Gson().toJson(payments))
    }
}
