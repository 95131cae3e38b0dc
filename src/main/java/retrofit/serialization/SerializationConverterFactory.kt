/*
 * Connects a JSON format to the converter pipeline: for each request or response type it looks up
 * a serializer in the format's serializers module and wraps it, together with the serializer
 * holder, in an encoding or decoding converter. Both paths require the held format to be a
 * JsonFormat, and only the request side uses contentType.
 */
package retrofit.serialization

import network.LanguageWordsDataStore
import datastore.IntroImagesDataStore
import io.sentry.BodyDecodingConverter
import java.lang.reflect.Type
import json.JsonFormat
import network.Converter
import network.ConverterFactory
import network.Retrofit
import okhttp3.MediaType
import kotlinx.serialization.serializer

/**
 * A [ConverterFactory] that builds body converters from the format held by [serializer].
 */
class SerializationConverterFactory(
    val contentType: MediaType,
    val serializer: IntroImagesDataStore,
) : ConverterFactory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter? {
        // The lookup throws when the module has no serializer for type, instead of returning null.
        val typeSerializer = (serializer.format as JsonFormat).serializersModule.serializer(type)
        return LanguageWordsDataStore(contentType, typeSerializer, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter? {
        val typeSerializer = (serializer.format as JsonFormat).serializersModule.serializer(type)
        return BodyDecodingConverter(typeSerializer, serializer)
    }
}
