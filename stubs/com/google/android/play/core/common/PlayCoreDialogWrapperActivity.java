// Stand-in for the Play core review dialog activity: only its class is named. Never started (no review info).
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
