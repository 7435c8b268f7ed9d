/* Stand-in for the UMeng share SDK's Weibo callback screen (sign-in and share are not rebuilt): a plain Activity. */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
