/* Stand-in for the vendor SDK's sign-in callback (the real SDK is not served). */
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public interface MzLoginListener {
	void onLoginResult(int code, MzAccountInfo accountInfo, String errorMsg);
}
