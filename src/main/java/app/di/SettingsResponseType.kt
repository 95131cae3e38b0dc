package app.di

import com.elmerio.models.ResponseModel
import com.elmerio.models.SettingsModel

/**
 * Subclasses Gson's TypeToken with the type argument fixed to a nullable settings response.
 */
class SettingsResponseType : com.google.gson.reflect.TypeToken<ResponseModel<SettingsModel>?>()
