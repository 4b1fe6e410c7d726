/*
 * Hosts the screen for adding or editing a music widget. On creation it may first ask the music
 * use case to open its dialog when the deep link requests it. It then either reloads an existing
 * widget into the view model or seeds a new one with the chosen size and style. After shared
 * activity setup and ad attachment, it renders the compose screen inside a preview container, with
 * the view model as the only state passed in.
 */
package fendedor.ios.widget.topwidgets.ui.activity.music

import ads.AdManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import fendedor.ios.widget.topwidgets.ui.activity.AppCompatWidgetAddActivity
import style.MusicStyle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import logging.AppLogger as Logger
import preview.PreviewContainer
import setup.ActivitySetup
import usecase.MusicUseCase
import userdata.UserDataRepository
import widget.WidgetType

@AndroidEntryPoint
class AddMusicActivity : AppCompatWidgetAddActivity<MusicStyle, MusicViewModel>() {

    @Inject
    lateinit var musicUseCase: MusicUseCase

    @Inject
    lateinit var userDataRepo: UserDataRepository

    val viewModel by viewModels<MusicViewModel>()

    val widgetType: WidgetType = WidgetType.Music

    override val style: MusicStyle = MusicStyle.Music1

    private val lazyLaunchSource = lazy {
        intent.getStringExtra("EXTRA_SOURCE")
    }

    private val lazyWidgetSize = lazy { intent.getIntExtra(EXTRA_APP_WIDGET_SIZE, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        Logger.log(intent.dataString)

        // 检查来源是否是打开音乐弹窗
        if (deepLink != null) {
            // A missing parameter counts as false, and so does a value of "false" or "0". Any
            // other value opens the dialog.
            if (Uri.parse(deepLink!!).getBooleanQueryParameter("requestOpenMusicDialog", false)) {
                // The flow is cold, so launchIn collects it once on lifecycleScope. That makes the
                // dialog request run a single time, and destroying the activity cancels it.
                flow<Unit> {
                    musicUseCase.requestOpenMusicDialog(this@AddMusicActivity)
                }.launchIn(lifecycleScope)
            }
        }

        // A positive id is treated as an existing widget to reload. Zero or below starts a new
        // widget from the picked size and style.
        if (appWidgetId > 0) {
            viewModel.load(appWidgetId)
        } else {
            viewModel.setWidgetSize(widgetSize)
            // The cast throws if selectedStyle is not a MusicStyle.
            viewModel.setStyle(selectedStyle as MusicStyle)
        }

        ActivitySetup.init(this)

        AdManager.attach(this)

        setContent {

            PreviewContainer {

                MusicAddActivityScreen(viewModel = viewModel)
            }
        }
    }

}
