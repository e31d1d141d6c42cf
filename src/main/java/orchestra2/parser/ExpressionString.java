/*
 * Splits a line of the form name=expression at its first '=', giving the result variable's name
 * and the right-hand text.
 */
package orchestra2.parser;

import orchestra2.exception.ParserException;

public final class ExpressionString
    {
    String resultVariableName;
    String expression;

    public ExpressionString(String line) throws ParserException
        {
	int p=line.indexOf("=");
	if(p<0) throw new ParserException("'=' expected in: "+line,null);
	resultVariableName=line.substring(0,p);
	// Braces become spaces and are then trimmed, so {x} yields x, but a brace inside a name leaves
	// a space there.
	resultVariableName=resultVariableName.replace('{',' ');
	resultVariableName=resultVariableName.replace('}',' ');
	resultVariableName=resultVariableName.trim();
	expression=line.substring(p+1,line.length());
	expression=expression.trim();
	}

    public String getResultVariableName()
	{
	return resultVariableName;
	}

    public String getExpression()
	{
   	return expression;
	}
    }
