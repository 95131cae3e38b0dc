package app.ui.handlers

import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel

/** The sign-up screen's answer handler; [kind] 22 takes the sign-up answer. */
class ViewModelLambda(private val viewModel: RegisterNewUserViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(answer: Any?): Any? = TODO("Q-auth: store the signed-up user and show the sign-up success sheet")
}
