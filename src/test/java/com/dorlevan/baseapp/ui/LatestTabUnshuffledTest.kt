/*
 * Checks that the Latest tab keeps its images in the order the sample data gives them once shuffle
 * is off in the served config and the native ads have been mixed in. It writes an edited copy of
 * the sample JSON to a temp file, points the firestore.data property at it, and launches the app.
 * It then goes from the main fragment's pager to the first page's list adapter. It waits for
 * items, then for the native ads, before comparing names.
 */
package com.dorlevan.baseapp.ui

import androidx.lifecycle.ViewModelProvider
import com.dorlevan.base.base.BaseFragment
import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.databinding.MainFragmentBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The Latest tab with shuffle off. In a class of its own: Config.IS_SHUFFLE_ENABLED is read once per JVM
 * (surefire gives each test class its own).
 */
@RunWith(RobolectricTestRunner::class)
class LatestTabUnshuffledTest {

    @After
    fun tearDown() {
        // Cleared so that a later launch in this JVM does not read this test's temp file.
        System.clearProperty("firestore.data")
        stopKoin()
    }

    @Test
    fun latestTabKeepsItsImagesNewestFirstAfterTheNativeAdAnswer() {
        val sample = File("stubs/firestore-sample.json").readText()
        val data = sample.replace("\"shuffleEnabled\": true", "\"shuffleEnabled\": false")
        // Fails at once if the sample no longer holds the exact text "shuffleEnabled": true,
        // because the replace would then leave shuffle on without notice and the test would prove
        // nothing.
        check(data != sample)
        val file = File.createTempFile("firestore", ".json").apply { deleteOnExit(); writeText(data) }
        System.setProperty("firestore.data", file.path)

        val activity = AppStart.launch()
        val pager = AppStart.mainFragment(activity).getBinding<MainFragmentBinding>().viewPager
        val list = ((pager.adapter as MainVPA).getItem(0) as BaseFragment).getBinding<LayoutListBinding>()
        val adapter = list.recyclerview.adapter as ItemRVA
        val viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)
        AppStart.waitUntil { adapter.getItems().isNotEmpty() && viewModel.loading.value == true }
        // Until no native source is loading any more, then once more for the answer's post
        AppStart.waitUntil { AdManager.nextNativeAds() == null }
        AppStart.waitUntil { true }

        // Only Image entries are kept, so ads mixed into the list don't count, and the exact order
        // is asserted rather than the set.
        assertEquals(
            listOf("city_sunset.png", "city_night.png", "forest_leaves.png", "forest_path.png", "ocean_deep.png", "ocean_wave.png"),
            adapter.getItems().filterIsInstance<Image>().map { it.name }
        )
    }
}
