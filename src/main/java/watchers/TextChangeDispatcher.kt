package watchers

import android.text.Editable
import android.text.TextWatcher
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment

/** A text change; kind 6, the branches sheet's search: the list narrows to the scopes whose names hold the text. */
class TextChangeDispatcher(private val fragment: BranchesSheetFragment, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable?) {
        if (kind == 6) fragment.scopeList.value = ArrayList(fragment.allScopes.filter { it.name.orEmpty().contains(text.toString().trim(), true) })
    }
}
