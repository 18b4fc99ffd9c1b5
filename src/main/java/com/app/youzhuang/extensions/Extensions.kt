/*
 * animNavigate navigates with slide animations; showErrors toasts each message posted to the
 * shared AppViewModel.error while the activity is started.
 */
package com.app.youzhuang.extensions

import android.os.Bundle
import android.support.core.functional.Navigable
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import com.app.youzhuang.viewmodels.AppViewModel

fun Navigable.animNavigate(id: Int, args: Bundle? = null) = navigate(
    id, args, NavOptions.Builder()
        .setEnterAnim(android.R.anim.slide_in_left)
        .setExitAnim(android.R.anim.slide_out_right)
        .build()
)

fun FragmentActivity.showErrors() = AppViewModel.error.observe(this) {
    if (it != null) {
        Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        // Clearing the value keeps LiveData from replaying the same message to the next observer;
        // the null that follows fails the check above.
        AppViewModel.error.postValue(null)
    }
}
