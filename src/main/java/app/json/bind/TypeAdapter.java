/*
 * Base contract for converting one type to and from Gson's streaming JSON reader and writer.
 */
package app.json.bind;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public abstract class TypeAdapter<T> {
	public abstract void write(JsonWriter writer, T value) throws IOException;

	public abstract T read(JsonReader reader) throws IOException;
}
