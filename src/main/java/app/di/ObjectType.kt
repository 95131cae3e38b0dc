package app.di

/**
 * Subclasses Gson's TypeToken with the type argument fixed to Any. It holds no state.
 */
class ObjectType  : com.google.gson.reflect.TypeToken<Any>()
