/*
 * Collects a feedback message, optional reason tags and photos, then hands them to a mail app as a
 * multi-attachment send intent and logs analytics events. onCreate builds the reason list and the
 * photo strip. Photos arrive through onAddClick, which offers camera capture or a gallery picker;
 * onActivityResult sends request 1001 (camera, via cameraUri) and 1002 (gallery) to addPhoto,
 * which calls updateSubmitState to reset the add and send buttons. Typed text, photo paths,
 * selected reason titles, list scroll states and cameraUri are saved and restored across
 * recreation, and the scroll states are reapplied in onResume. Once sendFeedback sets sent, the
 * next onStart shows an info dialog.
 */
package fendedor.ios.widget.topwidgets

import app.photos.ImageListAdapter
import app.photos.SelectableListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import base.BackPressHelper
import base.BaseActivity
import fendedor.ios.widget.topwidgets.feedbacklib.databinding.FbActivityFeedbackBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.Dispatchers
import analytics.Analytics
import common.AppUtils
import feedback.dialog.FeedbackConfirmDialog
import feedback.dialog.FeedbackOptionsDialog
import feedback.dialog.InfoDialog
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.launch
import logging.LogUtils
import model.FeedbackConfig
import app.storage.SelectableItem
import app.support.DismissFinishListener
import app.support.ImageCaptureCoroutine
import app.support.TextChangeWatcher
import app.support.ViewHidingListener
import utils.FileUtils

/**
 * Acts as the ImageListAdapter listener, so the photo strip's add and delete taps arrive in
 * onAddClick and onDeleteClick.
 */
class FeedbackActivity : BaseActivity(), ImageListAdapter.Listener {

