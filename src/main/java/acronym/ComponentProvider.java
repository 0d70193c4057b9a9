/*
 * Declares one method that supplies an AcronymData instance to whoever asks for it.
 */
package acronym;

public interface ComponentProvider
{
	AcronymData getComponent();
}
