/*
 * Loads an image URL into an ImageView with Glide, cropping it to fill the view and then to a
 * circle. The same drawable is shown while loading and when the load fails. One entry takes a
 * Context. The other takes a Fragment, so Glide ties the request to that fragment's lifecycle.
 */
package app.core

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cw.tempmail.ResourceIds

object ImageLoader {
    fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        placeholderResId: Int = ResourceIds.DrawableResources.placeholderImage // Optional placeholder
    ) {
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions().transform(CenterCrop(), CircleCrop())
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
            )
            .into(imageView)
    }

    fun loadImageFragment(
        fragment: Fragment,
        imageView: ImageView,
        url: String,
        placeholderResId: Int = ResourceIds.DrawableResources.placeholderImage // Optional placeholder
    ) {
        // Returns without loading while the fragment is detached, since Glide needs the fragment's
        // context to start a request.
        if (fragment.context == null || fragment.activity == null) return

        Glide.with(fragment)
            .load(url)
            .apply(
                RequestOptions().transform(CenterCrop(), CircleCrop())
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
            ).into(imageView)
    }
}
