/*
 * Makes an ImageView with a two-layer gradient drawable pulse with speech volume. Each decibel
 * call turns the volume into a square size between the dp100 and dp180 dimensions, cancels any
 * unfinished animation, and runs a 100 ms rectangle animation from the view's current bounds to
 * that size. Every frame resizes both gradient layers and the view's layout params together. The
 * listener attached to each animation sets the view back to the minimum size. The centre point and
 * minimum rectangle are read once, at construction, so later moves of the view are not followed.
 */
package com.bravivia.translateapp.ui.widget

import android.animation.ObjectAnimator
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import com.bravivia.translateapp.R
import java.util.Random

class FloatingSpeechHelper(private val imageView: ImageView) {
    private var maxWidth: Float = imageView.resources.getDimension(R.dimen.dp180)
    private var minWidth: Float = imageView.resources.getDimension(R.dimen.dp100)

    /**
     * Uses the view's position and size at construction time; an unmeasured view gives width and
     * height of 0 here.
     */
    private var pivotX = (imageView.x + imageView.width / 2).toInt()
    private var pivotY = (imageView.y + imageView.height / 2).toInt()

    private var minRect = Rect((pivotX - minWidth / 2).toInt(),
        (pivotY - minWidth / 2).toInt(),
        (pivotX + minWidth / 2).toInt(),
        (pivotY + minWidth / 2).toInt())

    private var lastValueAnimator :ValueAnimator? = null
    private val random = Random()

    /**
     * Last computed volume fraction, -1 until the first decibel call.
     */
    var preVolumePercent = -1f
    fun decibel(volume: Float) {
        // Adds up to 0.1 of jitter before dividing by 10, so equal volumes still give slightly
        // different sizes.
        val randomNum = random.nextFloat() / 10
        val volumePercent = if (volume > 0f) {
            (volume + randomNum) / 10
        } else {
            0f
        }
        preVolumePercent = volumePercent
        val layerDrawable = imageView.drawable as LayerDrawable
        val gradientDrawable = layerDrawable.getDrawable(0) as GradientDrawable
        val recorderBg2 = layerDrawable.getDrawable(1) as GradientDrawable

        val rectEvaluator = RectEvaluator(Rect())
        val localVisibleRect = Rect()
        imageView.getDrawingRect(localVisibleRect)

        // E.g. with volume 3 and jitter 0.05 the fraction is 0.305, so at 100 and 180 pixel bounds
        // the width is 100 + 80 * 0.305 = 124; volumes above 10 give widths past the maximum.
        val newRectWidth = (minWidth + (maxWidth - minWidth) * volumePercent).toInt()
        val newRect = Rect((pivotX - newRectWidth / 2),
            (pivotY - newRectWidth / 2),
            (pivotX + newRectWidth / 2),
            (pivotY + newRectWidth / 2))

        // Stops the previous animation so two animators never write the layout params at once.
        if (lastValueAnimator?.isRunning == true || lastValueAnimator?.isPaused == true)
            lastValueAnimator?.cancel()
        lastValueAnimator = ObjectAnimator.ofObject(rectEvaluator, localVisibleRect, newRect)
        lastValueAnimator?.setTarget(gradientDrawable)
        lastValueAnimator?.duration = 100
        lastValueAnimator?.addUpdateListener {
            val rect = it.animatedValue as Rect
            gradientDrawable.setSize(rect.width(), rect.height())
            // The inner layer is kept 120 pixels smaller and inset 80 pixels on each side, raw
            // pixel values that do not scale with density.
            recorderBg2.setSize(rect.width() - 120, rect.height() - 120)
            layerDrawable.setLayerInset(1, 80, 80, 80, 80)

            val layoutParams = imageView.layoutParams
            layoutParams.width = rect.width()
            layoutParams.height = rect.height()
            imageView.layoutParams = layoutParams
        }
        lastValueAnimator?.addListener(
            animatorListener
        )
        lastValueAnimator?.start()
    }

    private val animatorListener = SimpleAnimatorListener(onEnd = {

        val layoutParams = imageView.layoutParams
        layoutParams.width = minRect.width()
        layoutParams.height = minRect.height()
        imageView.layoutParams = layoutParams

    })


}
