/*
 * Widens Robolectric's class loading so that the game's J2ME classes are loaded by the sandbox
 * loader, and are therefore built against its instrumented Android classes. The parent's
 * per-method configuration is copied through its builder into a new configuration whose
 * shouldAcquire also takes every javax.microedition class except the khronos ones.
 */
package game;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, but loading the J2ME porting layer (javax.microedition.*, in stubs/) inside
 * its sandbox as it does the app's own classes: Robolectric never loads javax.* there, so the
 * layer's Activity and View would be built against the plain android-all classes.
 */
public class GameTestRunner extends RobolectricTestRunner {
    public GameTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Every builder field is passed on unchanged; shouldAcquire is the only difference.
        return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
            @Override
            public boolean shouldAcquire(String name) {
                // khronos classes are left to the parent's rule.
                return name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos.")
                        || super.shouldAcquire(name);
            }
        };
    }
}
