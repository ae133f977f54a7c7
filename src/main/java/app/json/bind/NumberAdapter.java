package app.json.bind;

import java.io.IOException;

import jsonstream.JsonTokenReader;

public interface NumberAdapter {
	/**
	 * Reads one numeric value from the token reader and may throw IOException.
	 */
	Number readNumber(JsonTokenReader reader) throws IOException;
}
