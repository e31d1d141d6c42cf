/*
 * Computes the natural logarithm of its child expression and prints it as log(...).
 */
package orchestra2.parser;

final class LogNode extends Function1Node
    {
    LogNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
        {
	return Math.log(child.evaluate());
	}

    public String toString()
	{
	return "log("+child.toString()+")";
	}
    }
