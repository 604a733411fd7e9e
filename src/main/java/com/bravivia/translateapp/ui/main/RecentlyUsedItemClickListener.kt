package com.bravivia.translateapp.ui.main

import android.view.View

class RecentlyUsedItemClickListener(private val holder: LanguageAdapter.ContentHolder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Every click on the item is delegated to the holder's single selection.
        holder.singleSelect(v)
    }
}
