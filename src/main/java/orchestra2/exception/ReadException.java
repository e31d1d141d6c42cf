package orchestra2.exception;

/**
 * A word that should have been a number.
 */
public class ReadException extends Exception{
	/**
	 * Carries only the message, such as "Not a number: " and the word.
	 */
	public ReadException(String message){
		super(message);
	}
}
