/*
 * Base URLs for RequestHelper; Retrofit requires each to end with a slash.
 */
package com.bravivia.translateapp.repository.net

enum class HOST(var nickName: String, var host: String) {

    GOOGLE("GOOGLE", "https://translate.google.cn/"),

    TAL("TAL", "https://api.talpaos.com/")


}
