package io.sentry.internal.debugmeta

import app.repository.DataStoreManager

/** A store over the app's settings. (An app class the build moved here.) */
class c_2(val appSettingsStore: DataStoreManager)
