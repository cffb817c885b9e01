package com.dorlevan.base.annotation

import androidx.annotation.AnimRes

/**
 * The transition BaseActivity applies when it finishes.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ExitAnim(@AnimRes val enterAnim: Int, @AnimRes val exitAnim: Int)
