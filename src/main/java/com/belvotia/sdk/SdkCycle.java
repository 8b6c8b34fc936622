/*
 * Forwards Activity lifecycle events, named by string, to a game-bar platform object. onCreate
 * always builds the platform, and it sets Conet.sdkTypes to meizu only when the package name
 * contains mz. The other events reach the platform only while sdkTypes is meizu, and onDestroy
 * also removes the floating view.
 */
package com.belvotia.sdk;

import android.app.Activity;

import com.belvotia.util.Conet;
import com.belvotia.util.Operate;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;

public class SdkCycle {
	private static MzGameBarPlatform mzPlatform;
	public static void lifeCycleQT(String method, Activity activity){
		if(method.equals("onCreate"))
			mzPlatform = new MzGameBarPlatform(activity, 4);//屏幕位置
		if(method.equals("onResume")){
			if(Conet.sdkTypes.equals("meizu")){
				mzPlatform.onActivityResume();
			}
		}else if(method.equals("onPause")){
			if(Conet.sdkTypes.equals("meizu")){
				mzPlatform.onActivityPause();
			}
		}else if(method.equals("onCreate")){
			if(activity.getPackageName().contains("mz")){
					Conet.sdkTypes = "meizu"; 
					mzPlatform.onActivityCreate();
			}
		}else if(method.equals("onDestroy")){
			if(Conet.sdkTypes.equals("meizu")){
				mzPlatform.onActivityDestroy();
			}
			Operate.destoryFloatView(activity);//销毁悬浮窗
		}
		
		
	}

}
