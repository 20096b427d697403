package d.c.a.s.k;

import android.util.Log;

import androidx.core.util.Pools;

public final class a_2 {
    // Resetter that leaves released objects untouched.
    public static final e_2<Object> a =
            new e_2<Object>() {
                @Override
                public void a(Object object) {
                }
            };

    /**
     * Builds a pool holding up to {@code size} objects; new objects come from {@code factory}
     * whenever the pool is empty.
     */
    public static <T extends d_2> Pools.Pool<T> a(int size, b_2<T> factory) {
        // The backing pool stores at most size released objects; releases beyond that are left to
        // the backing pool's return value.
        Pools.SynchronizedPool pool = new Pools.SynchronizedPool<>(size);
        e_2 resetter = a;
        return new c_2<>(pool, factory, resetter);
    }

    /**
     * Pool wrapper that creates missing objects, resets released ones and marks pooled objects
     * as released or in use.
     */
    public static final class c_2<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> c;
        public final b_2<T> a;
        public final e_2<T> b;

        @Override
        public boolean release(T instance) {
            // The flag is set before the resetter runs and before the object is handed back, so a
            // pooled object always reads as released.
            if (instance instanceof d_2) {
                ((d.c.a.s.k.d_2.b_2) ((d_2) instance).f()).a = true;
            }
            b.a(instance);
            // The result comes from the backing pool, so a caller learns whether the object was
            // actually kept.
            return c.release(instance);
        }

        @Override
        public T acquire() {
            T instance = c.acquire();
            // An empty backing pool yields null, which is the only case where the factory builds a
            // new object.
            if (instance == null) {
                instance = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Both reused and newly built objects are marked in use before they leave the pool.
            if (instance instanceof d_2) {
                ((d.c.a.s.k.d_2.b_2) ((d_2) instance).f()).a = false;
            }
            return instance;
        }

        public c_2(Pools.Pool<T> pool, b_2<T> factory, e_2<T> resetter) {
            c = pool;
            a = factory;
            b = resetter;
        }
    }

    // Objects whose released state is tracked by the pool.
    public interface d_2 {
        d.c.a.s.k.d_2 f();
    }

    // Resets an object before it goes back into the pool.
    public interface e_2<T> {
        void a(T object);
    }

    // Creates new objects when the pool is empty.
    public interface b_2<T> {
        T a();
    }
}
