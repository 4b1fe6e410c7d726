package app.fragment.errors

import androidx.fragment.app.Fragment

/**
 * The parent class of all Fragment-based Exceptions
 */
public abstract class FragmentException(
    @JvmField public val fragment: Fragment,
    message: String
) : RuntimeException(message)
