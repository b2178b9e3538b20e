// Stand-in for the ad SDK (no ad server here): an ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
