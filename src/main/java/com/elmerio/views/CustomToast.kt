package com.elmerio.views

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message in a dialog: its arguments "message" and "type" (a MsgType). */
class CustomToast : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(arguments?.getString("message")).create()

    /** Closes the message. */
    fun hide(delay: Int) = dismiss()
}
