/*
 * Checks the app's start under Robolectric. One test inflates every listed view binding under the
 * app theme. Another checks that the splash opens Main2Activity and finishes. A third checks that
 * the defaults written on the first start are not written over on a later start.
 */
package com.bravivia.translateapp

import android.app.NotificationManager
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.preference.PreferenceManager
import androidx.viewbinding.ViewBinding
import com.bravivia.translateapp.databinding.ActivityMain2Binding
import com.bravivia.translateapp.databinding.ActivityScreenBinding
import com.bravivia.translateapp.databinding.ActivitySettingBinding
import com.bravivia.translateapp.databinding.FragmentLanguage2Binding
import com.bravivia.translateapp.databinding.FragmentPermissionBinding
import com.bravivia.translateapp.databinding.ItemLanguageContent2Binding
import com.bravivia.translateapp.databinding.ItemLanguageContentBinding
import com.bravivia.translateapp.databinding.ItemLanguageHeaderBinding
import com.bravivia.translateapp.databinding.ItemSourceResultBinding
import com.bravivia.translateapp.databinding.ItemSourceResultMnBinding
import com.bravivia.translateapp.databinding.ItemTargetResultBinding
import com.bravivia.translateapp.databinding.ItemTargetResultMnBinding
import com.bravivia.translateapp.databinding.LayoutDivide20dpBinding
import com.bravivia.translateapp.databinding.LayoutMain2Binding
import com.bravivia.translateapp.databinding.LayoutNotificationBinding
import com.bravivia.translateapp.databinding.LayoutPreferenceBinding
import com.bravivia.translateapp.databinding.LayoutUpdateDialogBinding
import com.bravivia.translateapp.databinding.LayoutUpdateLatestBinding
import com.bravivia.translateapp.databinding.LayoutUpdateRightArrowBinding
import com.bravivia.translateapp.databinding.MainFragmentBinding
import com.bravivia.translateapp.databinding.TabLeftTextviewBinding
import com.bravivia.translateapp.databinding.TabRightTextviewBinding
import com.bravivia.translateapp.ui.main2.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartupTest {

    /**
     * The Application Robolectric built from the manifest; the splash test asserts that it is a
     * ConversationApplication.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun everyBindingInflatesItsLayout() {
        // Inflating through the app theme lets layouts resolve theme attributes; a bare
        // application context could fail on them.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        // Each entry is the single-argument inflate of a generated binding, so one loop can call
        // them all alike.
        val bindings = listOf<(LayoutInflater) -> ViewBinding>(
            ActivityMain2Binding::inflate, ActivityScreenBinding::inflate, ActivitySettingBinding::inflate,
            FragmentLanguage2Binding::inflate, FragmentPermissionBinding::inflate,
            ItemLanguageContentBinding::inflate, ItemLanguageContent2Binding::inflate,
            ItemLanguageHeaderBinding::inflate, ItemSourceResultBinding::inflate,
            ItemSourceResultMnBinding::inflate, ItemTargetResultBinding::inflate,
            ItemTargetResultMnBinding::inflate, LayoutDivide20dpBinding::inflate, LayoutMain2Binding::inflate,
            LayoutNotificationBinding::inflate, LayoutPreferenceBinding::inflate,
            LayoutUpdateDialogBinding::inflate, LayoutUpdateLatestBinding::inflate,
            LayoutUpdateRightArrowBinding::inflate, MainFragmentBinding::inflate,
            TabLeftTextviewBinding::inflate, TabRightTextviewBinding::inflate)
        // A broken layout throws from inflate and fails the test before the assertion is reached.
        bindings.forEach { assertNotNull(it(inflater).root) }
    }

    @Test
    fun theSplashOpensTheMainScreenAndFinishes() {
        assertTrue(app is ConversationApplication)
        val splash = Robolectric.buildActivity(ConversationActivity::class.java).setup().get()
        // The splash must have started Main2Activity by the time setup() returns, because the
        // intent is read straight away.
        assertEquals(Main2Activity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstRunDefaultsAreSetOnce() {
        // Notifications are turned off before the first start, so the stored notify default should
        // follow that system setting.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        Robolectric.buildActivity(ConversationActivity::class.java).setup()
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        assertFalse(preferences.getBoolean("notify_preference", true))
        assertTrue(preferences.getBoolean("vibration_preference", false))

        // commit writes synchronously. The values are flipped so the next start shows whether the
        // defaults are written again.
        preferences.edit().putBoolean("notify_preference", true).putBoolean("vibration_preference", false).commit()
        Robolectric.buildActivity(ConversationActivity::class.java).setup()
        // The second start kept both flipped values, so the defaults are set only while they are
        // absent.
        assertTrue(preferences.getBoolean("notify_preference", false))
        assertFalse(preferences.getBoolean("vibration_preference", true))
    }
}
