/*
 * Creates a new android.util.CloseGuard on each call; no instance is shared or cached.
 */
package app.compat.lifecycle;

import android.util.CloseGuard;

public final class CloseGuardFactory
{
	public static CloseGuard create()
	{
		return new CloseGuard();
	}
}
