package app.intro

import app.api.ApiService
import app.repository.DataStoreManager

/** The intro images: whether they were shown (in the settings store) and the backend's list. */
class IntroImagesDataStore private constructor(private val store: DataStoreManager?, val apiService: ApiService?) {
    val appSettingsStore get() = store!!
    constructor(appSettingsStore: DataStoreManager) : this(appSettingsStore, null)
    constructor(apiService: ApiService) : this(null, apiService)
}
