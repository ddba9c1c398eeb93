/*
 * Checks AppInitializer under Robolectric with small Initializer classes that log their simple
 * names into the static created list. The tests cover creating each class once even when two
 * threads race, creating dependencies first, and discovery from a metadata Bundle. They also cover
 * refusing missing, failing and cyclic components, and the singleton. created is shared by all
 * tests, so each test that reads it clears it first.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import errors.InitializationException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    static final List<String> created = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A depends on nothing; the subclasses inherit its create, so each logs its own simple name
     * and returns "made".
     */
    public static class A implements Initializer<String> {
        public String create(Context c) { created.add(getClass().getSimpleName()); return "made"; }
        public List<Class<? extends Initializer<?>>> dependencies() { return List.of(); }
    }
    public static class B extends A {
        public List<Class<? extends Initializer<?>>> dependencies() { return List.of(A.class); }
    }
    /**
     * C and D depend on each other, forming a cycle.
     */
    public static class C extends A {
        public List<Class<? extends Initializer<?>>> dependencies() { return List.of(D.class); }
    }
    public static class D extends A {
        public List<Class<? extends Initializer<?>>> dependencies() { return List.of(C.class); }
    }
    public static class Bad extends A {
        public String create(Context c) { throw new IllegalStateException("bad"); }
    }

    public static class Slow extends A {
        /**
         * Parks for about 100 ms first, which widens the window for the other thread.
         */
        public String create(Context c) { LockSupport.parkNanos(100_000_000); return super.create(c); }
    }

    @Test
    public void twoThreadsCreateAComponentOnce() throws Exception {
        created.clear();
        AppInitializer init = new AppInitializer(app);
        Thread other = new Thread(() -> init.doInitialize(Slow.class, new HashSet<>()));
        other.start();
        init.doInitialize(Slow.class, new HashSet<>());
        other.join();
        // Both threads asked for Slow, yet it was created only once.
        assertEquals(List.of("Slow"), created);
    }

    @Test
    public void discoversAndCreatesEachOnceDependenciesFirst() {
        assertEquals("androidx.startup", app.getString(2131820571));
        created.clear();
        Bundle meta = new Bundle();
        meta.putString(B.class.getName(), "androidx.startup");
        meta.putString(A.class.getName(), "androidx.startup");
        // String is not an Initializer and Bad's value is not the marker string, so neither is
        // created and neither makes discovery fail.
        meta.putString(String.class.getName(), "androidx.startup");
        meta.putString(Bad.class.getName(), "other");
        AppInitializer init = new AppInitializer(app);
        init.discoverAndInitialize(meta);
        init.discoverAndInitialize(meta);
        // The repeated discovery adds nothing, and A comes before B because B depends on it.
        assertEquals(List.of("A", "B"), created);
        assertEquals("made", init.mInitialized.get(B.class));
    }

    /**
     * Expects discovery of one name to fail, then walks the cause chain down to the innermost
     * cause.
     */
    private Throwable rootCause(String name) {
        Bundle meta = new Bundle();
        meta.putString(name, "androidx.startup");
        Throwable t = assertThrows(InitializationException.class,
                () -> new AppInitializer(app).discoverAndInitialize(meta));
        while (t.getCause() != null) t = t.getCause();
        return t;
    }

    @Test
    public void missingFailingAndCyclicComponentsAreRefused() {
        assertTrue(rootCause("no.such.Init") instanceof ClassNotFoundException);
        assertEquals("bad", rootCause(Bad.class.getName()).getMessage());
        assertEquals("Cannot initialize " + C.class.getName() + ". Cycle detected.",
                rootCause(C.class.getName()).getMessage());
    }

    @Test
    public void getInstanceIsOneInstanceHoldingTheApplicationContext() {
        AppInitializer.sInstance = null;
        AppInitializer one = AppInitializer.getInstance(new ContextWrapper(app));
        assertSame(one, AppInitializer.getInstance(app));
        // getInstance keeps the application context rather than the wrapper it was first given.
        assertSame(app, one.mContext);
    }
}
