/*
 * Checks that Java peer classes activate their managed counterparts with the right managed type
 * name, constructor signature and arguments. Each peer built by the example activity, and again
 * through each other constructor, must be registered for its managed type and record the matching
 * activation, while anonymous subclasses must record none. The helper compares the class
 * registered for the managed name, then the recorded activation's type, signature and argument
 * array.
 */
package bradera

import android.content.Context
import android.util.AttributeSet
import com.belritra.datacapture.example.ExampleActivity
import mono.android.Runtime
import mono.android.TypeManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import zenvarex.AutoFillRenderer
import zenvarex.BorderlessEntryRenderer
import zenvarex.MyEntryRenderer

@RunWith(RobolectricTestRunner::class)
class MonoPeerTest {

    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    private val attributes = Robolectric.buildAttributeSet().build()

    private fun assertActivated(peer: Any, managedType: String, signature: String, vararg args: Any?) {
        // The class registered under the managed name must be exactly the peer's class, so a
        // subclass fails here.
        assertEquals(peer.javaClass, Runtime.registration(managedType).javaClass())
        val activation = TypeManager.peerOf(peer)
        assertEquals(managedType, activation.managedType())
        assertEquals(signature, activation.signature())
        // A call with no extra arguments expects an empty argument array.
        assertArrayEquals(args, activation.args())
    }

    @Test
    fun outlineProvidersActivateTheirManagedPeers() {
        val circle = "CliexaLibrary.Droid.Effects.CircleEffectAndroid+CornerRadiusOutlineProvider, CliexaLibrary.Droid"
        val shadow = "CliexaLibrary.Droid.Effects.CliexaShadowEffectAndroid+RoundedOutlineProvider, CliexaLibrary.Droid"
        val rounded = "CliexaLibrary.Droid.Effects.RoundedCornersEffectAndroid+RoundedOutlineProvider, CliexaLibrary.Droid"
        val radius = ExampleActivity.CORNER_RADIUS
        val (example1, example2, example3) = activity.outlineProviders
        // A parameterless constructor is expected to record an empty signature.
        assertActivated(example1, circle, "")
        // The radius goes over as a single-precision managed value, and the float itself must
        // appear in the recorded arguments.
        assertActivated(example2, shadow, "System.Single, mscorlib", radius)
        assertActivated(example3, rounded, "System.Single, mscorlib", radius)
        // The parameterless constructors of the radius-taking providers must record an empty
        // signature too.
        assertActivated(CliexaShadowEffectAndroid_RoundedOutlineProvider(), shadow, "")
        assertActivated(RoundedCornersEffectAndroid_RoundedOutlineProvider(), rounded, "")

        // Anonymous subclasses must leave no recorded activation.
        assertNull(TypeManager.peerOf(object : CircleEffectAndroid_CornerRadiusOutlineProvider() {}))
        assertNull(TypeManager.peerOf(object : CliexaShadowEffectAndroid_RoundedOutlineProvider(radius) {}))
        assertNull(TypeManager.peerOf(object : RoundedCornersEffectAndroid_RoundedOutlineProvider(radius) {}))
    }

    @Test
    fun entryRenderersActivateTheirManagedPeers() {
        val context = "Android.Content.Context, Mono.Android"
        // Signatures join parameter types with colons; each constructor adds one more type to the
        // previous signature.
        val withAttributes = "$context:Android.Util.IAttributeSet, Mono.Android"
        for (renderer in activity.renderers) {
            val type = renderer.javaClass
            // The managed name is built from the Java class's simple name, so both names must
            // match.
            val managedType = "CliexaLibrary.Droid.Renderers.${type.simpleName}, CliexaLibrary.Droid"
            assertActivated(renderer, managedType, context, activity)
            assertActivated(type.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(activity, attributes),
                managedType, withAttributes, activity, attributes)
            // Int::class.java is the primitive int, so this finds the (Context, AttributeSet, int)
            // constructor; the 0 is boxed into the expected arguments.
            assertActivated(type.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.java).newInstance(activity, attributes, 0),
                managedType, "$withAttributes:System.Int32, mscorlib", activity, attributes, 0)
        }

        assertNull(TypeManager.peerOf(object : AutoFillRenderer(activity) {}))
        assertNull(TypeManager.peerOf(object : BorderlessEntryRenderer(activity, attributes) {}))
        assertNull(TypeManager.peerOf(object : MyEntryRenderer(activity, attributes, 0) {}))
    }
}
