package com.elmerio

import android.app.Application
import app.context.ApplicationContextHolder
import app.di.AppComponent
import app.di.AppComponentHolder
import app.setup.ModuleHolder

/** The application: it creates the app's component, from which every screen gets what it needs. */
class App : Application(), AppComponentHolder {
    lateinit var component: AppComponent
        private set

    override val appComponent get() = component

    override fun onCreate() {
        super.onCreate()
        component = AppComponent(ModuleHolder(), ApplicationContextHolder(this))
    }
}
