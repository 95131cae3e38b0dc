// The Retrofit kotlinx-serialization converter's DeserializationStrategyConverter (internal)
package io.sentry

import datastore.IntroImagesDataStore
import kotlinx.serialization.KSerializer
import network.Converter

class BodyDecodingConverter(val loader: KSerializer<Any>, val serializer: IntroImagesDataStore) : Converter
