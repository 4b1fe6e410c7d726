package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The exception for attempting to add a {@link Fragment} to a container
 * which is not a FragmentContainerView.
 */
public class FragmentContainerViewException(
    fragment: Fragment,
    @JvmField public val container: ViewGroup
) : FragmentException(
    fragment,
    "Attempting to add fragment $fragment to container $container which is not a " +
            "FragmentContainerView"
)
