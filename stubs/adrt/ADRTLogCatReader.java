package adrt;

import android.content.Context;

/* Stand-in for the AIDE IDE's log bridge (the IDE is a host program that is not here):
 * on a device run from AIDE it hands the app's log to the IDE; here it does nothing. */
public class ADRTLogCatReader {

	public static void onContext(Context context, String ideName){
	}
}
