package app.di

import com.elmerio.models.ResponseModel
import com.elmerio.models.appArchitecture.SchemaModel

/**
 * Subclasses s8.a_2 with the type argument fixed to a non-null schema response.
 */
class SchemaResponseType : s8.a_2<ResponseModel<SchemaModel>>()
