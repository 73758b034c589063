/*
 * Kotlin helpers that start an activity class through IntentNavigator and pass null as the third
 * argument.
 */
package app.base

import android.app.Activity
import androidx.fragment.app.Fragment
import app.ui.base.IntentNavigator

/** Starts target from this fragment. */
fun Fragment.startActivity(target: Class<out Activity>) = IntentNavigator.startActivityFromFragment(this, target, null)

/** Starts target from this activity. */
fun Activity.startActivity(target: Class<out Activity>) = IntentNavigator.startActivity(this, target, null)

/**
 * Does the same as Fragment.startActivity, for call sites that pass the fragment as a parameter.
 */
fun startActivityFromFragment(fragment: Fragment, target: Class<out Activity>) =
    IntentNavigator.startActivityFromFragment(fragment, target, null)
