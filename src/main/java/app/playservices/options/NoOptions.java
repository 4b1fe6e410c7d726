package app.playservices.options;

import com.google.android.gms.common.internal.m_2;

import java.util.Arrays;

/**
 * Options type with no settings. Its equality and hash read no instance state, so every instance
 * behaves alike.
 */
public final class NoOptions implements com.google.android.gms.common.api.a_2.d_2
{
	public static final NoOptions DEFAULT = new NoOptions(0);
	
	public NoOptions()
	{
	}
	
	public NoOptions(int ignored)
	{
	}
	
	@Override
	public final boolean equals(Object o)
	{
		if(o == this) return true;
		if(!(o instanceof NoOptions)) return false;
		
		// Any other NoOptions gets past the type check. The result then depends only on these
		// calls, which take no fields.
		return m_2.a(null, null)
		    && m_2.a(null, null)
		    && m_2.a(null, null)
		    && m_2.a(null, null)
		    && m_2.a(null, null);
	}
	
	@Override
	public final int hashCode()
	{
		// The array is fixed, so every instance returns the same hash.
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
