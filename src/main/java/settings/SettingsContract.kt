package settings

import com.elmerio.models.User
import com.elmerio.models.Wallet

/** What the settings view model tells its screen. */
object SettingsContract {
    sealed class Event {
        class PageType(val pages: ArrayList<*>) : Event()
        class WalletLoaded(val wallet: Wallet) : Event()
        class ValidatePhone(val user: User) : Event()
    }
}
