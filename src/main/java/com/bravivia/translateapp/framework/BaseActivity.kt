/*
 * Base activity that pins font scale to 1 before the context is attached. It also provides a
 * Runnable that sets system UI flags on the decor view, a lazily read status-bar height, and Toast
 * helpers. Both statusBar and statusBarHeight touch the window or resources only when run or first
 * read, so they are usable only after the activity is attached.
 */
package com.bravivia.translateapp.framework

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bravivia.translateapp.ConversationActivity

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

    /**
     * From API 21 up, every branch sets only LAYOUT_FULLSCREEN, whatever the class name. Below API
     * 21 it combines the immersive, hide-navigation, fullscreen and low-profile flags, replacing
     * any flags already set.
     */
    val statusBar = Runnable {
        window.decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (javaClass.name == ConversationActivity::class.java.name) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
            }
        }
    }


    /**
     * Computed once on first read through the Activity.statusBarHeight() extension, then reused.
     */
    val statusBarHeight by lazy { statusBarHeight() }

    /**
     * Forces font scale 1 so the system font size setting cannot resize layouts. It changes the
     * incoming context's configuration, and the text scaling that follows from it, before super
     * attaches it.
     */
    override fun attachBaseContext(newBase: Context?) {
        // This changes the configuration object of newBase's resources in place, not a copy.
        newBase?.resources?.configuration?.apply {
            fontScale = 1f
        }
        // Pushes the changed configuration back so the resources apply the fixed scale before
        // super stores the context.
        newBase?.resources?.let { it.updateConfiguration(it.configuration, it.displayMetrics) }
        super.attachBaseContext(newBase)
    }

    /**
     * Shows the string resource as a short Toast using the application context.
     */
    fun showSnackBar(view: View? = null, resId: Int) {
        Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT).show()
    }

    fun showSnackBar(view: View? = null, str: String) {
        Toast.makeText(applicationContext, str, Toast.LENGTH_SHORT).show()
    }

    /**
     * Android calls this overload only for activities declared with a persistable mode, not for
     * ordinary creation.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

}
