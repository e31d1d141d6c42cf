/*
 * Computes the base-10 logarithm of its child expression and prints it as log10(...).
 */
package orchestra2.parser;

final class Log10Node extends Function1Node
    {
    Log10Node(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
        {
	return Math.log10(child.evaluate());
	}

    public String toString()
	{
	return "log10("+child.toString()+")";
	}
    }
