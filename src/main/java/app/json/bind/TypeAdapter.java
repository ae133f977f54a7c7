package app.json.bind;

import java.io.IOException;

import jsonstream.JsonTokenReader;
import jsonstream.JsonTokenWriter;

/**
 * Converts one value of type T to and from JSON tokens.
 */
public abstract class TypeAdapter<T> {
	public abstract void write(JsonTokenWriter writer, T value) throws IOException;

	public abstract T read(JsonTokenReader reader) throws IOException;
}
