package app.cache

import com.elmerio.models.BaseModel
import com.google.gson.reflect.TypeToken

/**
 * The subclass fixes BaseModel as the type argument of TypeToken.
 */
class BaseModelWrapper : TypeToken<BaseModel>()
