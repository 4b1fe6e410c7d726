package app.playservices.options;

import android.content.Context;
import android.os.Looper;

/**
 * Factory whose options argument must be a ClientOptions.
 */
public final class ClientFactory extends com.google.android.gms.common.api.a_2.a_3
{

	@Override
    public final com.google.android.gms.common.api.a_2.f_2 buildClient(Context context, Looper looper, com.google.android.gms.common.internal.d_2 settings, Object options, com.google.android.gms.common.api.f_2.a_2 callbacks, com.google.android.gms.common.api.f_2.b_2 failedListener)
    {
		// The cast throws ClassCastException when options is of another type.
		ClientOptions n = (ClientOptions)options;
		
        throw null;
    }
}
