// Stand-in for the ads SDK, which can't be had here: what an AdListener is handed.
package com.google.ads;

public interface Ad {
}
