/*
 * Holds one riddle's text and its answer as package-visible fields.
 */
package riddles.lys.ole;

public class Riddle {
	String Text;
	String Answer;

}
