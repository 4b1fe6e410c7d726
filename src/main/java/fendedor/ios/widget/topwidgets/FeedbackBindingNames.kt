package fendedor.ios.widget.topwidgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatEditText
import fendedor.ios.widget.topwidgets.feedbacklib.databinding.FbActivityFeedbackBinding

/*
 * The names FeedbackActivity and app.support.ViewHidingListener use for the views of
 * fb_activity_feedback, mapped onto the recovered binding's fields: the text box, the photo list
 * (secondList holds the reasons), and the hint/placeholder hidden once a reason is chosen.
 */
val FbActivityFeedbackBinding.etInput: AppCompatEditText get() = editText
val FbActivityFeedbackBinding.rvPhoto: RecyclerView get() = firstList
val FbActivityFeedbackBinding.hintView: View get() = secondText
val FbActivityFeedbackBinding.placeholderView: View get() = secondDivider
