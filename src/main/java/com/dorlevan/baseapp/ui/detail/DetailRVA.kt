/*
 * Shows the detail list, where images and AdMob entries are mixed. getItemViewType maps each
 * item's class to a view type, onCreateViewHolder inflates the matching layout for it, and each
 * holder then binds its item. Image rows pass taps to the listener, and ad rows request a banner
 * into their container each time they are bound.
 */
package com.dorlevan.baseapp.ui.detail

import android.view.ViewGroup
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.library.recyclerview.RVAdapter
import com.dorlevan.base.library.recyclerview.RVHolder
import com.dorlevan.base.library.recyclerview.RVListener
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.data.model.AdAdmob
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.databinding.ItemAdAdmobBinding
import com.dorlevan.baseapp.databinding.ItemDetailImageBinding

class DetailRVA : RVAdapter<RVModel>(null, null) {


    /**
     * Type 0 is an ad and 1 is an image; any other value, including the -1 given for unknown
     * models, throws here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVHolder<RVModel, *> = when (viewType) {
        0 -> AdViewHolder(inflateBinding(parent, R.layout.item_ad_admob))

        1 -> ImageViewHolder(inflateBinding(parent, R.layout.item_detail_image))

        else -> throw IllegalArgumentException("Invalid viewType : $viewType")
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Image -> 1
            is AdAdmob -> 0
            else -> -1
        }
    }

    /**
     * Two images count as having the same contents when their names match, whatever their other
     * fields hold; every other pair uses the base rule.
     */
    override fun areContentsTheSame(oldItem: RVModel, newItem: RVModel): Boolean {
        return if (oldItem is Image && newItem is Image)
            oldItem.name == newItem.name
        else
            super.areContentsTheSame(oldItem, newItem)
    }

    inner class AdViewHolder(binding: ItemAdAdmobBinding) : RVHolder<RVModel, ItemAdAdmobBinding>(binding) {

        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
            val admob = items[position] as AdAdmob
            binding.admob = admob
            // A banner is requested on each bind, so a recycled ad row asks for one again.
            AdManager.showBanner(binding.container)
        }
    }

    inner class ImageViewHolder(binding: ItemDetailImageBinding) : RVHolder<RVModel, ItemDetailImageBinding>(binding) {

        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
            val image = items[position] as Image
            binding.image = image

            // The listener gets the whole list and the index, not only the tapped image; with a
            // null listener, taps do nothing.
            binding.container.setOnClickListener {
                listener?.onItemClick(items, position)
            }
        }
    }


}
