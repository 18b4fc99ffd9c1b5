/*
 * Hosts the navigation graph in navHost and shows shared errors; the action bar's up arrow pops
 * that graph through onNavigateUp.
 */
package com.app.youzhuang.views.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.app.youzhuang.R
import com.app.youzhuang.extensions.showErrors

class MainActivity : FragmentActivity(R.layout.activity_main) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showErrors()
    }

    override fun onNavigateUp() = Navigation.findNavController(this, R.id.navHost).navigateUp()
}
