/*
 * Lets the customer edit a note for one cart item, prefilled from the item when it is a
 * ProductDetails. The caller sets the target fields and the callback before showing the sheet.
 * Save goes through CallbackDispatcher with this sheet and its binding, and close goes through
 * ClickDispatcher.
 */
package com.elmerio.features.store.cart.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.callbacks.ClickDispatcher
import app.view.handlers.CallbackDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.models.ProductDetails
import databinding.WriteNoteSheetBinding

/** The sheet where a customer writes a note on a cart item; the note goes to [onNoteSaved]. */
class WriteNoteSheetFragment : BaseBottomSheetFragment<WriteNoteSheetBinding, CartViewModel>() {
    override val viewModel: CartViewModel by viewModels()
    /**
     * Takes the target id, the note, a position and an item; CartFragment uses only the first two.
     */
    var onNoteSaved: ((Long, String, Int, Any?) -> Unit)? = null
    var targetId = 0L
    /**
     * CartFragment sets targetId and targetItem but not this, so it stays 0 there.
     */
    var targetPosition = 0
    var targetItem: Any? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = WriteNoteSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val words = component.languageWords()
        val binding = binding!!
        binding.noteEdit.hint = words.pages.products["add_note"]
        // Left empty when the target is not a ProductDetails or has no note.
        binding.noteEdit.setText((targetItem as? ProductDetails)?.notes)
        binding.btnSave.text = words.common.elements["save"]
        binding.btnClose.text = words.common.elements["close"]
        binding.btnSave.setOnClickListener { CallbackDispatcher(12, this, binding)(it) }
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 14))
    }
}
