/*
 * Declares how to read a Number from a Gson streaming reader.
 */
package app.json.bind;

import java.io.IOException;

import com.google.gson.stream.JsonReader;

public interface NumberAdapter {
	Number readNumber(JsonReader reader) throws IOException;
}
