package fendedor.ios.widget.topwidgets.ui.activity.map

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import fendedor.ios.widget.topwidgets.databinding.ActivityMapBinding

/*
 * MapActivity's names for the views of activity_map.xml. The recovered binding names its fields by
 * type (imageView1..9); resource ids are numbered in alphabetical order of their names, so the
 * order of the ids around the one kept name (fragment_container, 0x15d) gives the match:
 * a... avatar_friend_toast (0x82), b... boy_filter_background/icon (0x96/0x97), g... girl_filter_background/icon
 * (0x162/0x163), l... locate_button (0x1a4, the AppCompatImageView), photo_boy, photo_boy_background,
 * photo_girl, photo_girl_background (0x253-0x256), then the toast text and the two toast layouts
 * (friend before gps). The map fragment goes in R.id.fragment_container.
 */
val ActivityMapBinding.contentLayout: View get() = overlayView
val ActivityMapBinding.avatarFriendToast: ImageView get() = imageView1
val ActivityMapBinding.boyFilterBackground: ImageView get() = imageView2
val ActivityMapBinding.boyFilterIcon: ImageView get() = imageView3
val ActivityMapBinding.girlFilterBackground: ImageView get() = imageView4
val ActivityMapBinding.girlFilterIcon: ImageView get() = imageView5
val ActivityMapBinding.locateButton: ImageView get() = appImageView
val ActivityMapBinding.refreshAnimation: LottieAnimationView get() = animationView
val ActivityMapBinding.photoBoy: ImageView get() = imageView6
val ActivityMapBinding.photoBoyBackground: ImageView get() = imageView7
val ActivityMapBinding.photoGirl: ImageView get() = imageView8
val ActivityMapBinding.photoGirlBackground: ImageView get() = imageView9
val ActivityMapBinding.friendToastText: TextView get() = titleText
val ActivityMapBinding.friendToast: View get() = bottomLayout
val ActivityMapBinding.gpsToast: View get() = topLayout
