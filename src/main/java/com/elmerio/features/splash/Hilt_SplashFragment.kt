/*
 * Sets SplashFragment's schema storage, schema repository and user repository from the component
 * when it attaches.
 */
package com.elmerio.features.splash

import android.content.Context
import com.elmerio.bases.BaseFragment
import databinding.SplashBinding

/** What Hilt generates for SplashFragment: its fields from the app's component. */
abstract class Hilt_SplashFragment : BaseFragment<SplashBinding, SplashViewModel>() {
    /**
     * After super.onAttach, so these fields are ready before setupViews; the cast fails for other
     * subclasses.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = this as SplashFragment
        fragment.schemaDataStore = component.schemaStorage()
        fragment.settingsRepository = component.schemaRepository()
        fragment.userDataStore = component.userRepository()
    }
}
