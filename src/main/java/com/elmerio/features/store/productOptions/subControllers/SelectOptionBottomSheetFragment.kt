package com.elmerio.features.store.productOptions.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.models.ProductOption
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding
import options.OptionSelectionListener

/** The values of a product option, to choose from; [selectionListener] takes the choice. */
class SelectOptionBottomSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    var selectionListener: OptionSelectionListener? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    /** The option's name, then a row for each of its values; a tapped one goes to [selectionListener]. */
    override fun initViews() {
        val option = arguments?.get("option") as? ProductOption ?: return
        val binding = binding!!
        binding.tvTitle.text = option.name
        binding.root.removeView(binding.tvTitle)
        binding.root.addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.tvTitle)
            option.values?.forEach { value -> addView(TextView(context).apply { text = value.name; setPadding(24, 16, 24, 16); setOnClickListener { selectionListener?.onSelected(value) } }) }
        })
    }
}
