// Stand-in for Google Mobile Ads' RequestConfiguration (not served here): the child-directed and
// under-age tags, -1 when unset.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public int a = -1;
    public int b = -1;
}
