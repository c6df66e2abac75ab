// Stand-in for the ads SDK, which can't be had here: a request for an ad.
package com.google.ads;

public class AdRequest {
	/** Why an ad did not arrive; with no ad server and no network here, no load fails. */
	public enum ErrorCode {
	}
}
