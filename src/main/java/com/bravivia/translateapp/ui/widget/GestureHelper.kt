/*
 * Drags a view so it stays centred under the finger and reports when it has rested in a new place.
 * Touch events recompute the shared viewX and viewY, then move the view either through
 * WindowManager layout params, when built as a window view, or through its x and y. Each move
 * restarts a 200 ms timer on the main thread. If the position has not changed by then and differs
 * from the last reported one, onStayEvent receives the view's rectangle on screen. Lifting the
 * finger or any other action cancels the pending timer.
 */
package com.bravivia.translateapp.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GestureHelper(private val isWindowView:Boolean = false, private val onStayEvent:((Rect)->Unit)? = null) {
    companion object{
        const val TIMER_DELAY = 200L
    }

    private var lastRawX = 0f
    private var lastRawY = 0f
    private var viewX = 0
    private var viewY = 0
    private var windowManager: WindowManager? = null
    private var coroutineJob: Job? = null

    private var lastX = 0
    private var lastY = 0



    fun onTouchEvent(view: View, event: MotionEvent):Boolean {
        when(event.action){
            MotionEvent.ACTION_MOVE -> {
                // The view is centred under the finger: the touch point on screen (for a window
                // view) or in the parent, minus half the view's size, so a 100×100 view at 0,0
                // touched at 80,30 moves to 30,-20.
                viewX = ((if (isWindowView) event.rawX else view.x + event.x) - view.width/2).toInt()
                viewY = ((if (isWindowView) event.rawY else view.y + event.y) - view.height/2).toInt()
                if(isWindowView){
                    updateViewPosition(view, viewX, viewY)
                }else{
                    updateViewPosition(view, viewX.toFloat(), viewY.toFloat())
                }
                startCoroutine(view)
            }
            MotionEvent.ACTION_DOWN->{

                lastRawX = event.x
                lastRawY = event.y
                viewX = ((if (isWindowView) event.rawX else view.x + event.x) - view.width/2).toInt()
                viewY = ((if (isWindowView) event.rawY else view.y + event.y) - view.height/2).toInt()
                if(isWindowView){
                    updateViewPosition(view, viewX, viewY)
                }else{
                    updateViewPosition(view, viewX.toFloat(), viewY.toFloat())
                }
            }
            MotionEvent.ACTION_UP->stopCoroutine(view)
            else -> stopCoroutine(view)
        }
        return false // 这里不能拦截事件
    }

    private fun updateViewPosition(view: View,x:Int, y:Int) {
        // Only works for a view attached through a WindowManager; any other kind of layout params
        // makes this cast throw.
        val layoutParams:WindowManager.LayoutParams = view.layoutParams as WindowManager.LayoutParams
        layoutParams.x = x
        layoutParams.y = y
        // The window service is looked up once and reused on later moves.
        windowManager = windowManager?:view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.updateViewLayout(view, layoutParams)
    }

    private fun updateViewPosition(view: View,x:Float, y:Float) {
        view.x = x
        view.y = y
    }


    private fun getViewScreenRect(view: View):Rect{
        val w = view.width
        val h = view.height
        val location = IntArray (2)
        // Fills the array with the top-left corner on screen, so a 100×50 view at 30,40 yields the
        // rect 30,40,130,90.
        view.getLocationOnScreen(location)
        val x0 = location[0]
        val y0 = location[1]
        val x1 = x0 + w
        val y1 = y0 + h
        return Rect(x0, y0, x1, y1)
    }

    /**
     * 开启协程事件的定时器
     */
    private fun startCoroutine(view: View){
        // Cancelling the earlier timer means only a pause of 200 ms after the last move can fire
        // the event.
        coroutineJob?.cancel()
        coroutineJob = GlobalScope.launch(Dispatchers.Main) {
            val tempX = viewX
            val tempY = viewY
            delay(TIMER_DELAY)
            // Both axes must differ from the last report: after reporting 30,40, a rest at 30,90
            // fires nothing because x is unchanged.
            if(tempX == viewX && tempY == viewY && lastX != viewX && lastY != viewY){
                lastX = viewX
                lastY = viewY
                onStayEvent?.invoke(getViewScreenRect(view))
            }
        }
    }

    private fun stopCoroutine(view: View) {
        coroutineJob?.cancel()
    }
}
