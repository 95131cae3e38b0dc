// Retrofit's Retrofit as the kotlinx-serialization converter's factory receives it
package network

class Retrofit
