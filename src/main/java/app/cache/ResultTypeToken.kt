package app.cache

import com.elmerio.models.BaseModel
import com.google.gson.reflect.TypeToken

/** The type of a reviews answer. */
class ResultTypeToken : TypeToken<BaseModel>()
