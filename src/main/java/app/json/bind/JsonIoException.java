/*
 * Unchecked Gson parse exception for JSON failures, built from a cause, a message, or both.
 */
package app.json.bind;

import com.google.gson.JsonParseException;

public final class JsonIoException extends JsonParseException {
	public JsonIoException(Exception cause) {
		super(cause);
	}

	public JsonIoException(String message) {
		super(message);
	}

	public JsonIoException(String message, Exception cause) {
		super(message, cause);
	}
}
