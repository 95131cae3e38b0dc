package app.repository

import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.JsonSyntaxException
import com.elmerio.models.SettingsModel
import io.sentry.Sentry

/** Reports malformed settings json and falls back to empty settings. */
internal fun SettingsRepository.settingsErrorHandler(): suspend FlowCollector<Any?>.(Throwable) -> Unit = { error ->
    if (error is JsonSyntaxException) {
        // Only json syntax errors are reported, but every error falls back to an empty
        // SettingsModel.
        Sentry.captureException(error)
    }
    emit(SettingsModel())
}
