// Stand-in for the fast scroller library's interface (not served by a registry): an adapter that
// gives the title the scroller's bubble shows for a position.
package com.futuremind.recyclerviewfastscroll

interface SectionTitleProvider {
    fun getSectionTitle(position: Int): String
}
