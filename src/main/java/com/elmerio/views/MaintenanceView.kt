package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.elmerio.models.appArchitecture.AppData

/** The screen shown while the store is under maintenance; its link opens the store's site. */
class MaintenanceView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var appData = AppData()
}
