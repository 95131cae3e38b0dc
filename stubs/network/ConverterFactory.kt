// Retrofit's Converter.Factory as the kotlinx-serialization converter extends it
package network

import java.lang.reflect.Type

open class ConverterFactory {
    open fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter? = null

    open fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter? = null
}
