package base

import androidx.lifecycle.MutableLiveData

/** A LiveData that its observers hear each time a value is posted. */
class EventLiveData<T>(value: T) : MutableLiveData<T>(value)
