// Stand-in for Facebook Audience Network (com.facebook.ads), whose served AAR loads its code from a
// DEX at run time and can't run on the JVM: the type every ad has.
package com.facebook.ads;

public interface Ad {
}
