/*
 * Wraps another adapter so that JSON null and Java null map to each other in both directions. A
 * null token is consumed and read as null, a null value is written as JSON null, and everything
 * else goes to the delegate.
 */
package app.json.bind;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
	public final TypeAdapter delegate;

	public NullSafeTypeAdapter(TypeAdapter delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		// a JSON null
		if (reader.peek() == JsonToken.NULL) {
			// The null token has to be consumed here, or the reader would stay positioned on it.
			reader.nextNull();
			return null;
		}
		return delegate.read(reader);
	}

	@Override
	public final void write(JsonWriter writer, Object value) throws IOException {
		if (value == null) {
			writer.nullValue();
		} else {
			delegate.write(writer, value);
		}
	}
}
