package app.context

import android.content.Context

/** The application context the component builds its stores over. */
class ApplicationContextHolder(val context: Context)
