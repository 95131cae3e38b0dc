/*
 * Sets the language words and the settings manager of QuickOrderSheetFragment from the component
 * on attach, before its views are made. Every subclass must be that fragment, or the cast fails.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.content.Context
import app.di.SettingFlow
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.BaseViewModel

/** What Hilt generates for QuickOrderSheetFragment: its fields from the app's component. */
abstract class Hilt_QuickOrderSheetFragment<VB : ViewBinding, VM : BaseViewModel> : BaseBottomSheetFragment<VB, VM>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = this as QuickOrderSheetFragment
        fragment.languageWords = component.languageWords()
        // The provider's value must be a SettingFlow, or this cast throws.
        fragment.settingsManager = component.settingsManagerProvider.get() as SettingFlow
    }
}
