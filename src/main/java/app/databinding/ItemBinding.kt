package app.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of a plain row: its root only. */
class ItemBinding(override val root: View) : ViewBinding
