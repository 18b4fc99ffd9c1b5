/*
 * Setting Unit on getAllScore, for example with call(), fetches the scores into
 * getAllScoreSuccess.
 */
package com.app.youzhuang.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class SkinTestViewModel(application: Application) : AppViewModel(application) {
    val getAllScore = MutableLiveData<Unit>()
    val getAllScoreSuccess = Transformations.switchMap(getAllScore) { api.getAllScore().asLiveData() }
}
