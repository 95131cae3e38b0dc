// Retrofit's Converter as the kotlinx-serialization converter uses it
package network

interface Converter
