/*
 * Inflates the comment field's layout into itself and routes the send button's clicks through a
 * CallbackDispatcher built with 1, this binding and this cell.
 */
package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.repository.UserRepository
import app.view.handlers.CallbackDispatcher
import com.elmerio.App
import databinding.SendCommentCellBinding

/** The field where a customer writes a comment; its send button hands the text to whoever sends it. */
class SendCommentCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = SendCommentCellBinding.inflate(LayoutInflater.from(context), this, true)
    var argOnSendFeedbackClicked: ((String) -> Any)? = null
    var argOnSignClick: (() -> Unit)? = null
    /**
     * Resolved on first use from the App's component, so the application context must be App.
     */
    val userDataStore: UserRepository by lazy { (context.applicationContext as App).component.userRepository() }

    init {
        val send = CallbackDispatcher(1, binding, this)
        binding.btnSend.setOnClickListener { send(it) }
    }

    /**
     * Empties the comment field in place.
     */
    fun clearInput() = binding.commentEdit.text.clear()

    fun setupVisibility() {
        binding.root.visibility = VISIBLE
    }
}
