package optionsheet

import android.os.Bundle
import androidx.core.os.bundleOf
import com.elmerio.models.ProductOption
import java.io.Serializable

/** The arguments of the option values sheet. */
object SelectOptionArguments {
    fun create(option: ProductOption, selected: Serializable?, isMultiple: Boolean, isRequired: Boolean, defaults: Int): Bundle =
        bundleOf("option" to option, "selected" to selected, "is_multiple" to isMultiple, "is_required" to isRequired)
}
