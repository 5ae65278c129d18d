/*
 * Returns the fragment-scoped ViewModel of the given class, creating it on first request.
 */
package util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ViewModelUtils {
    fun <T : ViewModel> getViewModel(fragment: Fragment, modelClass: Class<T>): T =
        ViewModelProvider(fragment)[modelClass]
}
