/*
 * Client builder for a Play services Api with untyped options. buildClient casts whatever options
 * it gets to NoOptions, so another type fails with ClassCastException, while null passes the cast.
 */
package app.playservices.options;

import android.content.Context;
import android.os.Looper;

/**
 * Factory whose options argument must be a NoOptions, the options class beside it.
 */
public final class ClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.common.api.Api.Client, Object>
{

	@Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object options, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks callbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener failedListener)
    {
		NoOptions n = (NoOptions)options;
		
        throw null;
    }
}
