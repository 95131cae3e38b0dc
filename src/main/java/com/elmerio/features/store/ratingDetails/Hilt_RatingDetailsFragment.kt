/*
 * Fills RatingDetailsFragment's fields from the app component when it attaches, so they are set
 * from onAttach onward.
 */
package com.elmerio.features.store.ratingDetails

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.di.SettingsManager
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** What Hilt generates for RatingDetailsFragment: its fields from the app's component. */
abstract class Hilt_RatingDetailsFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any subclass other than RatingDetailsFragment fails this cast with ClassCastException.
        val fragment = this as RatingDetailsFragment
        fragment.languageWords = component.languageWords()
        fragment.userRepository = component.userRepository()
        // The provider's result must be a SettingsManager, or the cast throws.
        fragment.settingsManager = component.settingsManagerProvider.get() as SettingsManager
        fragment.schemaRepository = component.schemaRepository()
    }
}
