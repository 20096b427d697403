// Stand-in for the released-state tracker under the R8 name that d/c/a/s/k/a_2.java uses (not
// served under this name): b_2.a is true while the object sits in the pool.
package d.c.a.s.k;

public abstract class d_2 {

    public static class b_2 extends d_2 {

        public volatile boolean a;
    }
}
