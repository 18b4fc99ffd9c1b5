/*
 * The one navigation entry point, which AppFragment fulfils through its NavController and
 * animNavigate builds on.
 */
package android.support.core.functional

import android.os.Bundle
import androidx.navigation.NavOptions

interface Navigable {
    fun navigate(id: Int, args: Bundle?, navOptions: NavOptions?)
}
