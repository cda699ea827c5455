/*
 * Java peer for a managed entry renderer that adds no Java methods of its own; the empty method
 * table means every override comes from crc643f46942d9dd1fff9.EntryRenderer. Each of the three
 * constructors passes its arguments to the superclass first, then activates the managed object
 * with the same values. refList holds objects the runtime registers, so they stay reachable from
 * Java.
 */
package zenvarex;

public class AutoFillRenderer
	extends crc643f46942d9dd1fff9.EntryRenderer
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty because no native methods are declared here; registration still runs so the
		// runtime can map the managed type to this class.
		__md_methods = 
			"";
		mono.android.Runtime.register ("CliexaLibrary.Droid.Renderers.AutoFillRenderer, CliexaLibrary.Droid", AutoFillRenderer.class, __md_methods);
	}


	// Only the exact type activates its managed peer; subclasses activate their own.
	public AutoFillRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == AutoFillRenderer.class)
			mono.android.TypeManager.Activate ("CliexaLibrary.Droid.Renderers.AutoFillRenderer, CliexaLibrary.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}

	/**
	 * The type list is colon-separated and ordered like the argument array, with Context first and
	 * IAttributeSet second.
	 */
	public AutoFillRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == AutoFillRenderer.class)
			mono.android.TypeManager.Activate ("CliexaLibrary.Droid.Renderers.AutoFillRenderer, CliexaLibrary.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public AutoFillRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == AutoFillRenderer.class)
			mono.android.TypeManager.Activate ("CliexaLibrary.Droid.Renderers.AutoFillRenderer, CliexaLibrary.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
