/*
 * Fills EditReviewSheetFragment's injected fields when it attaches: the store words and settings
 * manager come from the App's component, and a new image upload helper is built for each attach.
 */
package com.elmerio.features.store.ratingDetails.subControllers

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.di.SettingsManager
import com.elmerio.App
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.BaseViewModel
import helpers.ImageUploadHelper

/** What Hilt generates for EditReviewSheetFragment: its fields from the app's component. */
abstract class Hilt_EditReviewSheetFragment<VB : ViewBinding, VM : BaseViewModel> : BaseBottomSheetFragment<VB, VM>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context must be App, or this cast throws.
        val component = (context.applicationContext as App).component
        // Only EditReviewSheetFragment may extend this class; any other subclass fails this cast
        // at attach.
        val fragment = this as EditReviewSheetFragment
        fragment.languageWords = component.languageWords()
        fragment.imageUploadHelper = ImageUploadHelper()
        fragment.settingsManager = component.settingsManagerProvider.get() as SettingsManager
    }
}
