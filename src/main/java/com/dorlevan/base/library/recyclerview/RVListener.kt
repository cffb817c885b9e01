/*
 * Click callback that receives the full item list and a position.
 */
package com.dorlevan.base.library.recyclerview

interface RVListener {

    fun onItemClick(items: List<RVModel>, position: Int)
}
