package app.di

import com.elmerio.models.ResponseModel
import com.elmerio.models.appArchitecture.SchemaModel

/**
 * Subclasses Gson's TypeToken with the type argument fixed to a non-null schema response.
 */
class SchemaResponseType : com.google.gson.reflect.TypeToken<ResponseModel<SchemaModel>>()
