/*
 * Converts two Japanese locales to language tags and discards both results.
 */
package com.bravivia.translateapp

import java.util.Locale

fun main() {
    Locale.JAPAN.toLanguageTag()
    Locale.JAPANESE.toLanguageTag()
}
