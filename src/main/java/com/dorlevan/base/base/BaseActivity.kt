/*
 * Activity base that reads its layout, screen name and optional transition annotations from the
 * subclass at construction, inflates the layout with data binding in onCreate, and clears its
 * disposables in onDestroy. A subclass without @SetLayout, or with a value of 0, fails when
 * instantiated.
 */
package com.dorlevan.base.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dorlevan.base.R
import com.dorlevan.base.annotation.EnterAnim
import com.dorlevan.base.annotation.ExitAnim
import com.dorlevan.base.annotation.SetLayout
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * The else branch throws instead of yielding null, so the later setLayout!! cannot fail.
     */
    private val setLayout: SetLayout? = when {
        javaClass.isAnnotationPresent(SetLayout::class.java) -> (javaClass.getAnnotation(SetLayout::class.java)?.also { setLayout ->
            screenName = setLayout.screenName
            if (setLayout.value == 0) {
                throw RuntimeException("@SetLayout has invalid value " + javaClass.name)
            }
        })
        else -> throw RuntimeException("Annotation : " + javaClass.name + " not found")
    }
    // Read from setLayout, whose initializer above runs before this one.
    private var screenName: String? = setLayout?.screenName
    private val enterAnim: EnterAnim? = when {
        javaClass.isAnnotationPresent(EnterAnim::class.java) -> javaClass.getAnnotation(EnterAnim::class.java)
        else -> null
    }

    private val exitAnim: ExitAnim? = when {
        javaClass.isAnnotationPresent(ExitAnim::class.java) -> javaClass.getAnnotation(ExitAnim::class.java)
        else -> null
    }

    private lateinit var binding: ViewDataBinding

    /**
     * The cast is unchecked under erasure, so asking for the wrong binding type fails only where
     * the caller uses the result; calling before onCreate throws because binding is lateinit.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T {
        return binding as T
    }

    /**
     * Open so a subclass can return another container; onDestroy clears whichever one this
     * returns.
     */
    protected open fun getDisposables(): CompositeDisposable {
        return disposables
    }


    private fun printIfNotEmpty(message: String?) {
        if (!message.isNullOrEmpty()) {
            println(message)
        }
    }

    override fun finish() {
        super.finish()

        // Without @ExitAnim no closing transition is overridden, even when @EnterAnim is present.
        exitAnim?.run {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        enterAnim?.run {
            overridePendingTransition(enterAnim, exitAnim)
        }

        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, setLayout!!.value).run {
            binding = this
            setLifecycleOwner(this@BaseActivity)

        }
        // A view with id toolbar in the inflated layout becomes the support action bar; layouts
        // without one are left unchanged.
        findViewById<Toolbar>(R.id.toolbar)?.run { setSupportActionBar(this) }

        printIfNotEmpty(screenName)

    }

    override fun onDestroy() {
        getDisposables().clear()
        super.onDestroy()
    }
}
