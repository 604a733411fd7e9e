package com.bravivia.translateapp.ui.main

import com.cy.sts.lang.RegionLang
import java.util.Locale

/**
 * Maps a Locale to a RegionLang and a short language code. Lookups compare whole Locale objects,
 * so language, script, region and variant must all match; the "en-US-POSIX" key carries the POSIX
 * variant.
 */
private val supportLanguage = hashMapOf(

          Locale.forLanguageTag("bn-IN") to (RegionLang.BN_IN to "bn"),            // Bengali (Indian)

         Locale.forLanguageTag("hi-IN") to (RegionLang.HI_IN to "hi"),            // Hindi (Indian)

        Locale.forLanguageTag("en-IN") to (RegionLang.EN_IN to "en"),            // English (Indian)

       Locale.forLanguageTag("en-US-POSIX") to (RegionLang.EN_US to "en"),        // English (American)

      Locale.forLanguageTag("en-GB") to (RegionLang.EN_GB to "en"),           // English (British)

      Locale.forLanguageTag("fr-FR") to (RegionLang.FR_FR to "fr"),           // French

        Locale.forLanguageTag("es-ES") to (RegionLang.ES_EC to "es"),           // Spanish

        Locale.forLanguageTag("ar-EG") to (RegionLang.AR_EG to "ar"),           // Arabic (Egyptian)

        Locale.forLanguageTag("ar-SA") to (RegionLang.AR_SA to "ar"),           // Arabic (Saudi Arabia)

        Locale.forLanguageTag("ar-AE") to (RegionLang.AR_AE to "ar"),           // Arabic (UAE)

        Locale.forLanguageTag("th-TH") to (RegionLang.TH_TH to "th"),           // Thai

        Locale.forLanguageTag("ko-KR") to (RegionLang.KO_KR to "ko"),           // Korean

        Locale.forLanguageTag("zh-Hans-CN") to (RegionLang.CMN_HANS_CN to "zh-CN"),    // Chinese (Simplified)

        Locale.forLanguageTag("sw-TZ") to (RegionLang.SW_TZ to "sw"),           // Swahili

        Locale.forLanguageTag("sw-KE") to (RegionLang.SW_KE to "sw"),           // Swahili(Kenya)

        Locale.forLanguageTag("pt-PT") to (RegionLang.PT_PT to "pt"),           // Portuguese(Portugal)

        Locale.forLanguageTag("am") to (RegionLang.AM_ET to "am"),              // Amharic(Ethiopia)

        Locale.forLanguageTag("yo") to (RegionLang.EN_NG to "en"),           // Yoruba(Nigeria)

        Locale.forLanguageTag("ja-JP") to (RegionLang.JA_JP to "ja"),           // Japanese(Japan)

        Locale.forLanguageTag("ha") to (RegionLang.EN_NG to "en")            // Hausa
)

/**
 * Returns the map itself rather than a copy, so changes made by callers affect every later lookup.
 */
fun getSupportLanguage()=supportLanguage
