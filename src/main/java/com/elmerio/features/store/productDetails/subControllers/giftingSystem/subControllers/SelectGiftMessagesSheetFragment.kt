/*
 * Builds its list at run time. It lifts the title out of the root, places it at the top of a new
 * vertical LinearLayout, adds one TextView for each ready message below it, and puts that layout
 * back into the root. Tapping a message hands it to onMessageSelected and dismisses the sheet.
 * Without settings or messages, only the title shows.
 */
package com.elmerio.features.store.productDetails.subControllers.giftingSystem.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.di.SettingsManager
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemViewModel
import databinding.FragmentTabBinding

/** The gift message picker sheet: the store's ready messages (its settings' giftMessages); a tapped one goes to [onMessageSelected]. */
class SelectGiftMessagesSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, GiftingSystemViewModel>() {
    override val viewModel: GiftingSystemViewModel by viewModels()

    var onMessageSelected: ((String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        binding.tvTitle.text = component.languageWords().blocks.buyAsGift["ready_messages"]
        // Must come before the title is added to the new layout, since a view can have only one
        // parent and adding it while still attached throws.
        binding.root.removeView(binding.tvTitle)
        // Padding values passed to setPadding are in pixels, so the rows' spacing does not scale
        // with screen density.
        binding.root.addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.tvTitle)
            (component.settingsManagerProvider.get() as SettingsManager).appData?.store?.settings?.giftMessages?.forEach { message ->
                addView(TextView(context).apply { text = message; setPadding(24, 16, 24, 16); setOnClickListener { onMessageSelected?.invoke(message); dismiss() } })
            }
        })
    }
}
