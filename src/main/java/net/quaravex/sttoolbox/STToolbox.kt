package net.quaravex.sttoolbox

import net.quaravex.sttoolbox.core.STAppContext

/**
 * Toolbox-wide state; the app calls setup once at launch.
 */
class STToolbox {

    companion object {
        val shared: STToolbox by lazy {
            STToolbox()
        }
    }

    var appContext: STAppContext? = null
        private set

    fun setup(appContext: STAppContext) {
        this.appContext = appContext
    }
}
