/*
 * Serves a fixed, caller-supplied list of fragments to a view pager, one page per entry in list
 * order.
 */
package com.dorlevan.baseapp.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MainVPA(
    fm: FragmentManager,
    private val fragmentList: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {
    override fun getCount() = fragmentList.size

    override fun getItem(position: Int) = fragmentList[position]
}
