/*
 * Lets the user choose a colour for a colour option passed as "option". initViews rebuilds the
 * root as a vertical column: the title, a colour picker starting at the selected value's colour,
 * then close, reset and select buttons. Select sends the picked colour as "#RRGGBB" with the
 * option's id to onColorSelected and closes the sheet. The caller must set onColorSelected before
 * the sheet is shown.
 */
package com.elmerio.features.store.productOptions.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.di.ColorUtils
import app.ui.bindings.ColorPickerBinding
import app.ui.callbacks.ClickDispatcher
import com.elmerio.R
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.ProductOption
import databinding.FragmentTabBinding

/** The colour of a product option, to choose: [onColorSelected] takes the colour picked and the option's id. */
class SelectColorBottomSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    var onColorSelected: ((String, Long?) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    /** The option's name, the picker (starting at the option's colour), then close, reset and select. */
    override fun initViews() {
        // Without the argument the sheet stays as inflated, with nothing added.
        val option = arguments?.get("option") as? ProductOption ?: return
        val binding = binding!!
        val words = component.languageWords().common.elements
        val colorPickerBinding = ColorPickerBinding.inflate(layoutInflater, null, false)
        // The first selected value's name is parsed as a colour. A name that does not parse is
        // swallowed by runCatching, and the picker keeps its own start colour.
        option.values?.firstOrNull { it.isSelected }?.name?.let { runCatching { ColorUtils.parseColor(it) }.getOrNull() }?.let(colorPickerBinding.colorPicker::setInitialColor)
        binding.tvTitle.text = option.name
        // A view can have only one parent, so the title is detached before it is added to the new
        // column. Adding it while still attached throws IllegalStateException.
        binding.root.removeView(binding.tvTitle)
        binding.root.addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(binding.tvTitle)
            addView(colorPickerBinding.root)
            addView(Button(context).apply { id = R.id.btnClose; text = words["close"]; setOnClickListener(ClickDispatcher(this@SelectColorBottomSheetFragment, 24)) })
            addView(Button(context).apply { id = R.id.btnReset; text = words["reset"]; setOnClickListener(ClickDispatcher(colorPickerBinding, 25)) })
            addView(Button(context).apply {
                id = R.id.btnSelect
                text = words["select"]
                setOnClickListener {
                    // The mask drops alpha and %06X pads to six hex digits. For example,
                    // 0xFF3366CC gives "#3366CC" and 0xFF0000FF gives "#0000FF".
                    onColorSelected?.invoke(String.format("#%06X", 0xFFFFFF and colorPickerBinding.colorPicker.color), option.id)
                    dismiss()
                }
            })
        })
    }
}
