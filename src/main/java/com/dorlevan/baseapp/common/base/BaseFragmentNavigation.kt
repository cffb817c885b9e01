/*
 * Base fragment that inflates its view only once and hands back the same view on later
 * onCreateView calls. The NavController is looked up, and the onNavigationReady hook is called,
 * only on that first inflate. viewCache is cleared every time the view is destroyed.
 */
package com.dorlevan.baseapp.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dorlevan.base.base.BaseFragment

abstract class BaseFragmentNavigation : BaseFragment() {
    var viewCache: HashMap<Any, Any>? = null
    /**
     * Null until the first onCreateView has run.
     */
    private var navController: NavController? = null

    var firstInflate: Boolean = true

    fun getNavController(): NavController? = navController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (!firstInflate) {
            // Reuse the already created view instead of inflating it again.
            // It leaves the parent it had, or adding it to the new container fails.
            return getBinding<ViewDataBinding>().root.also { (it.parent as? ViewGroup)?.removeView(it) }
        }
        // The flag is set before inflating, so every later call takes the reuse path above.
        firstInflate = false
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // This throws unless the fragment is hosted inside a NavHostFragment.
        navController = NavHostFragment.findNavController(this)
        onNavigationReady()
        return view
    }

    open fun onNavigationReady() {}

    override fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
