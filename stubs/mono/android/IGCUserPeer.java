// Stand-in for Xamarin.Android's mono.android.IGCUserPeer: the Mono runtime's GC calls these on Java peers.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
