package base

import androidx.lifecycle.MutableLiveData

/** A LiveData that its observers hear each time a value is posted; [kind] names the event. */
class EventLiveData(val kind: Int) : MutableLiveData<Any?>()
