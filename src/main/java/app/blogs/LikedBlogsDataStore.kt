package app.blogs

import app.repository.DataStoreManager

/** The ids of the blogs the customer liked. */
class LikedBlogsDataStore(val appSettingsStore: DataStoreManager)
