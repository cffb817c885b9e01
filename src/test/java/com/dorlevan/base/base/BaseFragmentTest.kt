/*
 * Checks that constructing a BaseFragment subclass without SetLayout throws a RuntimeException
 * whose message names the class.
 */
package com.dorlevan.base.base

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    @After
    fun tearDown() {
        // Stops Koin after each test so a context started during one test does not carry into the
        // next.
        stopKoin()
    }

    class WithoutLayout : BaseFragment()

    @Test
    fun screenWithoutSetLayoutIsRefused() {
        val error = assertThrows(RuntimeException::class.java) { WithoutLayout() }
        /**
         * The message must be exactly this text with the full class name.
         */
        assertEquals("Annotation : " + WithoutLayout::class.java.name + " not found", error.message)
    }
}
