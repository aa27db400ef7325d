/* Stand-in for Google's AdWords conversion tracking SDK (com.google.ads.conversiontracking): records the report. */
package com.google.ads.conversiontracking;

import android.content.Context;

import standin.StandIn;

public class AdWordsConversionReporter {
	public static void reportWithConversionId(Context context, String conversionId, String label, String value,
			boolean repeatable) {
		StandIn.record("AdWordsConversionReporter.reportWithConversionId " + conversionId + " " + label + " "
				+ value + " " + repeatable);
	}
}
