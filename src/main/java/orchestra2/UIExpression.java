/*
 * Holds a stage name and an expression and writes them as one @Stage line with the expression in
 * double quotes; the comment field is not written.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

class UIExpression
{
	String stage;
	String expression;
	String comment;
	
	UIExpression (String stage, String expression)
	{
		this.stage = stage;
		this.expression = expression;
	}
	
	void write (Writer out) throws IOException
	{	out.write ("@Stage: (" + stage + ",  \"" + expression + "\")\n");
	}
	
}
