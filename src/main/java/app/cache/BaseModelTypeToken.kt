package app.cache

import com.google.gson.reflect.TypeToken
import com.elmerio.models.BaseModel

/**
 * TypeToken for BaseModel.
 * Provides generic type information for deserialization.
 */
class BaseModelTypeToken : TypeToken<BaseModel>()
