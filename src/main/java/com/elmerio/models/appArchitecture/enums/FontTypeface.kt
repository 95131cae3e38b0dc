package com.elmerio.models.appArchitecture.enums

import android.graphics.Typeface

/** A weight of the app's font. */
enum class FontTypeface(val family: String, val style: Int) {
    REGULAR("sans-serif", Typeface.NORMAL),
    MEDIUM("sans-serif-medium", Typeface.NORMAL),
    BOLD("sans-serif", Typeface.BOLD),
}
