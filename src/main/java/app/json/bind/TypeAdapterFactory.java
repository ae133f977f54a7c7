/*
 * Creates a TypeAdapter for the given type token, with the Gson instance available.
 */
package app.json.bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {

	<T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}
