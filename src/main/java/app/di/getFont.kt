package app.di

import android.content.Context
import com.elmerio.models.appArchitecture.enums.FontTypeface

/** The app's font in [typeface]'s weight. */
fun Context.getFont(typeface: FontTypeface) = DrawableUtils.getFont(this, null, typeface, 0)
