/*
 * Empty open Fragment subclass that app fragments can extend.
 */
package com.bravivia.translateapp.framework

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

}
