/*
 * Shows a bottom-sheet rating dialog with five star images, a header icon and texts that change
 * with the chosen rating. setStage(n) is where the view state changes: it fills the first n stars,
 * fades the icon to a new image through the shared fadeOutAnimator and fadeInAnimator pair, picks
 * the texts, and switches between the intro layout of stage 0 and the rated layout. Views are
 * found in bindViews, which must run before setStage or animateIconChange can reach any view. The
 * pulse listeners scale the pulse stars and call pausePulse, which stops them once setStage has
 * set pulsing.
 */
package ratedialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group

import app.constraint.StageRunnable

import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ratelib.StarRippleView

import basedialog.BaseBottomDialog
import analytics.Analytics

/**
 * The five callbacks are public vals for code that holds the dialog; the code of this class calls
 * none of them itself.
 */
class RateDialog constructor(
    val activity: Activity,
    val onStarsSelected: ((Int) -> Unit)?,
    val onStageChanged: ((Int) -> Unit)?,
    val onConfirm: ((Boolean) -> Unit)?,
    val onFeedback: ((String, String, String) -> Unit)?,
    val onError: ((Throwable) -> Unit)?
) : BaseBottomDialog(activity) {

    companion object {
        /**
         * Stage 0 means no star is filled: setStage(0) shows the title, content group and hint and
         * keeps submit disabled.
         */
        const val INITIAL_STAGE = 0
    }

    object RateDialogFactory {
        @JvmStatic
        fun create(
            activity: Activity,
            onStarsSelected: ((Int) -> Unit)?,
            onStageChanged: ((Int) -> Unit)?,
            onConfirm: ((Boolean) -> Unit)?
        ): RateDialog {
            // The factory passes null for the feedback and error callbacks and calls the base
            // class's setupDialog inside apply before returning the dialog.
            return RateDialog(activity, onStarsSelected, onStageChanged, onConfirm, null, null).apply {
                setupDialog()
            }
        }
    }

    var iconView: AppCompatImageView? = null
    var titleView: AppCompatTextView? = null
    var messageView: AppCompatTextView? = null
    var subtitleView: AppCompatTextView? = null
    var contentGroup: Group? = null
    var hintView: AppCompatTextView? = null
    var starView1: AppCompatImageView? = null
    var starView2: AppCompatImageView? = null
    var starView3: AppCompatImageView? = null
    var starView4: AppCompatImageView? = null
    var starView5: AppCompatImageView? = null
    var submitButton: AppCompatTextView? = null
    var pulseView1: AppCompatImageView? = null
    var pulseView2: AppCompatImageView? = null
    var pulseView3: AppCompatImageView? = null
    var pulseView4: AppCompatImageView? = null
    var pulseView5: AppCompatImageView? = null
    var rippleView: StarRippleView? = null

    /**
     * Holds whatever setStage last stored, even values outside 0..5; setStage(7) matches no when
     * branch, so stars, icon and texts stay as they were, but the title, content and hint are
     * hidden and submit is enabled with the done label.
     */
    var stage = INITIAL_STAGE
        private set
    /**
     * Stays false until the first setStage call, so pausePulse does nothing and the pulse
     * animations run freely before any rating.
     */
    var pulsing = false
    /**
     * Both animators change iconView alpha between 1.0 and 0.4 over 100 ms and are reused by every
     * animateIconChange call; they stay null when iconView is not found.
     */
    var fadeOutAnimator: ObjectAnimator? = null
    var fadeInAnimator: ObjectAnimator? = null
    /**
     * Filled in bindViews in the order pulseView1 to pulseView5, skipping any view that was not
     * found; setStage and pausePulse hide every entry.
     */
    val pulseViews: ArrayList<AppCompatImageView> = arrayListOf()

    override fun layoutId(): Int {
        return R.layout.dialog_rate
    }

    /**
     * The dialog cannot be closed by tapping outside, cancelling or dragging, and the sheet
     * behavior skips its collapsed state.
     */
    override fun setupWindow() {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        behavior().skipCollapsed = true
        behavior().isDraggable = false
    }

    override fun bindViews() {
        iconView = findViewById(R.id.iconView)
        titleView = findViewById(R.id.titleView)
        messageView = findViewById(R.id.messageView)
        subtitleView = findViewById(R.id.subtitleView)
        hintView = findViewById(R.id.hintView)
        contentGroup = findViewById(R.id.body_content_group)
        starView1 = findViewById(R.id.starView1)
        starView2 = findViewById(R.id.starView2)
        starView3 = findViewById(R.id.starView3)
        starView4 = findViewById(R.id.starView4)
        starView5 = findViewById(R.id.starView5)
        submitButton = findViewById(R.id.submitButton)
        pulseView1 = findViewById(R.id.imgStarPulse1st)
        pulseView2 = findViewById(R.id.imgStarPulse1st2)
        pulseView3 = findViewById(R.id.imgStarPulse2nd)
        pulseView4 = findViewById(R.id.imgStarPulse3rd)
        pulseView5 = findViewById(R.id.imgStarPulse4th)
        rippleView = findViewById(R.id.ripple)

        // Only views that were found are added, so the list can hold fewer than five entries.
        pulseView1?.let { pulseViews += it }
        pulseView2?.let { pulseViews += it }
        pulseView3?.let { pulseViews += it }
        pulseView4?.let { pulseViews += it }
        pulseView5?.let { pulseViews += it }
        
        // Submit stays disabled until setStage sets a stage other than 0.
        submitButton?.isEnabled = false
        
        // Each star gets its own listener class, and each listener holds this dialog.
        starView1?.setOnClickListener(Star1ClickListener(this))
        starView2?.setOnClickListener(Star2ClickListener(this))
        starView3?.setOnClickListener(Star3ClickListener(this))
        starView4?.setOnClickListener(Star4ClickListener(this))
        starView5?.setOnClickListener(Star5ClickListener(this))
        submitButton?.setOnClickListener(SubmitClickListener(this))
        // The title string is formatted with "iWidgets" as its argument.
        titleView?.text = context.getString(R.string.rate_dialog_title, "iWidgets")

        iconView?.apply {
            fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.4f).apply {
                duration = 100
                interpolator = LinearInterpolator()
            }
            fadeInAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.4f, 1.0f).apply {
                duration = 100
                interpolator = LinearInterpolator()
            }
        }

        setOnKeyListener(BackKeyListener(this))

        // Posts StageRunnable with this dialog and 2 to the Handler of the calling thread's
        // looper, to run 500 ms after the views are bound.
        Handler().postDelayed(StageRunnable(this, 2), 500)
    }

    // Once a rating has been chosen, stops the running pulse and hides all pulse stars
    fun pausePulse(animator: ValueAnimator) {
        // The pulse listeners call this on every frame, so once pulsing is true, the first frame
        // of any pulse animator pauses that animator.
        if (pulsing) {
            animator.pause()
            pulseViews.forEach {
                if (it.visibility != View.INVISIBLE) {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    /**
     * For example, setStage(3) fills stars 1 to 3 yellow and leaves 4 and 5 gray, fades the icon
     * to ic_rate_good, shows the normal_2 message with the feedback subtitle, hides the title,
     * content and hint, and enables submit with the done label.
     */
    fun setStage(stage: Int) {
        this.stage = stage
        when (stage) {
            0 -> {
                starView1?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView2?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView3?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView4?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView5?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                iconView?.let { animateIconChange(it, R.drawable.ic_rate_default) }
                messageView?.setText(R.string.rate_dialog_message_bad)
                subtitleView?.setText(R.string.feedback)
            }
            1 -> {
                starView1?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView2?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView3?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView4?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView5?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                iconView?.let { animateIconChange(it, R.drawable.ic_rate_bad) }
                messageView?.setText(R.string.rate_dialog_message_bad)
                subtitleView?.setText(R.string.feedback)
            }
            2 -> {
                starView1?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView2?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView3?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView4?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView5?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                iconView?.let { animateIconChange(it, R.drawable.ic_rate_normal) }
                messageView?.setText(R.string.rate_dialog_message_normal_2)
                subtitleView?.setText(R.string.feedback)
            }
            3 -> {
                starView1?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView2?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView3?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView4?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                starView5?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                iconView?.let { animateIconChange(it, R.drawable.ic_rate_good) }
                messageView?.setText(R.string.rate_dialog_message_normal_2)
                subtitleView?.setText(R.string.feedback)
            }
            4 -> {
                starView1?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView2?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView3?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView4?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView5?.setImageResource(R.drawable.ic_plus_star_empty_gray)
                iconView?.let { animateIconChange(it, R.drawable.ic_rate_perfect) }
                messageView?.setText(R.string.rate_dialog_message_perfect_1)
                subtitleView?.setText(R.string.rate_dialog_message_perfect_2)
            }
            5 -> {
                starView1?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView2?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView3?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView4?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                starView5?.setImageResource(R.drawable.ic_plus_star_solid_yellow)
                iconView?.let { animateIconChange(it, R.drawable.ic_cat_rate_done) }
                messageView?.setText(R.string.rate_dialog_message_done)
                subtitleView?.setText(R.string.feedback_hint)
            }
        }
        // Every call, stage 0 included, sets pulsing and marks the ripple done, so later pulse
        // frames are paused by pausePulse.
        pulsing = true
        rippleView?.rippleDone = true

        pulseViews.forEach {
            if (it.visibility != View.INVISIBLE) {
                it.visibility = View.INVISIBLE
            }
        }

        // Stage 0 shows the intro views, and any other stage shows the message and subtitle
        // instead; INVISIBLE keeps each hidden view's layout space.
        titleView?.visibility = if (this.stage == 0) View.VISIBLE else View.INVISIBLE
        contentGroup?.visibility = if (this.stage == 0) View.VISIBLE else View.INVISIBLE
        hintView?.visibility = if (this.stage == 0) View.VISIBLE else View.INVISIBLE
        messageView?.visibility = if (this.stage != 0) View.VISIBLE else View.INVISIBLE
        subtitleView?.visibility = if (this.stage != 0) View.VISIBLE else View.INVISIBLE
        submitButton?.isEnabled = this.stage != 0
        submitButton?.setText(
            when (stage) {
                // Only the full five-star stage gets the submit label; every other stage gets
                // done.
                5 -> R.string.rate_dialog_submit
                else -> R.string.done
            }
        )
    }

    // Fades the icon out, swaps the image, then fades it back in
    fun animateIconChange(imageView: AppCompatImageView, @DrawableRes imageResId: Int) {
        // When the fade-out ends, IconFadeListener swaps the image and starts the fade-in; nothing
        // happens when fadeOutAnimator is null.
        fadeOutAnimator?.apply {
            addListener(IconFadeListener(imageView, imageResId, this@RateDialog))
            start()
        }
    }

    override fun show() {
        super.show()
        // The event is logged after the base show, with no parameters.
        Analytics.logEvent("rate_show", null)
    }

    /**
     * Completes the second half of animateIconChange once the fade-out ends.
     */
    class IconFadeListener(
        private val view: AppCompatImageView,
        private val imageResId: Int,
        private val dialog: RateDialog
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.setImageResource(imageResId)
            // The fade-in starts only after the image has been swapped, so the new image is the
            // one that fades back to full alpha.
            dialog.fadeInAnimator?.start()
        }
    }
}
