// The Retrofit kotlinx-serialization converter's SerializationStrategyConverter (internal)
package network

import datastore.IntroImagesDataStore
import kotlinx.serialization.KSerializer
import okhttp3.MediaType

/**
 * Converts nothing here, unlike the real converter, which encodes request bodies.
 */
class LanguageWordsDataStore(val contentType: MediaType, val saver: KSerializer<Any>, val serializer: IntroImagesDataStore) : Converter
