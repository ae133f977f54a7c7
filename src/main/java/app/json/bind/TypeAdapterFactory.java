package app.json.bind;

import jsontype.TypeRef;

/**
 * Builds an adapter for the given type from the binder.
 */
public interface TypeAdapterFactory {

	<T> TypeAdapter<T> create(JsonBinder gson, TypeRef<T> type);
}
