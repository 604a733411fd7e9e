/*
 * Holds string constants in a companion object, so code reads them as FlurryHelper.NAME with no
 * instance. Each is a compile-time const, so callers inline the literal: renaming a constant
 * changes nothing at runtime, but editing a value changes the string every caller uses.
 */
package com.bravivia.translateapp.common.flurry

class FlurryHelper {

    companion object {

        /**
         * The values keep their exact spelling and case, so they differ from some constant names,
         * e.g. PERMISSION_NOTIFY_SWITCH holds "push_switch".
         */
        const val PERMISSION_MIC_SETUP = "MKF_startup"
        const val PERMISSION_MIC_SWITCH = "MKF_switch"

        const val PERMISSION_VIBRATION = "shake_startup"

        const val PERMISSION_NOTIFY_SETUP = "PUSH_startup"
        const val PERMISSION_NOTIFY_SWITCH = "push_switch"

        //录音次数
        const val RECORDING_COUNT = "voice_recording_usage_count"


        //翻译次数
        const val TRANSLATION_USAGE_COUNT = "translation_usage_count"
        //翻译日志
        const val TRANSLATION_RESULT = "translation_result"


        //按钮事件
        const val BUTTON_SOUND = "sound_button"
        const val BUTTON_COPY = "copy_button"
        const val BUTTON_EDIT = "edit_button"
        const val BUTTON_ROTATING = "rotating_font"

        /**
         * These three take their names straight from their values, unlike TB_004 to TB_008 below,
         * which carry button names.
         */
        const val TB_001 = "TB_001"
        const val TB_002 = "TB_002"
        const val TB_003 = "TB_003"

        /**
         * This continues the TB_ numbering from TB_003.
         */
        const val BUTTON_SETTING = "TB_004"
        const val BUTTON_SHARE = "TB_005"
        const val BUTTON_PRIVACY = "TB_006"
        const val BUTTON_FEEDBACK = "TB_007"
        const val BUTTON_RATE = "TB_008"


        //选择语言
        const val SELECT_LANGUAGE = "Language"


        /**
         * The name and value are identical here and on TRANSLATE.
         */
        const val SPEECH_TO_TEXT = "SPEECH_TO_TEXT"

        const val TRANSLATE = "TRANSLATE"
    }

}
