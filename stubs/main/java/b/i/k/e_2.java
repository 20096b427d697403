// Stand-in for a thread-safe object pool under the R8 name the first-commit d/c/a/s/k/a_2.java uses
// (not served under this name): keeps up to maxPoolSize released objects.
package b.i.k;

public class e_2<T> implements c_2<T> {

    private final Object[] pool;
    private int size;

    public e_2(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxPoolSize];
    }

    @Override
    public synchronized boolean a(T instance) {
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T b() {
        if (size == 0) {
            return null;
        }
        T instance = (T) pool[--size];
        pool[size] = null;
        return instance;
    }
}
