/*
 * Mutable view rectangle that can be written to and rebuilt from a Parcel. writeToParcel and
 * CREATOR must keep one field order, left, top, width, height, or values land in the wrong fields.
 */
package app.meldelin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 记录view坐标位置
*/
public final class ViewRect implements Parcelable
{
	public int left;
	public int top;
	public int width;
	public int height;
	
	public ViewRect()
	{
	}
	
	/**
	 * Does nothing with its argument; CREATOR uses it, then fills every field.
	 */
	public ViewRect(int ignored)
	{
	}
	
	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(final Parcel dest, int flags)
	{
		dest.writeInt(left);
		dest.writeInt(top);
		dest.writeInt(width);
		dest.writeInt(height);
	}
	
	public static final Creator<ViewRect> CREATOR = new Creator<ViewRect>()
	{
		@Override
		public final ViewRect createFromParcel(final Parcel source)
		{
			final ViewRect mm = new ViewRect(0);
			mm.left = source.readInt();
			mm.top = source.readInt();
			mm.width = source.readInt();
			mm.height = source.readInt();
			return mm;
		}

		@Override
		public final ViewRect[] newArray(int size)
		{
			return new ViewRect[size];
		}
	};
	
}
