/*
 * Opens a CloseGuard, naming response.body().close() as the call that releases it.
 */
package app.compat.lifecycle;

import android.util.CloseGuard;

public final class CloseGuards
{
	
	public static void openBodyCloseGuard(CloseGuard closeGuard)
	{
		closeGuard.open("response.body().close()");
	}
	
}
