// Stand-in for Xamarin.Android's mono.android.TypeManager: records the managed peer activated for each Java instance.
package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager {
	public record Activation (String managedType, String signature, Object[] args) {}

	private static final Map<Object, Activation> peers = Collections.synchronizedMap (new WeakHashMap<> ());

	private TypeManager () {}

	public static void Activate (String managedType, String signature, Object instance, Object[] args)
	{
		if (Runtime.registration (managedType) == null)
			throw new IllegalStateException ("No Java class registered the managed type " + managedType);
		peers.put (instance, new Activation (managedType, signature, args));
	}

	public static Activation peerOf (Object instance)
	{
		return peers.get (instance);
	}
}
