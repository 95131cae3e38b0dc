package sections

import android.view.View

/** A tap on a product details section of [kind]; [onSectionClick] receives the kind. */
class SectionClickLambda(val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        onSectionClick?.invoke(kind)
    }

    companion object {
        var onSectionClick: ((Int) -> Unit)? = null
    }
}
