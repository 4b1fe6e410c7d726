/*
 * Concrete FragmentException subtype that stores the fragment and passes the message through.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

public class FragmentNotAttachedException(
    fragment: Fragment,
    message: String
) : FragmentException(fragment, message)
