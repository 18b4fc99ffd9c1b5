/*
 * Setting login to a username and password pair sends the login call; loginSuccess then yields the
 * returned User.
 */
package com.app.youzhuang.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class LoginViewModel(application: Application) : AppViewModel(application) {
    val login = MutableLiveData<Pair<String, String>>()
    val loginSuccess = Transformations.switchMap(login) { api.login(it.first, it.second).asLiveData() }
}
