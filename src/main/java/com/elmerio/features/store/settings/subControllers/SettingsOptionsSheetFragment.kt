/*
 * Lists the links it is given in a StoreAboutAdapter and opens a tapped item's URL; the close
 * button's click goes to a ClickDispatcher.
 */
package com.elmerio.features.store.settings.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.settings.SettingsViewModel
import com.elmerio.models.StoreAbout
import databinding.SettingsOptionsSheetBinding
import storeabout.StoreAboutAdapter
import viewutils.ContextUtils

/** The settings' options sheet: the contact links or pages; a tap opens the link. */
class SettingsOptionsSheetFragment : BaseBottomSheetFragment<SettingsOptionsSheetBinding, SettingsViewModel>() {
    override val viewModel: SettingsViewModel by viewModels()

    /**
     * Must be set before the view is built: initViews copies it into the adapter once, so later
     * changes do not appear.
     */
    var links: List<StoreAbout> = emptyList()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SettingsOptionsSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        // ClickDispatcher gets this sheet and the selector 6.
        binding.close.setOnClickListener(ClickDispatcher(this, 6))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = StoreAboutAdapter().apply {
            items.addAll(links)
            // A null URL is ignored.
            onItemClicked = { url -> url?.let { ContextUtils.openUrl(requireContext(), it) } }
        }
    }
}
