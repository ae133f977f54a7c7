// Stand-in for the crash SDK's native session file provider returned by NativeCrashBridge.getSession.
package app.crashlytics.bridge;

/**
 * This interface has no methods, while the crash SDK's provider exposes the session's files, such
 * as its minidump.
 */
public interface NativeSessionFileProvider {
}
