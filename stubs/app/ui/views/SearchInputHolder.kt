// Material's ClearTextEndIconDelegate (package-private): its edit text and refreshIconState
package app.ui.views

import android.widget.EditText

class SearchInputHolder(val input: EditText?) {
    fun clearSearch() {}
}
