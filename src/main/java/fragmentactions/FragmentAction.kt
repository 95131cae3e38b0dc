package fragmentactions

import androidx.fragment.app.Fragment

/** A screen's callback; [kind] 2 is the host login's confirmed log out. */
class FragmentAction(val fragment: Fragment, val kind: Int) : () -> Unit {
    override fun invoke(): Unit = TODO("Q-auth: log the user out, then leave the host login")
}
