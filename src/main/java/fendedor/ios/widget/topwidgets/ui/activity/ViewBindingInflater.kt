/*
 * Inflates ActivityWelcomeBinding by calling its static inflate(LayoutInflater) through
 * reflection, then installs the root as the activity's content view. Every call inflates a fresh
 * layout and replaces the content, so WelcomeActivity wraps it in lazy to do this once.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.app.Activity
import android.view.LayoutInflater
import fendedor.ios.widget.topwidgets.databinding.ActivityWelcomeBinding

class ViewBindingInflater(private val activity: Activity) : () -> ActivityWelcomeBinding {
    override fun invoke(): ActivityWelcomeBinding {
        val value = ActivityWelcomeBinding::class.java.getMethod(
            "inflate", LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater) as ActivityWelcomeBinding
        activity.setContentView(value.root)
        return value
    }
}
