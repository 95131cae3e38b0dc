package com.elmerio.bases

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.ErrorMapper
import com.elmerio.domain.responseHandler.ApplicationError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * A screen's view model: its state (the last one set stays), and one-shot actions and events that
 * its screen handles once each.
 */
abstract class BaseViewModel : ViewModel() {
    val state = MutableStateFlow<Any?>(null)
    private val actionChannel = Channel<Any>(Channel.BUFFERED)
    val actions: Flow<Any> = actionChannel.receiveAsFlow()
    private val eventChannel = Channel<Any>(Channel.BUFFERED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    fun setState(newState: Any?) {
        state.value = newState
    }

    fun sendAction(action: Any) {
        actionChannel.trySend(action)
    }

    fun sendEvent(event: Any) {
        eventChannel.trySend(event)
    }

    /** A failed request reaches the screen as an ApplicationError action, unless a view model handles it. */
    open suspend fun onRequestError(error: ApplicationError) = sendAction(error)

    /** Collects [request] in this view model's scope: each value to [onSuccess], a failure to [onError]. */
    fun handleRequest(
        request: Flow<Any?>,
        onSuccess: (Any?) -> Any?,
        onError: suspend (ApplicationError) -> Unit = { onRequestError(it) },
    ) {
        viewModelScope.launch {
            request.catch { onError(ApplicationError(ErrorMapper.map(it).message)) }.collect { onSuccess(it) }
        }
    }
}
