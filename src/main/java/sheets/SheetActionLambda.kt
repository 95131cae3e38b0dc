/*
 * Dismisses the DialogFragment it was given, each time it is invoked.
 */
package sheets

import androidx.fragment.app.DialogFragment

/** Closes its sheet. */
class SheetActionLambda(private val sheet: DialogFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = sheet.dismiss()
}
