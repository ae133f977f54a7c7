package app.json.bind;

import java.io.IOException;

import jsonstream.JsonTokenReader;
import jsonstream.JsonTokenWriter;

/**
 * Wraps a delegate so that a JSON null reads as null and a null value writes as JSON null. The
 * delegate never receives null.
 */
public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
	public final TypeAdapter delegate;

	public NullSafeTypeAdapter(TypeAdapter delegate) {
		this.delegate = delegate;
	}

	@Override
	public final Object read(JsonTokenReader reader) throws IOException {
		// 9 is the null token
		if (reader.peekToken() == 9) {
			reader.consumeNull();
			return null;
		}
		return delegate.read(reader);
	}

	@Override
	public final void write(JsonTokenWriter writer, Object value) throws IOException {
		if (value == null) {
			writer.writeNull();
		} else {
			delegate.write(writer, value);
		}
	}
}
