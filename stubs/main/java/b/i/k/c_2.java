// Stand-in for an object pool interface under the R8 name the first-commit d/c/a/s/k/a_2.java uses
// (not served under this name): a(instance) puts an object back, b() takes one (null when empty).
package b.i.k;

public interface c_2<T> {

    boolean a(T instance);

    T b();
}
