/*
 * Fills WalletFragment's fields from the app component when the fragment attaches, after the base
 * onAttach. Because this runs in onAttach, the fields are set before the fragment's views are
 * created.
 */
package com.elmerio.features.store.wallet

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.di.SettingsManager
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** What Hilt generates for WalletFragment: its fields from the app's component. */
abstract class Hilt_WalletFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException for any subclass other than WalletFragment.
        val fragment = this as WalletFragment
        fragment.languageWords = component.languageWords()
        fragment.storeHolder = component.dualStoreHolder()
        fragment.settingsManager = component.settingsManagerProvider.get() as SettingsManager
    }
}
