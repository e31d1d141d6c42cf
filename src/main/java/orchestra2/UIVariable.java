/*
 * Named numeric variable with a comment, written as an @Var line, or @GlobalVar when global is
 * set, with the comment after //.
 */
package orchestra2;

import java.io.IOException;
import java.io.Writer;

class UIVariable
{	String name;
	String comment = "";
	double value;
	boolean global = false;

	UIVariable(String name, double value, String comment)
	{	this.name = name;
		this.value = value;
		this.comment = comment;
	}

	void	write (Writer out) throws IOException
	{	if (global) out.write("@GlobalVar: " + name + " " + value + "  // " + comment + "\n");
		else out.write("@Var: " + name + " "	+ value + "  // " + comment + "\n");
	}
}
