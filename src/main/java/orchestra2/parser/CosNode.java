/*
 * Computes the cosine of its one child expression and prints it as cos(...).
 */
package orchestra2.parser;

final class CosNode extends Function1Node
    {
    CosNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	return Math.cos(child.evaluate());
	}

    public String toString()
	{
	return "cos("+child.toString()+")";
	}
    }
