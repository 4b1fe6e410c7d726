package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The exception for attempting to use {@code <fragment>} tags to add a
 * {@link Fragment} to a container.
 */
public class FragmentTagContainerException(
    fragment: Fragment,
    @JvmField public val container: ViewGroup
) : FragmentException(
    fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $container"
)
