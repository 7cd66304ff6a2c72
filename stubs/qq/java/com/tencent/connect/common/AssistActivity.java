// Stand-in for the Tencent QQ SDK (not served): the SDK's helper activity, named by app/callbacks/CompatHelpers.
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
