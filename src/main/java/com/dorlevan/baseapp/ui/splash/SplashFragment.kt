package com.dorlevan.baseapp.ui.splash

import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation

/**
 * The graph's start destination. It shows while MainActivity loads the app config, and
 * MainActivity navigates on to the main screen (or shows the update dialog) once it is ready.
 */
@SetLayout(R.layout.splash_fragment)
class SplashFragment : BaseFragmentNavigation()
