// Stand-in for the Java side of Xamarin.Forms' EntryRenderer: a plain Android view group.
package crc643f46942d9dd1fff9;

/**
 * Unlike Xamarin's wrapper, these constructors activate no managed peer.
 */
public class EntryRenderer extends android.widget.FrameLayout {
	public EntryRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
	}

	public EntryRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public EntryRenderer (android.content.Context context)
	{
		super (context);
	}
}
