// Stand-in for the cloud translation client (com.havefun.core.service.translate, not served):
// see HiTranslator.
package com.havefun.core.service.translate

class HiTranslatorBuilder(
    private val sourceLanguage: String,
    private val targetLanguage: String,
    private val text: String
) {
    fun build() = HiTranslator(sourceLanguage, targetLanguage, text)
}
