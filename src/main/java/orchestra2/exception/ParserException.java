package orchestra2.exception;

import orchestra2.parser.ParserStringTokenizer;

/**
 * An expression that cannot be parsed; with a tokenizer, the message names the expression and the
 * token where parsing stopped.
 */
public class ParserException extends Exception{
	public ParserException(String message, ParserStringTokenizer tokens){
		// Without a tokenizer the message stands alone.
		super(tokens==null ? message : message+" in the expression: "+tokens.expression+" at: "+tokens.token);
	}
}
