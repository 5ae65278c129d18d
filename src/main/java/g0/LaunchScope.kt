package g0

import kotlinx.coroutines.CoroutineScope

/**
 * The scope BaseVM's jobs run in (viewModelScope's launch).
 */
typealias LaunchScope = CoroutineScope
