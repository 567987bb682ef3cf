package me.valroro.webeditor.util

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData

/**
 * Passes a value on only when the comparator says it differs from the last one passed on.
 */
fun <T> LiveData<T>.distinctUntilChanged(comparator: (T?, T?) -> Boolean): LiveData<T> {
    val result = MediatorLiveData<T>()
    var first = true
    result.addSource(this) {
        if (first || !comparator(result.value, it)) {
            first = false
            result.value = it
        }
    }
    return result
}

fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) {
        if (it != null && predicate(it)) result.value = it
    }
    return result
}

/**
 * Passes on the first count values and then stops listening.
 */
fun <T> LiveData<T>.take(count: Int): LiveData<T> {
    val result = MediatorLiveData<T>()
    var taken = 0
    result.addSource(this) {
        if (++taken >= count) result.removeSource(this)
        if (taken <= count) result.value = it
    }
    return result
}
