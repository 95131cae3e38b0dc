package app.ui.handlers

import androidx.lifecycle.viewModelScope
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel
import com.google.gson.JsonElement
import kotlinx.coroutines.launch

/** The sign-up screen's answer handler; [kind] 22 takes the sign-up answer. */
class ViewModelLambda(private val viewModel: RegisterNewUserViewModel, private val kind: Int) : (Any?) -> Any? {
    /** Stores the signed-up customer's session, then hands the user to the screen, which shows the success sheet. */
    override fun invoke(answer: Any?): Any? = viewModel.viewModelScope.launch {
        viewModel.authRepository.storeSession(answer as JsonElement)?.let(viewModel::sendAction)
    }
}
