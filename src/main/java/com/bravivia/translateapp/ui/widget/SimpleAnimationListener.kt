/*
 * Adapts Animation.AnimationListener to three optional lambdas, so callers pass only the callbacks
 * they need. Each override passes the animation to its lambda when one is set and does nothing
 * otherwise.
 */
package com.bravivia.translateapp.ui.widget

import android.view.animation.Animation

class SimpleAnimationListener (
    val onAnimationRepeat: ((animation: Animation?) -> Unit)? = null,
    val onAnimationEnd: ((animation: Animation?) -> Unit)? = null,
    val onAnimationStart: ((animation: Animation?) -> Unit)? = null ) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
        onAnimationRepeat?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animation?) {
        onAnimationEnd?.invoke(animation)
    }

    override fun onAnimationStart(animation: Animation?) {
        onAnimationStart?.invoke(animation)
    }
}
