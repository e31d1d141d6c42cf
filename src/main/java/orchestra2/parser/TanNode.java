package orchestra2.parser;

/**
 * Tangent of the child value, which is taken in radians.
 */
final class TanNode extends Function1Node
    {
    TanNode(ExpressionNode child)
	{
	super(child);
	}

    public double evaluate()
	{
	// Near odd multiples of pi/2 the result is very large but still finite.
	return Math.tan(child.evaluate());
	}

    public String toString()
	{
	return "tan("+child.toString()+")";
	}
    }
