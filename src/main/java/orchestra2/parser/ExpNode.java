/*
 * Computes e raised to its child expression's value and prints it as exp(...).
 */
package orchestra2.parser;

final class ExpNode extends Function1Node
    {
    ExpNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	return Math.exp(child.evaluate());
	}

    public String toString()
	{
	return "exp("+child.toString()+")";
	}
    }
