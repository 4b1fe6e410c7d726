/*
 * Stateless Api.ApiOptions for Play services. Every NoOptions equals every other, and hashCode is
 * one constant computed from a fixed array, so equal instances always hash alike.
 */
package app.playservices.options;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class NoOptions implements Api.ApiOptions
{
	public static final app.playservices.options.NoOptions DEFAULT = new app.playservices.options.NoOptions(0);
	
	public NoOptions()
	{
	}
	
	/**
	 * Does nothing with its argument; DEFAULT is built with it.
	 */
	public NoOptions(int ignored)
	{
	}
	
	@Override
	public final boolean equals(Object o)
	{
		if(o == this) return true;
		if(!(o instanceof app.playservices.options.NoOptions)) return false;
		
		return Objects.equal(null, null)
		    && Objects.equal(null, null)
		    && Objects.equal(null, null)
		    && Objects.equal(null, null)
		    && Objects.equal(null, null);
	}
	
	@Override
	public final int hashCode()
	{
		return Arrays.hashCode(new Object[] {
			false,
			false,
			null,
			false,
			false,
			null,
			null,
			null,
			null,
		});
	}
}
