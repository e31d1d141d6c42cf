/*
 * Computes the hyperbolic cosine of its child expression and prints it as cosh(...).
 */
package orchestra2.parser;

final class CoshNode extends Function1Node
    {
    CoshNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	return Math.cosh(child.evaluate());
	}

    public String toString()
	{
	return "cosh("+child.toString()+")";
	}
    }
