package com.bravivia.translateapp.ui.widget

import android.animation.Animator

/**
 * Adapts Animator.AnimatorListener to an optional end lambda, like SimpleAnimationListener does
 * for view animations.
 */
class SimpleAnimatorListener(
    val onEnd: ((animator: Animator?) -> Unit)? = null) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        onEnd?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
