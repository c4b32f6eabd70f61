/*
 * Instrumentation test that strips a flag=app query parameter from a fixed URL, then prints and
 * logs the result without asserting anything.
 */
package test;

import android.test.InstrumentationTestCase;
import android.text.TextUtils;
import android.util.Log;

import org.junit.Test;

public class AndroidTest extends InstrumentationTestCase {

	@Test
	public void testSubscribeEvent() {

		String destation = "http://journey.test.example/WanMeiSvc/actions/Itinerary.action?itineraryDetail=&channelFrom=1&itineraryId=1";
		if (!TextUtils.isEmpty(destation)) {
			// The sample URL contains neither "&flag=app" nor "?flag=app", so both branches are
			// skipped and it is printed unchanged.
			if (destation.contains("&flag=app")) {
				destation = destation.replace("&flag=app", "");
			} else if (destation.contains("?flag=app")) {
				destation = destation.replace("flag=app", "");
			}
		}
		System.out.print(destation);
		Log.i("System.out", destation);
	}

}
