package app.di

import java.util.ArrayList

/**
 * Subclasses Gson's TypeToken with the type argument fixed to ArrayList<Any>. It holds no state.
 */
class ObjectListType: com.google.gson.reflect.TypeToken<ArrayList<Any>>()
