/*
 * Declares one method that supplies an int count.
 */
package app.json.bind;

public interface IntProvider {
	int count();
}
