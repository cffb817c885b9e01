package com.dorlevan.base.annotation

import androidx.annotation.LayoutRes

/**
 * The layout that BaseActivity and BaseFragment inflate, and the screen name they print or log.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class SetLayout(@LayoutRes val value: Int, val screenName: String = "")
