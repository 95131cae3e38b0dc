package app.repository

import com.elmerio.models.SettingsModel
import com.google.gson.reflect.TypeToken

/** Type token for the stored payment methods list. */
class SupportedTypeToken : TypeToken<ArrayList<SettingsModel.PaymentMethod>>()
