/*
 * Hosts the game as a web page shown after login. onCreate sets the portrait layout, builds the
 * login, load and pay callbacks, and calls Operate.init. A successful init starts login through
 * Operate.startMain, and a non-null uid in the login callback triggers webView_url, which loads
 * the game address with the user name set as a cookie. While the page runs, resource loads are
 * watched for pay addresses; their query values are pulled out and passed to Operate.payMoney.
 * Back presses go to Operate.finishGame, and a confirmed quit ends the whole process.
 */
package com.solvivik.mz;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belvotia.util.CallbackListener;
import com.belvotia.util.LoadPayCallBackLinstener;
import com.belvotia.util.Operate;
import com.belvotia.util.PayCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity  {
	public String uid;
	public String ssoid_OP;
	public String ssionid;
	public String userName;
	public String userName_OP;
	private WebView webview;
	AudioManager audio;
	public boolean isload = true;
	private Operate.QuitListener mQuitListener;
	private CallbackListener callback;
	private LoadPayCallBackLinstener  mPayCallBackLinstener;
	private PayCallBack mpaycallBack;
	private int gid = 3369;
	private int qid = 11630;
	/**
	 * The address is built once, when the object is made, from gid and qid, so changing those
	 * fields later does not change it.
	 */
	private String web_url="http://api.portal.example/waplogin2/login?gid="+gid+"&qid="+qid+"&apptype=android";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		webview =findViewById(R.id.webview);
		audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		mPayCallBackLinstener =new LoadPayCallBackLinstener() {
			@Override
			public void isloadBack(boolean isload) {
				Toast.makeText(getApplicationContext(), "登录返回", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void isPayBack(boolean isPay) {
				Toast.makeText(getApplicationContext(), "充值返回", Toast.LENGTH_SHORT).show();
			}
		};
		mpaycallBack =new PayCallBack() {
			@Override
			public void paySuccess(String uid, int money) {
				Toast.makeText(getApplicationContext(), "充值成功", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void payFail(String msg) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		};
		callback =new CallbackListener() {
				@Override
				public void loginBackKey(boolean flag) {
				}
				@Override
				public void loginReback(String ssoid, String uids,String username) {
					ssionid = ssoid;
					uid = uids;
					userName = username;
					// The web page opens only when a non-null uid arrives.
					if(uid!=null){
					webView_url();//成功后拼接url建立webview
					}
				}

				@Override
				public boolean init(boolean success) {
					isload = success;
					if (isload) {
						// Login starts only after init reports success; a failed init just shows a
						// toast.
						Operate.startMain(MainActivity.this);
					 }else{
					  Toast.makeText(getApplication(), "初始化失败", Toast.LENGTH_SHORT).show();
					 }
					return success;
			    }
				};
		 
				// The callbacks above must exist before this call, since Operate.init receives
				// them.
				Operate.init(MainActivity.this, gid+"", "大唐真龙", "com.anyingzhinu.mi", "com.anyingzhinu.mi.MainActivity", callback, mPayCallBackLinstener);
		mQuitListener = new Operate.QuitListener(){
			
			@Override
			public void isComeForum(boolean flag) {
				if(flag){
				Toast.makeText(MainActivity.this, "设置退出监听", Toast.LENGTH_SHORT).show();
				 // finish is overridden below so that it also ends the process.
				 finish();
				}else{
				Toast.makeText(MainActivity.this, "暂不退出", Toast.LENGTH_SHORT).show();
				}
			}
		};
                           };
          /**
           * 监听退出游戏界面
           */
           @Override
	          public boolean onKeyDown(int keyCode, KeyEvent event) {
		      switch (keyCode) {
		           case KeyEvent.KEYCODE_BACK:
		           // Every back press is consumed here, so leaving depends only on the quit
		           // listener's answer.
		           Operate.finishGame(MainActivity.this,mQuitListener);
		           return true;
		      }
		          return super.onKeyDown(keyCode, event);
           };
           @Override
           public void finish() {
		     super.finish();
		     // The process is killed right after finishing, so no other activity or thread
		     // survives.
		     System.exit(0);
		    };
		
		
		
		
		@SuppressLint("JavascriptInterface")
		private void webView_url(){
			WebCookie.configWebView(this, webview, false);
            // The cookie is set before the first load, so the page's first request already carries
            // the user name.
            WebCookie.synCookies(this, "http://api.portal.example/", "app_channel_user="+userName);
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);// 允许网页执行js脚本
            webSettings.setAllowFileAccess(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);// 允许缩放
            webview.setWebViewClient(new WebViewClient() {
				@SuppressLint("NewApi") 
				@Override
				public WebResourceResponse shouldInterceptRequest(WebView view,
						WebResourceRequest request) {
					return super.shouldInterceptRequest(view, request);
				}
				@Override
				public boolean shouldOverrideUrlLoading(WebView web, String url) {
					if(url==null){
	                      Toast.makeText(MainActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
	                   }
					// Links with other schemes go to whichever app handles them, and a missing
					// handler is ignored. Web links load in this same view.
					if (!url.startsWith("http:") && !url.startsWith("https:")) {
						Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
						try {
							MainActivity.this.startActivity(i);
						} catch (ActivityNotFoundException e) {
						}
						return true;
					}
					web.loadUrl(url);
					return true;
					}
				@Override
					public void onLoadResource(WebView view, String url) {
						super.onLoadResource(view, url);
						if(TextUtils.isEmpty(url)){
							return;
						}
						// Any loaded resource whose address contains the pay path is treated as a
						// pay request.
						if(url.contains("http://api.portal.example/wappay")){//监听支付url
							// The pattern captures every value after an equals sign up to the next
							// ampersand, in query order, so parameter order decides which value is
							// which. For example,
							// cash=6&uid=a&serverid=12&gameno=x&extra=e&goodsid=g gives [6, a, 12,
							// x, e, g].
							String regex = "=([^&]*)";
							List<String>values = getSubUtil(url,regex);
							// Fewer than six values means the address is not a full pay request,
							// so it is ignored.
							if (values.size() < 6)
								return;
							// 依次为 cash、uid、serverid、gameno、extra、goodsid
							String cash = values.get(0);
							String uid = values.get(1);
							String serverid = values.get(2);
							String extra = values.get(4);
							String js = "javascript:if(typeof payWindow != 'undefined'){"
									+ "layer.close(payWindow);"
									+ "}else{"
									+ "layer.closeAll();}";
							// The page's pay popup is closed before the pay flow starts.
							view.loadUrl(js);
							
            				// cash and serverid must be decimal integers, or parseInt throws
            				// inside this WebView callback. For serverid 12 the goods name reads
            				// 奇天12服.
            				Operate.payMoney("奇天"+Integer.parseInt(serverid)+"服", MainActivity.this, Integer.parseInt(serverid), Integer.parseInt(cash), extra,uid, "元宝", mpaycallBack);
						}
					}
            });
            webview.setWebChromeClient(new WebChromeClient());
            webview.loadUrl(web_url);
		}
		
		 /**
		  * Returns group one of every match from left to right; no match gives an empty list.
		  */
		 public static List<String> getSubUtil(String text,String regex){   
		        List<String> list = new ArrayList<String>();   
		        Pattern pattern = Pattern.compile(regex);// 匹配的模式   
		        Matcher m = pattern.matcher(text);   
		        while(m.find()){   
		           list.add(m.group(1));   
		          }   
		          return list;   
		     }   

	@Override
	protected void onResume() {
		// Portrait is requested again on each resume whenever the current request differs.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	};

}
