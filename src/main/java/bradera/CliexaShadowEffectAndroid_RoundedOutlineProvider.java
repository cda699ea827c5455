/*
 * Follows the same peer pattern as the other outline providers, with a second constructor that
 * hands a float radius to the managed peer. The static block binds n_getOutline before any
 * instance exists. Each constructor creates the matching managed object, and getOutline forwards
 * every call to it.
 */
package bradera;

public class CliexaShadowEffectAndroid_RoundedOutlineProvider
	extends android.view.ViewOutlineProvider
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_getOutline:(Landroid/view/View;Landroid/graphics/Outline;)V:GetGetOutline_Landroid_view_View_Landroid_graphics_Outline_Handler\n" +
			"";
		mono.android.Runtime.register ("CliexaLibrary.Droid.Effects.CliexaShadowEffectAndroid+RoundedOutlineProvider, CliexaLibrary.Droid", CliexaShadowEffectAndroid_RoundedOutlineProvider.class, __md_methods);
	}


	// Only the exact type activates its managed peer; subclasses activate their own.
	public CliexaShadowEffectAndroid_RoundedOutlineProvider ()
	{
		super ();
		if (getClass () == CliexaShadowEffectAndroid_RoundedOutlineProvider.class)
			mono.android.TypeManager.Activate ("CliexaLibrary.Droid.Effects.CliexaShadowEffectAndroid+RoundedOutlineProvider, CliexaLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The signature string "System.Single, mscorlib" names the managed parameter type and must
	 * line up with the one-element argument array, so a radius of 8.0f reaches the managed
	 * constructor as a single-precision 8.0.
	 */
	public CliexaShadowEffectAndroid_RoundedOutlineProvider (float radius)
	{
		super ();
		if (getClass () == CliexaShadowEffectAndroid_RoundedOutlineProvider.class)
			mono.android.TypeManager.Activate ("CliexaLibrary.Droid.Effects.CliexaShadowEffectAndroid+RoundedOutlineProvider, CliexaLibrary.Droid", "System.Single, mscorlib", this, new java.lang.Object[] { radius });
	}


	@Override
	public void getOutline (android.view.View view, android.graphics.Outline outline)
	{
		n_getOutline (view, outline);
	}

	private native void n_getOutline (android.view.View view, android.graphics.Outline outline);

	/**
	 * Created only on the first monodroidAddReference call; clearing empties the list but keeps
	 * the object.
	 */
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
