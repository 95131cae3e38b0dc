/*
 * Keeps at most 20 distinct search queries, newest first, as newline-joined text.
 */
package app.repository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The customer's past search queries, newest first, one a line under searchHistoryKey. */
class SearchHistoryDataStore(val preferences: DataStoreManager) {
    val history get() = preferences.observeValue(DataStoreManager.searchHistoryKey, "").map { it.lines().filter(String::isNotBlank) }

    suspend fun addSearchQuery(query: String) {
        if (query.isBlank()) return
        // A repeated query moves to the front, so history [a, b, c] plus "b " gives [b, a, c];
        // blank queries are never stored.
        val queries = listOf(query.trim()) + history.first().filter { it != query.trim() }
        preferences.writePreference(DataStoreManager.searchHistoryKey, queries.take(20).joinToString("\n"))
    }
}
