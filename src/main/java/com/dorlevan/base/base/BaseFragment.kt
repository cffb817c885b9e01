/*
 * Fragment base that inflates its @SetLayout layout with data binding and calls load whenever it
 * is both resumed and marked visible, from whichever of onResume or setUserVisibleHint happens
 * second. load logs the screen name every time but runs onFirstVisible only once per instance.
 */
package com.dorlevan.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dorlevan.base.annotation.SetLayout

abstract class BaseFragment : Fragment() {
    private var setLayout: SetLayout? = when {
        javaClass.isAnnotationPresent(SetLayout::class.java) -> (javaClass.getAnnotation(SetLayout::class.java)?.also { setLayout ->
            screenName = setLayout.screenName
            if (setLayout.value == 0) {
                throw RuntimeException("@SetLayout has invalid value " + javaClass.name)
            }
        })
        else -> throw RuntimeException("Annotation : " + javaClass.name + " not found")
    }

    /**
     * Set on the first load and never reset, so onFirstVisible does not run again when the view is
     * destroyed and recreated.
     */
    private var loaded = false
    private var cache: HashMap<Any, Any>? = null
    // Read from setLayout, whose initializer above runs before this one.
    private var screenName: String? = setLayout?.screenName

    private lateinit var binding: ViewDataBinding

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T {
        return binding as T
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, setLayout!!.value, container, false)
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Loads only when the fragment becomes visible while it is resumed and marked visible.
        if (isVisibleToUser && isResumed && userVisibleHint) {
            load()
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            load()
        }
    }


    /**
     * An override that skips super never sets loaded, so onFirstVisible never runs.
     */
    protected open fun load() {
        logScreenName(screenName)
        if (!loaded) {
            loaded = true
            onFirstVisible()
        }
    }

    /**
     * The base version has no effect for any name; only an override does something with it.
     */
    protected open fun logScreenName(screenName: String?) {
        if (screenName.isNullOrEmpty()) {
            return
        }
    }

    protected open fun onFirstVisible() {

    }

    protected open fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
