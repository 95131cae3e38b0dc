package app.di

import android.content.Context
import com.elmerio.models.appArchitecture.SchemaModel

/** The schema the app falls back to while none valid is stored. */
object SchemaDefaults {
    fun create(context: Context): SchemaModel = SchemaModel()
}
