package app.di

import com.elmerio.models.ResponseModel
import com.elmerio.models.SettingsModel

/**
 * Subclasses s8.a_2 with the type argument fixed to a nullable settings response.
 */
class SettingsResponseType : s8.a_2<ResponseModel<SettingsModel>?>()
