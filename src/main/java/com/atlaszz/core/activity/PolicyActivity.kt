package com.atlaszz.core.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Privacy policy page: a title bar in the extra "color" with the extra "title", and the page of the
 * extra "url" in a WebView. Extras "email" and "dark" are passed by the caller too.
 */
class PolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val color = intent.getIntExtra("color", Color.BLACK)
        val dark = intent.getBooleanExtra("dark", false)
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        }
        val title = TextView(this).apply {
            text = intent.getStringExtra("title").orEmpty()
            textSize = 20f
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(Color.WHITE)
            setBackgroundColor(color)
            setPadding(48, 36, 48, 36)
            setOnClickListener { finish() }
        }
        val web = WebView(this).apply { webViewClient = WebViewClient() }
        root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(web, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        intent.getStringExtra("url")?.let { web.loadUrl(it) }
    }
}
