/*
 * Saves a fetched schema and sends its notification sounds, or an empty list when app data is
 * missing. It then publishes an AppDataLoaded state.
 */
package app.callbacks

import app.notifications.NotificationsSoundLoaded
import com.elmerio.features.splash.SplashViewModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.flow.first

internal class SplashDataLoader(
    private val viewModel: SplashViewModel,
    private val schemaModel: SchemaModel,
    private val responseModel: ResponseModel<*>
) {
    suspend fun run() {
        viewModel.schemaDataStore.saveSchema(schemaModel)

        val notificationsSound = schemaModel.appData?.notificationsSound ?: arrayListOf()
        viewModel.sendEvent(NotificationsSoundLoaded(notificationsSound))

        // Uses the response's own appData, or the first app data read from the schema store when
        // that is null.
        val setting = (responseModel.data as SchemaModel).appData
            ?: viewModel.schemaDataStore.getAppDataFlow().first()
        viewModel.setState(AppDataLoaded(setting))
    }
}
