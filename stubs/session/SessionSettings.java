// Stand-in for the crash SDK's static session data (nothing builds the crash bridge that uses it).
package session;

public final class SessionSettings {
}
