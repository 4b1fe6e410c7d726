package fendedor.ios.widget.topwidgets.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity

/**
 * The terms of use, opened from the paywall and the settings with the extras "title" and "color"
 * (the title bar's colour). The page is the terms document next to the privacy policy that
 * PolicyNavigator opens ("https://app.example/privacypolicy.html").
 */
class TermsOfUseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val title = TextView(this).apply {
            text = intent.getStringExtra("title").orEmpty()
            setTextColor(Color.WHITE)
            textSize = 18f
            gravity = Gravity.CENTER_VERTICAL
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
            setBackgroundColor(intent.getIntExtra("color", Color.parseColor("#FF563BEE")))
            setOnClickListener { finish() }
        }
        val page = WebView(this).apply { loadUrl(TERMS_URL) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (56 * density).toInt()))
            addView(page, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
    }

    companion object {
        const val TERMS_URL = "https://app.example/termsofuse.html"
    }
}
