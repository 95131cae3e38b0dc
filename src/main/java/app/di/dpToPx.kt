package app.di

/** This many dp in px. */
fun Float.dpToPx() = ViewUtils.dpToPx(this)
