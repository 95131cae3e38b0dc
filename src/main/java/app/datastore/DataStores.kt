package app.datastore

import app.repository.DataStoreManager

/** The store's categories, kept for the side menu. */
class CategoriesDataStore(val appSettingsStore: DataStoreManager)

/** The ids of the comments the customer liked. */
class LikedCommentsDataStore(val appSettingsStore: DataStoreManager)
