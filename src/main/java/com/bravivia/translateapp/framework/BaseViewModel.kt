/*
 * Open ViewModel that is also a LifecycleObserver, so subclasses can be added to a Lifecycle.
 */
package com.bravivia.translateapp.framework

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(), LifecycleObserver {

}
