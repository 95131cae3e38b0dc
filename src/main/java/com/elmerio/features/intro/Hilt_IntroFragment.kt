/*
 * Fills IntroFragment's injected fields from the app component when it attaches.
 */
package com.elmerio.features.intro

import android.content.Context
import app.di.AppComponent
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentIntroBinding

/** What Hilt generates for IntroFragment: its fields from the app's component. */
abstract class Hilt_IntroFragment : BaseFragment<FragmentIntroBinding, EmptyViewModel>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws for any subclass that is not an IntroFragment.
        val fragment = this as IntroFragment
        fragment.introImagesDataStore = AppComponent.provideIntroImagesDataStore(component)
        fragment.appData = AppComponent.provideAppData(component)
    }
}
