/*
 * Each class extends BaseBinding directly and declares no fields. The only view each one reaches
 * is root, and every binding call on it does nothing. The DataBindingComponent parameter is
 * accepted in every constructor and never used. Adding a view field here means giving the class an
 * abstract parent like the other binding files.
 */
package com.cw.tempmail.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

// Layouts whose views no code binds: their bindings hold only the root.

class AttachItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class CloudFragmentBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class EmailItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class InboxFragmentBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

/**
 * A screen built on this binding gets only binding.root, so any other view must be found by hand.
 */
class LoginActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class MailItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class SearchFileActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class SendMailActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class SplashActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class UploadItemBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)

class WebActivityBindingImpl(bindingComponent: DataBindingComponent?, root: View) : BaseBinding(root)
