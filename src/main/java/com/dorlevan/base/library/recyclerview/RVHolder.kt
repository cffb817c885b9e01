/*
 * Base holder that keeps the binding whose root is the row view; subclasses bind one position.
 */
package com.dorlevan.base.library.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class RVHolder<T : RVModel, out DB : ViewDataBinding>(val binding: DB) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(items: List<T>, position: Int, listener: RVListener?)
}
