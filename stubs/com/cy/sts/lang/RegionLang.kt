// Stand-in for the speech-to-speech engine's recognition languages (com.cy.sts, not served):
// the ones the app's language map names.
package com.cy.sts.lang

enum class RegionLang {
    BN_IN, HI_IN, EN_IN, EN_US, EN_GB, FR_FR, ES_EC, AR_EG, AR_SA, AR_AE, TH_TH, KO_KR,
    CMN_HANS_CN, SW_TZ, SW_KE, PT_PT, AM_ET, EN_NG, JA_JP
}
