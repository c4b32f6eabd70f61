/*
 * Local JUnit version of the same flag=app stripping, which only prints the result.
 */
package test;

import android.text.TextUtils;

import org.junit.Test;

public class SimpleTest {

	@Test
	public void delFlag() {

		String destation = "http://journey.test.example/WanMeiSvc/actions/Itinerary.action?itineraryDetail=&channelFrom=1&itineraryId=1";
		if (!TextUtils.isEmpty(destation)) {
			if (destation.contains("&flag=app")) {
				destation = destation.replace("&flag=app", "");
			} else if (destation.contains("?flag=app")) {
				// Only "flag=app" is removed, so "x?flag=app" becomes "x?" with the question mark
				// kept.
				destation = destation.replace("flag=app", "");
			}
		}
		System.out.print(destation);
	}

}
