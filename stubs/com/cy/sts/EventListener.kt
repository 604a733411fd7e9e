// Stand-in for the speech-to-speech engine's listener (com.cy.sts, not served): see STSEngine.
package com.cy.sts

import android.os.Bundle

interface EventListener {
    fun onEvent(code: Int, extras: Bundle?)
}
