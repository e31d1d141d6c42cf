/*
 * Unary minus; toString always wraps the child in parentheses, so the printed form keeps the
 * grouping.
 */
package orchestra2.parser;

/**
 * Negation of the child value.
 */
final class UMinNode extends Function1Node
    {
    UMinNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	return -child.evaluate();
	}

    public String toString()
	{
	return "-("+child.toString()+")";
	}
    }
