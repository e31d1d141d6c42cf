package orchestra2.parser;

import orchestra2.kernel.VarGroup;

/**
 * Splits an expression into numbers, names, names in braces and single characters, and stands on
 * one token at a time; token is null past the end.
 */
public class ParserStringTokenizer
    {
    public String expression;
    public String token;
    boolean number;
    int position=0;

    public ParserStringTokenizer(String expression)
	{
	this.expression=expression;
	// The first token is read at once, so token already holds it before any other call.
	consume();
	}

    String token()
	{
	return token;
	}

    boolean more()
	{
	return token!=null;
	}

    /**
     * A number may have a fraction and an exponent: 1.5e-3. A name starts with a letter or '_' and
     * goes on with letters, digits, '_' and '.'. {Ca+2.tot} gives the name Ca+2.tot.
     */
    void consume()
	{
	while(position<expression.length()&&Character.isWhitespace(expression.charAt(position))) position++;
	number=false;
	if(position>=expression.length())
	    {
	    token=null;
	    return;
	    }
	int start=position;
	char c=expression.charAt(position);
	// A leading '.' starts a number, so .5 reads as one token.
	if(Character.isDigit(c)||c=='.')
	    {
	    number=true;
	    skipDigits();
	    if(position<expression.length()&&expression.charAt(position)=='.')
		{
		position++;
		skipDigits();
		}
	    int e=position;
	    // The exponent is taken only when digits follow it. For example, 2ex gives the number 2
	    // and then the name ex.
	    if(e<expression.length()&&"eE".indexOf(expression.charAt(e))>=0)
		{
		e++;
		if(e<expression.length()&&"+-".indexOf(expression.charAt(e))>=0) e++;
		if(e<expression.length()&&Character.isDigit(expression.charAt(e)))
		    {
		    position=e;
		    skipDigits();
		    }
		}
	    }
	else if(Character.isLetter(c)||c=='_')
	    {
	    while(position<expression.length()&&(Character.isLetterOrDigit(expression.charAt(position))||"_.".indexOf(expression.charAt(position))>=0)) position++;
	    }
	else if(c=='{')
	    {
	    // An unclosed brace takes the rest of the text as the name. The next token is then null.
	    int end=expression.indexOf('}',position);
	    if(end<0) end=expression.length();
	    token=expression.substring(position+1,end);
	    position=end+1;
	    return;
	    }
	else position++;
	token=expression.substring(start,position);
	}

    void skipDigits()
	{
	while(position<expression.length()&&Character.isDigit(expression.charAt(position))) position++;
	}

    /**
     * The token is a single character out of chars.
     */
    boolean match(String chars)
	{
	return token!=null&&token.length()==1&&chars.indexOf(token.charAt(0))>=0;
	}

    boolean equals(String word)
	{
	// The call is made on word, so a null token past the end gives false rather than failing.
	return word.equals(token);
	}

    boolean isNumber()
	{
	return number;
	}

    Var isVariable(VarGroup variables)
	{
	if(token==null) return null;
	return variables.get(token);
	}
    }
