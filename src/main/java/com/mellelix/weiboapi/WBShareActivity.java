/*
 * Weibo share callback activity that adds nothing to its parent.
 */
package com.mellelix.weiboapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
