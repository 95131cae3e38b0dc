package commentsheet

import com.elmerio.bases.BaseBottomSheetFragment

/** A tap on the comment field's sign-in link: the sheet's login. */
class SignClickLambda(private val sheet: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (sheet as BaseBottomSheetFragment<*, *>).showLogin()
    }
}
