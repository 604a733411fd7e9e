/*
 * Snapshots each view's transform properties at the start and end of a scene change, then animates
 * only translationX and translationY from the start snapshot's values to the end snapshot's. Both
 * capture callbacks go through captureValues, which stores a Transforms object under one shared
 * key. createAnimator reads the two snapshots back under that key and builds an AnimatorSet that
 * plays one ObjectAnimator per axis on the end view. The transition framework calls both capture
 * methods before createAnimator, so each snapshot reflects the view before and after the change.
 */
package com.bravivia.translateapp.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.bravivia.translateapp.common.Logcat

class MoveTransition : Transition(){
    companion object {
        /**
         * Key shared by the start and end snapshots, so createAnimator finds each Transforms under
         * the same name on both sides.
         */
        private const val PROPNAME_TRANSFORMS = "android:changeTransform:transforms"
    }
    override fun captureStartValues(transitionValues: TransitionValues) {
        // view.y is top plus translationY, so this log shows the on-screen position rather than
        // the translation alone.
        Logcat.d(msg = "MoveTransition#captureStartValues Y=${transitionValues.view.y} ")
        captureValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        Logcat.d(msg = "MoveTransition#captureEndValues Y=${transitionValues.view.y}")
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup,
                                startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        Logcat.d(msg = "MoveTransition#createAnimator")

        // A view that appears or disappears has no snapshot on one side, and is not moved.
        val startTransforms: Transforms = startValues?.values?.get(PROPNAME_TRANSFORMS) as? Transforms ?: return null
        val endTransforms: Transforms = endValues?.values?.get(PROPNAME_TRANSFORMS) as? Transforms ?: return null

        // Both axes run at once, so a diagonal move stays on a straight line; for example,
        // translationY 0f to -120f moves the view up by 120 pixels while translationX runs in
        // step.
        val set =  AnimatorSet()
        set.playTogether(createAnimator(startTransforms.mTranslationX, endTransforms.mTranslationX, "translationX"),
            createAnimator(startTransforms.mTranslationY, endTransforms.mTranslationY, "translationY"))
        // Setting the target on the set passes the end view to every child animator, which is when
        // their property names become setters to call.
        set.setTarget(endValues.view)

        Logcat.d(msg = "MoveTransition#mTranslationY=${startTransforms.mTranslationY}  " +
                "mTranslationY=${endTransforms.mTranslationY}")

        return set
    }

    /**
     * No target is set, so propertyName is only resolved to a setter such as setTranslationX once
     * one is assigned, as the set does for both animators.
     */
    private fun createAnimator(startValue: Float, endValue: Float, propertyName: String): ObjectAnimator {
        val animator = ObjectAnimator()
        animator.setFloatValues(startValue, endValue)
        animator.propertyName = propertyName
        return animator
    }
    /**
     * Interpolates between two rectangles with RectEvaluator; no target or property name is set
     * here.
     */
    private fun createAnimator(startRect: Rect, endRect: Rect): ValueAnimator {
        return ObjectAnimator.ofObject(RectEvaluator(), startRect, endRect)
    }

    /**
     * A new snapshot is taken on every call, so start and end values are separate objects read at
     * the moment the framework captures each side.
     */
    private fun captureValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPNAME_TRANSFORMS] = Transforms(transitionValues.view)
    }

    /**
     * Immutable snapshot of a view's transform state, read once in the constructor and never
     * changed afterwards.
     */
    private class Transforms {
        constructor(view: View) {
            mTranslationX = view.translationX
            mTranslationY = view.translationY
            // Read through ViewCompat so the same call works on every API level the library
            // supports.
            mTranslationZ = ViewCompat.getTranslationZ(view)
            mScaleX = view.scaleX
            mScaleY = view.scaleY
            mRotationX = view.rotationX
            mRotationY = view.rotationY
            mRotationZ = view.rotation
            mPivotX = view.pivotX
            mPivotY = view.pivotY
            // Filled by getDrawingRect, which gives the scroll offsets together with the view's
            // width and height.
            mRect = Rect().also { view.getDrawingRect(it) }
        }

        internal val mTranslationX: Float
        internal val mTranslationY: Float
        internal val mTranslationZ: Float
        internal val mScaleX: Float
        internal val mScaleY: Float
        internal val mRotationX: Float
        internal val mRotationY: Float
        internal val mRotationZ: Float
        internal val mPivotX: Float

        internal val mPivotY: Float
        internal val mRect: Rect

        /**
         * Writes every captured value, pivots included, back to a view in one call.
         */
        fun restore(view: View) {
            setTransforms(view, mTranslationX, mTranslationY, mTranslationZ, mScaleX, mScaleY, mRotationX, mRotationY, mRotationZ, mPivotX, mPivotY)
        }

        fun setTransforms(view: View, translationX: Float, translationY: Float, translationZ: Float, scaleX: Float, scaleY: Float, rotationX: Float, rotationY: Float, rotationZ: Float, pivotX: Float, pivotY: Float) {
            view.translationX = translationX
            view.translationY = translationY
            ViewCompat.setTranslationZ(view, translationZ)
            view.scaleX = scaleX
            view.scaleY = scaleY
            view.rotationX = rotationX
            view.rotationY = rotationY
            view.rotation = rotationZ
            view.pivotX = pivotX
            view.pivotY = pivotY
        }

        /**
         * Equality covers translation, scale and rotation only; pivots and the drawing rect are
         * left out.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is Transforms) {
                return false
            }
            return other.mTranslationX == mTranslationX && other.mTranslationY == mTranslationY && other.mTranslationZ == mTranslationZ && other.mScaleX == mScaleX && other.mScaleY == mScaleY && other.mRotationX == mRotationX && other.mRotationY == mRotationY && other.mRotationZ == mRotationZ
        }

        override fun hashCode(): Int {
            // A zero value contributes 0 rather than its bits, so -0f, which compares equal to 0f,
            // also hashes like 0f.
            var result: Int = if (mTranslationX != 0f) mTranslationX.toBits() else 0
            result = 31 * result + if (mTranslationY != 0f) mTranslationY.toBits() else 0
            result = 31 * result + if (mTranslationZ != 0f) mTranslationZ.toBits() else 0
            result = 31 * result + if (mScaleX != 0f) mScaleX.toBits() else 0
            result = 31 * result + if (mScaleY != 0f) mScaleY.toBits() else 0
            result = 31 * result + if (mRotationX != 0f) mRotationX.toBits() else 0
            result = 31 * result + if (mRotationY != 0f) mRotationY.toBits() else 0
            result = 31 * result + if (mRotationZ != 0f) mRotationZ.toBits() else 0
            return result
        }

        /**
         * Lists every float field; the drawing rect is not included.
         */
        override fun toString(): String {
            return ("Transforms(mTranslationX=$mTranslationX, mTranslationY=$mTranslationY, mTranslationZ=$mTranslationZ,"
                    + " mScaleX=$mScaleX, mScaleY=$mScaleY, mRotationX=$mRotationX, mRotationY=$mRotationY,"
                    + " mRotationZ=$mRotationZ," + " mPivotX=$mPivotX," + " mPivotY=$mPivotY)")
        }
    }
}
