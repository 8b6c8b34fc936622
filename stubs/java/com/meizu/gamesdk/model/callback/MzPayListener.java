/* Stand-in for the vendor SDK's billing callback (the real SDK is not served). */
package com.meizu.gamesdk.model.callback;

import android.os.Bundle;

public interface MzPayListener {
	void onPayResult(int code, Bundle info, String errorMsg);
}
