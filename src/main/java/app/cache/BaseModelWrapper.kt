package app.cache

import com.elmerio.models.BaseModel
import com.google.gson.reflect.TypeToken as GenericType

/**
 * The subclass fixes BaseModel as the type argument of GenericType.
 */
class BaseModelWrapper : GenericType<BaseModel>()
