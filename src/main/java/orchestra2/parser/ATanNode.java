/*
 * Computes the arctangent of its one child expression and prints it as atan(...).
 */
package orchestra2.parser;

final class ATanNode extends Function1Node
    {
    ATanNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	return Math.atan(child.evaluate());
	}

    public String toString()
	{
	return "atan("+child.toString()+")";
	}
    }
