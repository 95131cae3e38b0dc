package app.di

import android.content.res.Resources
import android.util.Size

/** The screen's size in px. */
fun screenSize() = Resources.getSystem().displayMetrics.let { Size(it.widthPixels, it.heightPixels) }
