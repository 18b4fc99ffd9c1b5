/*
 * Stores the signed-in user as Gson JSON under one key of a private preferences file, so every
 * AppCache instance sees the same user; setting null removes the key, and the getter then returns
 * null.
 */
package com.app.youzhuang.app

import android.content.Context
import com.app.youzhuang.models.User
import com.google.gson.Gson

class AppCache(context: Context) {
    private val preferences = context.getSharedPreferences("app_cache", Context.MODE_PRIVATE)

    var user: User?
        get() = preferences.getString("user", null)?.let { Gson().fromJson(it, User::class.java) }
        set(value) = preferences.edit().putString("user", value?.let { Gson().toJson(it) }).apply()
}
