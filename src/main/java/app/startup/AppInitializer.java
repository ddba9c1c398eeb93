/*
 * Creates one shared instance per process that reads a metadata Bundle, picks out the Initializer
 * classes it names, and runs each one after the initializers it depends on. discoverAndInitialize
 * gathers classes into mDiscovered, then calls doInitialize for each, passing one set of classes
 * still in progress so that a dependency cycle is caught. Every result of create is cached in
 * mInitialized by class, so a class reached twice, directly or as a dependency, is built only
 * once.
 */
package app.startup;

import errors.InitializationException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import support.Tracing;

public final class AppInitializer {

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile AppInitializer sInstance;

    public static final Object sLock = new Object();

    public final Context mContext;
    public final HashSet<Class<? extends Initializer<?>>> mDiscovered;
    public final HashMap<Class<?>, Object> mInitialized;

    public AppInitializer(Context context) {
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        if (sInstance == null) {
            synchronized (sLock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one instance; later calls ignore their context argument.
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    // Collects the initializer classes named in the metadata and initializes each of them.
    public synchronized void discoverAndInitialize(Bundle metadata) {
        String providerMetadata =
                mContext.getString(
                        2131820571);
        if (metadata != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    // Only keys whose value equals the string resource loaded above are treated as
                    // class names; a named class that does not implement Initializer is skipped,
                    // while one that cannot be loaded ends the whole call with
                    // InitializationException.
                    if (providerMetadata.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            @SuppressWarnings("unchecked")
                            Class<? extends Initializer<?>> component =
                                    (Class<? extends Initializer<?>>) clazz;
                            mDiscovered.add(component);
                        }
                    }
                }

                for (Class<? extends Initializer<?>> component : mDiscovered) {
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new InitializationException(exception);
            }
        }
    }

    public synchronized Object doInitialize(
            Class<?> component,
            HashSet<Class<?>> initializing) {
        boolean tracing = Tracing.isEnabled();
        try {
            if (tracing) {
                Trace.beginSection(Tracing.sectionName(component.getSimpleName()));
            }
            // Example: A lists B as a dependency and B lists A; A and B enter the set in turn, the
            // nested call for A finds A there and throws, and the enclosing catch blocks pass it
            // up wrapped in InitializationException.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle "
                        + "detected.", component.getName()));
            }
            Object result;
            // containsKey rather than a null check, so an initializer whose create returned null
            // still counts as done.
            if (!mInitialized.containsKey(component)) {
                initializing.add(component);
                try {
                    Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();

                    List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer<?>> dependency : dependencies) {
                            if (!mInitialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }

                    result = initializer.create(mContext);
                    initializing.remove(component);
                    mInitialized.put(component, result);
                } catch (Throwable exception) {
                    throw new InitializationException(exception);
                }
            } else {
                result = mInitialized.get(component);
            }

            return result;
        } finally {
            Trace.endSection();
        }
    }
}
