/*
 * Declares the language sheet's view model and inflates the shared tab layout; it sets up no views
 * or listeners.
 */
package com.elmerio.features.store.selectLanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The language picker sheet. It holds what its area gives it. */
class SelectLanguageSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, SelectLanguageViewModel>() {
    /**
     * Made by viewModels(), so it is scoped to this sheet and not shared with the screen that
     * shows it.
     */
    override val viewModel: SelectLanguageViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
