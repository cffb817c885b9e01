/*
 * Wraps the navigation action to the main screen in a holder that cannot be instantiated; toMain
 * returns WallpaperNavigationDirections.openMain().
 */
package com.dorlevan.baseapp.ui.main

import androidx.navigation.NavDirections
import com.dorlevan.baseapp.WallpaperNavigationDirections

class MainFragmentDirections private constructor() {
    companion object {
        fun toMain(): NavDirections = WallpaperNavigationDirections.openMain()
    }
}