    /**
     * Puts the two extras that onCreate reads back; when they are absent, referral falls back to
     * "settings" and rateStar to 0.
     */
    object Launcher {
        fun start(
            context: Context,
            referral: String?,
            rateStar: Int
        ) {
            context.startActivity(Intent(context, FeedbackActivity::class.java).apply {
                putExtra("extra_referral", referral)
                putExtra("extra_rate_star", rateStar)
            })
        }
    }

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Maps a reason to a pair whose second value is the short tag joined into the analytics
         * label in sendFeedback. Ids are the list indices set in onCreate, so ids 0 to 4 match the
         * first five titles, and id 5 and any unknown id fall to the else branch. Example: id 3
         * gives ("bug", "bug").
         */
        fun reasonToTag(item: SelectableItem): Pair<String, String> = when (item.id) {
            0 -> Pair("tutorial", "tutorial")
            1 -> Pair("widget_issue", "issue")
            2 -> Pair("theme_issue", "theme")
            3 -> Pair("bug", "bug")
            4 -> Pair("user_experience", "experience")
            else -> Pair("others", "others")
        }
    }

    /**
     * Authority used for gallery picks and photo attachments; the log attachment builds its
     * authority from the package name at run time instead.
     */
    val providerAuthority: String = "fendedor.ios.widget.topwidgets.provider"
    private var referral: String = "settings"
    /**
     * maxPhotos is read in onCreate, onAddClick and updateSubmitState, and invisibleWhenDisabled
     * only in updateSubmitState.
     */
    private val config: FeedbackConfig = FeedbackConfig().apply {
        // 最多可添加的图片数量（-1 不显示图片列表，0 不限数量）
        maxPhotos = 4

        // 不可发送时是否隐藏发送按钮
        invisibleWhenDisabled = false

        // 展示标签
        showTags = true
    }

    /**
     * Filled once in onCreate, where each item's id equals its index, which reasonToTag relies on.
     */
    private val reasons: ArrayList<SelectableItem> = ArrayList()
    /**
     * Scratch list rebuilt on every save; restore matches reasons by title text, not by id.
     */
    private val savedReasons: ArrayList<String> = ArrayList()
    /**
     * The same list object is handed to ImageListAdapter in onCreate, and each change to it here
     * is followed by notifyDataSetChanged.
     */
    private val photoPaths: ArrayList<String> = ArrayList()
    private var rateStar = 0
    /**
     * Set at the end of sendFeedback and checked in onStart, so the info dialog appears when the
     * activity returns to the foreground after the mail app.
     */
    private var sent = false

    private var reasonAdapter: SelectableListAdapter? = null
    /**
     * Saved and restored scroll positions are kept in fields and applied only in onResume, which
     * runs after onRestoreInstanceState.
     */
    private var reasonLayoutState: Parcelable? = null

    private var photoAdapter: ImageListAdapter? = null
    private var photoLayoutState: Parcelable? = null

    /**
     * Read when request 1001 succeeds; it is stored as a string in the saved state and parsed back
     * on restore.
     */
    var cameraUri: Uri? = null

    /**
     * Inflates the generated binding through reflection, and the first access also calls
     * setContentView, so the first getBinding call in onCreate installs the layout and must come
     * after super.onCreate.
     */
    private val bindingLazy: Lazy<ViewBinding> = lazy {
        val binding = FbActivityFeedbackBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ViewBinding
        setContentView(binding.root)
        binding
    }

    fun getBinding(): FbActivityFeedbackBinding {
        return bindingLazy.value as FbActivityFeedbackBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 原因类型
        val resources = arrayListOf(
            this.getString(R.string.fb_feedback_type_widget_tutorial),
            this.getString(R.string.fb_feedback_type_widget_issue),
            this.getString(R.string.fb_feedback_type_theme_issue),
            this.getString(R.string.fb_feedback_type_bug),
            this.getString(R.string.fb_feedback_type_user_experience),
            this.getString(R.string.fb_feedback_type_others)
        )
        // The loop index becomes the item id, so the order of titles above fixes the tags chosen
        // in reasonToTag.
        for (i in resources.indices) {
            val title: String = resources[i]
            reasons.add(
                SelectableItem(
                    i,
                    title
                )
            )
        }

        // Tapping this image leaves the screen the same way as back, through confirmExit.
        getBinding().firstImage.setOnClickListener {
            confirmExit()
        }

        // Flexbox布局
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

        getBinding().secondList.layoutManager = flexboxLayoutManager
        // With the six titles above the else branch is taken; an empty list would leave
        // reasonAdapter null and hide the list.
        if (reasons.size < 1) {
            getBinding().secondList.visibility = View.GONE
        } else {
            reasonAdapter = SelectableListAdapter(reasons, ViewHidingListener(this))
        }
        getBinding().secondList.adapter = reasonAdapter

        // 照片列表
        getBinding().rvPhoto.visibility = if (config.maxPhotos == -1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        getBinding().rvPhoto.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        photoAdapter = ImageListAdapter(photoPaths, this)
        getBinding().rvPhoto.adapter = photoAdapter

        // 反馈内容
        getBinding().etInput.hint = this.getString(
            R.string.fb_feedback_hint_length,
            "6"
        )
        getBinding().etInput.addTextChangedListener(TextChangeWatcher(this))

        // 发送反馈
        getBinding().firstText.setOnClickListener {
            // When invisibleWhenDisabled is false a disabled button stays visible, so the click
            // checks isEnabled before sending.
            if (it.isEnabled) {
                sendFeedback()
            }
        }

        // Sets the initial state: with empty input the send button starts disabled, and the add
        // button follows maxPhotos.
        updateSubmitState()
        referral = intent.getStringExtra("extra_referral") ?: "settings"
        rateStar = intent.getIntExtra("extra_rate_star", 0)

        Analytics.logEvent(
            "rate_feedback_show",
            referral
        )

        // Back presses are routed to confirmExit, so unsent input triggers the confirmation
        // dialog.
        BackPressHelper.register(this, {
            confirmExit()
        }, 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If any step in this block throws, the method returns early and the selected reasons are
        // not saved.
        try {
            outState.putString("extra_feedback_content", getBinding().etInput.text.toString())

            reasonLayoutState = getBinding().secondList.layoutManager?.onSaveInstanceState()
            outState.putParcelable("extra_feedback_type", reasonLayoutState)

            photoLayoutState = getBinding().rvPhoto.layoutManager?.onSaveInstanceState()
            outState.putParcelable("extra_feedback_image", photoLayoutState)

            outState.putString("extra_feedback_camera", cameraUri.toString())
            outState.putStringArrayList("extra_feedback_photo_list", photoPaths)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            savedReasons.clear()
            reasons.forEach {
                if (it.selected) {
                    savedReasons.add(it.text)
                }
            }
            // Reasons are saved by title text, so restore works only while the titles stay the
            // same.
            outState.putStringArrayList("extra_feedback_reason_list", savedReasons)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 状态恢复
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Runs after onCreate, so the adapters and the binding already exist; empty saved text
        // leaves the input as it is.
        try {
            savedInstanceState.getString("extra_feedback_content")?.let {
                it.takeIf { it.isNotEmpty() }?.run {
                    getBinding().etInput.setText(this)
                }
            }
            // The states are only stored here; onResume applies them to the layout managers.
            reasonLayoutState = savedInstanceState.getParcelable("extra_feedback_type")
            photoLayoutState = savedInstanceState.getParcelable("extra_feedback_image")

            savedInstanceState.getStringArrayList("extra_feedback_photo_list")
                ?.run {
                    try {
                        photoPaths.clear()
                        photoPaths.addAll(this)
                        getBinding().rvPhoto.adapter?.notifyDataSetChanged()
                        // Re-evaluated because the restored photos can change whether the add
                        // button shows.
                        updateSubmitState()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        try {
            savedInstanceState.getStringArrayList("extra_feedback_reason_list")
                ?.run {
                    reasons.forEach {
                        // A reason is reselected when its title appears in the saved list; all
                        // others are cleared.
                        it.selected = (this.contains(it.text))
                        reasonAdapter?.notifyDataSetChanged()
                    }
                }
            savedInstanceState.getString("extra_feedback_camera")?.also {
                cameraUri = Uri.parse(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
    }

    /**
     * 状态回恢
     */
    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        // Each state is applied every time onResume runs while the field is non-null, not only
        // after a restore.
        reasonLayoutState?.let {
            getBinding().secondList.layoutManager?.onRestoreInstanceState(it)
        }
        photoLayoutState?.let {
            getBinding().rvPhoto.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onAddClick() {
        // Example: with maxPhotos 4 and four paths this returns without a dialog; with 0 it never
        // blocks; with -1 adding is always blocked.
        if (config.maxPhotos == -1 || (config.maxPhotos != 0 && photoPaths.size >= config.maxPhotos)) {
            return
        }
        FeedbackOptionsDialog(
            activity = this,
            listener = object :
                FeedbackOptionsDialog.FeedbackOptionsListener {
                override fun onPositive() {
                    // Capture runs on the IO dispatcher; its result is handled in onActivityResult
                    // under request 1001.
                    this@FeedbackActivity.lifecycleScope.launch(
                        Dispatchers.IO
                    ) { ImageCaptureCoroutine(this@FeedbackActivity, this@FeedbackActivity).run() }
                }

                override fun onNegative() {
                    try {
                        val intentGallery = Intent(Intent.ACTION_GET_CONTENT)
                        intentGallery.type = "image/*"
                        // Request code 1002 routes the picked image to the gallery branch of
                        // onActivityResult.
                        this@FeedbackActivity.startActivityForResult(
                            intentGallery,
                            1002
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).let {
            it.prepare()
            it.show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDeleteClick(index: Int) {
        try {
            // An out-of-range index is logged and leaves the list unchanged, but the submit state
            // is still refreshed.
            photoPaths.removeAt(index)
            getBinding().rvPhoto.adapter?.notifyDataSetChanged()
        } catch (e: Throwable) {
            LogUtils.logError("", e)
        }
        updateSubmitState()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including one for the mail intent (651), is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1001 -> {
                // The photo comes from the stored cameraUri, not from the returned data.
                cameraUri?.run { addPhoto(this) }
            }

            1002 -> try {
                // The picked content uri is resolved to a file path and wrapped in a provider uri,
                // which addPhoto then resolves back to a path.
                FileUtils.getPath(this, data?.data)?.let {
                    val cameraUri =
                        FileProvider.getUriForFile(this, providerAuthority, File(it))
                    addPhoto(cameraUri)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addPhoto(uri: Uri) {
        // Only the path part of the resolved uri is stored; if no path results, nothing is added
        // and the buttons are not re-evaluated.
        Uri.parse(FileUtils.getPath(this, uri))?.path?.run {
            photoPaths.add(this)
            // 更新列表
            getBinding().rvPhoto.adapter?.notifyDataSetChanged()
            // 更新提交按钮状态
            updateSubmitState()
        }
    }

    override fun onStart() {
        super.onStart()
        if (sent) {
            InfoDialog.Factory.create(
                this,
                DismissFinishListener(this)
            ).let {
                it.show()
            }
        }
    }

    fun confirmExit() {
        // Exits at once when there are no photos, the trimmed text is empty and no reason is
        // checked, where a null adapter counts as no reasons; any input brings up the confirmation
        // dialog first.
        if (photoPaths.isEmpty() && getBinding().etInput.text?.trim()
                .let { it?.isEmpty() ?: true }
            && reasonAdapter?.checkedItems.let { it?.isEmpty() ?: true }
        ) {
            finish()
        } else {
            FeedbackConfirmDialog(
                activity = this,
                listener = object :
                    FeedbackConfirmDialog.FeedbackConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }
                }).let {
                it.prepare()
                it.show()
            }
        }
    }

    fun sendFeedback() {
        // Example body: text "App crashes" with two checked reasons A and B becomes "App
        // crashes\n\nTag: \nA\nB", followed by three newlines and the bracketed device summary.
        val content =
            getBinding().etInput.text.toString() + "\n\nTag: "
        val selectedReasons: ArrayList<SelectableItem>? = reasonAdapter?.checkedItems
        // Aliases photoPaths rather than copying it.
        val filePaths = photoPaths

        var sb = StringBuilder(content)

        selectedReasons?.forEach {
            sb.append("\n").append(it.text)
        }

        val attachments = ArrayList<Uri>()
        // A path that the provider cannot map is logged and skipped, so one bad photo does not
        // stop the send.
        filePaths.forEach { path ->
            try {
                attachments.add(FileProvider.getUriForFile(this, providerAuthority, File(path)))
            } catch (e: Throwable) {
                LogUtils.logError("", e)
            }
        }

        val subject: String = getString(
            R.string.fb_feedback_subject,
            getString(R.string.app_name)
        )
        sb.append("\n\n\n")
        var versionName = ""
        try {
            versionName = "v1.3.5A3"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Builds one parenthesised line with app, brand and model, OS release, screen width x
        // height in pixels, first locale as language_country, and short time zone name.
        sb.append("(App ").append(versionName)
        sb.append(", Model ").append(
            Build.BRAND
        ).append(" ").append(Build.MODEL)
        sb.append(", OS v").append(Build.VERSION.RELEASE)
        sb.append(", Screen ")
            .append(getResources().getDisplayMetrics().widthPixels.toString())
            .append("x")
            .append(getResources().getDisplayMetrics().heightPixels.toString())
        sb.append(", ").append(
            getResources().getConfiguration().locales.get(0).language
        ).append("_").append(
            getResources().getConfiguration().locales.get(0).country
        )
        sb.append(", ").append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
        sb.append(")")

        try {
            Intent(android.content.Intent.ACTION_SEND_MULTIPLE).apply {
                type = "application/octet-stream"

                // 发送地址
                putExtra(
                    android.content.Intent.EXTRA_EMAIL,
                    arrayOf("support@feedback.example")
                )

                // 邮件标题
                putExtra(
                    android.content.Intent.EXTRA_SUBJECT,
                    subject
                )

                // 邮件内容
                putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    sb.toString()
                )

                // Collects the photo uris, then the last entry listFiles returns from the logs
                // folder, if one exists.
                val uris: ArrayList<Uri> = ArrayList<Uri>().apply {
                    if (attachments.isNotEmpty()) {
                        attachments.forEach { add(it) }
                    }

                    // Attach a log file from the 'logs' subdirectory in the app's external files directory.
                    val logFile = File(
                        this@FeedbackActivity.getExternalFilesDir(
                            null
                        ), "logs"
                    )
                        .listFiles()
                        ?.lastOrNull()
                    // An empty or missing log file is not attached.
                    if (logFile != null &&
                        logFile.exists() &&
                        logFile.length() > 0
                    ) {
                        add(
                            FileProvider.getUriForFile(
                                this@FeedbackActivity,
                                "${this@FeedbackActivity.application.packageName}.provider",
                                logFile
                            )
                        )
                    }
                }

                // EXTRA_STREAM is set only when there is at least one uri, so a text-only report
                // carries no stream extra.
                if (uris.isNotEmpty()) {
                    putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris)
                }

                // Targets one of two known mail packages when installed, checked in this order;
                // otherwise the package is left unset and the system resolves the intent.
                if (AppUtils.isInstalled(
                        this@FeedbackActivity,
                        "com.google.android.gm"
                    )
                ) {
                    setPackage("com.google.android.gm")
                } else if (AppUtils.isInstalled(this@FeedbackActivity, "com.android.email")) {
                    setPackage("com.android.email")
                }
            }.run {
                // Request 651 has no branch in onActivityResult.
                startActivityForResult(this, 651)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // The result is set to OK even when starting the mail intent threw.
        setResult(RESULT_OK)

        // Example: checked reasons with ids 3 and 5, referral "settings" and rateStar 4 give the
        // label "settings_bug_others_4"; with no reasons it becomes "settings__4".
        val sbTag = StringBuilder()

        selectedReasons?.forEach {
            if (sbTag.isEmpty()) {
                sbTag.append(reasonToTag(it).second)
            } else {
                sbTag.append("_").append(reasonToTag(it).second)
            }
        }

        Analytics.logEvent(
            "rate_feedback_done",
            "${referral}_${sbTag}_${rateStar}"
        )
        // Makes the next onStart show the info dialog.
        sent = true
    }

    fun updateSubmitState() {
        // -1 hides the add button, 0 always shows it, and a positive limit shows it only while
        // fewer photos than the limit are attached.
        if (config.maxPhotos == -1) {
            photoAdapter?.showAddButton = false
        } else if (config.maxPhotos == 0) {
            photoAdapter?.showAddButton = true
        } else {
            photoAdapter?.showAddButton = photoPaths.size < config.maxPhotos
        }

        val textSend: View = getBinding().firstText
        // Both sides of the or need at least six characters in the trimmed input, so the button is
        // enabled exactly at six or more characters; photos alone never enable it.
        if (getBinding().etInput.text.let {
                (photoPaths.isNotEmpty()
                        && it?.trim().let { length -> length?.length ?: 0 } >= 6) or
                        (it?.trim().let { length -> length?.length ?: 0 } >= 6)
            }) {
            textSend.visibility = View.VISIBLE
            textSend.isEnabled = true
        } else {
            textSend.isEnabled = false
            // With invisibleWhenDisabled false the disabled button stays visible, which is why the
            // click handler checks isEnabled.
            textSend.visibility =
                if (config.invisibleWhenDisabled) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
        }
    }
}
