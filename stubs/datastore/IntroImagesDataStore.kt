// The Retrofit kotlinx-serialization converter's Serializer (internal), holding its format
package datastore

class IntroImagesDataStore(val format: Any)
