package permissionscreen

import android.view.View
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fendedor.ios.widget.topwidgets.control.permission.PermissionRequestBaseActivity
import javax.inject.Inject
import userdata.UserDataRepository

/** The permission-request screen's view model: it hands the screen the user's data. */
@HiltViewModel
class PermissionViewModel @Inject constructor(val userDataRepo: UserDataRepository) : ViewModel()

/** The request screen's toolbar back button: closes the screen's task. */
class ToolbarClickListener(private val activity: PermissionRequestBaseActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) = activity.finishAndRemoveTask()
}
