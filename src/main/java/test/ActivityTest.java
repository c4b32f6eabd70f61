/*
 * Instrumentation test that launches the main tab activity through getActivity() in setUp and
 * keeps its application context. testStart then starts another instance of the same activity from
 * that context.
 */
package test;

import android.content.Context;
import android.content.Intent;
import android.test.ActivityInstrumentationTestCase2;

import com.taldator.main.ui.NewMainTabFragmentActivity;

public class ActivityTest extends ActivityInstrumentationTestCase2<NewMainTabFragmentActivity> {

	private Context ctx;

	public ActivityTest() {
		super(NewMainTabFragmentActivity.class);
	}

	public ActivityTest(Class<NewMainTabFragmentActivity> activityClass) {
		super(activityClass);
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		
		// setUp runs before each test, so ctx is set whenever testStart uses it.
		ctx = getActivity().getApplicationContext();
	}
	
	public void testStart(){
		Intent ints = new Intent(ctx, NewMainTabFragmentActivity.class);
		// A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity; without it
		// startActivity throws.
		ints.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(ints);
	}

}
