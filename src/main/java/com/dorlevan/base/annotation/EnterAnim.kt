package com.dorlevan.base.annotation

import androidx.annotation.AnimRes

/**
 * The transition BaseActivity applies when it is created.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EnterAnim(@AnimRes val enterAnim: Int, @AnimRes val exitAnim: Int)
