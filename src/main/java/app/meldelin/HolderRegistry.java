/*
 * Process-wide static list of ViewRects by position; getHolder gives null past the end, though a
 * negative position still throws.
 */
package app.meldelin;

import java.util.ArrayList;

/**
 * 按位置记录的view坐标信息
*/
public final class HolderRegistry
{
	
	public static final ArrayList<ViewRect> holders = new ArrayList<>();
	
	public static ViewRect getHolder(final int position)
	{
		if(holders.size() <= position) return null;
		
		return holders.get(position);
	}
	
}
