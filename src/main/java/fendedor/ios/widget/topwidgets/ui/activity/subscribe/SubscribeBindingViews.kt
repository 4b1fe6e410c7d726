package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.databinding.ActivitySubscribeBinding

/*
 * SubscribeActivity names the paywall's views by role; the recovered ActivitySubscribeBinding keeps the
 * build's own field names. These are the same views under the names SubscribeActivity uses. The
 * pairing follows the ids: 2131361985 and 2131361988, which SubscribeActivity itself edits as the
 * monthly and yearly combos, are activitySubLine and ggg; the rest follow the order of the ids
 * (aapt numbers ids alphabetically: iv_close < iv_monthly_bill < iv_trail_billing < iv_yearly_bill,
 * tv_monthly_desc < tv_monthly_price < ... < tv_yearly_price).
 */
internal val ActivitySubscribeBinding.ivClose: ImageView get() = imageView6
internal val ActivitySubscribeBinding.ivMonthlyBill: ImageView get() = imageView7
internal val ActivitySubscribeBinding.ivTrailBilling: ImageView get() = imageView8
internal val ActivitySubscribeBinding.ivYearlyBill: ImageView get() = imageView9
internal val ActivitySubscribeBinding.ivTrialBadge: ImageView get() = root.findViewById<ImageView>(R.id.id_008b)!!
internal val ActivitySubscribeBinding.btnContinue: Button get() = actionBtn
/** The combos' parent; the root holds the combo views in this layout. */
internal val ActivitySubscribeBinding.clCombos: ConstraintLayout get() = constraintLayout
internal val ActivitySubscribeBinding.clMonthlyCombo: View get() = activitySubLine
internal val ActivitySubscribeBinding.clTrialCombo: View get() = dialogBg
internal val ActivitySubscribeBinding.clYearlyCombo: View get() = ggg
internal val ActivitySubscribeBinding.unlockFeaturesGridLayout: View get() = root.findViewById<View>(R.id.id_016a)!!
internal val ActivitySubscribeBinding.statusBarSpace: View get() = xx1
internal val ActivitySubscribeBinding.navigationBarSpace: View get() = xx2
internal val ActivitySubscribeBinding.contentLayout: View get() = view13
internal val ActivitySubscribeBinding.headerBackground: View get() = view14
internal val ActivitySubscribeBinding.scrollView: ScrollView get() = xxx9
internal val ActivitySubscribeBinding.tvMonthlyDesc: TextView get() = xx3
internal val ActivitySubscribeBinding.tvMonthlyPrice: TextView get() = xx4
internal val ActivitySubscribeBinding.tvMonthlyTitle: TextView get() = root.findViewById<TextView>(R.id.id_0353)!!
internal val ActivitySubscribeBinding.tvPrivacy: TextView get() = xx5
internal val ActivitySubscribeBinding.tvRestore: TextView get() = xx6
internal val ActivitySubscribeBinding.tvTerms: TextView get() = xx7
internal val ActivitySubscribeBinding.tvTitle: TextView get() = xx8
internal val ActivitySubscribeBinding.tvTrialLabel: TextView get() = xx9
internal val ActivitySubscribeBinding.tvTrialPrice: TextView get() = xxx10
internal val ActivitySubscribeBinding.tvTrialTitle: TextView get() = xxx12
internal val ActivitySubscribeBinding.tvYearlyDesc: TextView get() = xxx13
internal val ActivitySubscribeBinding.tvYearlyPrice: TextView get() = xxx7
internal val ActivitySubscribeBinding.tvYearlyTitle: TextView get() = premiumTxt2
