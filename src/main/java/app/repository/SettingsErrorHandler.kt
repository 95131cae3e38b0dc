package app.repository

import app.flow.FlowCollector
import app.report.ErrorReportAction
import com.google.gson.JsonSyntaxException
import com.elmerio.models.SettingsModel
import io.sentry.M0_2

/** Reports malformed settings json and falls back to empty settings. */
internal fun SettingsRepository.settingsErrorHandler(): suspend FlowCollector<Any?>.(Throwable) -> Unit = { error ->
    if (error is JsonSyntaxException) {
        // Only json syntax errors are reported, but every error falls back to an empty
        // SettingsModel.
        M0_2.k(ErrorReportAction(error, 22))
    }
    emit(SettingsModel())
}
