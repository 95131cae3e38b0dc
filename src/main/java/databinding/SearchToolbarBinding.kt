package databinding

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/search_toolbar; its search layout, bar and field are the toolbar itself. */
class SearchToolbarBinding(override val root: View) : ViewBinding {
    val btnBack: View = root.findViewById(R.id.btnBack)!!
    val etSearch: EditText = root.findViewById(R.id.etSearch)!!
    val searchLayout get() = this
    val searchBar get() = this
    val searchField get() = this
}
