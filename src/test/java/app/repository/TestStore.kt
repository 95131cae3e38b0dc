package app.repository

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.nio.file.Files

/** A DataStoreManager over a new preferences file in a temporary folder. */
fun newTestStore(): DataStoreManager = DataStoreManager(
    PreferenceDataStoreFactory.create { Files.createTempDirectory("store").resolve("test.preferences_pb").toFile() }
)
