/*
 * Starts the whole app through AppStart.launch and drives its NavController with the generated
 * Directions of each global action. After each navigation it checks that the destination fragment
 * received the arguments the action carried. Each step runs the main looper until that destination
 * is current, then reads the shown fragment's arguments back through the generated Args class. The
 * last step returns to the main screen and checks that nothing is left below it on the back stack.
 */
package com.dorlevan.baseapp

import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.ui.cropper.CropperFragmentArgs
import com.dorlevan.baseapp.ui.cropper.CropperFragmentDirections
import com.dorlevan.baseapp.ui.detail.DetailFragmentArgs
import com.dorlevan.baseapp.ui.detail.DetailFragmentDirections
import com.dorlevan.baseapp.ui.imagelist.ImageListFragmentArgs
import com.dorlevan.baseapp.ui.imagelist.ImageListFragmentDirections
import com.dorlevan.baseapp.ui.main.MainFragmentDirections
import com.hvmobile.kaiju.godzilla.wallpapers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WallpaperNavigationTest {

    /**
     * The app's start registers its modules in the global Koin context, so that context is stopped
     * after the test to leave the next start a fresh one.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun globalActionsReachTheirDestinationsWithTheirArguments() {
        val activity = AppStart.launch()
        val navHost = AppStart.navHost(activity)
        val navController = navHost.navController
        // The app's own openMain took the splash screen off the back stack.
        assertThrows(IllegalArgumentException::class.java) { navController.getBackStackEntry(R.id.splashFragment) }

        // Waits until the given destination is current, then returns the arguments of the fragment
        // now shown; the !! fail the test when no fragment or no arguments are there.
        fun open(destination: Int) = AppStart.waitUntil { navController.currentDestination?.id == destination }
            .let { navHost.childFragmentManager.primaryNavigationFragment!!.arguments!! }

        navController.navigate(ImageListFragmentDirections.actionToImageList("Ocean", "com.example.sea", true))
        assertEquals(ImageListFragmentArgs("Ocean", "com.example.sea", true),
            ImageListFragmentArgs.fromBundle(open(R.id.imageListFragment)))

        // Two images, so that the detail screen gets a list together with the name of the one
        // selected, here the second.
        val images = arrayOf(Image("godzilla", "ocean_wave.png"), Image("godzilla", "forest_path.png"))
        navController.navigate(DetailFragmentDirections.actionToDetail(images, "forest_path.png"))
        val detail = DetailFragmentArgs.fromBundle(open(R.id.detailFragment))
        assertEquals(images.toList(), detail.itemList.toList())
        assertEquals("forest_path.png", detail.itemName)

        navController.navigate(CropperFragmentDirections.actionGlobalCropperFragment(images[1]))
        assertEquals(images[1], CropperFragmentArgs.fromBundle(open(R.id.cropperFragment)).image)

        navController.navigate(MainFragmentDirections.toMain())
        open(R.id.mainFragment)
        // With no previous entry, toMain left the main screen alone on the back stack, even after
        // the list, detail and cropper screens were opened.
        assertEquals(null, navController.previousBackStackEntry)
    }
}
