/*
 * Animates a three-layer LayerDrawable shown in an ImageView so that its bottom two layers swell
 * around a fixed centre in step with a sound amplitude, while the view itself can be dragged. The
 * constructor reads each layer's starting bounds as the smallest size and derives radii and the
 * centre from them. Each decibel call then computes target squares around that centre and runs 150
 * ms animators from the current bounds, cancelling the previous pair first. The top layer's bounds
 * are never changed.
 */
package com.bravivia.translateapp.ui.widget

import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bravivia.translateapp.common.Logcat
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class GestureFloatingHelper(private val layerImage:ImageView) {

    /**
     * The three layers, read in the constructor from indexes 0 to 2 of the image's LayerDrawable;
     * init fails with a cast error if the drawable is not a LayerDrawable or any layer is not a
     * GradientDrawable.
     */
    private lateinit var floatBackground:GradientDrawable
    private lateinit var floatMedium: Drawable
    private lateinit var floatAbove: Drawable

    private lateinit var floatBackgroundMinRect: Rect
    private lateinit var floatMediumMinRect:Rect
    private lateinit var floatAboveMinRect:Rect

    private lateinit var floatBackgroundMaxRect: Rect
    private lateinit var floatMediumMaxRect:Rect
    private lateinit var floatAboveMaxRect:Rect

    /**
     * Half the width of each layer's starting bounds; decibel never lets the background or medium
     * radius drop below these.
     */
    private var floatBackgroundMinRadius = 0
    private var floatMediumMinRadius = 0
    private var floatAboveMinRadius = 0

    private var floatBackgroundRadius = 0
    private var floatMediumRadius = 0
    private var floatAboveRadius = 0

    /**
     * Centre of the background's starting bounds, e.g. bounds 0,0,40,40 give radius 20 and pivot
     * 20,20; every target square in decibel is built around it.
     */
    private var pivotX = 0
    private var pivotY = 0

    val minDecibel = 1f
    val maxDecibel = 150f
    private var preDecibel:Double = 0.0
    private var animators: List<ValueAnimator> = emptyList()
    private var currentDecibel:Double = 0.0

    init {
        // Dragging uses a GestureHelper with default arguments, so it moves the view through its x
        // and y and reports no stay events.
        layerImage.setOnTouchListener(GestureHelper()::onTouchEvent)
        (layerImage.drawable as LayerDrawable).let {
            floatBackground = it.getDrawable(0) as GradientDrawable
            floatMedium = it.getDrawable(1) as GradientDrawable
            floatAbove = it.getDrawable(2) as GradientDrawable

            // Bounds must already be set on the layers when this runs, since they become the
            // minimum sizes.
            floatBackgroundMinRect = floatBackground.bounds
            floatMediumMinRect = floatMedium.bounds
            floatAboveMinRect = floatAbove.bounds

            Logcat.d(msg = "floatBackgroundMinRect=${floatBackgroundMinRect}")
            Logcat.d(msg = "floatMediumMinRect=${floatMediumMinRect}")
            Logcat.d(msg = "floatAboveMinRect=${floatAboveMinRect}")

            floatBackgroundMinRadius = (floatBackgroundMinRect.right-floatBackgroundMinRect.left)/2
            floatMediumMinRadius = (floatMediumMinRect.right-floatMediumMinRect.left)/2
            floatAboveMinRadius = (floatAboveMinRect.right-floatAboveMinRect.left)/2

            floatBackgroundRadius = floatBackgroundMinRadius
            floatMediumRadius = floatMediumMinRadius
            floatAboveRadius = floatAboveMinRadius

            pivotX = floatBackgroundMinRect.right - floatBackgroundMinRadius
            pivotY = floatBackgroundMinRect.bottom - floatBackgroundMinRadius

            // An initial target grown by twice the radius on each side, e.g. 0,0,40,40 becomes
            // -40,-40,80,80; decibel replaces it before any animation uses it.
            floatBackgroundMaxRect = Rect(floatBackgroundMinRect.left-floatBackgroundRadius*2,
                floatBackgroundMinRect.top-floatBackgroundRadius*2,
                floatBackgroundMinRect.right+floatBackgroundRadius*2,
                floatBackgroundMinRect.bottom+floatBackgroundRadius*2)

            floatMediumMaxRect = Rect(floatMediumMinRect.left-floatMediumRadius*2,
                floatMediumMinRect.top-floatMediumRadius*2,
                floatMediumMinRect.right+floatMediumRadius*2,
                floatMediumMinRect.bottom+floatMediumRadius*2)


            floatAboveMaxRect = floatAboveMinRect
        }
    }

    /**
     * Animates the background and medium layers around the pivot to a radius scaled by the amplitude.
     */
    fun decibel(maxAmplitude: Double) {
        // Each radius grows by a tenth of its minimum per unit of amplitude: minimum 20 and
        // amplitude 5 give offset 10 and radius 30, so the target square runs from pivot-30 to
        // pivot+30.
        val bgOffset = (floatBackgroundMinRadius * (maxAmplitude/10))
        val mdOffset = (floatMediumMinRadius*(maxAmplitude/10))
        floatBackgroundRadius = (floatBackgroundMinRadius+bgOffset).toInt()
        floatMediumRadius = (floatMediumMinRadius+mdOffset).toInt()

        // A negative amplitude would shrink the radius, so it is clamped back to the minimum;
        // amplitude -5 with minimum 20 gives 10, which is raised to 20.
        if(floatBackgroundRadius <floatBackgroundMinRadius){
            floatBackgroundRadius = floatBackgroundMinRadius
        }
        if(floatMediumRadius < floatMediumMinRadius){
            floatMediumRadius = floatMediumMinRadius
        }



        floatBackgroundMaxRect = Rect(pivotX-floatBackgroundRadius,
            pivotY-floatBackgroundRadius,
            pivotX+floatBackgroundRadius,
            pivotY+floatBackgroundRadius)

        floatMediumMaxRect = Rect(pivotX-floatMediumRadius,
            pivotY-floatMediumRadius,
            pivotX+floatMediumRadius,
            pivotY+floatMediumRadius)

        floatAboveMaxRect = floatAboveMinRect


        // The animation starts from a copy of the bounds the layer has now, which may be a size
        // left by an earlier call, whose animators are cancelled.
        animators.forEach { it.cancel() }
        val animBackground = ValueAnimator.ofObject(RectEvaluator(), Rect(floatBackground.bounds), floatBackgroundMaxRect)
        animBackground.duration = 150
        animBackground.addUpdateListener {
            // Each frame also resizes the ImageView's layout to the background's current width and
            // height, so the view grows and shrinks with the outer circle.
            floatBackground.bounds = it.animatedValue as Rect
            val param: ViewGroup.LayoutParams = layerImage.layoutParams
            param.width = floatBackground.bounds.width()
            param.height = floatBackground.bounds.height()
            layerImage.layoutParams = param
        }
        animBackground.start()

        val animMedium = ValueAnimator.ofObject(RectEvaluator(), Rect(floatMedium.bounds), floatMediumMaxRect)
        animMedium.duration = 150
        animMedium.addUpdateListener {
            floatMedium.bounds = it.animatedValue as Rect
        }
        animMedium.start()
        // Kept so the next call can cancel these before starting new ones.
        animators = listOf(animBackground, animMedium)

        preDecibel = currentDecibel
    }

    private fun can():Boolean{
        val offset = currentDecibel - preDecibel
        if(abs(offset) >= 5){
            return true
        }
        return false
    }

}
