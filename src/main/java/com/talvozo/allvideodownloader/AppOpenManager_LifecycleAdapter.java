package com.talvozo.allvideodownloader;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to AppOpenManager. Only ON_START reaches it.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

  public final AppOpenManager manager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
    this.manager = manager;
  }

  @Override
  public final void a(Lifecycle.Event event, boolean
      onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls for ON_ANY handlers are ignored, because the manager has none.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // The logger keeps a bit mask per method so each one is called only once
        Integer calledMask = (Integer) logger.a.get("onStart");
        int mask = calledMask != null ? calledMask : 0;
        // Bit 1 is the onStart slot. With mask 0 the bit is set and onStart is called; with mask 1
        // the method returns.
        boolean alreadyCalled = (mask & 1) != 0;
        logger.a.put("onStart", mask | 1);
        if (alreadyCalled) {
          return;
        }
      }
      manager.onStart();
    }
  }
}
