/*
 * Shows one piece of text passed in by the starting intent on a full screen, with ImmersionBar
 * sizing a placeholder view to the status bar.
 */
package com.bravivia.translateapp.ui.main2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bravivia.translateapp.R
import com.gyf.immersionbar.ImmersionBar

class ScreenActivity : AppCompatActivity() {

    companion object {
        const val TEXT_RESULT = "TEXT_RESULT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_screen)
        val vStatus = findViewById<View>(R.id.view_status)
        val tvScreen = findViewById<TextView>(R.id.tv_screen)
        ImmersionBar.with(this)
            .statusBarView(vStatus)
            .init()
        // The text is read from the bundle extra named "data"; if that bundle or its TEXT_RESULT
        // key is missing, the view gets null and shows no text.
        tvScreen.text = intent.getBundleExtra("data")?.getString(TEXT_RESULT)
    }
}
