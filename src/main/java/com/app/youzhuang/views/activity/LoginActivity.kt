/*
 * Sign-in screen: the button sends the typed username and password, and on success the returned
 * user, with its token, is saved to AppCache and the activity finishes.
 */
package com.app.youzhuang.views.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.app.youzhuang.R
import com.app.youzhuang.app.AppCache
import com.app.youzhuang.extensions.showErrors
import com.app.youzhuang.viewmodels.LoginViewModel

class LoginActivity : FragmentActivity(R.layout.activity_login) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A rejected login shows the server's error body as a toast and leaves the screen open.
        showErrors()
        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel.loginSuccess.observe(this) {
            AppCache(this).user = it
            finish()
        }
        findViewById<View>(R.id.btnLogin).setOnClickListener {
            viewModel.login.value = Pair(
                findViewById<EditText>(R.id.etUsername).text.toString(),
                findViewById<EditText>(R.id.etPassword).text.toString()
            )
        }
    }

    companion object {
        /**
         * Only starts the activity; nothing waits for a result, because the saved user is read
         * from AppCache later.
         */
        fun showClose(fragment: Fragment) =
            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
    }
}
