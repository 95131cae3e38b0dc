package app.repository

import androidx.datastore.preferences.core.edit
import app.flow.transform.SwitchingFlowCollector
import com.google.gson.Gson
import com.elmerio.models.LoginModel
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.User
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class UserRepository(
    private val dataStoreManager: DataStoreManager
) {
    val gson = Gson()

    // ================= READ (Flows) =================
    fun userFlow(): Flow<User?> = dataStoreManager.observeValue(DataStoreManager.userDataKey, "")
        .map { json ->
            json.parse()
        }

    fun loginFlow(): Flow<LoginModel?> = dataStoreManager.observeValue(
        DataStoreManager.tokenKey,
        ""
    ).map { json ->
        json.parse()
    }

    fun loyaltyFlow(): Flow<LoyaltyPoints?> = dataStoreManager.observeValue(
        DataStoreManager.loyaltyPointsKey,
        ""
    ).map { json ->
        json.parse()
    }

    /** The stored login's access token (kind 18) or refresh token (kind 17), null while there is none. */
    @Suppress("UNCHECKED_CAST")
    fun tokenFlow(kind: Int): Flow<String?> = flow { loginFlow().collect(SwitchingFlowCollector(this as FlowCollector<Any?>, kind)) }

    /**
     * False while no login is stored or its logged value is null.
     */
    fun observeLogin() = loginFlow().map { it?.logged == true }

    /** Whether a signed-in customer is stored. */
    fun observeFlag() = loginFlow().map { it?.logged == true }

    /**
     * Waits for the store's first read: the stored user, or COROUTINE_SUSPENDED until it resumes
     * [continuation] with it.
     */
    fun load(continuation: Continuation<Any?>): Any? = suspend { userFlow().first() }.startCoroutineUninterceptedOrReturn(continuation)

    // ================= WRITE =================

    suspend fun updateLoyaltyPoints(date: Long, userId: Long) {
        // Update the stored points if present, otherwise start a new entry
        val current = loyaltyFlow().firstOrNull()
        // Only the date and user id change; the other stored fields are written back unchanged.
        val points = if (current != null) {
            current.requestDate = date
            current.userId = userId
            current
        } else {
            LoyaltyPoints(requestDate = date, userId = userId)
        }
        saveLoyaltyPoints(points)
    }

    suspend fun saveTokens(access: String?, refresh: String?) {
        // With no stored login there is nothing to update, so the tokens are dropped and nothing
        // is written.
        val current = loginFlow().firstOrNull() ?: return
        // A null argument keeps the stored token instead of clearing it.
        access?.let { current.token = it }
        refresh?.let { current.refreshToken = it }
        saveLogin(current)
    }

    suspend fun saveLogin(login: LoginModel) {
        dataStoreManager.writePreference(DataStoreManager.tokenKey, gson.toJson(login))
    }

    suspend fun saveUser(user: User) {
        dataStoreManager.writePreference(DataStoreManager.userDataKey, gson.toJson(user))
    }

    suspend fun saveLoyaltyPoints(lp: LoyaltyPoints) {
        dataStoreManager.writePreference(DataStoreManager.loyaltyPointsKey, gson.toJson(lp))
    }

    // ================= LOGIC =================

    suspend fun isRatingDue(): Boolean {
        // The counter is bumped before it is read, so the check sees this launch: a stored 4
        // becomes 5 and returns true, making every fifth call due.
        incrementCounter()
        val count = dataStoreManager.observeValue(DataStoreManager.lunchedTimeKey, 0).firstOrNull() ?: 0
        // A missing value falls back to 0, and 0 % 5 == 0 also returns true.
        return count % 5 == 0
    }

    suspend fun incrementCounter() {
        val current = dataStoreManager.observeValue(DataStoreManager.lunchedTimeKey, 0).firstOrNull() ?: 0
        dataStoreManager.writePreference(DataStoreManager.lunchedTimeKey, current + 1)
    }

    suspend fun clearAll() {
        // Clears every key in this store, not only the user entries.
        dataStoreManager.dataStore.edit { it.clear() }
    }

    /** Whether a signed-in customer is stored, as the account menu reads it. */
    val isLoggedIn get() = observeFlag()
}
