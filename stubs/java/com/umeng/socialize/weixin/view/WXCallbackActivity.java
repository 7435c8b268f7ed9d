/* Stand-in for the UMeng share SDK's WeChat callback screen (sign-in and share are not rebuilt): a plain Activity. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
