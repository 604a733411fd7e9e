/*
 * Forwards each click to the holder's singleSelect, passing the clicked view along.
 */
package com.bravivia.translateapp.ui.main

import android.view.View
import com.bravivia.translateapp.ui.main2.LanguageAdapter2

class RecentlyUsedItemClickListener(private val holder: LanguageAdapter2.ContentHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        holder.singleSelect(v)
    }
}
