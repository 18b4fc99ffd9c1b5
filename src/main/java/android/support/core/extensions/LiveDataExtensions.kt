/*
 * call() sets Unit to fire a Unit-keyed trigger, and observe wraps a lambda taking nullable values
 * in an Observer.
 */
package android.support.core.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

fun MutableLiveData<Unit>.call() {
    value = Unit
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, block: (T?) -> Unit) = observe(owner, Observer { block(it) })
