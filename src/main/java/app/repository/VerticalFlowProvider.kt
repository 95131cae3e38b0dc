/*
 * Reads and writes the list layout preference. The flow observes the stored layout name,
 * defaulting to "Vertical", and save stores a LayoutType by its name.
 */
package app.repository

class VerticalFlowProvider(private val dataStoreManager: DataStoreManager) {
    fun getVerticalFlow(): VerticalFlow {
        val inner = dataStoreManager.observeValue(
            DataStoreManager.listTypeKey,
            "Vertical"
        )
        return VerticalFlow(inner, 2)
    }

    @get:JvmName("verticalFlow")
    val verticalFlow get() = getVerticalFlow()

    suspend fun save(type: LayoutType) = dataStoreManager.writePreference(DataStoreManager.listTypeKey, type.name)
}
