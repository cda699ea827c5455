// Stand-in for Xamarin.Android's mono.android.Runtime: records each registration instead of binding native methods.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
	public record Registration (Class<?> javaClass, String methods) {}

	private static final Map<String, Registration> registrations = new ConcurrentHashMap<> ();

	private Runtime () {}

	public static void register (String managedType, Class<?> javaClass, String methods)
	{
		registrations.put (managedType, new Registration (javaClass, methods));
	}

	public static Registration registration (String managedType)
	{
		return registrations.get (managedType);
	}
}
