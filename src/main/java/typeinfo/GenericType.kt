package typeinfo

typealias GenericType<T> = com.google.gson.reflect.TypeToken<T>
