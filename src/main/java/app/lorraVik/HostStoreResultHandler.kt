package app.lorraVik

import androidx.lifecycle.viewModelScope
import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.User
import kotlinx.coroutines.launch

/** The host store's answers: kind 1 the loaded profile, checked and stored; kind 2 saved contact details, then a fresh profile. */
internal class HostStoreResultHandler(private val model: HostStoreViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val user = (response as ResponseModel<*>).data as User? ?: return
        when (kind) {
            1 -> model.viewModelScope.launch { HostStoreUserPhoneCheck(model, user) }
            else -> HostStoreViewModel.refresh(model)
        }
    }
}
