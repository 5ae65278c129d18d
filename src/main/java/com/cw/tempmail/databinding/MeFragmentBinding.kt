/*
 * Looks up each view of the account screen by ID once, in the constructor, and keeps it in a
 * field. Every field is non-null, so a layout missing any of these IDs makes construction throw. A
 * view whose type differs from its field's type fails the cast. The Impl subclass adds nothing and
 * ignores its DataBindingComponent.
 */
package com.cw.tempmail.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.cw.tempmail.R

abstract class MeFragmentBinding(root: View) : BaseBinding(root) {
    @JvmField
    val vStatusBar: View = root.findViewById(R.id.v_status_bar)

    @JvmField
    val tvLo: TextView = root.findViewById(R.id.tv_lo)

    @JvmField
    val tvName: TextView = root.findViewById(R.id.tv_name)

    @JvmField
    val ivAvatar: ImageView = root.findViewById(R.id.iv_avatar)

    @JvmField
    val tvPricing: TextView = root.findViewById(R.id.tv_pricing)

    @JvmField
    val llHistory: LinearLayout = root.findViewById(R.id.ll_history)

    @JvmField
    val llShare: LinearLayout = root.findViewById(R.id.ll_share)

    @JvmField
    val llFeedback: LinearLayout = root.findViewById(R.id.ll_feedback)

    /**
     * A FrameLayout, unlike the LinearLayout rows above, so the layout must keep that type here.
     */
    @JvmField
    val flDelete: FrameLayout = root.findViewById(R.id.fl_delete)

    @JvmField
    val vip: TextView = root.findViewById(R.id.vip)

    @JvmField
    val tvVersion: TextView = root.findViewById(R.id.tv_version)
}

class MeFragmentBindingImpl(bindingComponent: DataBindingComponent?, root: View) : MeFragmentBinding(root)
