package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.SendCommentCellBinding

/** The field where a customer writes a comment, handing the text to whoever sends it. */
class SendCommentCell(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = SendCommentCellBinding.inflate(LayoutInflater.from(context), this, true)
    var argOnSendFeedbackClicked: ((String) -> Unit)? = null
    var argOnSignClick: (() -> Unit)? = null

    fun clearInput() = binding.commentEdit.text.clear()

    fun setupVisibility() {
        binding.root.visibility = VISIBLE
    }
}
